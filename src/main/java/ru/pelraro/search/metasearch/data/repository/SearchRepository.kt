/*
 * Coordinates search requests between a cache-backed local data source, a remote search source and
 * a paging-state provider, and publishes results into a state flow owned by the local source.
 * Every search entry point builds RequestParams and then either calls fetchPage or, for cache
 * updates, reads only local data. A first-page load publishes cached data while the remote request
 * runs, then merges and saves the remote result. A next-page load uses local paging when the
 * remote side has no further page, and also falls back to it when the remote request fails.
 */
package ru.pelraro.search.metasearch.data.repository

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.pelraro.search.common.log.Log
import ru.pelraro.search.metasearch.data.cache.ListenableSearchCache
import ru.pelraro.search.metasearch.data.datasource.SearchLocalDataSource
import ru.pelraro.search.metasearch.data.datasource.SearchRemoteDataSource
import ru.pelraro.search.metasearch.data.model.MailFiltersData
import ru.pelraro.search.metasearch.data.model.RequestParams
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType
import ru.pelraro.search.metasearch.data.provider.PagingDataProvider
import ru.pelraro.search.metasearch.ui.search.SearchViewModel

class SearchRepository(
    private val localDataSource: SearchLocalDataSource,
    private val remoteDataSource: SearchRemoteDataSource,
    private val pagingDataProvider: PagingDataProvider
) {

    /**
     * The flow is cold, so pagingDataProvider.onDataChanged runs for each emission only while
     * something collects getDataFlow(); without a collector, paging never sees local data changes.
     */
    private val dataFlow = localDataSource.observeData()
        .onEach(pagingDataProvider::onDataChanged)

    /**
     * Синхронизация локальных изменений и получение удаленных данных
     * @param queryParams -- параметры исходного запроса
     * @return актуальные данные
     */
    private suspend fun syncAndGetRemoteData(
        queryParams: RequestParams
    ): SearchResultData {
        // Pending local changes are synced before the remote query so the server result reflects
        // them; if syncing throws, no search is sent and the exception reaches the caller's
        // runCatching.
        localDataSource.syncLocalChanges()
        return remoteDataSource.search(queryParams)
    }

    private suspend fun loadCachedData(requestParams: RequestParams) {
        val localData = localDataSource.getData(requestParams)
        // Cached data is stamped with the current query so consumers see the query just requested;
        // a null result means nothing is published.
        localData?.copy(query = requestParams.query)
            ?.also { publishResult(it) }
    }

    private suspend fun fetchPage(requestParams: RequestParams) {
        // Resetting paging for this type before a first-page load makes later next-page calls
        // continue from the new result rather than from an earlier query's progress.
        if (!requestParams.isNextPage) {
            pagingDataProvider.resetPaging(requestParams.type)
            getFirstPage(requestParams)
        } else {
            getNextPage(requestParams)
        }
    }

    private suspend fun getNextPage(requestParams: RequestParams) {
        // Without a remote next page only local paging is tried, and if there is no local next
        // page either, the call returns without publishing anything.
        if (!pagingDataProvider.hasRemoteNextPage(requestParams.type)) {
            getNextPageLocal(requestParams)
            return
        }
        // Если следующая страница существует, то делаем запрос
        val localData = localDataSource.getData(requestParams)
            ?.copy(query = requestParams.query)

        val remoteResult = runCatching {
            syncAndGetRemoteData(requestParams)
        }

        remoteResult
            .onFailure {
                Log.e(TAG, "Error while loading next page remote", it)
                if (!pagingDataProvider.hasLocalNextPage(requestParams.type)) {
                    throw it
                }
                pagingDataProvider.switchToLocalPaging(requestParams.type)
                getNextPageLocal(requestParams)
            }
            .map { it.copy(query = requestParams.query) }
            .onSuccess { remoteData ->
                saveRemoteData(
                    requestParams = requestParams,
                    localData = localData,
                    remoteData = remoteData
                )
            }
    }

    /**
     * Загрузка следующей страницы из локальных данных, если она есть
     * @param nextPageParams параметры запроса
     */
    private suspend fun getNextPageLocal(nextPageParams: RequestParams) {
        if (!pagingDataProvider.hasLocalNextPage(nextPageParams.type)) return
        val localData =
            localDataSource.getData(nextPageParams)
                ?.copy(query = nextPageParams.query)
        // Local paging is updated even when localData is null, and this happens before the page is
        // published.
        pagingDataProvider.updateLocalPaging(nextPageParams.type, localData)
        localData?.let {
            publishResult(it)
        }
    }

    private suspend fun saveRemoteData(
        requestParams: RequestParams,
        localData: SearchResultData?,
        remoteData: SearchResultData
    ) {
        // Merge first, then update remote paging from the unmerged remote page, then store the
        // merged content under the original params.
        val remoteDataContent =
            localDataSource.mergeData(requestParams, remoteData, localData)
        pagingDataProvider.updateRemotePaging(remoteData)
        localDataSource.saveData(requestParams, remoteDataContent)

        val didYouMean = remoteDataContent.didYouMean ?: return
        if (!didYouMean.isApplied) return

        // When a did-you-mean correction was applied, the same content is stored a second time
        // under params whose textFromView is the corrected text, so a later request for that text
        // finds it in the cache.
        val requestParamsDidYouMean =
            requestParams.copy(textFromView = didYouMean.text)
        localDataSource.saveData(requestParamsDidYouMean, remoteDataContent)
    }

    fun addCacheListener(listener: ListenableSearchCache.OnCacheChangedListener) {
        localDataSource.addCacheListener(listener)
    }

    fun getDataFlow(): Flow<SearchResultData> = dataFlow

    fun clearCache() {
        localDataSource.clearCache()
    }

    suspend fun searchPage(
        query: SearchViewModel.QueryRequest,
        type: SearchResultType,
        isWithSpellchecker: Boolean,
        isPaging: Boolean
    ) {
        // isPaging controls which paging state the provider returns, and that state becomes part
        // of the request.
        val pagingData = pagingDataProvider.getPagingData(type, isPaging)
        val requestParams = RequestParams(
            type,
            query.text,
            query.textFromView,
            isWithSpellchecker,
            pagingData
        )
        fetchPage(requestParams)
    }

    /**
     * Выполнение поиска без сохраненного состояния постраничного поиска
     * @param query -- данные поискового запроса
     */
    suspend fun search(
        query: SearchViewModel.QueryRequest,
        type: SearchResultType,
        isWithSpellchecker: Boolean
    ) {
        // No paging data is passed here, so RequestParams uses its own defaults for paging and
        // filters.
        fetchPage(
            RequestParams(
                type,
                query.text,
                query.textFromView,
                isWithSpellchecker
            )
        )
    }

    suspend fun searchHistory(
        query: SearchViewModel.QueryRequest
    ) {
        // History search always uses the HISTORY type and only the query text, without
        // textFromView or a spellchecker flag.
        fetchPage(
            RequestParams(
                SearchResultType.HISTORY,
                query.text
            )
        )
    }

    /**
     * Обёртка для поиска
     * Берёт состояние первой страницы из [ru.pelraro.search.metasearch.data.provider.PagingDataProvider]
     * @param query -- данные поискового запроса
     */
    suspend fun searchWithPagingData(
        query: SearchViewModel.QueryRequest,
        type: SearchResultType,
        isWithSpellchecker: Boolean
    ) {
        val pagingData = pagingDataProvider.getPagingData(type, false)

        val requestParams = RequestParams(
            type,
            query.text,
            query.textFromView,
            isWithSpellchecker,
            pagingData
        )

        fetchPage(requestParams)
    }

    fun isCached(searchResultType: SearchResultType): Boolean =
        pagingDataProvider.isCached(searchResultType)

    /**
     * Обёртка для поиска
     * Запоминает состояние из [ru.pelraro.search.metasearch.data.provider.PagingDataProvider],
     * а при обновлении кэша берёт ранее запомненное
     * @param query -- данные поискового запроса
     * @param mailFiltersData -- фильтры для поиска по почте
     * @param isCacheUpdate -- флаг, при котором данные берутся только из кэша
     */
    suspend fun searchAndUpdate(
        query: SearchViewModel.QueryRequest,
        type: SearchResultType,
        isWithSpellchecker: Boolean,
        isPaging: Boolean,
        isCacheUpdate: Boolean,
        mailFiltersData: MailFiltersData
    ) {
        // A cache update reuses the paging state remembered by an earlier normal call; a normal
        // call stores the state it fetched, but only when that state is non-null.
        val pagingData = if (isCacheUpdate) {
            pagingDataProvider.getCurrentPagingData()
        } else {
            pagingDataProvider.getPagingData(type, isPaging)
                ?.also { pagingDataProvider.setCurrentPagingData(it) }
        }

        val requestParams =
            RequestParams(
                type,
                query.text,
                query.textFromView,
                isWithSpellchecker,
                pagingData,
                mailFiltersData
            )

        // A cache update publishes stored local data only, with no remote call and no paging
        // reset.
        if (isCacheUpdate) loadCachedData(requestParams) else fetchPage(requestParams)
    }

    /**
     * Обёртка для поиска
     * Берёт состояние из [ru.pelraro.search.metasearch.data.provider.PagingDataProvider]
     * @param query -- данные поискового запроса
     * @param mailFiltersData -- фильтры для поиска по почте
     * @param isCacheUpdate -- флаг, при котором данные берутся только из кэша
     */
    suspend fun searchWithFilters(
        query: SearchViewModel.QueryRequest,
        type: SearchResultType,
        isWithSpellchecker: Boolean,
        isPaging: Boolean,
        isCacheUpdate: Boolean,
        mailFiltersData: MailFiltersData
    ) {
        // Unlike searchAndUpdate, the fetched paging state is not remembered, so a cache update
        // here uses whatever state the provider returns now.
        val pagingData = pagingDataProvider.getPagingData(type, isPaging)

        val requestParams =
            RequestParams(
                type,
                query.text,
                query.textFromView,
                isWithSpellchecker,
                pagingData,
                mailFiltersData
            )

        if (isCacheUpdate) loadCachedData(requestParams) else fetchPage(requestParams)
    }


    /**
     * Обёртка на реквест поиска для страницы без определенных фильтров
     * @param query -- данные поискового запроса
     * @param type -- тип поиска
     */
    suspend fun searchWithoutSpellchecker(
        query: SearchViewModel.QueryRequest,
        type: SearchResultType
    ) {
        fetchPage(
            RequestParams(
                type,
                query.text,
                query.textFromView
            )
        )
    }

    suspend fun deleteHistory(query: String) {
        // запрос помечается как удаляемый до ответа сервера
        localDataSource.setDeletingQuery(query)
        val deleteResult = runCatching {  remoteDataSource.deleteHistory(query)}
        if (deleteResult.isSuccess) {
            localDataSource.deleteHistory(query)
        }
        if (deleteResult.isFailure) {
            localDataSource.setDeletingQuery(null)
        }
        deleteResult.getOrThrow()
    }

    /**
     * coroutineScope lets the cached result be published in a child coroutine while the remote
     * request runs, and the function does not return until that child finishes or is cancelled.
     */
    private suspend fun getFirstPage(requestParams: RequestParams): SearchResultData = coroutineScope {
        val localData = localDataSource.getData(requestParams)
            ?.copy(query = requestParams.query)
        // локальные данные отправляются параллельно с удаленным запросом
        val localResultDataJob = localData
            ?.let { data ->
                launch {
                    publishResult(data)
                }
            }

        val remoteData = runCatching { syncAndGetRemoteData(requestParams) }
            .onFailure {
                // если локальный результат ещё не отправлен, то отправляем его сразу
                if (localResultDataJob?.isCompleted == false) {
                    localResultDataJob.cancel()
                    localData?.let {
                        it.copy(isLoading = false)
                            .also(::publishResult)
                    }
                }
            }
            .getOrThrow()

        // Cancelling here stops a cached result that has not yet been published from appearing
        // after the remote result has arrived.
        localResultDataJob?.cancel()

        // Stored data is cleared before saving, but localData was captured earlier, so the merge
        // in saveRemoteData still receives it.
        localDataSource.clearData()

        // The query-stamped copy is the version that is merged and saved.
        remoteData.copy(query = requestParams.query)
            .also { resultData ->
                saveRemoteData(
                    requestParams = requestParams,
                    localData = localData,
                    remoteData = resultData
                )
            }

        remoteData
    }

    private fun getResultState(): MutableStateFlow<SearchResultData> =
        localDataSource.getResultStateFlow()

    private fun publishResult(searchResultData: SearchResultData) {
        // Results are written into the local source's StateFlow, so only the latest value is kept,
        // and a value equal to the current one is not emitted again.
        getResultState().value = searchResultData
    }

    companion object {

        private const val TAG = "SearchRepository"

    }

}
