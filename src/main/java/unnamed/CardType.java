package unnamed;

/** Card kinds of the OCR engine. */
public enum CardType {
    /** The second-generation resident ID card. */
    TIDCARD2(1);

    public final int code;

    CardType(int code) {
        this.code = code;
    }

    /** null for a kind this SDK doesn't use. */
    public static CardType of(int code) {
        for (CardType t : values()) if (t.code == code) return t;
        return null;
    }
}
