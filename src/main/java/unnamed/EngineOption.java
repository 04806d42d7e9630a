package unnamed;

/** Settings of the ID-card OCR engine. */
public enum EngineOption {
    /** 1: also cut out the card's head photo. */
    T_SET_HEADIMG(1);

    public final int code;

    EngineOption(int code) {
        this.code = code;
    }
}
