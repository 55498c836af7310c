/*
 * Builds one core.metrics.main.thread.hang event for each AnrMetric in a session. For every
 * metric, a fresh map is filled first by the pluggable mapper. The bucketed duration is then
 * written under time_in_ms, and only the map goes into the event.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.AnrDurationBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.anrmonitor.AnrMetric

class AnrEventsCreator(
    private val bucketizer: DataBucketizer<Long> = AnrDurationBucketizer,
    private val anrMapper: (MutableMap<String, String>, AnrMetric) -> Unit =
        AnrEventsCreatorMapper
) : MetricEventsCreator() {

    private companion object AnrEventsCreatorMapper : (MutableMap<String, String>, AnrMetric) -> Unit {
        /**
         * The default mapper adds nothing, so events carry only the duration key unless a custom
         * mapper is passed.
         */
        override fun invoke(map: MutableMap<String, String>, metric: AnrMetric) = Unit
    }

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val anrMetrics = sessionInfo.metrics.filterIsInstance<AnrMetric>()

        val events = anrMetrics.map { metric ->
            val map = mutableMapOf<String, String>()
            anrMapper.invoke(map, metric)
            // This is written after the mapper runs, so it replaces any time_in_ms value the
            // mapper set.
            map["time_in_ms"] = bucketizer.bucketize(metric.duration)
            MetricParams<AnrMetric>(metric = metric, params = map)
        }.map {
            Event(type = "core.metrics.main.thread.hang", params = it.params)
        }
        return events
    }
}
