/*
 * Creates a new LoggerImpl on every invocation, wrapping the Log fetched under one fixed tag so
 * that both share that tag.
 */
package ru.pelraro.setup

import ru.pelraro.march.pechkin.AppInjectionContext
import ru.pelraro.util.LoggerImpl
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.Logger

internal object LoggerProvider : Function1<AppInjectionContext, Logger> {
    override fun invoke(context: AppInjectionContext): Logger {
        val loggerTag = "MailApp"
        val logger = Log.getLog(loggerTag)
        return LoggerImpl(loggerTag, logger)
    }
}
