package unnamed

import coil.target.Target

import android.view.View

/**
 * A [Target] that is bound to a [View].
 */
interface ViewTarget<T : View> : Target {
    /** The view this target is bound to. */
    val view: T
}
