/*
 * Holds a tagged duration as a metric that compares by value, and its nested Serializer writes and
 * reads that metric through a MetricBundle under the "speed" type. The writer and the reader use
 * the same two keys, so a written metric can be rebuilt with equal fields.
 */
package ru.pelraro.appmetricstracker.monitors.speed

import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.internal.session.MetricBundle

class SpeedMetric (val tag: String, val duration: Long) : AppMetric {
    object Serializer : AppMetricSerializer<SpeedMetric>() {

        override fun getMetricType(): String = METRIC_NAME

        override fun deserialize(bundle: MetricBundle): SpeedMetric {
            return SpeedMetric(
                tag = bundle.getString(TAG),
                duration = bundle.getLong(DURATION_IN_MS)
            )
        }

        override fun writeMetric(bundle: MetricBundle.Write, metric: SpeedMetric) {
            bundle.putString(TAG, metric.tag)
            bundle.putLong(DURATION_IN_MS, metric.duration)
        }

        /**
         * These keys are shared by writeMetric and deserialize, so renaming one changes both the
         * stored layout and what older bundles can be read back.
         */
        private val METRIC_NAME = "speed"
        private val TAG = "tag"
        private val DURATION_IN_MS = "time_in_ms"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SpeedMetric) {
            return false
        }

        if (this.tag != other.tag) {
            return false
        }

        if (this.duration != other.duration) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal metrics always get equal hash
        // codes.
        return tag.hashCode() * 31 + duration.hashCode()
    }

    override fun toString(): String {
        return "SpeedMetric(tag=$tag, duration=$duration)"
    }

}
