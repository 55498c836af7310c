/*
 * The Serializer stores the session type by its enum name under the key type and reads it back
 * with valueOf, with session_type as its type string.
 */
package ru.pelraro.appmetricstracker.monitors.session

import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.internal.session.MetricBundle

/** How a session began; the tracker tracks one at the start of each session. */
data class SessionTypeMetric(val sessionType: SessionType) : AppMetric {

    /**
     * code is not what gets stored: writeMetric puts the constant name, WARM rather than warm, so
     * the constant names must stay for stored bundles to read.
     */
    enum class SessionType(val code: String) {
        /** The first session of the process. */
        COLD("cold"),

        /** A later session of the same process, after the app came back from the background. */
        WARM("warm")
    }

    object Serializer : AppMetricSerializer<SessionTypeMetric>() {

        override fun getMetricType(): String = "session_type"

        /**
         * A name that no constant has makes valueOf throw IllegalArgumentException.
         */
        override fun deserialize(bundle: MetricBundle): SessionTypeMetric =
            SessionTypeMetric(SessionType.valueOf(bundle.getString("type")))

        override fun writeMetric(bundle: MetricBundle.Write, metric: SessionTypeMetric) {
            bundle.putString("type", metric.sessionType.name)
        }
    }
}
