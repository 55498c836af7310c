package ru.pelraro.search.metasearch.data.model

/**
 * Where the next page of a result type starts.
 */
data class PagingData(
    val type: SearchResultType,
    val offset: Int,
    val limit: Int
)
