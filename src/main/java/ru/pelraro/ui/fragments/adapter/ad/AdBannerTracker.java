/*
 * Times each banner with a delayed callback on the main thread: startTracking reports the start
 * and posts the callback, and stopTracking cancels it. The callback removes its own entry before
 * it reports the banner shown.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.data.entities.ad.AdvertisingBanner;

/**
 * Counts a banner as shown once its row has stayed on screen for a second; leaving the screen
 * before that stops the count.
 */
public class AdBannerTracker {

    static final long SHOWN_AFTER_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AdvertisingBanner, Runnable> tracked = new HashMap<>();
    private final BannerTrackingListener listener;

    public AdBannerTracker(Context context, BannerTrackingListener listener) {
        this.listener = listener;
    }

    public void startTracking(BannersAdapterOld.BannerHolder holder) {
        AdvertisingBanner banner = holder.getBanner();
        // A banner that is already being timed is skipped, so a second bind does not restart its
        // second; null banners are never tracked.
        if (banner == null || tracked.containsKey(banner)) {
            return;
        }
        Runnable shown = () -> {
            // Removed first, so that the banner can be tracked again later.
            tracked.remove(banner);
            listener.onBannerShown(banner);
        };
        tracked.put(banner, shown);
        listener.onBannerStartTracking(banner);
        handler.postDelayed(shown, SHOWN_AFTER_MS);
    }

    public void stopTracking(AdvertisingBanner banner) {
        Runnable shown = tracked.remove(banner);
        // Null when the banner was not being timed or has already been reported shown.
        if (shown != null) {
            handler.removeCallbacks(shown);
        }
    }

    public interface BannerTrackingListener {

        void onBannerShown(AdvertisingBanner banner);

        void onBannerStartTracking(AdvertisingBanner banner);
    }
}
