/*
 * Wraps a single ItemViewType and returns it for all four roles, so plain, header and both swiped
 * rows bind the same way. createViews always builds standard mail row views.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory;

import android.view.ViewGroup;

import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType;

/**
 * A kind of item shown the same way in a plain row, as the header and swiped open (the swipe
 * actions lie under the row, in its quick action layout).
 */
public class RowViewTypeFactory implements ViewTypeFactory {

    /**
     * This one instance binds every row of its kind in every role, so it has to keep no per-row
     * state.
     */
    private final ItemViewType<?, ?, ?> type;

    public RowViewTypeFactory(ItemViewType<?, ?, ?> type) {
        this.type = type;
    }

    @Override
    public ItemViewType<?, ?, ?> getItemType() {
        return type;
    }

    @Override
    public ItemViewType<?, ?, ?> getHeaderType() {
        return type;
    }

    @Override
    public ItemViewType<?, ?, ?> getSwipeLeftType() {
        return type;
    }

    @Override
    public ItemViewType<?, ?, ?> getSwipeRightType() {
        return type;
    }

    /**
     * Each call inflates a new row and adds it to parent, so it should run once per holder.
     */
    @Override
    public MailItemViewHolderViews createViews(ViewGroup parent) {
        return new MailItemViewHolderViews(parent);
    }
}
