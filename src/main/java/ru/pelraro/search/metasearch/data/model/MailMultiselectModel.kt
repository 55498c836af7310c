/*
 * notifyItemChanged redraws only the row at the given position, not the whole list.
 */
package ru.pelraro.search.metasearch.data.model

import ru.pelraro.search.metasearch.ui.search.SearchAdapter

/**
 * The list whose letters the multiselect checks: it redraws a row whose check changed.
 */
class MailMultiselectModel(private val adapter: SearchAdapter) {

    fun onItemChanged(position: Int) = adapter.notifyItemChanged(position)
}
