/*
 * An event sink with a plain form and a form that takes string key-value parameters.
 */
package ru.pelraro.portal.app.adapter.analytics

/**
 * The host app's analytics, as the web components report to it.
 */
interface Analytics {
    fun logEvent(name: String)

    fun logEventWithParams(name: String, params: Map<String, String>)
}
