/*
 * HISTORY has no matching Capability; the other values do.
 */
package ru.pelraro.search.metasearch.data.model

/**
 * What a search page looks through: the search history or one kind of result.
 */
enum class SearchResultType {
    HISTORY,
    ALL,
    LETTERS,
    CONTACTS,
    CLOUD,
    SITES
}
