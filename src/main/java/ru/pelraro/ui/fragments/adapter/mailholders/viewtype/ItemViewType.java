/*
 * Binding strategy that a ViewTypeFactory hands out for each role of a row.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;

/**
 * One way of showing an item in a row's views (plain, as the list header, swiped open).
 */
public interface ItemViewType<H extends ItemViewHolder, V extends MailItemViewHolderViews, T extends MailListItem<?>> {

    /**
     * The holder and its views come in separately, and implementations cast the holder and the
     * item to the concrete kinds they expect.
     */
    void bindView(H holder, V views, T item);
}
