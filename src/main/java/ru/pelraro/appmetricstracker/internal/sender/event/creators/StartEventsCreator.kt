/*
 * Always returns exactly one session-start event, whatever the session holds. The injected
 * paramsBuilder fills the map first and os_version is added last, so it replaces any os_version
 * the builder set.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import android.os.Build
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.api.sender.EventsCreator
import ru.pelraro.appmetricstracker.internal.session.SessionInfo

internal class StartEventsCreator(
    private val paramsBuilder: (MutableMap<String, String>) -> Unit = { }
) : EventsCreator {

    private companion object {
        private const val NAME_CORE_METRICS_SESSION_START = "core.metrics.session.start"
        private const val PARAM_OS_VERSION = "os_version"
    }

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        return listOf(
            Event(
                NAME_CORE_METRICS_SESSION_START,
                buildMap {
                    paramsBuilder(this)
                    // SDK_INT is the device's API level, sent as decimal text such as "33".
                    put(PARAM_OS_VERSION, Build.VERSION.SDK_INT.toString())
                }
            )
        )
    }
}
