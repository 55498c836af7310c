/*
 * Shows the search filters as checkboxes and three text rows inside a panel that slides open and
 * shut. All chosen values live in one immutable FiltersConfig. Every change, whether from a
 * checkbox click or a setter, replaces it with a copy, and its setter redraws the rows through
 * updateFilters. Clicks on the folder, dates and category rows only notify the listener. The
 * listener later writes the choice back through setSelectedFolder, setSelectedDatesRange or
 * setSelectedTransactionCategory. The providers turn a chosen folder id or category key into a
 * display name.
 */
package ru.pelraro.ui.advancedfiltersview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.my.mail.R
import java.text.DateFormat
import java.util.Date

/**
 * The search's advanced filters: attachments, flagged, unread, a folder, a dates range and a
 * category. Picking a folder, dates or category is left to the listener; applying collapses the
 * panel first.
 */
class AdvancedFiltersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ExpandableViewGroup(context, attrs) {

    /**
     * Only the folder and dates clicks must be handled; the other callbacks default to doing
     * nothing.
     */
    interface AdvancedFiltersListener {
        fun onApplyFilters() {}
        fun onDatesRangeClick()
        fun onFolderClick()
        fun onCategoryClick() {}
        fun onTransactionCategoryClick() {}
    }

    /** The folders a folder filter names. */
    fun interface FoldersProvider {
        fun getFolders(): List<FolderData>
    }

    /** The categories a transaction category filter names. */
    fun interface TransactionCategoriesProvider {
        fun getCategories(): List<TransactionData>
    }

    /**
     * Either end may be null; formatRange then leaves that side blank.
     */
    class DatesRange(val beginDate: Date?, val endDate: Date?)

    /**
     * A null name shows as the "any" text in the folder row.
     */
    class FolderData(val id: Long, val name: String?)

    class TransactionData(val category: String, val title: String?)

    /**
     * All defaults mean no filter, so FiltersConfig() is the reset state and hasActiveFilters() is
     * false for it.
     */
    data class FiltersConfig(
        val withAttachments: Boolean = false,
        val flagged: Boolean = false,
        val unread: Boolean = false,
        val folderData: FolderData? = null,
        val datesRange: DatesRange? = null,
        val transactionData: TransactionData? = null
    ) {
        /**
         * True when any single filter is set; a folder or category with no resolved name still
         * counts.
         */
        fun hasActiveFilters(): Boolean =
            withAttachments || flagged || unread || folderData != null || datesRange != null || transactionData != null
    }

    private val withAttachments: CheckBox
    private val flagged: CheckBox
    private val unread: CheckBox
    private val folder: TextView
    private val dates: TextView
    private val category: TextView
    private var listener: AdvancedFiltersListener? = null
    /**
     * These three flags only decide whether the category row is visible, and they are read in
     * updateFilters. So setCategoriesEnabled and setLabelsEnabled take effect at the next redraw.
     */
    private var transactionCategoriesEnabled = false
    private var categoriesEnabled = false
    private var labelsEnabled = false
    private var foldersProvider: FoldersProvider? = null
    private var transactionCategoriesProvider: TransactionCategoriesProvider? = null

    /**
     * The setter redraws every row, so each assignment, including the copies made below, keeps the
     * view in step with the config.
     */
    var filtersConfig = FiltersConfig()
        set(value) {
            field = value
            updateFilters()
        }

    /**
     * The wrapper properties write through a copy of filtersConfig. They never change a config
     * held elsewhere, and they always trigger a redraw.
     */
    var folderData: FolderData?
        get() = filtersConfig.folderData
        set(value) {
            filtersConfig = filtersConfig.copy(folderData = value)
        }

    var datesRange: DatesRange?
        get() = filtersConfig.datesRange
        set(value) {
            filtersConfig = filtersConfig.copy(datesRange = value)
        }

    var transactionData: TransactionData?
        get() = filtersConfig.transactionData
        set(value) {
            filtersConfig = filtersConfig.copy(transactionData = value)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.advanced_filters_view, this, true)
        withAttachments = findViewById(R.id.advanced_search_with_attachments)
        flagged = findViewById(R.id.advanced_search_flagged)
        unread = findViewById(R.id.advanced_search_unread)
        folder = findViewById(R.id.advanced_search_folder)
        dates = findViewById(R.id.advanced_search_dates)
        category = findViewById(R.id.advanced_search_category)
        // OnClickListener fires after the box has toggled, so isChecked is already the new value.
        // When updateFilters sets isChecked, no click fires, so the two never loop.
        withAttachments.setOnClickListener { filtersConfig = filtersConfig.copy(withAttachments = withAttachments.isChecked) }
        flagged.setOnClickListener { filtersConfig = filtersConfig.copy(flagged = flagged.isChecked) }
        unread.setOnClickListener { filtersConfig = filtersConfig.copy(unread = unread.isChecked) }
        folder.setOnClickListener { listener?.onFolderClick() }
        dates.setOnClickListener { listener?.onDatesRangeClick() }
        // When a transaction categories provider is set, it takes over the click; without one, the
        // plain category callback runs.
        category.setOnClickListener {
            if (transactionCategoriesProvider != null) listener?.onTransactionCategoryClick() else listener?.onCategoryClick()
        }
        // Collapsing before the callback means the listener sees the panel already closing;
        // collapse does nothing when the panel is already shut.
        findViewById<View>(R.id.advanced_search_apply).setOnClickListener {
            collapse()
            listener?.onApplyFilters()
        }
    }

    fun setAdvancedFiltersListener(listener: AdvancedFiltersListener) {
        this.listener = listener
    }

    fun setTransactionCategoriesEnabled(enabled: Boolean) {
        transactionCategoriesEnabled = enabled
    }

    fun setCategoriesEnabled(enabled: Boolean) {
        categoriesEnabled = enabled
    }

    fun setLabelsEnabled(enabled: Boolean) {
        labelsEnabled = enabled
    }

    fun setFoldersProvider(provider: FoldersProvider) {
        foldersProvider = provider
    }

    /**
     * With its categories the category row picks a transaction category.
     */
    fun setTransactionCategoriesProvider(provider: TransactionCategoriesProvider) {
        // Setting a provider also turns transaction categories on and redraws, so the category row
        // appears at once.
        transactionCategoriesProvider = provider
        setTransactionCategoriesEnabled(true)
        updateFilters()
    }

    fun setSelectedDatesRange(range: DatesRange?) {
        datesRange = range
    }

    fun setSelectedFolder(id: Long?) {
        // Looks the id up among the provider's folders to get a name. With no provider or no
        // match, it keeps the id with a null name, so the row shows "any" while the filter stays
        // active. A null id clears the folder filter.
        folderData = id?.let { foldersProvider?.getFolders()?.find { it.id == id } ?: FolderData(id, null) }
    }

    fun setSelectedTransactionCategory(category: String?) {
        // Same lookup as for folders, but by category key; an unknown key keeps a null title.
        transactionData = category?.let {
            transactionCategoriesProvider?.getCategories()?.find { it.category == category } ?: TransactionData(category, null)
        }
    }

    /**
     * Returns the key, not the title.
     */
    fun getSelectedTransactionCategory(): String? = transactionData?.category

    fun reset() {
        // Clears every filter and redraws; the listener, the providers and the enabled flags stay
        // as they were.
        filtersConfig = FiltersConfig()
    }

    /**
     * Runs the action once the pending layout pass is done.
     */
    fun runWhenReady(action: () -> Unit) {
        // post queues the action on the view's UI thread message queue, so it runs later and never
        // inside this call.
        post(action)
    }

    /**
     * Shows the current filters; the category row only when some kind of category can be picked.
     */
    fun updateFilters() {
        val config = filtersConfig
        withAttachments.isChecked = config.withAttachments
        flagged.isChecked = config.flagged
        unread.isChecked = config.unread
        // Each row reads "label: value", using the "any" string whenever that filter is unset or
        // has no name.
        val any = context.getString(R.string.advanced_search_any)
        folder.text = context.getString(R.string.advanced_search_folder) + ": " + (config.folderData?.name ?: any)
        dates.text = context.getString(R.string.advanced_search_dates) + ": " + (config.datesRange?.let { formatRange(it) } ?: any)
        category.text = context.getString(R.string.advanced_search_category) + ": " + (config.transactionData?.title ?: any)
        category.visibility = if (transactionCategoriesEnabled || categoriesEnabled || labelsEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Uses the default locale's short date style. A missing end becomes an empty string, so a
     * range with only a start reads as the start date followed by " - ".
     */
    private fun formatRange(range: DatesRange): String {
        val format = DateFormat.getDateInstance(DateFormat.SHORT)
        return range.beginDate?.let { format.format(it) }.orEmpty() + " - " + range.endDate?.let { format.format(it) }.orEmpty()
    }
}
