/*
 * The Serializer stores the size as one long under the key size and reads it back from the same
 * key, with app_size as its type string. Both must stay stable for stored bundles to read back.
 */
package ru.pelraro.appmetricstracker.monitors.buildsize

import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.internal.session.MetricBundle

/** The size of the installed app, in bytes. */
data class AppSizeMetric(val size: Long) : AppMetric {

    object Serializer : AppMetricSerializer<AppSizeMetric>() {

        override fun getMetricType(): String = "app_size"

        override fun deserialize(bundle: MetricBundle): AppSizeMetric = AppSizeMetric(bundle.getLong("size"))

        override fun writeMetric(bundle: MetricBundle.Write, metric: AppSizeMetric) {
            bundle.putLong("size", metric.size)
        }
    }
}
