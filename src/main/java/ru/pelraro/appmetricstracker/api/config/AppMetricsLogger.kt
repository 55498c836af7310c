/*
 * Callback that receives each tracker error message, together with the exception if there is one.
 */
package ru.pelraro.appmetricstracker.api.config

/**
 * Receives the tracker's errors, see LoggingConfig.
 */
public fun interface AppMetricsLogger {
    public fun log(message: String, error: Exception?)
}
