/*
 * The one type interactors post to and screens observe; a DataChannelFactory makes them.
 */
package ru.pelraro.march.channel

import androidx.lifecycle.LifecycleOwner

/**
 * Carries values from an interactor to whoever observes it while their lifecycle is active.
 */
interface DataChannel<T> {

    fun post(value: T)

    fun observe(owner: LifecycleOwner, observer: (T) -> Unit)
}
