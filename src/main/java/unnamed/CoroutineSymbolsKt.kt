package unnamed

import unnamed.g66 as Symbol

@JvmField
internal val REMOVE_PREPARED: Any = Symbol("REMOVE_PREPARED")
