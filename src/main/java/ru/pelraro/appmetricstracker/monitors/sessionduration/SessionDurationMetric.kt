/*
 * The Serializer writes the duration as one long under the key duration and reads it back from the
 * same key, with session_duration as its type string. Neither may change if stored bundles are
 * still to read back.
 */
package ru.pelraro.appmetricstracker.monitors.sessionduration

import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.internal.session.MetricBundle

/** How long a session lasted, in milliseconds. */
data class SessionDurationMetric(val duration: Long) : AppMetric {

    object Serializer : AppMetricSerializer<SessionDurationMetric>() {

        override fun getMetricType(): String = "session_duration"

        override fun deserialize(bundle: MetricBundle): SessionDurationMetric = SessionDurationMetric(bundle.getLong("duration"))

        override fun writeMetric(bundle: MetricBundle.Write, metric: SessionDurationMetric) {
            bundle.putLong("duration", metric.duration)
        }
    }
}
