/*
 * Sends the search screen's events, each prefixed with MetaSearch_ and given string parameters.
 */
package ru.pelraro.search.metasearch.util.analytics

import ru.pelraro.analytics.EventLogger
import ru.pelraro.search.metasearch.ui.OpenedFrom

/**
 * The search screen's events, through the app's event logger.
 */
class SearchScreenAnalyticsHelper(private val eventLogger: () -> EventLogger) {

    fun onScreenShown() = log("Shown")

    fun onBackClick() = log("Back_Click")

    fun onError() = log("Error")

    fun onOffline() = log("Offline")

    fun onContactCall() = log("Contact_Call")

    fun onRetry(reason: String) = log("Retry", mapOf("reason" to reason))

    fun onSearchButtonShown() = log("SearchButton_Shown")

    /**
     * Only the query's length is sent, not its text; for example, KEYBOARD with "cats" and no
     * source sends type KEYBOARD, length 4 and from "null".
     */
    fun onSearchSubmit(submitType: AnalyticsSubmitType, query: String, openedFrom: OpenedFrom?) =
        log("Submit", mapOf("type" to submitType.name, "length" to query.length.toString(), "from" to openedFrom.toString()))

    /**
     * The logger is fetched from the supplier on every event, and the parameters are copied into a
     * new HashMap.
     */
    private fun log(event: String, params: Map<String, String> = emptyMap()) =
        eventLogger().logEvent("MetaSearch_$event", HashMap(params))
}
