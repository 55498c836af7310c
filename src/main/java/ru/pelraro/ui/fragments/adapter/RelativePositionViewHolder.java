package ru.pelraro.ui.fragments.adapter;

/**
 * A holder of a composite list that is told its place among its own adapter's items.
 */
public interface RelativePositionViewHolder {

    /** The position of the holder's adapter's first item in the composite list. */
    void setRelativeOffset(int offset);

    /** The holder's position within its own adapter. */
    void setRelativePosition(int position);
}
