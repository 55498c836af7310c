/*
 * Decides whether a state channel drops a post as a repeat of the last one.
 */
package ru.pelraro.march.channel

interface StateComparator<T> {
    fun isSame(previous: T, next: T): Boolean
}

/**
 * Two states are the same when they are equal.
 */
class SimpleStateComparator<T> : StateComparator<T> {
    override fun isSame(previous: T, next: T): Boolean = previous == next
}
