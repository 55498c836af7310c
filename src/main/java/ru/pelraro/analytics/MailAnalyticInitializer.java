/*
 * Keeps one analytics object per Locator and lets set-up attach its EventLogger later. from looks
 * up the initializer, or creates and registers one, under a class-wide lock, so concurrent first
 * calls share a single instance. Events sent before init reach the Locator's logger instead. Both
 * getters return the same object.
 */
package ru.pelraro.analytics;

import android.content.Context;

import ru.pelraro.utils.Locator;

/**
 * Holds the app's analytics; init hands them the event logger the analytics set-up has built.
 */
public class MailAnalyticInitializer {

    /** The application's initializer; the first caller registers it in the Locator. */
    public static synchronized MailAnalyticInitializer from(Context context) {
        Locator locator = Locator.from(context);
        MailAnalyticInitializer initializer = locator.locate(MailAnalyticInitializer.class);
        if (initializer == null) {
            initializer = new MailAnalyticInitializer(context);
            locator.register(MailAnalyticInitializer.class, initializer);
        }
        return initializer;
    }

    private final MailAppAnalyticsImpl mailAnalytic;

    public MailAnalyticInitializer(Context context) {
        mailAnalytic = new MailAppAnalyticsImpl(context);
    }

    public void init(EventLogger eventLogger) {
        mailAnalytic.setEventLogger(eventLogger);
    }

    public MailAnalytics getMailAnalytic() {
        return mailAnalytic;
    }

    public MailAnalyticsKt getMailAnalyticKt() {
        return mailAnalytic;
    }
}
