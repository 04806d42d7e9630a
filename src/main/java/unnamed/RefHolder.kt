package unnamed

/** Wraps a single, possibly null, reference. */
internal class RefHolder(@JvmField internal val ref: Any?)
