/*
 * Callbacks the thread header and toolbar call; isFlagged lets them show the current flag state.
 */
package ru.pelraro.ui.fragments.view;

/**
 * Actions on a whole thread, offered by the thread header and the toolbar.
 */
public interface ThreadActionListener {

    void onSpam();

    void onArchive();

    void onMove();

    void onDelete();

    void onFlag();

    boolean isFlagged();
}
