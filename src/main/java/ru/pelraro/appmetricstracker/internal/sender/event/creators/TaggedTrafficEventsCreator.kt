/*
 * Converts every TaggedTrafficMetric in a session into a network event whose name depends on the
 * request's error, and puts a single request-summary event in front of them. Parameters for each
 * metric come from the injected MetricsDataMapper, by default TaggedTrafficMapper, and are copied
 * into a fresh mutable map. A session with no tagged metrics gives an empty list, so the summary
 * event never appears on its own.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.api.sender.MetricsDataMapper
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.sender.mappers.TaggedTrafficMapper
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.RequestError
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TaggedTrafficMetric

internal class TaggedTrafficEventsCreator(
    private val mapper: MetricsDataMapper<TaggedTrafficMetric> = TaggedTrafficMapper
) : MetricEventsCreator() {

    private companion object {
        private const val NAME_NETWORK_REQUESTS = "core.metrics.network.request"
        private const val NAME_NETWORK_TIMEOUT_ERROR = "core.metrics.network.request.error.timeout"
        private const val NAME_NETWORK_ERROR = "core.metrics.network.request.error.network"
        private const val NAME_RESPONSE_PARSING_ERROR = "core.metrics.network.response.error.parse"
        private const val NAME_RESPONSE_APP_ERROR = "core.metrics.network.response.error.app-level"
        private const val NAME_NETWORK_PLAIN_RESPONSE = "core.metrics.network.response"
    }

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val taggedMetrics = sessionInfo.metrics.filterIsInstance<TaggedTrafficMetric>()
        val metricParams = mutableListOf<MetricParams<TaggedTrafficMetric>>()

        taggedMetrics.forEach { taggedMetric ->
            val params = mutableMapOf<String, String>().apply {
                putAll(mapper.map(taggedMetric))
            }

            metricParams.add(
                MetricParams(taggedMetric, params)
            )
        }

        val taggedTrafficEvents = metricParams.map {
            // As an expression, this when must cover every RequestError subtype plus null, so a
            // new subtype needs its own event name here.
            val eventName = when (it.metric.requestError) {
                is RequestError.Timeout -> NAME_NETWORK_TIMEOUT_ERROR
                is RequestError.Network -> NAME_NETWORK_ERROR
                is RequestError.Parsing -> NAME_RESPONSE_PARSING_ERROR
                is RequestError.App -> NAME_RESPONSE_APP_ERROR
                null -> NAME_NETWORK_PLAIN_RESPONSE
            }
            Event(eventName, it.params)
        }.takeIf { it.isNotEmpty() } ?: return emptyList()

        // The summary event is built from the name alone, with no parameters passed. For two
        // metrics, a timeout and a successful one, the result is the summary event, then the
        // timeout event, then the plain response event, in that order.
        return listOf(
            Event(NAME_NETWORK_REQUESTS)
        ) + taggedTrafficEvents
    }

}
