package ru.pelraro.search.metasearch.ui.search

/**
 * The search screen's state.
 */
class SearchViewModel {

    /**
     * A query: [text] is searched for, [textFromView] is what the input shows.
     */
    data class QueryRequest(val text: String, val textFromView: String)
}
