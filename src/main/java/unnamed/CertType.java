package unnamed;

/** SDK certificate kind; the names are store-key suffixes. */
public enum CertType {
    ALL_CERT, ALL_OFFLINE_CERT, RSA_SIGN_CERT, RSA_AUTH_CERT, SM2_SIGN_CERT, SM2_AUTH_CERT, RSA_OFFLINE_SIGN_CERT, SM2_OFFLINE_SIGN_CERT
}
