/*
 * The Serializer writes the five fields under fixed keys, storing the error by its name, and
 * deserialize rebuilds the metric from those same keys, with tagged_traffic as its type string.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.tagged

import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.internal.session.MetricBundle

/**
 * One network request under a tag: its duration in milliseconds, its request and response sizes
 * in bytes, and its error, null when it completed normally.
 */
data class TaggedTrafficMetric(
    val tag: String,
    val duration: Long,
    val requestBytes: Long,
    val responseBytes: Long,
    val requestError: RequestError? = null
) : AppMetric {

    object Serializer : AppMetricSerializer<TaggedTrafficMetric>() {

        override fun getMetricType(): String = "tagged_traffic"

        /**
         * The stored error name goes through RequestError.of, so the empty string written for no
         * error, like any unknown name, comes back as null.
         */
        override fun deserialize(bundle: MetricBundle): TaggedTrafficMetric = TaggedTrafficMetric(
            bundle.getString("tag"),
            bundle.getLong("duration"),
            bundle.getLong("request_bytes"),
            bundle.getLong("response_bytes"),
            RequestError.of(bundle.getString("error"))
        )

        override fun writeMetric(bundle: MetricBundle.Write, metric: TaggedTrafficMetric) {
            bundle.putString("tag", metric.tag)
            bundle.putLong("duration", metric.duration)
            bundle.putLong("request_bytes", metric.requestBytes)
            bundle.putLong("response_bytes", metric.responseBytes)
            // A null error is written as an empty string because the bundle holds it as a string;
            // RequestError.of turns that string back into null.
            bundle.putString("error", metric.requestError?.name ?: "")
        }
    }
}
