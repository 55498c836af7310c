/*
 * Base class for objects that hand out data channels and run suspend blocks in a coroutine scope.
 * Channels are requested from a LazyDataChannelFactory, and installFactory attaches the real
 * factory to it. The scope starts as a bare scope and is replaced by whoever hosts the interactor.
 */
package ru.pelraro.march.interactor

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.channel.DataChannelFactory
import ru.pelraro.march.channel.LazyDataChannelFactory
import ru.pelraro.march.channel.SimpleStateComparator
import ru.pelraro.march.channel.StateComparator

abstract class Interactor {
    private val channelFactory = LazyDataChannelFactory()

    var scope: CoroutineScope = CoroutineScope(EmptyCoroutineContext)

    fun installFactory(factory: DataChannelFactory) {
        channelFactory.attach(factory)
    }

    open fun onCreate() { }

    open fun onDestroy() { }

    fun <T> channel(): DataChannel<T> {
        return channelFactory.createChannel()
    }

    fun <T> stateChannel(comparator: StateComparator<T> = SimpleStateComparator()): DataChannel<T> {
        return channelFactory.createStateChannel(comparator)
    }

    /**
     * Launches on whatever scope is current when called. Once InteractorViewModel has set
     * viewModelScope, blocks are cancelled when that ViewModel is cleared.
     */
    fun execute(block: suspend CoroutineScope.() -> Unit) {
        scope.launch { block() }
    }
}
