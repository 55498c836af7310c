/*
 * Holds whether logs are enabled and the callback that receives error messages, built through
 * Builder. By default, logs follow the debug build flag, and errors go to Logcat under the
 * AppMetricsTracker tag.
 */
package ru.pelraro.appmetricstracker.api.config

import android.util.Log
import ru.pelraro.appmetricstracker.BuildConfig

public class LoggingConfig private constructor(
    public val isLogsEnabled: Boolean,
    private val errorsLogger: AppMetricsLogger
) {

    /**
     * Always forwards to errorsLogger; this method does not check isLogsEnabled.
     */
    public fun log(message: String, error: Exception?) {
        errorsLogger.log(message, error)
    }

    /**
     * Билдер конфига логирования.
     */
    public class Builder {

        private var logsEnabled: Boolean = BuildConfig.DEBUG

        /**
         * By default, the message and the optional exception go to Log.e through logError.
         */
        private var errorsLogger: AppMetricsLogger = AppMetricsLogger { message, error ->
            logError(message, error)
        }

        public fun setLogsEnabled(isEnabled: Boolean) {
            logsEnabled = isEnabled
        }

        public fun build(): LoggingConfig {
            return LoggingConfig(logsEnabled, errorsLogger)
        }

        public fun setErrorsLogger(logger: AppMetricsLogger) {
            errorsLogger = logger
        }

        private fun logError(message: String, error: Exception?) {
            Log.e("AppMetricsTracker", message, error)
        }
    }

    public companion object
}
