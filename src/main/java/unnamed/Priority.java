package unnamed;

/** The priority a PrioritizedRunnable runs with. */
public enum Priority {
    NORMAL
}
