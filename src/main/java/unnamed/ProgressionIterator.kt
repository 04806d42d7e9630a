/*
 * Yields unsigned values from first to last by step and stops once a value equals last, so last
 * must be reachable from first; the sign of step only decides whether the range is empty.
 */
package unnamed

@SinceKotlin("1.3")
internal class ProgressionIterator(
    first: UInt,
    last: UInt,
    step: Int
) : UIntIterator() {
    private var next: UInt = 0u
    private val finalElement: UInt = last
    private var hasNextElement: Boolean = if (step > 0) first <= last else first >= last
    private val step: UInt = step.toUInt()

    override fun hasNext(): Boolean = hasNextElement

    override fun nextUInt(): UInt {
        val value = next
        if (value == finalElement) {
            if (!hasNextElement) throw NoSuchElementException()
            hasNextElement = false
        } else {
            // A negative step becomes a large UInt, and the wrap-around makes the addition count
            // down, e.g. 5u plus (-2).toUInt() gives 3u.
            next += step
        }
        return value
    }

    init {
        next = if (hasNextElement) first else finalElement
    }
}
