/*
 * A no-op Analytics; both methods ignore their arguments and return at once.
 */
package ru.pelraro.portal.app.adapter.analytics

/**
 * Drops every event.
 */
class EmptyAnalytics : Analytics {
    override fun logEvent(name: String) {}

    override fun logEventWithParams(name: String, params: Map<String, String>) {}
}
