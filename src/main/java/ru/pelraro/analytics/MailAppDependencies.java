/*
 * Static entry point that gives callers the app's MailAppAnalytics for a Context, taken from
 * MailAnalyticInitializer.
 */
package ru.pelraro.analytics;

import android.content.Context;

/**
 * Hands out the app's analytics.
 */
public final class MailAppDependencies {

    private MailAppDependencies() {
    }

    public static MailAppAnalytics analytics(Context context) {
        return MailAnalyticInitializer.from(context).getMailAnalytic();
    }
}
