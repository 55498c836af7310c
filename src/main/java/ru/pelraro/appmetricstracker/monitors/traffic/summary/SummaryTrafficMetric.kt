/*
 * Carries sent and received byte counts as a metric that compares by value, and its nested
 * Serializer stores them under the "summary_traffic" type with one long per direction. The monitor
 * that creates this metric stores byte deltas, not lifetime totals, so the values read back are
 * per-session counts.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.summary

import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.internal.session.MetricBundle

class SummaryTrafficMetric(val txBytes: Long, val rxBytes: Long) : AppMetric {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SummaryTrafficMetric) {
            return false
        }

        if (this.txBytes != other.txBytes) {
            return false
        }

        if (this.rxBytes != other.rxBytes) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return txBytes.hashCode() * 31 + rxBytes.hashCode()
    }

    override fun toString(): String {
        return "SummaryTrafficMetric(txBytes=$txBytes, rxBytes=$rxBytes)"
    }

    object Serializer : AppMetricSerializer<SummaryTrafficMetric>() {
        override fun getMetricType(): String = METRIC_NAME

        override fun deserialize(bundle: MetricBundle): SummaryTrafficMetric {
            // The arguments are positional, so transmitted bytes must come first and received
            // bytes second, in the order of the constructor.
            return SummaryTrafficMetric(
                    bundle.getLong(TX_BYTES),
                    bundle.getLong(RX_BYTES)
            )
        }

        override fun writeMetric(bundle: MetricBundle.Write, metric: SummaryTrafficMetric) {
            // DEFAULT_VALUE is 0L, so the stored value equals the field, for example 1500
            // transmitted bytes are written as 1500.
            bundle.putLong(TX_BYTES, metric.txBytes - DEFAULT_VALUE)
            bundle.putLong(RX_BYTES, metric.rxBytes - DEFAULT_VALUE)
        }

        private const val METRIC_NAME = "summary_traffic"

        private const val TX_BYTES = "session_tx_value"
        private const val RX_BYTES = "session_rx_value"

        private const val DEFAULT_VALUE = 0L
    }

}
