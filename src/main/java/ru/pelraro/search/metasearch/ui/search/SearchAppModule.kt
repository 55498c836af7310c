/*
 * Builds the mail app's search pieces from a fragment and answers the view model's requests to
 * pick a folder, a letter category or a range of dates. The module keeps one multiselect
 * controller and one filters callback for its whole life and passes them to each
 * SearchFragmentModule it makes. At the fragment's first start it finds the fragment's
 * SearchViewModel, and from then on it shows a dialog for each pick event and sends the chosen
 * value back to the view model.
 */
package ru.pelraro.search.metasearch.ui.search

import android.app.DatePickerDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import java.util.Calendar
import java.util.Date
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.search.metasearch.data.capability.Capability
import ru.pelraro.search.metasearch.ui.MailViewHolderFactoryProvider
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView

/**
 * Each call makes a new module with its own lifecycle observer, so two modules on one fragment
 * would show every picker twice.
 */
fun Fragment.createAppModule() = SearchAppModule(this)

/**
 * The mail app's side of the search screen: the letters' multiselect, the folders and categories
 * of the advanced filters and their pickers. The mail app makes no calls to contacts, has no cloud
 * files in its search, and shows letters with the search's own holder.
 */
class SearchAppModule(private val fragment: Fragment) {

    private val multiselectController = MailMultiselectController()
    // Made from the application context, so the callback holds no fragment or activity.
    private val filtersCallback = AdvancedMailFiltersCallback(fragment.requireContext().applicationContext)

    init {
        // The pickers the view model asks for show over this fragment.
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_START) return
                // Removed at once, so the pick events are observed only once, however often the
                // fragment starts again.
                fragment.lifecycle.removeObserver(this)
                // This returns the instance already in the fragment's store, so the fragment must
                // have made its view model before its first start.
                val viewModel = ViewModelProvider(fragment)[SearchViewModel::class.java]
                viewModel.filterPickEvent().observe(fragment) { pick -> pick?.let { showPicker(viewModel, it) } }
            }
        })
    }

    fun createFragmentModule(capabilities: Set<Capability>) = SearchFragmentModule(this, fragment, capabilities)

    fun mailMultiselectController() = multiselectController

    fun advancedMailFiltersCallback(): AdvancedMailFiltersCallback? = filtersCallback

    // Null: contact rows then keep their call button hidden.
    fun contactsCallsCallback(): ContactsCallsCallback? = null

    // Null: cloud file rows then load no thumbnail.
    fun cloudThumbnailLoader(): CloudThumbnailLoader? = null

    fun mailViewHolderFactoryProvider(): MailViewHolderFactoryProvider? = null

    private fun showPicker(viewModel: SearchViewModel, pick: SearchViewModel.FilterPick) {
        // Acknowledged before any dialog shows, so it counts even when the dialog is dismissed
        // without a choice.
        viewModel.onFilterPickShown()
        val context = fragment.requireContext()
        when (pick) {
            SearchViewModel.FilterPick.FOLDER -> {
                val folders = filtersCallback.foldersProvider().getFolders()
                // The tapped index picks from the same list the names came from, so both keep the
                // same order.
                AlertDialog.Builder(context)
                    .setItems(folders.map { it.name }.toTypedArray()) { _, i -> viewModel.onFolderPicked(folders[i].id) }
                    .show()
            }
            SearchViewModel.FilterPick.TRANSACTION_CATEGORY -> {
                val categories = filtersCallback.transactionCategoriesProvider().getCategories()
                AlertDialog.Builder(context)
                    .setItems(categories.map { it.title }.toTypedArray()) { _, i -> viewModel.onTransactionCategoryPicked(categories[i].category) }
                    .show()
            }
            // The end picker opens only after a begin date is set; cancelling either picker sends
            // nothing.
            SearchViewModel.FilterPick.DATES_RANGE -> pickDate(context) { begin ->
                pickDate(context) { end -> viewModel.onDatesRangePicked(AdvancedFiltersView.DatesRange(begin, end)) }
            }
        }
    }

    private fun pickDate(context: Context, onPicked: (Date) -> Unit) {
        val now = Calendar.getInstance()
        // Opens at today's date. clear zeroes the time fields, so the picked day comes back at
        // midnight local time, and the zero-based month from the dialog goes to Calendar.set
        // unchanged.
        DatePickerDialog(context, { _, year, month, day ->
            onPicked(Calendar.getInstance().apply { clear(); set(year, month, day) }.time)
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }
}

/**
 * What the advanced filters pick from: the account's folders and the categories of letters.
 */
class AdvancedMailFiltersCallback(private val context: Context) {

    fun foldersProvider() = AdvancedFiltersView.FoldersProvider {
        // Folders are read anew each time the provider is asked, not once.
        CommonDataManager.getInstance(context).getFolders(AccessCallBackHolder(null, null))
            .map { AdvancedFiltersView.FolderData(it.id, it.name) }
    }

    fun transactionCategoriesProvider() = AdvancedFiltersView.TransactionCategoriesProvider {
        // Categories without transaction info are left out; each kept one pairs its enum name with
        // its localized title.
        MailItemTransactionCategory.values().mapNotNull { category ->
            category.transactionInfo?.let { AdvancedFiltersView.TransactionData(category.name, context.getString(it.nameResourceId)) }
        }
    }
}
