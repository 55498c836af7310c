/*
 * Builds the event params of one tagged network request. The tag is sent as it is, while the
 * duration and the request and response byte counts are reduced to bucket labels.
 */
package ru.pelraro.appmetricstracker.internal.sender.mappers

import ru.pelraro.appmetricstracker.api.sender.MetricsDataMapper
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.TaggedTrafficDurationBucketizer
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.TaggedTrafficSizeBucketizer
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TaggedTrafficMetric

/**
 * The params of one tagged request: its tag and the buckets of its duration and sizes.
 */
object TaggedTrafficMapper : MetricsDataMapper<TaggedTrafficMetric> {

    /**
     * The result always has these four keys. Request and response sizes share one bucketizer, so
     * equal byte counts get equal labels.
     */
    override fun map(metric: TaggedTrafficMetric): Map<String, String> {
        return mapOf(
            "tag" to metric.tag,
            "time_bucket_in_ms" to TaggedTrafficDurationBucketizer.bucketize(metric.duration),
            "request_bucket" to TaggedTrafficSizeBucketizer.bucketize(metric.requestBytes),
            "response_bucket" to TaggedTrafficSizeBucketizer.bucketize(metric.responseBytes)
        )
    }
}
