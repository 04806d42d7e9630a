package unnamed;

/** SDK kind of data to sign. */
public enum SignDataType {
    CLEAR_DATA, HASH_DATA
}
