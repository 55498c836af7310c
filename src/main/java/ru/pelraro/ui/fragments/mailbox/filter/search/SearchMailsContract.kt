/*
 * Links the search screen, which receives suggestions, to the presenter that loads them.
 */
package ru.pelraro.ui.fragments.mailbox.filter.search

interface SearchMailsContract {

    interface View {
        fun onSuggestionsLoaded(suggestions: SearchSuggestionResult)
    }

    interface Presenter {
        fun start()
    }
}
