/*
 * Runs searches on a server and deletes search history entries there by their query.
 */
package ru.pelraro.search.metasearch.data.datasource

import ru.pelraro.search.metasearch.data.model.RequestParams
import ru.pelraro.search.metasearch.data.model.SearchResultData

/**
 * The search server.
 */
interface SearchRemoteDataSource {

    suspend fun search(requestParams: RequestParams): SearchResultData

    suspend fun deleteHistory(query: String)
}
