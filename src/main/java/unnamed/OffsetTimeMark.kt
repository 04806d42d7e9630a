/*
 * Wraps another TimeMark and shifts its reading back by a fixed Duration; plus grows that offset
 * and leaves the wrapped mark as it is.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark

@ExperimentalTime
class OffsetTimeMark(
    val mark: TimeMark,
    val adjustment: Duration
) : TimeMark {

    override fun elapsedNow(): Duration {
        val elapsedNow = mark.elapsedNow()
        // With 5s elapsed on mark and an adjustment of 2s, this returns 3s.
        return elapsedNow - adjustment
    }

    override fun plus(duration: Duration): TimeMark {
        return OffsetTimeMark(mark, adjustment + duration)
    }
}
