/*
 * Makes an interactor's channels; both kinds share the DataChannel type, so callers can't tell
 * which they got.
 */
package ru.pelraro.march.channel

interface DataChannelFactory {

    fun <T> createChannel(): DataChannel<T>

    /**
     * A channel that passes a value on only when the comparator finds it unlike the last one.
     */
    fun <T> createStateChannel(comparator: StateComparator<T>): DataChannel<T>
}
