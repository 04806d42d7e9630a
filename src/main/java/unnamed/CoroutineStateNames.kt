/*
 * String labels naming the three coroutine lifecycle states.
 */
package unnamed

internal const val STATE_CREATED = "CREATED"
internal const val STATE_RUNNING = "RUNNING"
internal const val STATE_SUSPENDED = "SUSPENDED"
