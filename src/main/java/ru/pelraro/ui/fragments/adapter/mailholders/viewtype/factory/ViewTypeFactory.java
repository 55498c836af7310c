/*
 * Supplies a row kind's view builder and the binding strategy for each of its four roles. The
 * adapters choose a role and bind with the type they get back. The default methods map the thread
 * view's role names onto the four basic getters.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory;

import android.view.ViewGroup;

import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType;

/**
 * The row views of one kind of item and its four ways of being shown.
 */
public interface ViewTypeFactory {

    ItemViewType<?, ?, ?> getItemType();

    ItemViewType<?, ?, ?> getHeaderType();

    ItemViewType<?, ?, ?> getSwipeLeftType();

    ItemViewType<?, ?, ?> getSwipeRightType();

    /* The same four under the names ThreadMessagesAdapter asks for. */

    default ItemViewType<?, ?, ?> getDefaultViewType() {
        return getItemType();
    }

    default ItemViewType<?, ?, ?> getHeaderViewType() {
        return getHeaderType();
    }

    /**
     * Collapsed maps to swipe-left and expanded to swipe-right, so overriding a swipe getter also
     * changes the thread view's row.
     */
    default ItemViewType<?, ?, ?> getCollapsedViewType() {
        return getSwipeLeftType();
    }

    default ItemViewType<?, ?, ?> getExpandedViewType() {
        return getSwipeRightType();
    }

    /**
     * Builds the views that every type returned above binds into.
     */
    MailItemViewHolderViews createViews(ViewGroup parent);
}
