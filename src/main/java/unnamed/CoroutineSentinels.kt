package unnamed

/** Marker symbols used as sentinel values. */
@JvmField
internal val NULL_MARKER: g66 = g66("NULL")

/**
 * Each marker is its own instance, so markers differ by reference.
 */
@JvmField
internal val UNINITIALIZED_MARKER: g66 = g66("UNINITIALIZED")

@JvmField
internal val DONE_MARKER: g66 = g66("DONE")
