package com.galtarel.common.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app's event bus: post(event) reaches every subscriber of toObservable(event's class).
 * Also reached as unnamed.RxBus and unnamed.RxEventBus.
 */
class RxBus private constructor() {
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = bus.onNext(event)

    fun <T> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    companion object {
        private val INSTANCE = RxBus()

        @JvmStatic
        fun getInstance() = INSTANCE

        @JvmStatic
        fun getDefault() = INSTANCE
    }
}
