/*
 * Keeps a TypePaging per result type, made on first use. updateRemotePaging and updateLocalPaging
 * move the loaded count and onDataChanged sets the stored count; getPagingData reads both to place
 * the next page.
 */
package ru.pelraro.search.metasearch.data.provider

import ru.pelraro.search.metasearch.data.model.PagingData
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType

/**
 * Pages of [limit] results: the next page starts after the results loaded so far; after a server
 * failure the type pages through the stored results until they run out.
 */
class PagingDataProviderImpl(private val limit: Int = 20) : PagingDataProvider {

    /**
     * loaded counts the results already shown and stored the results held; remoteNext says whether
     * the server reported more, and local whether paging has switched to the stored results.
     */
    private class TypePaging(var loaded: Int = 0, var stored: Int = 0, var remoteNext: Boolean = true, var local: Boolean = false)

    private val paging = mutableMapOf<SearchResultType, TypePaging>()
    private var current: PagingData? = null

    private fun of(type: SearchResultType) = paging.getOrPut(type) { TypePaging() }

    override fun onDataChanged(data: SearchResultData) {
        of(data.type).stored = data.items.size
    }

    override fun getPagingData(type: SearchResultType, isPaging: Boolean): PagingData? = when {
        !isPaging -> PagingData(type, 0, limit)
        // The next page starts at the loaded count: with limit 20 and 40 loaded, it is offset 40,
        // limit 20.
        hasRemoteNextPage(type) || hasLocalNextPage(type) -> PagingData(type, of(type).loaded, limit)
        else -> null
    }

    override fun getCurrentPagingData(): PagingData? = current

    override fun setCurrentPagingData(pagingData: PagingData) {
        current = pagingData
    }

    override fun resetPaging(type: SearchResultType) {
        paging[type] = TypePaging()
    }

    override fun hasRemoteNextPage(type: SearchResultType) = of(type).let { !it.local && it.remoteNext }

    override fun hasLocalNextPage(type: SearchResultType) = of(type).let { it.stored > it.loaded }

    override fun switchToLocalPaging(type: SearchResultType) {
        of(type).local = true
    }

    override fun updateLocalPaging(type: SearchResultType, data: SearchResultData?) {
        // Without data the loaded count jumps to the stored count, so no local page is left.
        of(type).loaded = data?.items?.size ?: of(type).stored
    }

    override fun updateRemotePaging(data: SearchResultData) {
        of(data.type).apply {
            loaded += data.items.size
            remoteNext = data.hasNextPage
        }
    }

    /**
     * Reads the map without creating an entry, unlike of.
     */
    override fun isCached(type: SearchResultType) = paging[type]?.let { it.stored > 0 } ?: false
}
