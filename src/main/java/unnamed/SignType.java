package unnamed;

/** SDK key usage of a signature. */
public enum SignType {
    SIGN, AUTH
}
