/*
 * Maps each metric class to its serializer. serialize looks up the serializer by the metric's
 * exact runtime class, and deserialize searches for the serializer whose metric type matches the
 * type stored in the bundle. AppMetricsTracker uses the first when a metric is tracked and the
 * second when a stored session is sent, so a kind missing here is neither stored nor sent.
 */
package ru.pelraro.appmetricstracker.internal.session

import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.monitors.anrmonitor.AnrMetric
import ru.pelraro.appmetricstracker.monitors.buildsize.AppSizeMetric
import ru.pelraro.appmetricstracker.monitors.datasize.AppDataSizeMetric
import ru.pelraro.appmetricstracker.monitors.exitreason.ExitReasonMetric
import ru.pelraro.appmetricstracker.monitors.session.SessionCrashMetric
import ru.pelraro.appmetricstracker.monitors.session.SessionTypeMetric
import ru.pelraro.appmetricstracker.monitors.sessionduration.SessionDurationMetric
import ru.pelraro.appmetricstracker.monitors.speed.SpeedMetric
import ru.pelraro.appmetricstracker.monitors.startup.StartupMetric
import ru.pelraro.appmetricstracker.monitors.traffic.summary.SummaryTrafficMetric
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TaggedTrafficMetric

/**
 * The serializer of each metric kind, used to store a session's metrics and read them back.
 */
internal object MetricSerializers {

    /**
     * mapOf keeps insertion order, so deserialize checks the serializers in the order listed.
     */
    private val byClass: Map<Class<out AppMetric>, AppMetricSerializer<out AppMetric>> = mapOf(
        AnrMetric::class.java to AnrMetric.Serializer,
        AppSizeMetric::class.java to AppSizeMetric.Serializer,
        AppDataSizeMetric::class.java to AppDataSizeMetric.Serializer,
        ExitReasonMetric::class.java to ExitReasonMetric.Serializer,
        SessionCrashMetric::class.java to SessionCrashMetric.Serializer,
        SessionTypeMetric::class.java to SessionTypeMetric.Serializer,
        SessionDurationMetric::class.java to SessionDurationMetric.Serializer,
        SpeedMetric::class.java to SpeedMetric.Serializer,
        StartupMetric::class.java to StartupMetric.Serializer,
        SummaryTrafficMetric::class.java to SummaryTrafficMetric.Serializer,
        TaggedTrafficMetric::class.java to TaggedTrafficMetric.Serializer
    )

    /**
     * Lookup is by exact class, so a subclass of a listed metric finds no serializer and yields
     * null. The cast lets the metric reach a serializer whose type parameter is unknown here; the
     * map pairs each class with its own serializer.
     */
    @Suppress("UNCHECKED_CAST")
    fun serialize(metric: AppMetric): MetricBundle? =
        (byClass[metric.javaClass] as AppMetricSerializer<AppMetric>?)?.serialize(metric)

    /**
     * A linear search over the serializers in which the first match wins. An unknown type yields
     * null, which send then skips.
     */
    fun deserialize(bundle: MetricBundle): AppMetric? =
        byClass.values.firstOrNull { it.getMetricType() == bundle.metricType }?.deserialize(bundle)
}
