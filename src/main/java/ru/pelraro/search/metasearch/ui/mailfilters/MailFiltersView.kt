/*
 * Shows one chip per mail filter in a horizontal row and turns chip clicks into calls on an event
 * listener, one method per filter. The chips are built once, when the view is made, and
 * setSelectedFilter marks exactly one of them. On every size change the view's height goes to a
 * StickyFiltersHelper, if one was given, so the helper knows how much of the list the sticky copy
 * covers.
 */
package ru.pelraro.search.metasearch.ui.mailfilters

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.ui.search.SearchResultUi.MailFilters.MailFilter

/**
 * The letters' quick filters in a row: all, unread, flagged, with attachments, and the advanced
 * filters; the chosen one is selected.
 */
class MailFiltersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface EventListener {
        fun onUnreadClick()
        fun onAllClick()
        fun onWithAttachmentsClick()
        fun onAdvancedClick()
        fun onFlaggedClick()
    }

    private var listener: EventListener? = null
    private var stickyFiltersHelper: StickyFiltersHelper? = null
    /**
     * Runs before init, since it is declared first; each chip is added as a child at once, so the
     * row follows the order of MailFilter's values.
     */
    private val chips = MailFilter.values().associateWith { filter ->
        (View.inflate(context, R.layout.superappsearch_chip, null) as TextView).also { chip ->
            chip.setText(TITLES.getValue(filter))
            chip.setOnClickListener { click(filter) }
            addView(chip)
        }
    }

    init {
        orientation = HORIZONTAL
    }

    fun setEventListener(listener: EventListener) {
        this.listener = listener
    }

    /**
     * The sticky copy tells the helper its height, under which the list's own row is hidden.
     */
    fun setStickyFiltersHelper(helper: StickyFiltersHelper) {
        stickyFiltersHelper = helper
    }

    fun setSelectedFilter(selected: MailFilter) {
        // Every chip is set, so a chip chosen earlier loses its selection when another filter is
        // passed.
        chips.forEach { (filter, chip) -> chip.isSelected = filter == selected }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        stickyFiltersHelper?.setStickyHeight(h)
    }

    /**
     * With no listener set, the click is dropped.
     */
    private fun click(filter: MailFilter) {
        val listener = listener ?: return
        when (filter) {
            MailFilter.ALL -> listener.onAllClick()
            MailFilter.UNREAD -> listener.onUnreadClick()
            MailFilter.FLAGGED -> listener.onFlaggedClick()
            MailFilter.WITH_ATTACHMENTS -> listener.onWithAttachmentsClick()
            MailFilter.ADVANCED -> listener.onAdvancedClick()
        }
    }

    /**
     * getValue throws for a filter missing from this map, so a new MailFilter needs a title here
     * before the view can be built.
     */
    private companion object {
        val TITLES = mapOf(
            MailFilter.ALL to R.string.superappsearch_filter_all,
            MailFilter.UNREAD to R.string.superappsearch_filter_unread,
            MailFilter.FLAGGED to R.string.superappsearch_filter_flagged,
            MailFilter.WITH_ATTACHMENTS to R.string.superappsearch_filter_attachments,
            MailFilter.ADVANCED to R.string.superappsearch_filter_advanced
        )
    }
}
