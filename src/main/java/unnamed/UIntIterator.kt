package unnamed

/** An iterator over UInt values without boxing (the standard library no longer offers it). */
abstract class UIntIterator : Iterator<UInt> {
    final override fun next(): UInt = nextUInt()

    abstract fun nextUInt(): UInt
}
