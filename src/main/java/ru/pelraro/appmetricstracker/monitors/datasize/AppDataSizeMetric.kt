/*
 * The Serializer writes one long per directory, keyed by the directory name, and rebuilds the map
 * from every key the bundle holds.
 */
package ru.pelraro.appmetricstracker.monitors.datasize

import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.internal.session.MetricBundle

/** The size in bytes of each of the app's data directories, by name ("cache", "files", …). */
data class AppDataSizeMetric(val sizes: Map<String, Long>) : AppMetric {

    object Serializer : AppMetricSerializer<AppDataSizeMetric>() {

        override fun getMetricType(): String = "app_data_size"

        /**
         * Every key in the bundle becomes an entry, so a bundle holding cache=10 and files=20
         * reads back as that two-entry map. An empty map writes no keys and reads back empty.
         */
        override fun deserialize(bundle: MetricBundle): AppDataSizeMetric =
            AppDataSizeMetric(bundle.keys.associateWith { bundle.getLong(it) })

        override fun writeMetric(bundle: MetricBundle.Write, metric: AppDataSizeMetric) {
            metric.sizes.forEach { (name, size) -> bundle.putLong(name, size) }
        }
    }
}
