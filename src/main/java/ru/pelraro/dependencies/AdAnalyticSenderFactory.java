/*
 * Builds a banner analytics sender wired to the app's analytics object taken from the given
 * context.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender;

/**
 * The banner analytics sender over the app's analytics.
 */
public class AdAnalyticSenderFactory {

    public static AdAnalyticSender create(Context context) {
        // Builds a new sender on every call; nothing is cached.
        return new AdAnalyticSender(MailAppDependencies.analytics(context));
    }
}
