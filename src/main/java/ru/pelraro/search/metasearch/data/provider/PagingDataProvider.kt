/*
 * Declares how search paging is tracked per result type. Counts are updated from remote and local
 * results, and getPagingData turns them into the next page to request, or null when none is left.
 */
package ru.pelraro.search.metasearch.data.provider

import ru.pelraro.search.metasearch.data.model.PagingData
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType

/**
 * Keeps, for each result type, where its next page is: on the server, or (once the server failed)
 * among the stored results.
 */
interface PagingDataProvider {

    fun onDataChanged(data: SearchResultData)

    /**
     * The paging of the type: its next page when [isPaging], else its first page.
     */
    fun getPagingData(type: SearchResultType, isPaging: Boolean): PagingData?

    fun getCurrentPagingData(): PagingData?

    fun setCurrentPagingData(pagingData: PagingData)

    fun resetPaging(type: SearchResultType)

    fun hasRemoteNextPage(type: SearchResultType): Boolean

    fun hasLocalNextPage(type: SearchResultType): Boolean

    /**
     * After this the type stops asking the server and pages through the stored results.
     */
    fun switchToLocalPaging(type: SearchResultType)

    fun updateLocalPaging(type: SearchResultType, data: SearchResultData?)

    fun updateRemotePaging(data: SearchResultData)

    fun isCached(type: SearchResultType): Boolean
}
