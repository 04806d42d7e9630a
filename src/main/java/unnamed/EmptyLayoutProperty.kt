/*
 * Exposes the adapter's mEmptyLayout as a mutable property reference that reads and writes the
 * live field; set casts, so assigning a non-FrameLayout throws.
 */
package unnamed

import android.widget.FrameLayout
import kotlin.jvm.internal.MutablePropertyReference0Impl

class EmptyLayoutProperty(private val adapter: BaseItemAdapter<*, *>) : MutablePropertyReference0Impl(
    adapter,
    BaseItemAdapter::class.java,
    "mEmptyLayout",
    "getMEmptyLayout()Landroid/widget/FrameLayout;",
    0
) {
    public override fun `get`(): Any? = adapter.mEmptyLayout

    public override fun set(value: Any?) {
        adapter.mEmptyLayout = value as FrameLayout?
    }
}
