/*
 * Builds the session-duration event from a session. It looks up the first SessionDurationMetric
 * and writes its duration in milliseconds into a parameter map, along with a bucket label from the
 * injected bucketizer. It then returns a single event carrying those parameters. The bucketizer
 * defaults to SessionDurationBucketizer and receives the same raw millisecond value that is sent
 * as time_in_ms.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.SessionDurationBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.sessionduration.SessionDurationMetric

internal class SessionDurationEventsCreator(
    private val bucketizer: DataBucketizer<Long> = SessionDurationBucketizer
) : MetricEventsCreator() {

    private companion object {
        private const val NAME_CORE_METRICS_SESSION_DURATION = "core.metrics.session.duration"
        private const val PARAM_TIME_IN_MS = "time_in_ms"
        private const val PARAM_TIME_IN_BUCKET = "time_in_bucket"
    }

    /**
     * A session that did not end, such as one whose process died, has no SessionDurationMetric
     * and gives no event.
     */
    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        // Only the first duration metric is used, and any further ones in the session are ignored.
        val sessionDurationMetric = sessionInfo.metrics.filterIsInstance<SessionDurationMetric>().firstOrNull()
            ?: return emptyList()

        val sessionDurationParams = mutableMapOf<String, String>().apply {
            putSessionDurationInfo(sessionDurationMetric)
        }
        val metricParams = MetricParams(sessionDurationMetric, sessionDurationParams)
        val event = Event(NAME_CORE_METRICS_SESSION_DURATION, metricParams.params)

        return listOf(event)
    }

    /**
     * Writes both keys into the receiver map. For a duration of 5000 this puts time_in_ms = "5000"
     * and time_in_bucket = whatever label the bucketizer returns for 5000.
     */
    private fun MutableMap<String, String>.putSessionDurationInfo(sessionDuration: SessionDurationMetric) {
        val durationInMillis = sessionDuration.duration
        put(PARAM_TIME_IN_MS, durationInMillis.toString())
        put(PARAM_TIME_IN_BUCKET, bucketizer.bucketize(durationInMillis))
    }

}
