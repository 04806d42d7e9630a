package unnamed;

/**
 * <pre>
 *       KeyAgreeRecipientIdentifier ::= CHOICE {
 *       issuerAndSerialNumber IssuerAndSerialNumber,
 *       rKeyId [0] IMPLICIT RecipientKeyIdentifier }
 * </pre>
 */
public class KeyAgreeRecipientId
        extends l30
        implements a30 {
    /**
     * Exactly one of these fields is non-null, matching the CHOICE; which one depends on the
     * constructor used.
     */
    private w80 issuerSerial;
    private n90 subjectKeyId;

    public KeyAgreeRecipientId(w80 issuerSerial) {
        this.issuerSerial = issuerSerial;
        this.subjectKeyId = null;
    }

    public KeyAgreeRecipientId(n90 subjectKeyId) {
        this.issuerSerial = null;
        this.subjectKeyId = subjectKeyId;
    }

    public static KeyAgreeRecipientId getInstanceTagged(y30 object, boolean explicit) {
        return getInstance(s30.r(object, explicit));
    }

    /**
     * Null and existing instances are returned unchanged. A tag other than 0, or any other type,
     * throws IllegalArgumentException.
     */
    public static KeyAgreeRecipientId getInstance(Object o) {
        if (o == null || o instanceof KeyAgreeRecipientId) {
            return (KeyAgreeRecipientId) o;
        }

        if (o instanceof s30) {
            return new KeyAgreeRecipientId(w80.k(o));
        }

        if (o instanceof y30) {
            y30 taggedObject = (y30) o;
            if (taggedObject.f() == 0) {
                return new KeyAgreeRecipientId(n90.l(taggedObject, false));
            }
        }

        throw new IllegalArgumentException(
                "Invalid KeyAgreeRecipientIdentifier: " + o.getClass().getName());
    }

    @Override
    public r30 b() {
        if (issuerSerial != null) {
            return issuerSerial.b();
        } else {
            // Tag number 0 corresponds to the [0] alternative accepted by getInstance.
            return new v50(false, 0, subjectKeyId);
        }

    }

    public w80 getOriginator() {
        // Null when the object was built from a subject key id.
        return issuerSerial;
    }

    public n90 getSubjectKeyId() {
        return subjectKeyId;
    }

}
