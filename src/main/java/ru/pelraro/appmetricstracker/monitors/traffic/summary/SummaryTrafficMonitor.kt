/*
 * Reports how many bytes this app sent and received over mobile and Wi-Fi since the monitor was
 * built. At construction it reads the app's cumulative totals from NetworkStatsManager as a
 * baseline. On each background or stop event, if traffic stats are usable, it launches a coroutine
 * in the tracker's scope that reads the totals again and tracks the differences as a
 * SummaryTrafficMetric. Each total is the mobile summary plus the Wi-Fi summary, with each summary
 * summed over the buckets whose uid matches this app.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.summary

import android.Manifest
import android.annotation.SuppressLint
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import kotlinx.coroutines.launch
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.internal.util.hasPermission
import ru.pelraro.appmetricstracker.internal.util.isNetworkStatsAvailable
import ru.pelraro.appmetricstracker.internal.util.isSubscriberIdRestricted
import ru.pelraro.appmetricstracker.internal.util.isTrafficTrackingDisabled
import ru.pelraro.appmetricstracker.monitors.AppMonitor

@RequiresApi
class SummaryTrafficMonitor(private val context: Context,
                            private val appMetricsTracker: AppMetricsTracker,
                            private val bucketFactory: BucketFactory = BucketFactory { NetworkStats.Bucket() }) : AppMonitor {

    private val uid: Int = context.applicationInfo.uid
    // This can be null, and then every query returns 0 because the bucket loop never runs.
    private val networkStatsManager: NetworkStatsManager? = (context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager?)
    // Property initializers run top to bottom, so uid and networkStatsManager must stay declared
    // above these baselines. Otherwise the queries would see a uid of 0 and a null manager.
    private val initialTxBytes = getTotalTxBytes()
    private val initialRxBytes = getTotalRxBytes()

    init {

        // The same handler is registered for both events, so one session can track several
        // metrics, each measured against the construction baseline.
        appMetricsTracker.lifecycle()
                .doOnBackground(::calculateNetworkTraffic)
                .doOnStop(::calculateNetworkTraffic)

    }

    // Reports the traffic used since this monitor was created
    private fun calculateNetworkTraffic() {
        if (isTrafficSupported()) {
            appMetricsTracker.scope().launch {
                // The baseline is subtracted from the fresh total, for example a baseline of 1000
                // and a current total of 1800 tracks 800.
                val txBytes = getTotalTxBytes() - initialTxBytes
                val rxBytes = getTotalRxBytes() - initialRxBytes

                appMetricsTracker.track(SummaryTrafficMetric(txBytes, rxBytes))
            }
        }
    }

    // Sums the selected byte count over all buckets that belong to this app's uid
    private fun querySummaryBytes(
        networkType: Int,
        subscriberId: String?,
        valueExtractor: (NetworkStats.Bucket) -> Long
    ): Long {
        var subtype = 0L
        val endTime = System.currentTimeMillis()
        val networkStatistics: NetworkStats? =
                networkStatsManager?.querySummary(networkType, subscriberId, 0, endTime)
        // A single bucket is reused, and getNextBucket overwrites its fields on every pass of the
        // loop.
        val bucket: NetworkStats.Bucket = bucketFactory.create()

        while (networkStatistics?.hasNextBucket() == true) {
            networkStatistics.getNextBucket(bucket)

            // The summary covers every uid on the device, so only buckets belonging to this app
            // are added.
            if (bucket.uid == uid) {
                subtype += valueExtractor(bucket)
            }
        }

        networkStatistics?.close()

        return subtype
    }

    private fun getPackageRxBytesMobile(): Long {
        return querySummaryBytes(
                ConnectivityManager.TYPE_MOBILE,
                findSubscriberId()
        ) { bucket -> bucket.rxBytes }
    }

    private fun getPackageTxBytesMobile(): Long {
        return querySummaryBytes(
                ConnectivityManager.TYPE_MOBILE,
                findSubscriberId()
        ) { bucket -> bucket.txBytes }
    }

    @SuppressLint("MissingPermission")
    private fun findSubscriberId(): String? {
        // A subscriber id is read only when READ_PHONE_STATE is granted and the id is not
        // restricted; otherwise the mobile query gets null.
        return if (hasPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                ) && !isSubscriberIdRestricted()) {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tm.subscriberId
        } else {
            null
        }
    }

    private fun getPackageRxBytesWifi(): Long {
        return querySummaryBytes(
                ConnectivityManager.TYPE_WIFI,
                ""
        ) { bucket -> bucket.rxBytes }
    }

    private fun getPackageTxBytesWifi(): Long {
        return querySummaryBytes(
                ConnectivityManager.TYPE_WIFI,
                ""
        ) { bucket -> bucket.txBytes }
    }

    private fun isTrafficSupported(): Boolean {
        return isNetworkStatsAvailable() && !isTrafficTrackingDisabled()
    }

    private fun getTotalRxBytes(): Long {
        // Each total issues two summary queries, one for mobile and one for Wi-Fi, so taking a
        // full baseline or report costs four queries.
        return getPackageRxBytesMobile() + getPackageRxBytesWifi()
    }

    private fun getTotalTxBytes(): Long {
        return getPackageTxBytesMobile() + getPackageTxBytesWifi()
    }

    // Supplies the Bucket instance that querySummaryBytes fills, and it can be given as a lambda,
    // as the constructor's default does.
    fun interface BucketFactory {
        fun create(): NetworkStats.Bucket
    }

}
