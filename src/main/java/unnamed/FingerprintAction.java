package unnamed;

/** SDK fingerprint operation. */
public enum FingerprintAction {
    DISABLE_FINGER, ENABLE_FINGER
}
