/*
 * Lets mark commands read and change both marks on any item type and find the column each mark
 * lives in.
 */
package ru.pelraro.logic.cmd;

/**
 * An item that can be marked read or unread and flagged or unflagged, with the columns that hold
 * those marks.
 */
public interface Markable {

    boolean isUnread();

    void setUnread(boolean unread);

    String getReadMarkableFieldName();

    boolean isFlagged();

    void setFlagged(boolean flagged);

    String getFlagMarkableFieldName();
}
