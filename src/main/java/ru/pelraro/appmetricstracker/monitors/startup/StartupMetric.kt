/*
 * The Serializer writes the duration as one long under the key duration and reads it back from the
 * same key, with startup as its type string. Changing either makes bundles stored earlier
 * unreadable.
 */
package ru.pelraro.appmetricstracker.monitors.startup

import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.internal.session.MetricBundle

/** Milliseconds from the tracker's start until the first tracked activity was shown; StartupMonitor reports it. */
data class StartupMetric(val duration: Long) : AppMetric {

    object Serializer : AppMetricSerializer<StartupMetric>() {

        override fun getMetricType(): String = "startup"

        override fun deserialize(bundle: MetricBundle): StartupMetric = StartupMetric(bundle.getLong("duration"))

        override fun writeMetric(bundle: MetricBundle.Write, metric: StartupMetric) {
            bundle.putLong("duration", metric.duration)
        }
    }
}
