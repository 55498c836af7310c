/*
 * Emits one core.metrics.terminate event for the first ExitReasonMetric of a session, and nothing
 * if there is none. The event's parameters are whatever the mapper adds, plus the reason's name
 * under reason. That key is set last, so it wins over a mapper key of the same name.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.exitreason.ExitReasonMetric

class ExitReasonEventsCreator @JvmOverloads constructor(
    private val exitReasonMapper: (MutableMap<String, String>, ExitReasonMetric) -> Unit =
        ExitReasonEventsCreatorMapper
) : MetricEventsCreator() {

    private companion object ExitReasonEventsCreatorMapper : (MutableMap<String, String>, ExitReasonMetric) -> Unit {
        /**
         * The default mapper leaves the map untouched.
         */
        override fun invoke(map: MutableMap<String, String>, metric: ExitReasonMetric) = Unit
    }

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val exitMetricSessionParams =
            sessionInfo.metrics.filterIsInstance<ExitReasonMetric>().firstOrNull()
                ?.let { metric ->
                    val map = mutableMapOf<String, String>()
                    exitReasonMapper.invoke(map, metric)
                    map["reason"] = metric.reason.name
                    MetricParams(metric, map)
                }
        if (exitMetricSessionParams == null) {
            return emptyList()
        }
        return listOf(
            Event(
                type = "core.metrics.terminate",
                params = exitMetricSessionParams.params
            )
        )
    }
}
