/*
 * Publishes the shown results through one StateFlow and keeps earlier results in a map. saveData
 * writes to both and then notifies the cache listeners; deleteHistory strips a history entry from
 * both.
 */
package ru.pelraro.search.metasearch.data.datasource

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.search.metasearch.data.cache.ListenableSearchCache
import ru.pelraro.search.metasearch.data.model.RequestParams
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

/**
 * The results of this screen's searches, kept in memory by their type, text and filters (the pages
 * of one search are one entry); what is saved or cached is what the screen shows.
 */
class SearchLocalDataSourceImpl : SearchLocalDataSource {

    private val results = MutableStateFlow(SearchResultData("", SearchResultType.ALL))
    /**
     * A concurrent map lets deleteHistory replace values while iterating over it without a
     * ConcurrentModificationException.
     */
    private val cache = ConcurrentHashMap<RequestParams, SearchResultData>()
    private val listeners = CopyOnWriteArrayList<ListenableSearchCache.OnCacheChangedListener>()
    private var deletingQuery: String? = null

    override fun observeData(): Flow<SearchResultData> = results

    override fun getResultStateFlow(): MutableStateFlow<SearchResultData> = results

    /**
     * A history entry still marked as deleting was not deleted on the server; it stays hidden.
     */
    override suspend fun syncLocalChanges() {
        deletingQuery?.let { deleteHistory(it) }
    }

    override suspend fun getData(requestParams: RequestParams): SearchResultData? = cache[key(requestParams)]

    override suspend fun mergeData(
        requestParams: RequestParams,
        remoteData: SearchResultData,
        localData: SearchResultData?
    ): SearchResultData =
        if (requestParams.isNextPage && localData != null) {
            // A next page is appended to the stored pages: 20 stored and 20 remote give 40 items,
            // with hasNextPage and the other fields taken from the remote data. A first page, or a
            // search with nothing stored, replaces them.
            remoteData.copy(items = localData.items + remoteData.items)
        } else {
            remoteData
        }

    override suspend fun saveData(requestParams: RequestParams, data: SearchResultData) {
        cache[key(requestParams)] = data
        results.value = data
        // Listeners are told only after both the map and the shown state hold the new data.
        listeners.forEach { it.onCacheChanged() }
    }

    override suspend fun clearData() {
        // Clears only the map; unlike clearCache, the shown results stay and no listener is told.
        cache.clear()
    }

    override fun setDeletingQuery(query: String?) {
        deletingQuery = query
    }

    override suspend fun deleteHistory(query: String) {
        // Cleared first, so syncLocalChanges does not apply the same deletion again.
        deletingQuery = null
        for ((params, data) in cache) {
            cache[params] = data.copy(items = data.items.filterNot { it == SearchResultUi.History(query) })
        }
        results.value = results.value.let { it.copy(items = it.items.filterNot { item -> item == SearchResultUi.History(query) }) }
    }

    override fun addCacheListener(listener: ListenableSearchCache.OnCacheChangedListener) {
        listeners.add(listener)
    }

    override fun clearCache() {
        cache.clear()
        listeners.forEach { it.onCacheChanged() }
    }

    /**
     * Drops the paging and sets the typed text to the query, so every page of one search shares
     * one entry, however its text was typed. A different type, filter or spellchecker setting
     * still makes a separate entry.
     */
    private fun key(params: RequestParams) = params.copy(pagingData = null, textFromView = params.query)
}
