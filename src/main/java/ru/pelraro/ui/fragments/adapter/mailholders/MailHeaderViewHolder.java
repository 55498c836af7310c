/*
 * Binds one list item to a row holder that also owns that row's view set. bind() records the item
 * and its position and tags the views so that click listeners can recover both. The selection flag
 * is set from outside, and MailItemViewType reads it when deciding whether to show the checkbox.
 */
package ru.pelraro.ui.fragments.adapter.mailholders;

import android.view.ViewGroup;

import com.my.mail.R;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;

/**
 * The row of one mail list item: its views, the item bound to it with its position in the list,
 * and whether the list is selecting items.
 */
public class MailHeaderViewHolder<V extends MailItemViewHolderViews, T extends MailListItem<?>> extends ItemViewHolder {

    private final V views;
    private T item;
    /**
     * The value is -1 until bind() is first called.
     */
    private int itemPosition = -1;
    private boolean selectionMode;

    public MailHeaderViewHolder(ViewGroup itemView, V views) {
        super(itemView);
        this.views = views;
    }

    public void bind(T item, int position) {
        this.item = item;
        this.itemPosition = position;
        // R.id.mail_list on the root now holds the position, and the avatar's R.id.mail_list tag
        // points to this root, so an avatar click can reach the position in two lookups.
        views.getRoot().setTag(R.id.mail_list, position);
        // The avatar's default tag carries the item and leaves its keyed tag to the root view.
        views.getAvatar().setTag(item);
    }

    public V getViews() {
        return views;
    }

    public T getItem() {
        return item;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public boolean getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }
}
