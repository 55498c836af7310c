/*
 * Sends search analytics through MailAppDependencies and stamps each event with the last selected
 * tab, which is TEXT until one is chosen. onSearchPerformed clears the reported flag. After that,
 * only the first of onResultsShown or onEmptyResults is sent, so repeated redraws of the same
 * results add no events.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.content.MailListItem

/**
 * Reports the search screen's events with the tab they happened in; results are reported once
 * per search.
 */
class SearchAnalyticsHandler(private val context: Context) : MailsListAnalytics.Handler {

    /**
     * Changed only by onTabSelected; events sent before any selection carry TEXT.
     */
    private var tab = SearchMailsFragment.SearchType.TEXT
    private var resultsReported = false

    fun onTabSelected(searchType: SearchMailsFragment.SearchType) {
        tab = searchType
        MailAppDependencies.analytics(context).searchEvent("Tab_Selected", tab.toString())
    }

    fun onAdvancedSearchOpened() {
        MailAppDependencies.analytics(context).searchEvent("Advanced_Opened", tab.toString())
    }

    fun onSearchPerformed(query: String, source: String, category: String?, isNewSearch: Boolean) {
        resultsReported = false
        // A null category is reported as "none"; only the query's length is sent, not its text.
        MailAppDependencies.analytics(context)
            .searchPerformed(tab.toString(), source, category ?: "none", isNewSearch, query.length)
    }

    fun onResultsShown() {
        reportResults("Results_Shown")
    }

    fun onEmptyResults() {
        reportResults("Results_Empty")
    }

    /**
     * The item and its position are not reported, only the tab.
     */
    override fun onItemOpened(item: MailListItem<*>, position: Int) {
        MailAppDependencies.analytics(context).searchEvent("Result_Opened", tab.toString())
    }

    // the search reports no scroll depth
    override fun onScrolledDeeper(lastVisiblePosition: Int, itemCount: Int) {}

    private fun reportResults(action: String) {
        if (!resultsReported) {
            resultsReported = true
            MailAppDependencies.analytics(context).searchEvent(action, tab.toString())
        }
    }
}
