package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The lifecycle-aware event bus: one LiveData per event class; with(cls).value = x sets it on the
 * main thread, channel(cls).post(x) from any thread, and observers get the latest value.
 */
object LiveDataBus {
    private val channels = HashMap<Class<*>, MutableLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> with(type: Class<T>): MutableLiveData<T> =
        synchronized(channels) { channels.getOrPut(type) { MutableLiveData<T>() } as MutableLiveData<T> }

    @JvmStatic
    fun <T> channel(type: Class<T>) = Channel(with(type))

    @JvmStatic
    fun <T> of(type: Class<T>) = channel(type)

    class Channel<T>(private val data: MutableLiveData<T>) {
        fun post(value: T) = data.postValue(value)
    }
}

typealias MessageBus = LiveDataBus
