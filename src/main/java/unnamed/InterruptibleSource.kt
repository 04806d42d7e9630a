package unnamed

import kotlinx.coroutines.CancellableContinuation
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import java.util.concurrent.atomic.AtomicInteger

/**
 * A [ForwardingSource] that interrupts the thread it was created on when [continuation] is cancelled,
 * depending on its current read state.
 */
class InterruptibleSource(
    continuation: CancellableContinuation<*>,
    delegate: Source
) : ForwardingSource(delegate), (Throwable?) -> Unit {

    /**
     * 1: initially and while reading, 0: between reads, 2: completed,
     * 3: cancelled while reading, 4: interrupting, 5: interrupted.
     */
    private val _state = AtomicInteger(1)

    /**
     * Captured at construction, so reads must run on the creating thread for interrupts to reach
     * them.
     */
    private val targetThread: Thread = Thread.currentThread()

    init {
        // This may run invoke at once if already cancelled, so the state can already be 3 here.
        continuation.invokeOnCancellation(this)

        // check in the initial state of the source
        loop@ while (true) {
            when (val state = _state.get()) {
                1 -> if (_state.compareAndSet(state, state)) break@loop
                3, 4, 5 -> {
                    // We'd missed an early cancellation
                    break@loop
                }
                else -> failIllegalState(state)
            }
        }
    }

    private fun setInterruptible(toInterruptible: Boolean) {
        loop@ while (true) {
            when (val state = _state.get()) {
                // 1 xor 1 = 0 (between reads, interruptible); 1 xor 0 = 1 (reading).
                0, 1 -> if (_state.compareAndSet(state, 1 xor (if (toInterruptible) 1 else 0))) break@loop
                // A cancellation recorded during a read (3) is delivered here: interrupt, then 5.
                3 -> if (_state.compareAndSet(state, 4)) {
                    targetThread.interrupt()
                    _state.set(5)
                    break@loop
                }
                // Another thread is interrupting; spin until it sets 5.
                4 -> {}
                5 -> {
                    // This clears the thread's interrupt flag so it does not carry into later
                    // calls.
                    Thread.interrupted() // clear an interruption: ignore it
                    break@loop
                }
                else -> failIllegalState(state)
            }
        }
    }

    /** Marks the source as completed. */
    fun markComplete() {
        loop@ while (true) {
            when (val state = _state.get()) {
                // Valid only between reads or after a cancelled read; state 1 fails.
                0, 3 -> if (_state.compareAndSet(state, 2)) break@loop
                // Wait until the interrupter sets 5.
                4 -> {}
                5 -> {
                    Thread.interrupted() // clear an interruption: ignore it
                    break@loop
                }
                else -> failIllegalState(state)
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        loop@ while (true) {
            when (val state = _state.get()) {
                // A cancellation during a read only records 3; the read in progress is not
                // interrupted.
                1 -> if (_state.compareAndSet(state, 3)) {
                    break@loop
                }
                0 -> if (_state.compareAndSet(state, 4)) {
                    targetThread.interrupt()
                    _state.set(5)
                    break@loop
                }
                2, 3, 4, 5 -> break@loop
                else -> failIllegalState(state)
            }
        }
    }

    /**
     * The state is 1 during the delegate read and back to 0 afterwards, even if the read throws.
     */
    override fun read(sink: Buffer, byteCount: Long): Long = try {
        setInterruptible(false)
        super.read(sink, byteCount)
    } finally {
        setInterruptible(true)
    }

    private fun failIllegalState(state: Int): Nothing {
        error("Illegal state: $state")
    }
}
