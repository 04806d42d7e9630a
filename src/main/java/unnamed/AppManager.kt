package unnamed

import android.content.Context
import com.galtarel.base.base.BaseApplication

/** The running app, as the face screens reach it: App.get().context, AppManager.getInstance().context. */
object AppManager {
    val context: Context
        get() = BaseApplication.getAppContext()

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun get() = this
}

typealias App = AppManager
