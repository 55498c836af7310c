/*
 * Wraps an appwall ad so that its callback-style loading can be used as a blocking call that
 * returns banners.
 */
package ru.pelraro.logic.mytarget;

import com.my.target.nativeads.NativeAppwallAd;
import com.my.target.nativeads.NativeAppwallBanner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * An appwall ad of the ad network, loaded on a background thread that waits for its answer.
 */
public class AppwallAdWrapper {

    private final NativeAppwallAd ad;

    public AppwallAdWrapper(NativeAppwallAd ad) {
        this.ad = ad;
    }

    public NativeAppwallAd getAd() {
        return ad;
    }

    /**
     * The banners the ad brought; none when the network has no ad or the wait is interrupted.
     */
    public List<NativeAppwallBanner> loadBanners() {
        // Released by whichever of onLoad or onNoAd arrives first; await has no time limit.
        final CountDownLatch answered = new CountDownLatch(1);
        // A one-element array lets the listener record success; countDown and await order that
        // write before the read below.
        final boolean[] loaded = new boolean[1];
        ad.setListener(new NativeAppwallAd.AppwallAdListener() {
            @Override
            public void onLoad(NativeAppwallAd ad) {
                loaded[0] = true;
                answered.countDown();
            }

            @Override
            public void onNoAd(String reason, NativeAppwallAd ad) {
                answered.countDown();
            }
        });
        ad.load();
        try {
            answered.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers still see the interruption.
            Thread.currentThread().interrupt();
            return Collections.emptyList();
        }
        // getBanners is called only after onLoad has reported an ad.
        return loaded[0] ? ad.getBanners() : Collections.<NativeAppwallBanner>emptyList();
    }
}
