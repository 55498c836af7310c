/*
 * Produces at most one core.metrics.app.data.size event per session, from the first
 * AppDataSizeMetric found. A pluggable mapper fills the parameter map first. Then every entry of
 * the metric's sizes is bucketed through the storage bucketizer, and all entries are joined into
 * one size_in_kb string.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.StorageBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.datasize.AppDataSizeMetric

class AppDataSizeEventsCreator(
    private val appDataSizeBucketizer: DataBucketizer<Long> = StorageBucketizer,
    private val appDataSizeMapper: (MutableMap<String, String>, AppDataSizeMetric) -> Unit =
        AppDataSizeEventsCreatorMapper
) : MetricEventsCreator() {

    private companion object AppDataSizeEventsCreatorMapper : (MutableMap<String, String>, AppDataSizeMetric) -> Unit {
        /**
         * The default mapper leaves the map empty.
         */
        override fun invoke(map: MutableMap<String, String>, metric: AppDataSizeMetric) = Unit
    }

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        // A session without an AppDataSizeMetric gives no event, like the other creators.
        val storageSizeMetric =
            sessionInfo.metrics.filterIsInstance<AppDataSizeMetric>()
                .firstOrNull() ?: return emptyList()

        val map = mutableMapOf<String, String>()
        appDataSizeMapper.invoke(map, storageSizeMetric)
        // Each entry becomes "key > bucket", and joinToString separates the entries with ", ". An
        // entry holding 3,145,728 bytes under the key cache gives "cache > 3_4". An empty sizes
        // map gives an empty string.
        map["size_in_kb"] = storageSizeMetric.sizes.map {
            "${it.key} > ${appDataSizeBucketizer.bucketize(it.value)}"
        }.joinToString()
        val metricParams =
            MetricParams<AppDataSizeMetric>(
                metric = storageSizeMetric,
                params = map
            )

        return listOf(
            Event(
                type = "core.metrics.app.data.size",
                params = metricParams.params
            )
        )
    }
}
