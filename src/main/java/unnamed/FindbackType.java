package unnamed;

/** SDK account recovery kind. */
public enum FindbackType {
    FINDBACK_ENTERPRISE, FINDBACK_USER
}
