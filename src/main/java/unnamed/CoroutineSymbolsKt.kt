package unnamed

import kotlinx.coroutines.internal.Symbol

@JvmField
internal val REMOVE_PREPARED: Any = Symbol("REMOVE_PREPARED")
