package unnamed

import android.widget.FrameLayout

internal class EmptyLayoutProperty3(receiver: BaseItemAdapter<*, *>) : cm5(receiver) {
    override fun get(): Any? {
        return (c as BaseItemAdapter<*, *>).mEmptyLayout
    }

    /**
     * Only a non-null FrameLayout is accepted. Any other value, including null, makes the cast
     * throw.
     */
    override fun set(value: Any?) {
        (c as BaseItemAdapter<*, *>).mEmptyLayout = value as FrameLayout
    }

    override fun getName(): String {
        return "mEmptyLayout"
    }

    override fun m1(): op5 {
        return tm5.d(BaseItemAdapter::class.java)
    }

    override fun o1(): String {
        return "getMEmptyLayout()Landroid/widget/FrameLayout;"
    }
}
