/*
 * Runs a search on the IO dispatcher. Contacts are loaded and filtered in memory, letters come
 * from the server a page at a time, and both go into one result list. The private run executes
 * either command through the located RequestArbiter and turns its status into data or an
 * exception. SearchLettersCommand builds the request and parses the answer into letter items.
 */
package ru.pelraro.search.metasearch.data.datasource

import android.content.Context
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.server.LoadContactsCommand
import ru.pelraro.data.contact.Contact
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.NetworkCommandStatus
import ru.pelraro.search.metasearch.data.capability.Capability
import ru.pelraro.search.metasearch.data.model.RequestParams
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.data.model.SearchResultType
import ru.pelraro.search.metasearch.ui.search.CapabilitiesManager
import ru.pelraro.search.metasearch.ui.search.SearchResultUi
import ru.pelraro.serverapi.ServerCommandEmailParams
import ru.pelraro.utils.Locator

/**
 * Searches the current account on the mail server: its contacts whose name or address holds the
 * query, and its letters the server's search finds with the mail filters (a page of them). A
 * server that can't be reached fails with an IOException, an error answer with an
 * IllegalStateException.
 */
class MailSearchRemoteDataSource(
    private val context: Context,
    private val capabilities: CapabilitiesManager
) : SearchRemoteDataSource {

    override suspend fun search(requestParams: RequestParams): SearchResultData = withContext(Dispatchers.IO) {
        val login = CommonDataManager.getInstance(context).mailboxContext.profile.login
        val type = requestParams.type
        val items = mutableListOf<Any>()
        var hasNextPage = false
        val firstPage = !requestParams.isNextPage
        // Contacts are added only on the first page. They are loaded and filtered as one whole
        // list, so adding them again on a next page (offset 20, say) would repeat them once the
        // pages are merged.
        if (firstPage && type in listOf(SearchResultType.ALL, SearchResultType.CONTACTS) && capabilities.has(Capability.CONTACTS)) {
            // The query and the contact fields are both lowercased, so case is ignored. A blank
            // query trims to an empty string, which every name contains, so every contact then
            // matches.
            val query = requestParams.query.trim().lowercase()
            @Suppress("UNCHECKED_CAST")
            (run(LoadContactsCommand(context, ServerCommandEmailParams(login, null))) as List<Contact>)
                .filter { it.displayName.lowercase().contains(query) || it.email.lowercase().contains(query) }
                .mapTo(items) { SearchResultUi.Contact(it.email, it.displayName) }
        }
        if (type in listOf(SearchResultType.ALL, SearchResultType.LETTERS) && capabilities.hasLetters()) {
            val letters = run(SearchLettersCommand(context, login, requestParams)) as List<*>
            items.addAll(letters.filterNotNull())
            // A full page means there may be more: with limit 20, 20 letters give true and 13 give
            // false, and no paging data gives false. Contacts never set this.
            hasNextPage = requestParams.pagingData?.let { letters.size >= it.limit } ?: false
        }
        SearchResultData(requestParams.query, type, items, hasNextPage)
    }

    /**
     * The search history is the device's: the server keeps none to delete from.
     */
    override suspend fun deleteHistory(query: String) {}

    private fun run(command: Command<*, CommandStatus<*>>): Any? {
        // The command executes with the RequestArbiter found through Locator. OK yields the data,
        // an exhausted retry limit an IOException, and any other status an IllegalStateException
        // carrying the status's data.
        val status = command.execute(Locator.locate(context, RequestArbiter::class.java)).getOrThrow()
        return when (status) {
            is CommandStatus.OK -> status.data
            is NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED -> throw IOException("The mail server can't be reached")
            else -> throw IllegalStateException("Search failed: " + status.data)
        }
    }

    /**
     * A page of the account's letters the server's search finds.
     */
    private class SearchLettersCommand(context: Context, private val login: String, params: RequestParams) :
        NetworkCommand<RequestParams, CommandStatus<*>>(context, params) {

        override fun getPath() = "api/v1/messages/search"

        override fun getLogin() = login

        override fun putParams(params: MutableMap<String, String>) {
            params["email"] = login
            // Here params is the map being filled, while this.params is the RequestParams the
            // command was made with.
            params["query"] = this.params.query
            this.params.pagingData?.let {
                params["offset"] = it.offset.toString()
                params["limit"] = it.limit.toString()
            }
            val filters = this.params.mailFiltersData ?: return
            // Flags go out only when set, so a false flag adds no restriction.
            if (filters.isUnread) params["unread"] = "true"
            if (filters.isFlagged) params["flagged"] = "true"
            if (filters.hasAttachments) params["attachments"] = "true"
            filters.folderId?.let { params["folder"] = it.toString() }
            // Milliseconds are sent as seconds: 5000 and 5999 both become "5".
            filters.dateFrom?.let { params["date_from"] = (it / 1000).toString() }
            filters.dateTo?.let { params["date_to"] = (it / 1000).toString() }
            filters.transactionCategory?.let { params["category"] = it }
        }

        override fun onSuccess(body: Any?): CommandStatus<*> {
            // A body that is not a JSON object, or has no messages array, yields OK with no
            // letters rather than an error.
            val mails = (body as? JSONObject)?.optJSONArray("messages") ?: JSONArray()
            return CommandStatus.OK((0 until mails.length()).map { i ->
                val mail = mails.getJSONObject(i)
                SearchResultUi.MailLetter(
                    mail.getString("id"),
                    mail.optLong("folder"),
                    mail.optString("from"),
                    mail.optString("subject"),
                    mail.optLong("date") * 1000L,
                    mail.optBoolean("unread")
                )
            })
        }
    }
}
