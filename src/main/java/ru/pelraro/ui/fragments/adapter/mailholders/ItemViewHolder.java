/*
 * Keeps a mail list row on top of the quick action holder and stores the offset and position a
 * composite list hands it through the RelativePositionViewHolder setters.
 */
package ru.pelraro.ui.fragments.adapter.mailholders;

import android.view.ViewGroup;

import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;

/**
 * A row of a mail list: the quick action row that holds the item's own view as its first child,
 * told its place when the list is part of a composite list.
 */
public class ItemViewHolder extends QuickActionsAdapter.QaHolder implements RelativePositionViewHolder {

    private int relativeOffset;
    private int relativePosition;

    public ItemViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    /**
     * Both setters just store the value as given, with no range check, so a negative offset or
     * position is kept unchanged.
     */
    @Override
    public void setRelativeOffset(int offset) {
        relativeOffset = offset;
    }

    @Override
    public void setRelativePosition(int position) {
        relativePosition = position;
    }
}
