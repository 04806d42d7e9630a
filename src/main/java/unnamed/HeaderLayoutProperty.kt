/*
 * Gives reflective access to BaseItemAdapter's mHeaderLayout and reports its name, owning class
 * and getter signature. Each get or set casts the stored receiver, so the reference needs a
 * BaseItemAdapter, and set accepts only a LinearLayout or null.
 */
package unnamed

import android.widget.LinearLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Property reference to BaseItemAdapter<*, *>.mHeaderLayout; get and set act on the receiver's field.
 */
class HeaderLayoutProperty(e: BaseItemAdapter<*, *>) : MutablePropertyReference0(e) {
    override fun get(): Any? {
        return (this.receiver as BaseItemAdapter<*, *>).mHeaderLayout
    }

    override fun set(o: Any?) {
        (this.receiver as BaseItemAdapter<*, *>).mHeaderLayout = o as LinearLayout?
    }

    override val name: String
        get() = "mHeaderLayout"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BaseItemAdapter::class.java)
    }

    override fun getSignature(): String {
        return "getMHeaderLayout()Landroid/widget/LinearLayout;"
    }
}
