/*
 * Keeps the search screen's state in LiveData objects that the view observes, and turns the view's
 * clicks into repository requests. Requests go out through load, which runs one coroutine at a
 * time and reports only the loading, offline and error states. The results come back separately,
 * through the repository's data flow that init collects, and onData builds the rows from them.
 * shownQuery, the selected vertical and filters tie the two paths together, because onData drops
 * any emission whose query or vertical is not the one shown. Filter and picker clicks change
 * filters and reload, while focus, toast, reset and picker requests go out as one-shot events.
 */
package ru.pelraro.search.metasearch.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.pelraro.search.metasearch.data.capability.Capability
import ru.pelraro.search.metasearch.data.model.MailFiltersData
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType
import ru.pelraro.search.metasearch.data.repository.SearchRepository
import ru.pelraro.search.metasearch.ui.OpenedFrom
import ru.pelraro.search.metasearch.ui.mailfilters.MailFiltersViewState
import ru.pelraro.search.metasearch.ui.search.SearchResultUi.MailFilters.MailFilter
import ru.pelraro.search.metasearch.util.analytics.AnalyticsSubmitType
import ru.pelraro.search.metasearch.util.analytics.SearchScreenAnalyticsHelper
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView

/**
 * The search screen's state: a submitted query is searched through the repository in the shown
 * vertical with the mail filters, and the repository's results become the rows; a submitted query
 * with no results is not found.
 */
class SearchViewModel(
    private val repository: SearchRepository,
    private val capabilitiesManager: CapabilitiesManager,
    private val verticalController: VerticalController,
    private val multiselectController: MailMultiselectController,
    private val contactsCallsCallback: ContactsCallsCallback?,
    private val router: SearchRouter,
    private val analytics: SearchScreenAnalyticsHelper
) : ViewModel() {

    /**
     * A query: [text] is searched for, [textFromView] is what the input shows.
     */
    data class QueryRequest(val text: String, val textFromView: String)

    /**
     * Names the picker the view should open; it is sent through filterPickEvent and set back to
     * null by onFilterPickShown.
     */
    enum class FilterPick { DATES_RANGE, FOLDER, TRANSACTION_CATEGORY }

    /**
     * Shown before any search and again whenever the query is cleared; its scrollToTop is true, so
     * going back to it resets the list position.
     */
    private val initialState = SearchViewState(emptyList(), initial = true, notFound = false, scrollToTop = true)
    private val searchViewState = MutableLiveData(initialState)
    /**
     * Starts with the ALL chip and the advanced panel hidden, and is never set to null afterwards,
     * which the !! reads rely on.
     */
    private val mailFiltersViewState = MutableLiveData(MailFiltersViewState(MailFilter.ALL, false))
    private val loading = MutableLiveData(false)
    private val errorEvent = MutableLiveData<Unit>()
    /**
     * Has no value until the first request ends: an IOException sets it to true and a success sets
     * it to false.
     */
    private val offline = MutableLiveData<Boolean>()
    private val queryText = MutableLiveData<String>()
    private val focusInputEvent = MutableLiveData<Unit>()
    private val toastEvent = MutableLiveData<String>()
    private val resetAdvancedFiltersEvent = MutableLiveData<Unit>()
    /**
     * The advanced picks, where null means not set; onAllFilterClick clears all three.
     */
    private val selectedDatesRange = MutableLiveData<AdvancedFiltersView.DatesRange?>()
    private val selectedFolder = MutableLiveData<Long?>()
    private val selectedTransactionCategory = MutableLiveData<String?>()
    /**
     * Becomes null once the view has handled the pick, so a view that observes again is not sent
     * the same pick twice.
     */
    private val filterPickEvent = MutableLiveData<FilterPick?>()

    /**
     * The input's latest text; it may differ from shownQuery until the query is submitted.
     */
    private var query = ""
    /**
     * The submitted query whose results are on screen, or null when there are none; load searches
     * this text and onData accepts data only for it.
     */
    private var shownQuery: String? = null
    private var openedFrom: OpenedFrom? = null
    /**
     * Sent with every request; the quick filters and the advanced picks each replace it with an
     * updated copy.
     */
    private var filters = MailFiltersData()
    /**
     * Set back to true on every new submit; onSpellcheckerClick can turn it off for reloads of the
     * same query.
     */
    private var withSpellchecker = true
    /**
     * Set by load and used by the next onData, which resets it, so later emissions keep the list
     * position.
     */
    private var scrollToTop = false
    /**
     * The running request; load cancels it before starting a new one, so at most one request runs
     * at a time.
     */
    private var searchJob: Job? = null
    /**
     * The category the filter panel showed when the picker was asked for;
     * onTransactionCategoryPicked compares the pick with it.
     */
    private var shownCategory: String? = null

    init {
        // Collected for the whole life of the ViewModel; every result, including pages and
        // reloads, reaches the screen only through onData.
        viewModelScope.launch { repository.getDataFlow().collect { onData(it) } }
    }

    fun searchViewState(): LiveData<SearchViewState> = searchViewState
    fun mailFiltersViewState(): LiveData<MailFiltersViewState> = mailFiltersViewState
    fun loading(): LiveData<Boolean> = loading
    fun errorEvent(): LiveData<Unit> = errorEvent
    fun offline(): LiveData<Boolean> = offline
    fun queryText(): LiveData<String> = queryText
    fun focusInputEvent(): LiveData<Unit> = focusInputEvent
    fun toastEvent(): LiveData<String> = toastEvent
    fun resetAdvancedFiltersEvent(): LiveData<Unit> = resetAdvancedFiltersEvent
    fun selectedDatesRange(): LiveData<AdvancedFiltersView.DatesRange?> = selectedDatesRange
    fun selectedFolder(): LiveData<Long?> = selectedFolder
    fun selectedTransactionCategory(): LiveData<String?> = selectedTransactionCategory
    fun filterPickEvent(): LiveData<FilterPick?> = filterPickEvent

    fun setOpenedFrom(openedFrom: OpenedFrom) {
        this.openedFrom = openedFrom
    }

    fun currentOpenedFrom() = openedFrom

    fun currentQuery() = query

    /**
     * Only a blank text acts at once: it clears shownQuery so that late emissions are dropped,
     * cancels the running request and restores the initial state. Non-blank text waits for search.
     */
    fun onQueryChanged(text: String) {
        query = text
        if (text.isBlank()) {
            shownQuery = null
            searchJob?.cancel()
            searchViewState.value = initialState
        }
    }

    /**
     * Calls that pass no submitType, such as retry and the suggestion and history clicks, are not
     * logged.
     */
    fun search(submitType: AnalyticsSubmitType? = null) {
        // A blank query does nothing, not even the analytics event.
        if (query.isBlank()) return
        submitType?.let { analytics.onSearchSubmit(it, query, openedFrom) }
        shownQuery = query
        withSpellchecker = true
        load(isPaging = false)
    }

    /**
     * Reloads the shown query with its current spellchecker choice and filters; when nothing is
     * shown, it submits the typed text, which does nothing if that text is blank.
     */
    fun retry() {
        if (shownQuery != null) load(isPaging = false) else search()
    }

    fun onSwipeRefresh(refresh: Boolean) {
        // Acts only when a refresh starts: the repository's cache is cleared first, then the query
        // is reloaded as retry does.
        if (!refresh) return
        repository.clearCache()
        retry()
    }

    fun onErrorActionClick() = analytics.onRetry("error")

    fun onOfflineActionClick() = analytics.onRetry("offline")

    fun onSearchInputClick() {
        focusInputEvent.value = Unit
    }

    private fun load(isPaging: Boolean) {
        // Nothing loads until a query has been submitted.
        val text = shownQuery ?: return
        // The cancelled request ends through the CancellationException branch, so it raises no
        // error event.
        searchJob?.cancel()
        // A new search scrolls the list to the top, while a next page keeps the list position.
        scrollToTop = !isPaging
        loading.value = true
        searchJob = viewModelScope.launch {
            try {
                // The return value is not used; the rows are built in onData from the repository's
                // flow. QueryRequest carries shownQuery as the text to search and the input's
                // current text alongside it.
                repository.searchAndUpdate(QueryRequest(text, query), verticalController.selected(), withSpellchecker,
                    isPaging, false, filters)
                offline.value = false
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled request shows neither an error nor the offline
                // state.
                throw e
            } catch (e: IOException) {
                offline.value = true
            } catch (e: Exception) {
                errorEvent.value = Unit
            } finally {
                // Runs after a success, a failure or a cancellation alike.
                loading.value = false
            }
        }
    }

    /**
     * Data for a query or vertical other than the one shown is dropped, so a late answer to an
     * earlier search never replaces the current rows.
     */
    private fun onData(data: SearchResultData) {
        if (data.query != shownQuery || data.type != verticalController.selected()) return
        // Holds every UI item in the answer, not only the rows shown; notFound is judged on this
        // list.
        val found = data.items.filterIsInstance<SearchResultUi>()
        val rows = mutableListOf<SearchResultUi>()
        // Each of these four types needs a Capability constant of the same name, because valueOf
        // throws otherwise; only the types whose capability the account has are offered.
        val verticals = listOf(SearchResultType.LETTERS, SearchResultType.CONTACTS, SearchResultType.CLOUD, SearchResultType.SITES)
            .filter { capabilitiesManager.has(Capability.valueOf(it.name)) }
        // With LETTERS and CONTACTS available, the tabs are ALL, LETTERS and CONTACTS; with only
        // one vertical or none, no tabs row is added.
        if (verticals.size > 1) rows += SearchResultUi.Verticals(listOf(SearchResultType.ALL) + verticals, data.type)
        // Added only when the server applied a correction; the row carries both the corrected text
        // and the typed query.
        data.didYouMean?.takeIf { it.isApplied }?.let { rows += SearchResultUi.Spellchecker(it.text, data.query) }
        val contacts = found.filterIsInstance<SearchResultUi.Contact>()
        rows += contacts
        // The letters, their chips and the divider are left out in the contacts vertical and for
        // accounts without letters.
        if (capabilitiesManager.hasLetters() && data.type != SearchResultType.CONTACTS) {
            if (contacts.isNotEmpty()) rows += SearchResultUi.Divider
            rows += SearchResultUi.MailFilters(mailFiltersViewState.value!!.selected)
            rows += found.filterIsInstance<SearchResultUi.MailLetter>()
        }
        // This row goes last; when it comes into view, onVisibleItemsChanged asks for the next
        // page.
        if (data.hasNextPage) rows += SearchResultUi.PagingLoading
        // An empty answer counts as not found only after loading has ended; for example, an empty
        // emission with isLoading true shows no not-found state.
        searchViewState.value = SearchViewState(rows, initial = false, notFound = found.isEmpty() && !data.isLoading, scrollToTop = scrollToTop)
        scrollToTop = false
    }

    /**
     * The next page is asked for once its loading row comes into sight.
     */
    fun onVisibleItemsChanged(first: Int, last: Int, items: List<SearchResultUi>) {
        // getOrNull means an out-of-range last index, such as -1 when nothing is visible, does not
        // throw; the loading check stops a second page request while one is running.
        if (items.getOrNull(last) is SearchResultUi.PagingLoading && loading.value != true) load(isPaging = true)
    }

    fun onVerticalsClick(verticals: SearchResultUi.Verticals) {
        if (verticalController.selected() != verticals.selected) load(isPaging = false)
    }

    fun onHeaderMoreClick() = showVertical(SearchResultType.LETTERS)

    fun onHeaderClick() = showVertical(SearchResultType.LETTERS)

    /**
     * The vertical is selected first, so that both the reload and onData's check use the new type.
     */
    private fun showVertical(type: SearchResultType) {
        verticalController.select(type)
        load(isPaging = false)
    }

    fun onSearchButtonShown(searchButtonUi: SearchResultUi.SearchButton) = analytics.onSearchButtonShown()

    /**
     * When original is true, the query is searched as typed; when it is false, the spellchecker's
     * version is searched.
     */
    fun onSpellcheckerClick(original: Boolean) {
        withSpellchecker = !original
        load(isPaging = false)
    }

    fun onHistoryClick(history: SearchResultUi.History, position: Int) = searchText(history.query)

    fun onHistoryRemoveClick(history: SearchResultUi.History, position: Int) {
        viewModelScope.launch {
            // A failed delete shows a toast with the exception's message.
            runCatching { repository.deleteHistory(history.query) }.onFailure { toastEvent.value = it.message }
        }
    }

    /**
     * Submits the suggestion without logging it; unlike searchText, it does not update the input's
     * text.
     */
    fun onAutoCompleteSuggestClick(suggest: SearchResultUi.AutoCompleteSuggests.Suggest, index: Int, column: Int) {
        query = suggest.text()
        search()
    }

    fun onTextSuggestClick(textSuggestUi: SearchResultUi.TextSuggest) = searchText(textSuggestUi.text)

    fun onTextSuggestInsert(textSuggestUi: SearchResultUi.TextSuggest) {
        // Appends a space and focuses the input; no search starts.
        query = textSuggestUi.text + " "
        queryText.value = query
        focusInputEvent.value = Unit
    }

    private fun searchText(text: String) {
        query = text
        queryText.value = text
        search()
    }

    fun onSerpSiteClick(serpSite: SearchResultUi.SerpSite) = router.openUrl(serpSite.url)

    fun onCloudFileClick(cloudFile: SearchResultUi.CloudFile, position: Int) = router.openUrl(cloudFile.url)

    fun onCloudFileLongClick(cloudFile: SearchResultUi.CloudFile, position: Int) = router.openUrl(cloudFile.url)

    fun onCloudFileCheck(cloudFile: SearchResultUi.CloudFile, position: Int) = router.openUrl(cloudFile.url)

    fun onContactClick(contact: SearchResultUi.Contact, position: Int) = router.openContact(contact)

    fun onContactCallClick(contact: SearchResultUi.Contact, position: Int) {
        contactsCallsCallback?.call(contact)
    }

    fun onContactEmailClick(contact: SearchResultUi.Contact, position: Int) = router.writeTo(contact)

    /**
     * While letters are checked a click checks one more; otherwise it opens the letter.
     */
    fun onMailLetterClick(letter: SearchResultUi.MailLetter, position: Int) {
        if (multiselectController.hasSelection()) multiselectController.toggle(letter, position) else router.openLetter(letter)
    }

    fun onMailLetterLongClick(letter: SearchResultUi.MailLetter, position: Int) = multiselectController.toggle(letter, position)

    fun onMailLetterCheck(letter: SearchResultUi.MailLetter, position: Int) = multiselectController.toggle(letter, position)

    /**
     * ADVANCED only toggles the panel and does not reload.
     */
    fun onMailFilterClick(mailFilter: MailFilter, position: Int) = when (mailFilter) {
        MailFilter.ALL -> onAllFilterClick()
        MailFilter.UNREAD -> onUnreadFilterClick()
        MailFilter.FLAGGED -> onFlaggedFilterClick()
        MailFilter.WITH_ATTACHMENTS -> onAttachmentsFilterClick()
        MailFilter.ADVANCED -> onAdvancedFilterClick()
    }

    /**
     * Back to no filters, the advanced ones too.
     */
    fun onAllFilterClick() {
        selectedDatesRange.value = null
        selectedFolder.value = null
        selectedTransactionCategory.value = null
        resetAdvancedFiltersEvent.value = Unit
        // A fresh MailFiltersData drops the quick filters and the advanced filters alike.
        applyFilter(MailFilter.ALL, MailFiltersData())
    }

    /**
     * The quick filters exclude each other but keep the advanced picks; for example, with folder 5
     * picked, UNREAD sets isUnread and keeps folder 5.
     */
    fun onUnreadFilterClick() = applyFilter(MailFilter.UNREAD, filters.copy(isUnread = true, isFlagged = false, hasAttachments = false))

    fun onFlaggedFilterClick() = applyFilter(MailFilter.FLAGGED, filters.copy(isUnread = false, isFlagged = true, hasAttachments = false))

    fun onAttachmentsFilterClick() =
        applyFilter(MailFilter.WITH_ATTACHMENTS, filters.copy(isUnread = false, isFlagged = false, hasAttachments = true))

    /**
     * Also closes the advanced panel before reloading with the new filters.
     */
    private fun applyFilter(selected: MailFilter, filters: MailFiltersData) {
        this.filters = filters
        mailFiltersViewState.value = MailFiltersViewState(selected, false)
        load(isPaging = false)
    }

    fun onAdvancedFilterClick() {
        val state = mailFiltersViewState.value!!
        // Only toggles the panel; the filters and the results stay as they are.
        mailFiltersViewState.value = state.copy(advancedFiltersVisible = !state.isAdvancedFiltersVisible())
    }

    fun onAdvancedFiltersBackgroundClick() {
        mailFiltersViewState.value = mailFiltersViewState.value!!.copy(advancedFiltersVisible = false)
    }

    fun onDatesRangeFilterClick() {
        filterPickEvent.value = FilterPick.DATES_RANGE
    }

    fun onFolderFilterClick() {
        filterPickEvent.value = FilterPick.FOLDER
    }

    /**
     * Picking the category the filters show again drops it.
     */
    fun onTransactionCategoryFilterClick(selected: String?) {
        shownCategory = selected
        filterPickEvent.value = FilterPick.TRANSACTION_CATEGORY
    }

    /**
     * The view calls this once it has opened the picker, so the event is not delivered again.
     */
    fun onFilterPickShown() {
        filterPickEvent.value = null
    }

    fun onDatesRangePicked(range: AdvancedFiltersView.DatesRange) {
        selectedDatesRange.value = range
        // A missing begin or end date leaves that bound null.
        filters = filters.copy(dateFrom = range.beginDate?.time, dateTo = range.endDate?.time)
        load(isPaging = false)
    }

    fun onFolderPicked(folderId: Long) {
        selectedFolder.value = folderId
        filters = filters.copy(folderId = folderId)
        load(isPaging = false)
    }

    fun onTransactionCategoryPicked(category: String) {
        // For example, with "taxi" shown, picking "taxi" gives null and removes the filter, while
        // picking "food" sets it.
        val picked = category.takeIf { it != shownCategory }
        selectedTransactionCategory.value = picked
        filters = filters.copy(transactionCategory = picked)
        load(isPaging = false)
    }
}
