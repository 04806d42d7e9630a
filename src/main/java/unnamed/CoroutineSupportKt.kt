package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Name of the property that defines that scheduler that coroutines delegate their execution to by default.
 *
 * Possible values of the property are:
 *
 * * `"on"` -- the default scheduler that uses coroutines scheduler thread-poll for its threads (default).
 * * `"off"` -- the fallback scheduler, using the [CommonPool].
 */
internal const val COROUTINES_SCHEDULER_PROPERTY_NAME = "kotlinx.coroutines.scheduler"

private const val DEBUG_THREAD_NAME_SEPARATOR = " @"

internal val defaultDispatcher: CoroutineDispatcher
    get() = if (useCoroutinesScheduler) DefaultScheduler else CommonPool

/**
 * Null unless debug is on and an id is present; an unnamed coroutine with id 5 gives
 * "coroutine#5".
 */
public val CoroutineContext.coroutineName: String? get() {
    if (!isDebug()) return null
    // Acquire coroutine ID from the context
    val coroutineId = this[CoroutineId] ?: return null
    // Use the name present in the context or "coroutine" name by default
    val coroutineName = this[CoroutineName]?.name ?: "coroutine"
    // Name + unique identifier
    return "$coroutineName#${coroutineId.id}"
}

/**
 * Read once, when first used. No property, "" or "on" selects the scheduler, "off" selects
 * CommonPool, and any other value throws.
 */
internal val useCoroutinesScheduler: Boolean = run {
    (systemProp(COROUTINES_SCHEDULER_PROPERTY_NAME))?.let {
        when(it) {
            "", "on" -> true
            "off" -> false
            else -> error("System property '$COROUTINES_SCHEDULER_PROPERTY_NAME' has unrecognized value '$it'")
        }
    } ?: true
}

/**
 * Creates context for the new coroutine. It installs the [DefaultDispatchers] when no other dispatcher nor
 * [ContinuationInterceptor] is specified, and adds optional support for debugging facilities.
 */
@ExperimentalApi
public fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = coroutineContext + context
    // In debug mode each new context gets the next id, starting at 1.
    val coroutineContext = if (isDebug()) combined + CoroutineId(COROUTINE_ID.incrementAndGet()) else combined
    // The default is added only when no interceptor is present, so an explicit dispatcher always
    // wins.
    return if (combined !== DefaultDispatchers && combined[ContinuationInterceptor] == null)
        coroutineContext + DefaultDispatchers else coroutineContext
}

internal fun findCoroutineStackFrame(frame: CoroutineStackFrame): UndispatchedCoroutine<*>? {
    var current: CoroutineStackFrame = frame
    // Walk up the call stack until an undispatched coroutine is found
    while (true) {
        // A dispatching coroutine or the end of the caller chain stops the walk with null.
        val caller = when (current) {
            is DispatchingCoroutine<*> -> return null
            else -> current.callerFrame ?: return null
        }
        if (caller is UndispatchedCoroutine<*>) return caller
        current = caller
    }
}

internal fun Continuation<*>.updateUndispatchedCompletion(context: CoroutineContext, oldValue: Any?): UndispatchedCoroutine<*>? {
    if (this !is CoroutineStackFrame) return null
    // Without the marker no undispatched coroutine on this stack needs the old value.
    if (context[UndispatchedContextMarker] == null) return null // no change required, shortcut
    return findCoroutineStackFrame(this)?.apply { saveThreadContext(context, oldValue) }
}

/** @suppress */
internal inline fun <T> withCoroutineContext(context: CoroutineContext, countOrElement: Any?, block: () -> T): T {
    val oldValue = updateThreadContext(context, countOrElement)
    try {
        return block()
    } finally {
        restoreThreadContext(context, oldValue)
    }
}

/** @suppress */
internal inline fun <T> withCoroutineContext(continuation: Continuation<*>, countOrElement: Any?, block: () -> T): T {
    val context = continuation.context
    // Save thread context, update before block and restore afterwards
    val oldValue = updateThreadContext(context, countOrElement)
    // Without installed thread elements there is nothing to hand to an undispatched coroutine.
    val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS)
        continuation.updateUndispatchedCompletion(context, oldValue) else null
    try {
        return block()
    }  finally {
        // Only restore thread context if used this thing
        if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext())
            // Skipped when an undispatched coroutine holds the saved value and clearThreadContext
            // returns false, leaving the restore to that coroutine.
            restoreThreadContext(context, oldValue)
    }
}
