/*
 * The Serializer writes the duration as one long under the key duration, deserialize reads that
 * same key back, and anr is the type string it gives. Stored bundles read back only while the key
 * and the type string stay unchanged.
 */
package ru.pelraro.appmetricstracker.monitors.anrmonitor

import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.internal.session.MetricBundle

/** How long the main thread did not respond, in milliseconds. */
data class AnrMetric(val duration: Long) : AppMetric {

    object Serializer : AppMetricSerializer<AnrMetric>() {

        override fun getMetricType(): String = "anr"

        override fun deserialize(bundle: MetricBundle): AnrMetric = AnrMetric(bundle.getLong("duration"))

        override fun writeMetric(bundle: MetricBundle.Write, metric: AnrMetric) {
            bundle.putLong("duration", metric.duration)
        }
    }
}
