/*
 * Holds one search request's parameters, compared by value as a data class.
 */
package ru.pelraro.search.metasearch.data.model

/**
 * One search request: [query] is the text searched for, [textFromView] the text as typed; a
 * request with paging data asks for the page it points at.
 */
data class RequestParams(
    val type: SearchResultType,
    val query: String,
    val textFromView: String = query,
    val isWithSpellchecker: Boolean = false,
    val pagingData: PagingData? = null,
    val mailFiltersData: MailFiltersData? = null
) {
    /**
     * Paging data at offset 0 still means the first page: offset 0 gives false, offset 20 gives
     * true, and no paging data gives false.
     */
    val isNextPage: Boolean
        get() = pagingData != null && pagingData.offset > 0
}
