/*
 * Holds one immutable snapshot of the search list; SearchViewModel replaces the whole state on
 * every change instead of editing it.
 */
package ru.pelraro.search.metasearch.ui.search

/**
 * What the list shows; a submitted query without results is not found.
 */
class SearchViewState(
    private val items: List<SearchResultUi>,
    private val initial: Boolean,
    private val notFound: Boolean,
    private val scrollToTop: Boolean
) {
    fun items() = items
    fun isInitial() = initial
    fun isNotFound() = notFound
    fun scrollToTop() = scrollToTop
}
