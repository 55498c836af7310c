package ru.pelraro.analytics;

/**
 * The app's analytics as the application graph hands them to Kotlin code.
 */
public interface MailAnalyticsKt extends MailAppAnalytics {
}
