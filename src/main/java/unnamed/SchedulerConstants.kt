package unnamed

/**
 * Base-2 logarithm of the local queue buffer capacity.
 */
internal const val BUFFER_CAPACITY_BASE = 7

/**
 * [BUFFER_CAPACITY_BASE]-based capacity of local queue buffer.
 */
internal const val BUFFER_CAPACITY = 1 shl BUFFER_CAPACITY_BASE

/**
 * [BUFFER_CAPACITY_BASE]-based bitmask.
 */
internal const val MASK = BUFFER_CAPACITY - 1

/**
 * Both sentinels are negative and distinct; BUFFER_CAPACITY is 1 shl 7 = 128, MASK 127.
 */
internal const val TASK_STOLEN = -1L

internal const val NOTHING_TO_STEAL = -2L
