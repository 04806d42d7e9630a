package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * A value the view models publish and the screens observe (LiveData): publish/current on the main
 * thread, post from any thread.
 */
open class ObservableData<T> : MutableLiveData<T>() {
    fun publish(value: T) = setValue(value)

    fun current(): T? = value

    fun post(value: T) = postValue(value)

    fun observeValue(owner: LifecycleOwner, observer: (T?) -> Unit) = observe(owner) { observer(it) }
}

typealias DataHolder<T> = ObservableData<T>
