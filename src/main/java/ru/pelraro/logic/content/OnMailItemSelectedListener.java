/*
 * A callback pair for a mail list: one reports selection counts before and after a change along
 * with the reason, the other reports entering or leaving selection mode.
 */
package ru.pelraro.logic.content;

/**
 * Follows the selection of a mail list: the counts before and after each change, and why it
 * changed.
 */
public interface OnMailItemSelectedListener {

    /**
     * Every reason is a user gesture except SELECTION_CLEARED.
     */
    enum SelectionChangedReason {
        ITEM_CLICK,
        LONG_ITEM_CLICK,
        AVATAR_CLICK,
        /** The whole selection dropped at once: an action done, edit mode left. */
        SELECTION_CLEARED
    }

    void onSelectionChanged(int old, int current, SelectionChangedReason reason, boolean updatingDataSetAllowed);

    void onSelectionModeChanged(boolean selectionMode);
}
