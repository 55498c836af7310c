/*
 * Provides one holder and one factory for each kind of SearchResultUi row. Every factory names its
 * layout and hands its callbacks to the holders it builds. bind fills the views and sets fresh
 * click listeners each time, so a recycled holder reports the item and position of its latest
 * bind. Many rows share a title-and-action layout through RowViewHolder, chip rows rebuild their
 * chips on every bind, and some holders read shared controllers at bind time.
 */
package ru.pelraro.search.metasearch.ui.search

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import java.text.DateFormat
import java.util.Date
import ru.pelraro.logic.content.ParsedAddress
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolder
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.model.SearchResultType
import ru.pelraro.search.metasearch.ui.MailViewHolderFactoryProvider
import ru.pelraro.search.metasearch.ui.mailfilters.MailFiltersView
import ru.pelraro.search.metasearch.ui.mailfilters.StickyFiltersHelper
import ru.pelraro.search.metasearch.util.analytics.SearchScreenAnalyticsHelper

/**
 * A row of a title and, where the row has one, an action on its right.
 */
abstract class RowViewHolder<T>(view: View) : BaseViewHolder<T>(view) {
    /**
     * A layout without these ids fails when the holder is constructed.
     */
    protected val title: TextView = view.findViewById(R.id.superappsearch_item_title)
    protected val action: TextView = view.findViewById(R.id.superappsearch_item_action)

    /**
     * Called on every bind, so a row rebound with no action text hides the action a previous item
     * showed; only null hides it, and an empty string leaves an empty action shown.
     */
    protected fun show(text: CharSequence, actionText: CharSequence? = null) {
        title.text = text
        action.text = actionText
        action.visibility = if (actionText == null) View.GONE else View.VISIBLE
    }
}

/**
 * A row that only shows a text.
 */
abstract class TextRowFactory<T>(private val text: (View, T) -> CharSequence) :
    BaseViewHolderFactory<T>(R.layout.superappsearch_item_row) {
    /**
     * The text function also gets the row view, so it can read strings from the view's context;
     * these rows have no action.
     */
    override fun create(view: View): BaseViewHolder<T> = object : RowViewHolder<T>(view) {
        override fun bind(item: T, position: Int) = show(text(view, item))
    }
}

/**
 * Both methods get the entry and the position from the holder's latest bind.
 */
interface OnHistoryClickListener {
    fun onClick(history: SearchResultUi.History, position: Int)
    fun onRemoveClick(history: SearchResultUi.History, position: Int)
}

class HistoryViewHolder(view: View, private val listener: OnHistoryClickListener) :
    RowViewHolder<SearchResultUi.History>(view) {

    /**
     * × removes the entry; a tap elsewhere on the row picks it.
     */
    override fun bind(item: SearchResultUi.History, position: Int) {
        show(item.query, "×")
        // The position is the one from this bind; a row moved without a rebind still reports its
        // old position.
        itemView.setOnClickListener { listener.onClick(item, position) }
        action.setOnClickListener { listener.onRemoveClick(item, position) }
    }

    class Factory(private val listener: OnHistoryClickListener) :
        BaseViewHolderFactory<SearchResultUi.History>(R.layout.superappsearch_item_row) {
        /**
         * Every holder shares the factory's one listener.
         */
        override fun create(view: View) = HistoryViewHolder(view, listener)
    }
}

/**
 * The completions of the typed query, side by side; a click gives the completion, the row's
 * position and the completion's column.
 */
class AutoCompleteSuggestsViewHolder(
    view: View,
    private val onClick: (SearchResultUi.AutoCompleteSuggests.Suggest, Int, Int) -> Unit
) : BaseViewHolder<SearchResultUi.AutoCompleteSuggests>(view) {

    override fun bind(item: SearchResultUi.AutoCompleteSuggests, position: Int) {
        val row = itemView as ViewGroup
        // Chips from the previous item are removed first, or a recycled row would keep them. With
        // three completions, the clicks report columns 0, 1 and 2.
        row.removeAllViews()
        item.suggests.forEachIndexed { column, suggest ->
            row.addView(chip(row, suggest.text(), false) { onClick(suggest, position, column) })
        }
    }

    class Factory(private val onClick: (SearchResultUi.AutoCompleteSuggests.Suggest, Int, Int) -> Unit) :
        BaseViewHolderFactory<SearchResultUi.AutoCompleteSuggests>(R.layout.superappsearch_item_chips) {
        override fun create(view: View) = AutoCompleteSuggestsViewHolder(view, onClick)
    }
}

/**
 * Inflated with no parent; the caller adds the chip to its row.
 */
private fun chip(parent: ViewGroup, text: CharSequence, selected: Boolean, onClick: () -> Unit): TextView =
    (View.inflate(parent.context, R.layout.superappsearch_chip, null) as TextView).apply {
        this.text = text
        isSelected = selected
        setOnClickListener { onClick() }
    }

class TextSuggestViewHolder(view: View, private val callback: Callback) : RowViewHolder<SearchResultUi.TextSuggest>(view) {

    interface Callback {
        fun onClick(textSuggestUi: SearchResultUi.TextSuggest)
        fun onInsertClick(textSuggestUi: SearchResultUi.TextSuggest)
    }

    override fun bind(item: SearchResultUi.TextSuggest, position: Int) {
        // A tap on the row and a tap on ↖ go to two different callbacks.
        show(item.text, "↖")
        itemView.setOnClickListener { callback.onClick(item) }
        action.setOnClickListener { callback.onInsertClick(item) }
    }

    class Factory(private val callback: Callback) :
        BaseViewHolderFactory<SearchResultUi.TextSuggest>(R.layout.superappsearch_item_row) {
        override fun create(view: View) = TextSuggestViewHolder(view, callback)
    }
}

class HeaderSuggestsViewHolder {
    /**
     * The holder class only groups the factory; the row shows the title, with no action and no
     * click.
     */
    class Factory : TextRowFactory<SearchResultUi.HeaderSuggests>({ _, item -> item.title })
}

class SerpSiteViewHolder(view: View, private val callback: Callback) : RowViewHolder<SearchResultUi.SerpSite>(view) {

    interface Callback {
        fun onClick(serpSite: SearchResultUi.SerpSite)
    }

    override fun bind(item: SearchResultUi.SerpSite, position: Int) {
        // The title and the address go on two lines of the one title view.
        show(item.title + "\n" + item.url)
        itemView.setOnClickListener { callback.onClick(item) }
    }

    class Factory(private val callback: Callback) :
        BaseViewHolderFactory<SearchResultUi.SerpSite>(R.layout.superappsearch_item_row) {
        override fun create(view: View) = SerpSiteViewHolder(view, callback)
    }
}

/**
 * The kinds of results, the shown one selected.
 */
class VerticalsViewHolder(
    view: View,
    private val verticalController: VerticalController,
    private val callback: Callback
) : BaseViewHolder<SearchResultUi.Verticals>(view) {

    interface Callback {
        fun onClick(verticals: SearchResultUi.Verticals)
    }

    override fun bind(item: SearchResultUi.Verticals, position: Int) {
        val row = itemView as ViewGroup
        // Rebuilt on every bind from the item's types; the chip whose type equals item.selected is
        // marked.
        row.removeAllViews()
        for (type in item.types) {
            row.addView(chip(row, verticalName(row, type), type == item.selected) {
                // The controller is updated before the callback, so the callback already reads the
                // new vertical; the row item it gets still holds the old selected value.
                verticalController.select(type)
                callback.onClick(item)
            })
        }
    }

    class Factory(private val verticalController: VerticalController, private val callback: Callback) :
        BaseViewHolderFactory<SearchResultUi.Verticals>(R.layout.superappsearch_item_chips) {
        override fun create(view: View) = VerticalsViewHolder(view, verticalController, callback)
    }
}

/**
 * Any type without its own title, ALL among them, is named as all.
 */
private fun verticalName(view: View, type: SearchResultType): String = view.context.getString(
    when (type) {
        SearchResultType.LETTERS -> R.string.superappsearch_verticals_letters
        SearchResultType.CONTACTS -> R.string.superappsearch_verticals_contacts
        SearchResultType.SITES -> R.string.superappsearch_verticals_sites
        SearchResultType.CLOUD -> R.string.superappsearch_verticals_cloud
        else -> R.string.superappsearch_verticals_all
    }
)

/**
 * The heading of a kind of results with their count; "more" shows only that kind.
 */
class HeaderResultViewHolder(view: View, private val callback: Callback) : RowViewHolder<SearchResultUi.HeaderResult>(view) {

    // onClick is for the whole row and onMoreClick for the more action.
    interface Callback {
        fun onMoreClick()
        fun onClick()
    }

    override fun bind(item: SearchResultUi.HeaderResult, position: Int) {
        // Example: twelve letters give the letters title, a colon and 12, with the more text as
        // the action.
        show("${verticalName(itemView, item.type)}: ${item.count}", itemView.context.getString(R.string.superappsearch_more))
        itemView.setOnClickListener { callback.onClick() }
        action.setOnClickListener { callback.onMoreClick() }
    }

    class Factory(private val callback: Callback) :
        BaseViewHolderFactory<SearchResultUi.HeaderResult>(R.layout.superappsearch_item_row) {
        override fun create(view: View) = HeaderResultViewHolder(view, callback)
    }
}

class SearchButtonViewHolder(view: View, private val callback: Callback) : RowViewHolder<SearchResultUi.SearchButton>(view) {

    interface Callback {
        fun onClick()
        fun onShown(searchButtonUi: SearchResultUi.SearchButton)
    }

    override fun bind(item: SearchResultUi.SearchButton, position: Int) {
        show(itemView.context.getString(R.string.superappsearch_search_for, item.query))
        itemView.setOnClickListener { callback.onClick() }
        // Reported on every bind, so a row rebound after scrolling is reported again.
        callback.onShown(item)
    }

    class Factory(private val callback: Callback) :
        BaseViewHolderFactory<SearchResultUi.SearchButton>(R.layout.superappsearch_item_row) {
        override fun create(view: View) = SearchButtonViewHolder(view, callback)
    }
}

class NoLettersAndContactsViewHolder {
    /**
     * A fixed message row; the item carries nothing and no click is set.
     */
    class Factory : TextRowFactory<SearchResultUi.NoLettersAndContacts>({ view, _ ->
        view.context.getString(R.string.superappsearch_no_letters_and_contacts)
    })
}

/**
 * A contact: a click opens it, its address writes to it, and its call button is there only where
 * the app makes calls.
 */
class ContactViewHolder(
    view: View,
    private val callback: Callback,
    private val callsCallback: ContactsCallsCallback?,
    private val analyticsHelper: SearchScreenAnalyticsHelper
) : BaseViewHolder<SearchResultUi.Contact>(view) {

    interface Callback {
        fun onClick(contact: SearchResultUi.Contact, position: Int)
        fun onCallClick(contact: SearchResultUi.Contact, position: Int)
        fun onEmailClick(contact: SearchResultUi.Contact, position: Int)
    }

    private val name: TextView = view.findViewById(R.id.superappsearch_contact_name)
    private val email: TextView = view.findViewById(R.id.superappsearch_contact_email)
    private val call: View = view.findViewById(R.id.superappsearch_contact_call)

    override fun bind(item: SearchResultUi.Contact, position: Int) {
        // An empty name falls back to the address, which then shows twice.
        name.text = item.name.ifEmpty { item.email }
        email.text = item.email
        itemView.setOnClickListener { callback.onClick(item, position) }
        email.setOnClickListener { callback.onEmailClick(item, position) }
        // Shown only when a calls callback exists and says this contact can be called; a null
        // callback hides it.
        call.visibility = if (callsCallback?.canCall(item) == true) View.VISIBLE else View.GONE
        call.setOnClickListener {
            // Logged before the callback, on every tap.
            analyticsHelper.onContactCall()
            callback.onCallClick(item, position)
        }
    }

    class Factory(
        private val callback: Callback,
        private val callsCallback: ContactsCallsCallback?,
        private val analyticsHelper: SearchScreenAnalyticsHelper
    ) : BaseViewHolderFactory<SearchResultUi.Contact>(R.layout.superappsearch_item_contact) {
        override fun create(view: View) = ContactViewHolder(view, callback, callsCallback, analyticsHelper)
    }
}

interface OnSpellcheckerClickListener {
    fun onFixedQueryClick()
    fun onOriginalQueryClick()
}

/**
 * The corrected query that was searched, and the query as typed to search instead.
 */
class SpellcheckerViewHolder(view: View, private val listener: OnSpellcheckerClickListener) :
    RowViewHolder<SearchResultUi.Spellchecker>(view) {

    override fun bind(item: SearchResultUi.Spellchecker, position: Int) {
        // The corrected query goes into the title's string, and the query as typed is the action
        // text.
        show(itemView.context.getString(R.string.superappsearch_spellchecker_fixed, item.fixedQuery), item.originalQuery)
        // Only the two texts take clicks; the rest of the row takes none.
        title.setOnClickListener { listener.onFixedQueryClick() }
        action.setOnClickListener { listener.onOriginalQueryClick() }
    }

    class Factory(private val listener: OnSpellcheckerClickListener) :
        BaseViewHolderFactory<SearchResultUi.Spellchecker>(R.layout.superappsearch_item_row) {
        override fun create(view: View) = SpellcheckerViewHolder(view, listener)
    }
}

class PagingLoadingViewHolder(view: View) : BaseViewHolder<SearchResultUi.PagingLoading>(view) {
    override fun bind(item: SearchResultUi.PagingLoading, position: Int) {}

    class Factory : BaseViewHolderFactory<SearchResultUi.PagingLoading>(R.layout.superappsearch_item_loading) {
        override fun create(view: View) = PagingLoadingViewHolder(view)
    }
}

class CloudFileViewHolder(
    view: View,
    private val callback: Callback,
    private val thumbnailLoader: CloudThumbnailLoader?
) : RowViewHolder<SearchResultUi.CloudFile>(view) {

    interface Callback {
        fun onClick(cloudFile: SearchResultUi.CloudFile, position: Int)
        fun onLongClick(cloudFile: SearchResultUi.CloudFile, position: Int)
        fun onCheckClick(cloudFile: SearchResultUi.CloudFile, position: Int)
    }

    /**
     * ✓ is the action and reports a check click; the row tap and the long press go to their own
     * methods.
     */
    override fun bind(item: SearchResultUi.CloudFile, position: Int) {
        show(item.name, "✓")
        // The thumbnail is loaded into the title view; with no loader the row shows only the name.
        thumbnailLoader?.load(item, title)
        itemView.setOnClickListener { callback.onClick(item, position) }
        // true marks the long press as handled.
        itemView.setOnLongClickListener { callback.onLongClick(item, position); true }
        action.setOnClickListener { callback.onCheckClick(item, position) }
    }

    class Factory(private val callback: Callback, private val thumbnailLoader: CloudThumbnailLoader?) :
        BaseViewHolderFactory<SearchResultUi.CloudFile>(R.layout.superappsearch_item_row) {
        override fun create(view: View) = CloudFileViewHolder(view, callback, thumbnailLoader)
    }
}

class DividerViewHolder(view: View) : BaseViewHolder<SearchResultUi.Divider>(view) {
    override fun bind(item: SearchResultUi.Divider, position: Int) {}

    class Factory : BaseViewHolderFactory<SearchResultUi.Divider>(R.layout.superappsearch_item_divider) {
        override fun create(view: View) = DividerViewHolder(view)
    }
}

/**
 * The mail filters in the list; the sticky helper shows its copy above the list once this row has
 * scrolled away.
 */
class MailFiltersViewHolder(
    view: View,
    private val stickyFiltersHelper: StickyFiltersHelper,
    private val callback: Callback
) : BaseViewHolder<SearchResultUi.MailFilters>(view) {

    interface Callback {
        fun onClick(mailFilter: SearchResultUi.MailFilters.MailFilter, position: Int)
    }

    override fun bind(item: SearchResultUi.MailFilters, position: Int) {
        // The layout's root must be a MailFiltersView, or this cast fails.
        val filters = itemView as MailFiltersView
        // A new listener on each bind routes every filter method to the one callback, with this
        // bind's position.
        filters.setEventListener(object : MailFiltersView.EventListener {
            override fun onUnreadClick() = callback.onClick(SearchResultUi.MailFilters.MailFilter.UNREAD, position)
            override fun onAllClick() = callback.onClick(SearchResultUi.MailFilters.MailFilter.ALL, position)
            override fun onWithAttachmentsClick() =
                callback.onClick(SearchResultUi.MailFilters.MailFilter.WITH_ATTACHMENTS, position)
            override fun onAdvancedClick() = callback.onClick(SearchResultUi.MailFilters.MailFilter.ADVANCED, position)
            override fun onFlaggedClick() = callback.onClick(SearchResultUi.MailFilters.MailFilter.FLAGGED, position)
        })
        // The helper sets the selected chip from the item.
        stickyFiltersHelper.bindFiltersRow(filters, item)
    }

    class Factory(private val stickyFiltersHelper: StickyFiltersHelper, private val callback: Callback) :
        BaseViewHolderFactory<SearchResultUi.MailFilters>(R.layout.superappsearch_item_mail_filters) {
        override fun create(view: View) = MailFiltersViewHolder(view, stickyFiltersHelper, callback)
    }
}

/**
 * A found letter: its sender, subject and date, bold while unread; with multiselect on, its check
 * box selects it (only among the letters' own results, not among all kinds).
 */
class MailLetterViewHolder(
    view: View,
    private val multiselectController: MailMultiselectController,
    private val verticalController: VerticalController,
    private val listener: MailViewHolderFactoryProvider.OnMailViewHolderClickListener
) : BaseViewHolder<SearchResultUi.MailLetter>(view) {

    private val check: CheckBox = view.findViewById(R.id.superappsearch_letter_check)
    private val from: TextView = view.findViewById(R.id.superappsearch_letter_from)
    private val subject: TextView = view.findViewById(R.id.superappsearch_letter_subject)
    private val date: TextView = view.findViewById(R.id.superappsearch_letter_date)

    override fun bind(item: SearchResultUi.MailLetter, position: Int) {
        // Shows the name that ParsedAddress finds in the sender string.
        from.text = ParsedAddress(item.from).name
        subject.text = item.subject
        // A short date in the device's default locale, made from epoch milliseconds.
        date.text = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(item.date))
        val style = if (item.unread) Typeface.BOLD else Typeface.NORMAL
        // Only the sender changes weight; the subject stays normal.
        from.setTypeface(null, style)
        // Example: with multiselect on but the all vertical shown, the box is hidden; it shows
        // only when the letters vertical is selected too.
        val selectable = multiselectController.isMultiselectEnabled() &&
            verticalController.selected() == SearchResultType.LETTERS
        check.visibility = if (selectable) View.VISIBLE else View.GONE
        // Set from the controller even while the box is hidden.
        check.isChecked = multiselectController.isSelected(item.id)
        // A tap on the box goes to the listener; nothing here toggles the controller.
        check.setOnClickListener { listener.onCheckClick(item, position) }
        itemView.setOnClickListener { listener.onClick(item, position) }
        itemView.setOnLongClickListener { listener.onLongClick(item, position); true }
    }

    /**
     * Both controllers are shared and read at bind time, so a change in them shows only on rows
     * bound afterwards.
     */
    class Factory(
        private val multiselectController: MailMultiselectController,
        private val verticalController: VerticalController,
        private val listener: MailViewHolderFactoryProvider.OnMailViewHolderClickListener
    ) : BaseViewHolderFactory<SearchResultUi.MailLetter>(R.layout.superappsearch_item_letter) {
        override fun create(view: View) = MailLetterViewHolder(view, multiselectController, verticalController, listener)
    }
}
