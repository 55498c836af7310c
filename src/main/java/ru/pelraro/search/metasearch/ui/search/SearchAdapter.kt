/*
 * Shows SearchResultUi rows through a ViewHolderProvider, which maps each item to a view type and
 * each type to a holder. ListAdapter diffs every new list against the old one using DIFF.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolder
import ru.pelraro.search.common.ui.recycler.adapter.ViewHolderProvider

/**
 * The search screen's rows, each shown by the holder registered for its class.
 */
class SearchAdapter(private val provider: ViewHolderProvider) :
    ListAdapter<SearchResultUi, BaseViewHolder<SearchResultUi>>(DIFF) {

    override fun getItemViewType(position: Int) = provider.getViewType(getItem(position))

    /**
     * The provider's holder for a type must accept every item class that maps to that type,
     * because nothing checks this cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        provider.create(parent, viewType) as BaseViewHolder<SearchResultUi>

    override fun onBindViewHolder(holder: BaseViewHolder<SearchResultUi>, position: Int) =
        holder.bind(getItem(position), position)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SearchResultUi>() {
            // A row's identity is its full equality, so a row whose fields change is diffed as one
            // removal and one insertion.
            override fun areItemsTheSame(oldItem: SearchResultUi, newItem: SearchResultUi) = oldItem == newItem
            override fun areContentsTheSame(oldItem: SearchResultUi, newItem: SearchResultUi) = oldItem == newItem
        }
    }
}
