package ru.pelraro.analytics

/**
 * Caller identification's analytics, sent through the app's analytics.
 */
class CallerIdentificationAnalyticsImpl(private val analytics: MailAnalytics)
