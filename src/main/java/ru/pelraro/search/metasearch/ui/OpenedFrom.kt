/*
 * Where the search was opened from; mail search is the only value.
 */
package ru.pelraro.search.metasearch.ui

/**
 * The screen the search was opened from.
 */
enum class OpenedFrom {
    MAIL_SEARCH
}
