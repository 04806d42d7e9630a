package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * Yields the thread (or thread pool) of the current coroutine dispatcher
 * to other coroutines on the same dispatcher to run if possible.
 *
 * If the [Job] of the current coroutine is no longer active,
 * this function throws the corresponding cancellation exception.
 */
public suspend fun yield(): Unit = suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
    val context = uCont.context
    // Cancellation is checked first, so a cancelled coroutine throws even when no dispatch
    // follows.
    context.ensureActive()
    // Without a DispatchedContinuation there is no dispatcher to yield to, so it returns without
    // suspending.
    val cont = uCont.intercepted() as? DispatchedContinuation<Unit> ?: return@sc Unit
    if (cont.dispatcher.isDispatchNeeded(context)) {
        cont.dispatchYield(context, Unit)
    } else {
        // YieldContext lets the dispatcher report that it ran unconfined.
        val yieldContext = YieldContext()
        cont.dispatchYield(context + yieldContext, Unit)
        // The dispatcher ran unconfined, so yield without dispatching
        if (yieldContext.dispatcherWasUnconfined) {
            // It suspends only when yieldUndispatched returns true.
            return@sc if (cont.yieldUndispatched()) COROUTINE_SUSPENDED else Unit
        }
    }
    COROUTINE_SUSPENDED
}

/**
 * Throws the cancellation exception of the [Job] in this context if that job is no longer active.
 */
@OptIn(InternalCoroutinesApi::class)
internal fun CoroutineContext.ensureActive() {
    val job = get(Job)
    if (job != null && !job.isActive) throw job.getCancellationException()
}
