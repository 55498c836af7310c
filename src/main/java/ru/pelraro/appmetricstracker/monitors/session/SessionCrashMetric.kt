/*
 * The Serializer stores the flag as a long under the key crashed, 1 for true and 0 for false, with
 * session_crash as its type string.
 */
package ru.pelraro.appmetricstracker.monitors.session

import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.internal.session.MetricBundle

/** Whether the session ended in a crash. */
data class SessionCrashMetric(val isCrashed: Boolean) : AppMetric {

    object Serializer : AppMetricSerializer<SessionCrashMetric>() {

        override fun getMetricType(): String = "session_crash"

        /**
         * Only 1 reads back as true; any other stored number, 0 or 2 alike, reads as false.
         */
        override fun deserialize(bundle: MetricBundle): SessionCrashMetric =
            SessionCrashMetric(bundle.getLong("crashed") == 1L)

        override fun writeMetric(bundle: MetricBundle.Write, metric: SessionCrashMetric) {
            bundle.putLong("crashed", if (metric.isCrashed) 1L else 0L)
        }
    }
}
