/*
 * Carries both suggestion lists from the presenter's command to the view in one object.
 */
package ru.pelraro.ui.fragments.mailbox.filter.search

import ru.pelraro.data.entities.RecentMailboxSearch
import ru.pelraro.ui.fragments.mailbox.PeopleSearchSuggestion

class SearchSuggestionResult(val peopleSuggestions: List<PeopleSearchSuggestion>,
                             val recentSearches: List<RecentMailboxSearch>)
