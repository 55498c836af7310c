/*
 * Builds the startup-time event by combining two metrics of the session. The first StartupMetric
 * supplies the time and bucket parameters, and the first SessionTypeMetric supplies the type
 * parameter. Without a StartupMetric nothing is sent; with one, exactly one event is returned.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.StartupBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.session.SessionTypeMetric
import ru.pelraro.appmetricstracker.monitors.startup.StartupMetric

internal class StartupEventsCreator(
    private val bucketizer: DataBucketizer<Long> = StartupBucketizer,
    private val mapper: (MutableMap<String, String>, StartupMetric) -> Unit = { _, _ -> }
) : MetricEventsCreator() {

    private companion object {
        private const val NAME_CORE_METRICS_STARTUP_TIME = "core.metrics.startup.time"
        private const val PARAM_TIME_IN_MS = "time_in_ms"
        private const val PARAM_BUCKET_IN_MS = "bucket_in_ms"
        private const val PARAM_TYPE = "type"
    }

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val startupMetricParam = sessionInfo.metrics.filterIsInstance<StartupMetric>().firstOrNull()
            ?.let { startupMetric ->
                val params = mutableMapOf<String, String>().also {
                    // The mapper runs before the fixed keys, so time_in_ms and bucket_in_ms
                    // override any values it wrote under those names. A duration of 850 gives
                    // time_in_ms = "850".
                    mapper(it, startupMetric)
                    it[PARAM_TIME_IN_MS] = startupMetric.duration.toString()
                    it[PARAM_BUCKET_IN_MS] = bucketizer.bucketize(startupMetric.duration)
                }
                MetricParams(startupMetric, params)
            }?.params ?: return emptyList()

        // A SessionTypeMetric must be present whenever a StartupMetric is. If it is missing, the
        // !! throws NullPointerException.
        val sessionTypeParam = sessionInfo.metrics.filterIsInstance<SessionTypeMetric>().firstOrNull()!!.let { sessionTypeMetric ->
            val params = mutableMapOf<String, String>().also {
                it[PARAM_TYPE] = sessionTypeMetric.sessionType.code
            }
            MetricParams(sessionTypeMetric, params).params
        }

        // Map plus keeps the right-hand entry on duplicate keys, so the type from the session-type
        // map wins over any type key set by the mapper.
        return listOf(
            Event(
                NAME_CORE_METRICS_STARTUP_TIME,
                startupMetricParam + sessionTypeParam
            )
        )
    }

}
