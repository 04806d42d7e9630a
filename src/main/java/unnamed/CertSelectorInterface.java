package unnamed;

/** A certificate selector that tells whether an object is a certificate it selects. */
public interface CertSelectorInterface {
    boolean matchX509(Object cert);
}
