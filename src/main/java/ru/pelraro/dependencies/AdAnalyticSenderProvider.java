/*
 * Gives the banner adapters an analytics sender by delegating to AdAnalyticSenderFactory.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender;

/**
 * The banner analytics sender for the banner adapters.
 */
public class AdAnalyticSenderProvider {

    public static AdAnalyticSender get(Context context) {
        // Returns a fresh sender on each call.
        return AdAnalyticSenderFactory.create(context);
    }
}
