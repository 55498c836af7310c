/*
 * Decides whether the sticky filters view shows, from the view state, the list's scroll position
 * and the heights reported by the sticky view and the advanced filters. Every input except the
 * sticky height calls update, which sets the chosen filter and the visibility on the attached
 * view. Before a view is attached, inputs are only stored.
 */
package ru.pelraro.search.metasearch.ui.mailfilters

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

/**
 * Keeps the mail filters in sight: the list holds them as a row, and once that row has scrolled
 * up under the top, or while the advanced filters are open below them, their sticky copy shows
 * above the list.
 */
class StickyFiltersHelper {

    private var stickyView: MailFiltersView? = null
    private var state = MailFiltersViewState(SearchResultUi.MailFilters.MailFilter.ALL, false)
    private var rowScrolledAway = false
    private var stickyHeight = 0
    private var advancedFiltersHeight = 0

    fun attachFiltersView(view: MailFiltersView) {
        stickyView = view
        update()
    }

    fun setAdvancedFiltersHeight(height: Int) {
        advancedFiltersHeight = height
        update()
    }

    fun setStickyHeight(height: Int) {
        // Not applied at once; the next onScrolled compares the row's bottom against it.
        stickyHeight = height
    }

    fun applyViewState(viewState: MailFiltersViewState) {
        state = viewState
        update()
    }

    fun bindFiltersRow(view: MailFiltersView, item: SearchResultUi.MailFilters) {
        view.setSelectedFilter(item.selected)
    }

    /**
     * The row has scrolled away when it lies above the first fully shown one and what is left of
     * it would be under the sticky copy.
     */
    fun onScrolled(firstVisibleItem: Int, items: List<SearchResultUi>, layoutManager: LinearLayoutManager) {
        // This is -1 when the list has no filters row, which fails the range check. Example: row
        // 2, first visible item 4, the row's view bottom at 30 and a sticky height of 40 give
        // scrolled away. A row whose view is no longer laid out counts as bottom 0.
        val row = items.indexOfFirst { it is SearchResultUi.MailFilters }
        rowScrolledAway = row in 0 until firstVisibleItem &&
            (layoutManager.findViewByPosition(row)?.bottom ?: 0) <= stickyHeight
        update()
    }

    private fun update() {
        val view = stickyView ?: return
        view.setSelectedFilter(state.selected)
        // Open advanced filters show the sticky copy only once they have reported a height above
        // zero.
        val open = state.isAdvancedFiltersVisible() && advancedFiltersHeight > 0
        view.visibility = if (rowScrolledAway || open) View.VISIBLE else View.GONE
    }
}
