/*
 * Turns the first SummaryTrafficMetric of a session into one total-traffic event, or returns an
 * empty list when the session has none. The injected mapper fills the map first. Then received and
 * sent byte counts are written both as whole KiB and as bucket labels from the bucketizer, which
 * defaults to SummaryTrafficBucketizer.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.SummaryTrafficBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.traffic.summary.SummaryTrafficMetric

/**
 * Traffic may not be collected
 */
internal class SummaryTrafficEventsCreator(
    private val bucketizer: DataBucketizer<Long> = SummaryTrafficBucketizer,
    private val mapper: (MutableMap<String, String>, SummaryTrafficMetric) -> Unit = { _, _ -> }
) : MetricEventsCreator() {

    // The _in_kb values are rxBytes and txBytes in KiB.
    private companion object {
        private const val NAME_CORE_METRICS_TRAFFIC_TOTAL_SYSTEM = "core.metrics.traffic.total.system"
        private const val PARAM_RX_IN_KB = "rx_in_kb"
        private const val PARAM_TX_IN_KB = "tx_in_kb"
        private const val PARAM_RX_BUCKET = "rx_bucket"
        private const val PARAM_TX_BUCKET = "tx_bucket"
    }

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val summaryMetricParams = sessionInfo.metrics.filterIsInstance<SummaryTrafficMetric>().firstOrNull()
            ?.let { trafficSummaryMetric ->
                val params = mutableMapOf<String, String>().also {
                    // The fixed keys are set after the mapper, so they override any same-named
                    // entries it produced.
                    mapper(it, trafficSummaryMetric)
                    // Integer division truncates: 1500 bytes gives "1", and anything under 1024
                    // gives "0".
                    it[PARAM_RX_IN_KB] = (trafficSummaryMetric.rxBytes / 1024).toString()
                    it[PARAM_TX_IN_KB] = (trafficSummaryMetric.txBytes / 1024).toString()
                    // The buckets are computed from the raw byte counts, not from the truncated
                    // KiB values, so 1500 bytes is bucketized as 1500.
                    it[PARAM_RX_BUCKET] = bucketizer.bucketize(trafficSummaryMetric.rxBytes)
                    it[PARAM_TX_BUCKET] = bucketizer.bucketize(trafficSummaryMetric.txBytes)
                }
                MetricParams(trafficSummaryMetric, params)
            }?.params ?: return emptyList()

        return listOf(
            Event(
                NAME_CORE_METRICS_TRAFFIC_TOTAL_SYSTEM,
                summaryMetricParams
            )
        )
    }

}
