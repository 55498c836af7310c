/*
 * Maps calendar actions, events and views to fixed analytics event names and forwards them to the
 * shared Analytics instance. Name suffixes group them as _Action, _Event or _View.
 */
package ru.pelraro.calendar.api.tools

import ru.pelraro.portal.app.adapter.analytics.Analytics

class CalendarAnalytics(private val analytics: Analytics) {

    fun trackCreateNewEvent() {
        analytics.logEvent("onCreateNewEvent_Action")
    }

    fun onTokenAuthRequested() {
        analytics.logEvent("onTokenAuthRequested_Event")
    }

    fun trackAppLoaded() {
        analytics.logEvent("onAppLoaded_Event")
    }

    fun trackWebError() {
        analytics.logEvent("onWebError_Event")
    }

    fun trackWebAuthFailed() {
        analytics.logEvent("onWebAuthFailed_Event")
    }

    fun trackForceExit() {
        analytics.logEvent("onForceExit_Action")
    }


    fun trackErrorViewShown() {
        analytics.logEvent("onErrorViewShown_View")
    }

    fun trackRefreshOauthToken() {
        analytics.logEvent("onRefreshOauthToken_Event")
    }

    /**
     * Parameters are sent as strings; for example, errorCode -2 with description "timeout" becomes
     * {"errorCode": "-2", "errorDescription": "timeout"}.
     */
    fun reportLoadFailed(errorCode: Int, errorDescription: String) {
        analytics.logEventWithParams("onLoadFailed_Event",
                hashMapOf(
                        "errorCode" to errorCode.toString(),
                        "errorDescription" to errorDescription)
        )
    }
}
