/*
 * Forwards each ad event, with its placement id, straight to the analytics object it was built
 * with, and keeps no state of its own.
 */
package ru.pelraro.ui.fragments.adapter.ad.wrapper;

import android.content.Context;

import ru.pelraro.analytics.MailAppAnalytics;

/**
 * Ad analytics of the banners: loads, failures, shows and clicks of a placement.
 */
public class AdAnalyticsImpl {

    private final MailAppAnalytics analytics;

    public AdAnalyticsImpl(Context context, MailAppAnalytics analytics) {
        this.analytics = analytics;
    }

    public void onEvent(String event, String placementId) {
        analytics.onAdEvent(event, placementId);
    }
}
