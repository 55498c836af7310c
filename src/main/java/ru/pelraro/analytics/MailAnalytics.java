package ru.pelraro.analytics;

/**
 * The app's analytics as the application graph hands them to Java code.
 */
public interface MailAnalytics extends MailAppAnalytics {
}
