// Stand-in for Anko's AnkoContext, AnkoComponent and AnkoInternals (Anko is not served), under the
// names the project's Anko files give them: a context that holds the one view built in it and, for
// an Activity owner with setContentView, makes it the content view.
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.TextView

interface ViewContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) =
        throw UnsupportedOperationException()

    override fun removeView(view: View) = throw UnsupportedOperationException()
}

typealias Ui<T> = ViewContext<T>

open class ViewContextImpl<T>(override val ctx: Context, override val owner: T, private val setContentView: Boolean) :
    ViewContext<T> {
    private var myView: View? = null

    override val view: View
        get() = myView ?: throw IllegalStateException("View was not set previously")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (myView != null) throw IllegalStateException("View is already set: $myView")
        myView = view
        if (setContentView) (ctx as? Activity)?.setContentView(view)
    }
}

object PropertyInternals {
    @JvmStatic
    fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")
}

var TextView.textColor: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = PropertyInternals.noGetter()
    set(v) = setTextColor(v)
