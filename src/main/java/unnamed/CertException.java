package unnamed;

/** Failure of an SDK operation, with the SDK's hex error code. */
public class CertException extends Exception {
    private final String code;

    public CertException(String message) {
        this("0x12200000", message);
    }

    public CertException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
