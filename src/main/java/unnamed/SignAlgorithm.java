package unnamed;

/** SDK signature algorithm. */
public enum SignAlgorithm {
    SM3withSM2, SHA1withRSA, SHA256withRSA
}
