/*
 * Carries one search's results. items mixes result kinds such as contacts and letters in one list,
 * and hasNextPage says whether a further page can be requested.
 */
package ru.pelraro.search.metasearch.data.model

/**
 * The results of one search for its query; [didYouMean] is the spelling correction the server
 * offered or applied.
 */
data class SearchResultData(
    val query: String,
    val type: SearchResultType,
    val items: List<Any> = emptyList(),
    val hasNextPage: Boolean = false,
    val isLoading: Boolean = false,
    val didYouMean: DidYouMean? = null
) {
    data class DidYouMean(val text: String, val isApplied: Boolean)
}
