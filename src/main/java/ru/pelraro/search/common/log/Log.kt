/*
 * Forwards error logs to the app's log under the given tag.
 */
package ru.pelraro.search.common.log

/**
 * The search's logger by tag, over the app's log.
 */
object Log {

    fun e(tag: String, message: String, error: Throwable?) {
        ru.pelraro.util.log.Log.getLog(tag).e(message, error)
    }
}
