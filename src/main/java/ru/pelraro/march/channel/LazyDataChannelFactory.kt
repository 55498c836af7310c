/*
 * Lets channels exist before the real factory is attached: each one it hands out passes post and
 * observe to a channel built on its first call.
 */
package ru.pelraro.march.channel

import androidx.lifecycle.LifecycleOwner

/**
 * Hands out channels at once, but each makes its real channel from the attached factory only on
 * first use, so channels may be declared before a factory is attached.
 */
class LazyDataChannelFactory : DataChannelFactory {

    private var factory: DataChannelFactory? = null

    fun attach(factory: DataChannelFactory) {
        this.factory = factory
    }

    override fun <T> createChannel(): DataChannel<T> = LazyChannel { it.createChannel() }

    override fun <T> createStateChannel(comparator: StateComparator<T>): DataChannel<T> =
        LazyChannel { it.createStateChannel(comparator) }

    private inner class LazyChannel<T>(creator: (DataChannelFactory) -> DataChannel<T>) : DataChannel<T> {

        private val channel by lazy {
            // Resolved on the first post or observe rather than at creation, so calling either
            // before attach throws; by lazy is synchronized by default, so only one real channel
            // is made.
            creator(factory ?: throw IllegalStateException("No channel factory attached"))
        }

        override fun post(value: T) = channel.post(value)

        override fun observe(owner: LifecycleOwner, observer: (T) -> Unit) = channel.observe(owner, observer)
    }
}
