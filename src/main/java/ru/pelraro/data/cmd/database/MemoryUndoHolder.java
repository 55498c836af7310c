/*
 * In-memory UndoHolder: add appends records under the object lock, flush does nothing, and
 * getIterator walks a snapshot, so records added later never disturb an iteration that is already
 * open.
 */
package ru.pelraro.data.cmd.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Undo records a command keeps in memory until they are handed to a persistent holder.
 */
public class MemoryUndoHolder implements UndoHolder {

    private final List<TableUndoInfo> infos = new ArrayList<>();

    @Override
    public synchronized void add(TableUndoInfo undoInfo) {
        infos.add(undoInfo);
    }

    @Override
    public void flush() {
        // kept in memory only
    }

    @Override
    public synchronized CloseableIterator<TableUndoInfo> getIterator(final boolean remove) {
        // Iterating a copy lets add run during iteration without ConcurrentModificationException;
        // records added after this point are not seen.
        final Iterator<TableUndoInfo> iterator = new ArrayList<>(infos).iterator();
        return new CloseableIterator<TableUndoInfo>() {
            @Override
            public void close() {
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public TableUndoInfo next() {
                TableUndoInfo next = iterator.next();
                // With remove set, each record is taken out of the live list as it is returned,
                // under the same lock as add; records never reached stay in the list.
                if (remove) {
                    synchronized (MemoryUndoHolder.this) {
                        infos.remove(next);
                    }
                }
                return next;
            }
        };
    }
}
