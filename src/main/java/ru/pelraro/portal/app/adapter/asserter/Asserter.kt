/*
 * A single callback that takes a message and an optional cause.
 */
package ru.pelraro.portal.app.adapter.asserter

/**
 * Reports a state that must not happen (the host decides whether to log or to crash).
 */
interface Asserter {
    fun fail(message: String, error: Throwable?)
}
