/*
 * Backs each channel with a MutableLiveData; a state channel keeps the last value posted and drops
 * a post its comparator calls the same.
 */
package ru.pelraro.march.channel

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Channels on LiveData: observers get values on the main thread while their lifecycle is active.
 */
class LiveDataChannelFactory : DataChannelFactory {

    override fun <T> createChannel(): DataChannel<T> = LiveDataChannel(null)

    override fun <T> createStateChannel(comparator: StateComparator<T>): DataChannel<T> =
        LiveDataChannel(comparator)

    private class LiveDataChannel<T>(private val comparator: StateComparator<T>?) : DataChannel<T> {

        private val data = MutableLiveData<T>()
        // hasLast separates "nothing posted yet" from a posted null, so the first value is never
        // compared.
        private var hasLast = false
        private var last: T? = null

        @Synchronized
        override fun post(value: T) {
            @Suppress("UNCHECKED_CAST")
            if (comparator != null && hasLast && comparator.isSame(last as T, value)) {
                return
            }
            hasLast = true
            last = value
            // On the main thread the value is set at once; from other threads postValue hands it
            // over later, and several posts before it runs deliver only the latest.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                data.value = value
            } else {
                data.postValue(value)
            }
        }

        override fun observe(owner: LifecycleOwner, observer: (T) -> Unit) {
            data.observe(owner, Observer { observer(it) })
        }
    }
}
