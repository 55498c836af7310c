/*
 * The kinds of content the search capabilities are queried for.
 */
package ru.pelraro.search.metasearch.data.capability

/**
 * What the search can look through where it is opened.
 */
enum class Capability {
    LETTERS,
    CONTACTS,
    CLOUD,
    SITES
}
