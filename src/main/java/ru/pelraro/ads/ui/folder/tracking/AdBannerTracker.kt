/*
 * Keeps one pending main-looper timer per banner and ignores a second start while a timer is
 * pending. When the timer fires, the entry is removed before onBannerShown, so the banner can be
 * tracked again later. For example, with the default 1000 ms, stopTracking at 800 ms cancels the
 * timer and no shown event is sent.
 */
package ru.pelraro.ads.ui.folder.tracking

import android.os.Handler
import android.os.Looper

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.BannersAdapter

/**
 * Counts a banner as shown once its row has stayed on screen as long as the tracking config says;
 * leaving the screen before that stops the count.
 */
class AdBannerTracker(
    private val trackingConfig: AdConfiguration.TrackingConfig,
    private val listener: BannerTrackingListener
) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keyed by FolderBanner, which does not override equals, so two objects for the same config
     * are tracked separately.
     */
    private val tracked = HashMap<FolderBanner, Runnable>()

    fun startTracking(holder: BannersAdapter.FolderBannerHolder) {
        val banner = holder.banner
        if (tracked.containsKey(banner)) {
            return
        }
        val shown = Runnable {
            tracked.remove(banner)
            listener.onBannerShown(banner)
        }
        tracked[banner] = shown
        listener.onTrackingStarted(banner)
        handler.postDelayed(shown, trackingConfig.shownAfterMillis)
    }

    fun stopTracking(banner: FolderBanner) {
        tracked.remove(banner)?.let { handler.removeCallbacks(it) }
    }

    interface BannerTrackingListener {
        fun onBannerShown(banner: FolderBanner)

        fun onTrackingStarted(banner: FolderBanner)

        fun onBannerSwiped(banner: FolderBanner)
    }
}
