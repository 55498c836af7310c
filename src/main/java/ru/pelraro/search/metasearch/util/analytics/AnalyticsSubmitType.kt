/*
 * The name of the chosen value is sent as the type parameter of the submit event.
 */
package ru.pelraro.search.metasearch.util.analytics

/**
 * How a query was submitted.
 */
enum class AnalyticsSubmitType {
    KEYBOARD,
    SEARCH_ICON
}
