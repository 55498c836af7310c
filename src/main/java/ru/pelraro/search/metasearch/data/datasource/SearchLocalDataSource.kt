/*
 * Holds search results on the device and exposes the shown results both as a flow and as the
 * mutable state behind it. It also records a history query being deleted until that deletion is
 * applied.
 */
package ru.pelraro.search.metasearch.data.datasource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.search.metasearch.data.cache.ListenableSearchCache
import ru.pelraro.search.metasearch.data.model.RequestParams
import ru.pelraro.search.metasearch.data.model.SearchResultData

/**
 * The search results kept on the device, and the state the screen shows.
 */
interface SearchLocalDataSource {

    fun observeData(): Flow<SearchResultData>

    fun getResultStateFlow(): MutableStateFlow<SearchResultData>

    /**
     * Sends the changes made on the device (a deleted history entry) before a server search.
     */
    suspend fun syncLocalChanges()

    /**
     * Null when no results are stored for the request.
     */
    suspend fun getData(requestParams: RequestParams): SearchResultData?

    /**
     * The stored page with the remote one after it.
     */
    suspend fun mergeData(requestParams: RequestParams, remoteData: SearchResultData, localData: SearchResultData?): SearchResultData

    suspend fun saveData(requestParams: RequestParams, data: SearchResultData)

    suspend fun clearData()

    fun setDeletingQuery(query: String?)

    suspend fun deleteHistory(query: String)

    fun addCacheListener(listener: ListenableSearchCache.OnCacheChangedListener)

    /**
     * Drops the stored results and tells the cache listeners.
     */
    fun clearCache()
}
