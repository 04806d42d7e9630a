package unnamed;

/** SDK registration mode. */
public enum RegisterMode {
    COORDINATE
}
