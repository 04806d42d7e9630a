package unnamed;

/** Fields the OCR engine reads from an ID card: the portrait side, then the emblem side. */
public enum FieldId {
    NAME(0), SEX(1), FOLK(2), BIRTHDAY(3), ADDRESS(4), NUM(5), ISSUE(6), PERIOD(7);

    public final int code;

    FieldId(int code) {
        this.code = code;
    }
}
