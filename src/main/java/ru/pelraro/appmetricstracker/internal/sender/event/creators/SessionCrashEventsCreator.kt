/*
 * Turns a session's crash metric into at most one crash event. It takes the first
 * SessionCrashMetric, lets the injected mapper fill the parameters, and emits the event only when
 * that metric reports a crash.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.session.SessionCrashMetric

internal class SessionCrashEventsCreator(
    private val mapper: (MutableMap<String, String>, SessionCrashMetric) -> Unit = { _, _ -> }
) : MetricEventsCreator() {

    private companion object {
        private const val NAME_CORE_METRICS_SESSION_CRASH = "core.metrics.session.crash"
    }

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val crashMetric = sessionInfo.metrics
            .filterIsInstance<SessionCrashMetric>()
            .firstOrNull() ?: return emptyList()

        // The mapper runs before isCrashed is checked. It is therefore called even for sessions
        // that end up with no event, and the map it filled is then dropped.
        val params = mutableMapOf<String, String>().also {
            mapper(it, crashMetric)
        }

        return if (crashMetric.isCrashed) listOf(Event(NAME_CORE_METRICS_SESSION_CRASH, params)) else emptyList()
    }
}
