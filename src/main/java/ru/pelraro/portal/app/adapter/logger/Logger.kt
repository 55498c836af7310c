/*
 * Five message methods for the log levels, plus createLogger, which takes a tag and returns
 * another Logger.
 */
package ru.pelraro.portal.app.adapter.logger

/**
 * The host app's logger; createLogger gives a child logger for a named part.
 */
interface Logger {
    fun createLogger(tag: String): Logger

    fun log(message: String)

    fun debug(message: String)

    fun info(message: String)

    fun warn(message: String)

    fun error(message: String)
}
