/*
 * start creates a LoadSuggestionsCommand for the current profile's login, runs it through the
 * RequestArbiter found by Locator, and observes the returned future. Only onDone reaches the view;
 * errors are logged and cancellation is dropped. The command first gathers people from the
 * distinct raw sender headers of that account. It then reads the recent searches through the same
 * ORMLite database helper and returns both lists together in one SearchSuggestionResult.
 */
package ru.pelraro.ui.fragments.mailbox.filter.search

import android.content.Context
import android.text.util.Rfc822Tokenizer
import java.sql.SQLException
import com.j256.ormlite.dao.Dao
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.dao.OrmContentProvider
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.RecentMailboxSearch
import ru.pelraro.database.DatabaseConfig
import ru.pelraro.logic.cmd.SelectRecentSearchesCommand
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.march.interactor.InteractorObtainer
import ru.pelraro.ui.fragments.mailbox.PeopleSearchSuggestion
import ru.pelraro.util.log.Log
import ru.pelraro.utils.Locator

/**
 * Loads what the search suggests before anything is typed: the senders of the account's letters
 * and its recent searches; the view gets them on the main thread.
 */
class SearchMailsPresenter(
    private val view: SearchMailsContract.View,
    interactorObtainer: InteractorObtainer,
    interactorAccessor: InteractorAccessInvoker,
    private val dataManager: DataManager
) : SearchMailsContract.Presenter {

    override fun start() {
        val context = dataManager.applicationContext
        // With no profile the login is null, and that null is what the command receives as its
        // parameter.
        LoadSuggestionsCommand(context, dataManager.mailboxContext.profile?.login)
            .execute(Locator.locate(context, RequestArbiter::class.java))
            .observe(Schedulers.mainThread(), object : ObservableFuture.Observer<SearchSuggestionResult> {
                override fun onDone(result: SearchSuggestionResult) {
                    view.onSuggestionsLoaded(result)
                }

                override fun onError(exception: Exception) {
                    LOG.e("Unable to load search suggestions", exception)
                }

                override fun onCancelled() {}
            })
    }

    private class LoadSuggestionsCommand(private val context: Context, account: String?) :
        Command<String?, SearchSuggestionResult>(account) {

        override fun onExecute(executorSelector: ExecutorSelector): SearchSuggestionResult {
            // The map is keyed by the lower-cased address, so two spellings that differ only in
            // case become one entry. That entry keeps the name and spelling seen first, and
            // LinkedHashMap keeps entries in the order addresses first appeared.
            val people = LinkedHashMap<String, PeopleSearchSuggestion>()
            // If any read before the assignment throws, this stays empty, and a result is still
            // returned with whatever people were collected.
            var recent: List<RecentMailboxSearch> = emptyList()
            try {
                val helper = OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority())
                val messages: Dao<MailMessage, Int> = helper.getDao(MailMessage::class.java)
                // Each row has one column, the raw from_full header, which may name several
                // mailboxes. DISTINCT drops only identical strings, so the same address can still
                // arrive in several rows.
                val senders = messages.queryRaw(SENDERS, params).results
                for (sender in senders) {
                    // A row with a null column is skipped. A header listing two comma-separated
                    // mailboxes yields two tokens.
                    for (token in Rfc822Tokenizer.tokenize(sender[0] ?: continue)) {
                        // Tokens whose address is null or empty add nothing.
                        val email = token.address?.takeIf { it.isNotEmpty() } ?: continue
                        // getOrPut inserts only on the first sight of a key, so later rows never
                        // overwrite the stored name. The stored email keeps its original case.
                        people.getOrPut(email.lowercase()) { PeopleSearchSuggestion(token.name, email) }
                    }
                }
                val recentDao: Dao<RecentMailboxSearch, Int> = helper.getDao(RecentMailboxSearch::class.java)
                // A null items list counts as no recent searches.
                recent = SelectRecentSearchesCommand(context, null).request(recentDao).items ?: emptyList()
            } catch (e: SQLException) {
                LOG.e("Unable to read search suggestions", e)
            }
            // The values are copied in insertion order, which becomes the order of the people the
            // view receives.
            return SearchSuggestionResult(ArrayList(people.values), recent)
        }

        override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
            return executorSelector.getExecutor("DATABASE")
        }
    }

    companion object {
        private val LOG = Log.getLog(SearchMailsPresenter::class.java)
        /**
         * The single ? placeholder is filled from the params given to queryRaw. from_full is the
         * raw header that onExecute tokenizes.
         */
        private const val SENDERS = "SELECT DISTINCT from_full FROM " + MailMessage.TABLE_NAME + " WHERE account = ?"
    }
}
