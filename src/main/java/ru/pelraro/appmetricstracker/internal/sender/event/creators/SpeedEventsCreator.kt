/*
 * Produces one speed-measure event per SpeedMetric in the session, in the order the metrics
 * appear. For each metric the injected mapper fills a fresh map first. Then the tag, the duration
 * and a bucket label are written. The bucketizer is chosen by the metric's tag and falls back to
 * defaultBucketizer when the tag has no entry.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import android.util.Log
import ru.pelraro.appmetricstracker.BuildConfig
import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.StartupBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.speed.SpeedMetric

internal class SpeedEventsCreator(
    private val defaultBucketizer: DataBucketizer<Long> = StartupBucketizer,
    private val bucketizers: Map<String, DataBucketizer<Long>> = emptyMap(),
    private val mapper: (MutableMap<String, String>, SpeedMetric) -> Unit = { _, _ -> }
) : MetricEventsCreator() {

    private companion object {

        private const val TAG = "SpeedEventsCreator"
        private const val NAME_CORE_METRICS_SPEED_MEASURE = "core.metrics.speed.measure"
        private const val PARAM_TAG = "tag"
        private const val PARAM_TIME_IN_MS = "time_in_ms"
        private const val PARAM_TIME_BUCKET_IN_MS = "time_bucket_in_ms"
    }

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val speedMetrics = sessionInfo.metrics.filterIsInstance<SpeedMetric>()
        val metricParams = mutableListOf<MetricParams<SpeedMetric>>()
        for (speedMetric in speedMetrics) {
            val params = mutableMapOf<String, String>()

            // The mapper runs first, so the tag, time_in_ms and time_bucket_in_ms keys written
            // after it replace any same-named keys it set.
            mapper.invoke(params, speedMetric)

            val bucketizer = bucketizers[speedMetric.tag] ?: defaultBucketizer
            params[PARAM_TAG] = speedMetric.tag
            params[PARAM_TIME_IN_MS] = speedMetric.duration.toString()
            params[PARAM_TIME_BUCKET_IN_MS] = bucketizer.bucketize(speedMetric.duration)
            // In debug builds a warning is logged for every metric whose tag has no entry in
            // bucketizers. With the default empty map, that means every metric.
            if (BuildConfig.DEBUG && !bucketizers.containsKey(speedMetric.tag)) {
                Log.w(TAG, "Bucketizer for ${speedMetric.tag} not found, using default bucketizer")
            }
            metricParams.add(MetricParams(speedMetric, params))
        }
        return metricParams.map { params ->
            Event(NAME_CORE_METRICS_SPEED_MEASURE, params.params)
        }
    }
}
