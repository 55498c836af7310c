/*
 * Inflates the search screen layout and looks up each of its views once, when the binding is made.
 * The private constructor leaves inflate as the only way to make one.
 */
package ru.pelraro.search.metasearch.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.ui.mailfilters.MailFiltersView
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView

/**
 * The views of superappsearch_fragment_search, by their ids.
 */
class SuperappsearchFragmentSearchBinding private constructor(val root: View) {

    /**
     * The loading line over the results.
     */
    class SuperappsearchLoadingBinding(val searchLoading: View)

    /**
     * These lookups run in declaration order during construction, so an id missing from the layout
     * makes construction fail rather than a later use.
     */
    val searchBack: View = root.findViewById(R.id.search_back)
    val searchInput: EditText = root.findViewById(R.id.search_input)
    val searchClear: View = root.findViewById(R.id.search_clear)
    val searchIcon: View = root.findViewById(R.id.search_icon)
    val searchLoading = SuperappsearchLoadingBinding(root.findViewById(R.id.search_loading))
    val searchRefresh: SwipeRefreshLayout = root.findViewById(R.id.search_refresh)
    val searchRecycler: RecyclerView = root.findViewById(R.id.search_recycler)
    val searchNotFound: View = root.findViewById(R.id.search_not_found)
    val searchMailFilters: MailFiltersView = root.findViewById(R.id.search_mail_filters)
    val searchAdvancedFiltersBackground: View = root.findViewById(R.id.search_advanced_filters_background)
    val searchAdvancedFilters: AdvancedFiltersView = root.findViewById(R.id.search_advanced_filters)
    val searchSnackbarContainer: ViewGroup = root.findViewById(R.id.search_snackbar_container)

    companion object {
        /**
         * With attachToParent true, LayoutInflater returns the parent rather than the inflated
         * layout, so root is then the parent and the lookups search all of it.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SuperappsearchFragmentSearchBinding(inflater.inflate(R.layout.superappsearch_fragment_search, parent, attachToParent))
    }
}
