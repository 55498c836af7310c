package ru.pelraro.data.cmd.database;

import java.util.Iterator;

/**
 * Keeps the table rows recorded before a change, so the change can be undone.
 */
public interface UndoHolder {

    void add(TableUndoInfo undoInfo);

    /**
     * Stores what was added since the last flush.
     */
    void flush();

    /**
     * Iterates the stored records in the order they were added; with remove, each record read is
     * taken out of the holder.
     */
    CloseableIterator<TableUndoInfo> getIterator(boolean remove);

    interface CloseableIterator<T> extends Iterator<T> {

        void close();
    }
}
