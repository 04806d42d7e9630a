package unnamed

/**
 * Base of the modules' view models (see [com.galtarel.base.base.BaseViewModel]).
 */
open class BaseViewModel : com.galtarel.base.base.BaseViewModel()
