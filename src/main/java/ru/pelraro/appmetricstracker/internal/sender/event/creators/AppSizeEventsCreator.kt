/*
 * Turns the first AppSizeMetric of a session into a single core.metrics.app.size event, or into
 * none when the session has no such metric. The mapper runs first on an empty map. Then size_in_kb
 * and bucket_in_mb are set, overwriting any mapper keys with the same names.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.AppSizeBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.buildsize.AppSizeMetric

class AppSizeEventsCreator(
    private val appSizeBucketizer: DataBucketizer<Long> = AppSizeBucketizer,
    private val buildSizeMapper: (MutableMap<String, String>, AppSizeMetric) -> Unit =
        AppSizeEventsCreatorMapper
) : MetricEventsCreator() {

    private companion object AppSizeEventsCreatorMapper : (MutableMap<String, String>, AppSizeMetric) -> Unit {
        /**
         * The default mapper adds no keys.
         */
        override fun invoke(map: MutableMap<String, String>, metric: AppSizeMetric) = Unit
    }

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val appSizeMetricSessionParams =
            sessionInfo.metrics.filterIsInstance<AppSizeMetric>().firstOrNull()
                ?.let { metric ->
                    val map = mutableMapOf<String, String>()
                    buildSizeMapper.invoke(map, metric)
                    // The raw size is sent unbucketed as its decimal string. The next key holds
                    // the AppSizeBucketizer label for the same value, so 76,546,048 gives "72_74".
                    map["size_in_kb"] = metric.size.toString()
                    map["bucket_in_mb"] =
                        appSizeBucketizer.bucketize(metric.size)
                    MetricParams(metric, map)
                }
        if (appSizeMetricSessionParams == null) {
            return emptyList()
        }
        return listOf(
            Event(
                type = "core.metrics.app.size",
                params = appSizeMetricSessionParams.params
            )
        )
    }
}
