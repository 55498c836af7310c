/*
 * Lets the composite list tell a holder where its adapter's items start and where the holder
 * stands among them, whichever method names the holder implements.
 */
package ru.pelraro.ui.fragments.adapter;

/**
 * A holder of a composite list that is told its place among its own adapter's items. Each member
 * stands under two names (the banners' holders use the short ones), the offset under a third too
 * (the address book's holder's): a holder overrides one name of each, and the others hand on to it.
 */
public interface RelativePositionViewHolder {

    /** The position of the holder's adapter's first item in the composite list. */
    default void setRelativeOffset(int offset) {
        // setRelativeOffset, setOffset and onOffsetChanged call one another in a ring, and so do
        // setRelativePosition and setPosition; a holder that overrides none of a ring recurses
        // until a StackOverflowError.
        setOffset(offset);
    }

    /** The holder's position within its own adapter. */
    default void setRelativePosition(int position) {
        setPosition(position);
    }

    default void setOffset(int offset) {
        onOffsetChanged(offset);
    }

    default void onOffsetChanged(int offset) {
        setRelativeOffset(offset);
    }

    default void setPosition(int position) {
        setRelativePosition(position);
    }
}
