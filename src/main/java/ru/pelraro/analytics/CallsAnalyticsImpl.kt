package ru.pelraro.analytics

/**
 * The calls' analytics, sent through the app's analytics.
 */
class CallsAnalyticsImpl(private val analytics: MailAnalytics)
