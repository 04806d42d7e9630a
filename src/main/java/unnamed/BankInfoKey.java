package unnamed;

/** Keys of the OCR engine's public bank information. */
public enum BankInfoKey {
    BANK_NAME(0);

    public final int code;

    BankInfoKey(int code) {
        this.code = code;
    }
}
