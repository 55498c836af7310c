/*
 * Carries the sticky filters' state; the private flag is read through isAdvancedFiltersVisible but
 * still counts in equals and copy.
 */
package ru.pelraro.search.metasearch.ui.mailfilters

import ru.pelraro.search.metasearch.ui.search.SearchResultUi.MailFilters.MailFilter

/**
 * The chosen quick filter, and whether the advanced filters are open.
 */
data class MailFiltersViewState(val selected: MailFilter, private val advancedFiltersVisible: Boolean) {
    fun isAdvancedFiltersVisible() = advancedFiltersVisible
}
