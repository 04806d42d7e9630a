package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * androidx.lifecycle.MutableLiveData under its short name: q posts a value (from any thread),
 * j observes it for the owner's lifetime.
 */
open class zs<T> : MutableLiveData<T>() {
    fun q(value: T) = postValue(value)

    fun j(owner: LifecycleOwner, observer: (T) -> Unit) = observe(owner) { observer(it) }
}
