/*
 * A null-object Logger: every level ignores its message, and createLogger returns this same
 * instance, so tags are dropped and no new objects are made.
 */
package ru.pelraro.portal.app.adapter.logger

/**
 * Discards everything; its child loggers do too.
 */
class EmptyLogger : Logger {
    override fun createLogger(tag: String): Logger = this

    override fun log(message: String) {}

    override fun debug(message: String) {}

    override fun info(message: String) {}

    override fun warn(message: String) {}

    override fun error(message: String) {}
}
