/*
 * Lists every kind of row the search screen can show as one sealed hierarchy, so a when over it
 * covers all cases. Rows are data classes or objects, and SearchAdapter compares rows by equality,
 * so every field here decides whether a row counts as changed.
 */
package ru.pelraro.search.metasearch.ui.search

import ru.pelraro.search.metasearch.data.model.SearchResultType

/**
 * The rows of the search screen.
 */
sealed class SearchResultUi {

    data class History(val query: String) : SearchResultUi()

    data class AutoCompleteSuggests(val suggests: List<Suggest>) : SearchResultUi() {
        /**
         * The text is private and read through text(); it still counts in equality.
         */
        data class Suggest(private val value: String) {
            fun text() = value
        }
    }

    data class TextSuggest(val text: String) : SearchResultUi()

    data class HeaderSuggests(val title: String) : SearchResultUi()

    data class SerpSite(val title: String, val url: String) : SearchResultUi()

    data class Verticals(val types: List<SearchResultType>, val selected: SearchResultType) : SearchResultUi()

    data class HeaderResult(val type: SearchResultType, val count: Int) : SearchResultUi()

    data class SearchButton(val query: String) : SearchResultUi()

    object NoLettersAndContacts : SearchResultUi()

    data class Contact(val email: String, val name: String) : SearchResultUi()

    data class Spellchecker(val fixedQuery: String, val originalQuery: String) : SearchResultUi()

    object PagingLoading : SearchResultUi()

    data class CloudFile(val name: String, val url: String) : SearchResultUi()

    object Divider : SearchResultUi()

    data class MailFilters(val selected: MailFilter) : SearchResultUi() {
        enum class MailFilter { ALL, UNREAD, FLAGGED, WITH_ATTACHMENTS, ADVANCED }
    }

    /**
     * date is in milliseconds since the epoch, since the letter row passes it to Date; folderId
     * goes to the read screen together with id.
     */
    data class MailLetter(
        val id: String,
        val folderId: Long,
        val from: String,
        val subject: String,
        val date: Long,
        val unread: Boolean
    ) : SearchResultUi()
}
