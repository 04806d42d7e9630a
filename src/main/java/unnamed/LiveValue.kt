package unnamed

/** The team screens' observable value: androidx MutableLiveData under the name they import. */
typealias LiveValue<T> = androidx.lifecycle.MutableLiveData<T>
