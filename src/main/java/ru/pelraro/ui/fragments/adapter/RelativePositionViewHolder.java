package ru.pelraro.ui.fragments.adapter;

/**
 * A holder of a composite list that is told its place among its own adapter's items.
 */
public interface RelativePositionViewHolder {

    /** The position of the holder's adapter's first item in the composite list. */
    default void setRelativeOffset(int offset) {
        onOffsetChanged(offset);
    }

    /** The holder's position within its own adapter. */
    default void setRelativePosition(int position) {
        setPosition(position);
    }

    /** setRelativeOffset, for holders that take it under this name. */
    default void onOffsetChanged(int offset) {
    }

    /** setRelativePosition, for holders that take it under this name. */
    default void setPosition(int position) {
    }
}
