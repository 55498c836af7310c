/*
 * Collects per-table undo records in memory, stores them in the undo_operations table under one
 * operation id, and later reads, replays or deletes them. Callers add records, then flush stores
 * them. The id is chosen on the first flush and kept by the instance, so every later flush of the
 * same holder joins the same operation. Until that first flush, loadOperations, getIterator and
 * undo see nothing. undo replays rows through TableUndoInfo.restore and deletes each record once
 * its rows are written.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.UndoOperation;
import ru.pelraro.database.DatabaseConfig;

/**
 * Undo records kept in the undo_operations table under one operation id, so an undo still works
 * after the app restarts. Added records are written on flush.
 */
public class PersistentUndoHolder implements UndoHolder {

    private final Context context;
    /**
     * Records added but not yet stored. flush clears this list only after every create in its loop
     * has returned without an exception.
     */
    private final List<TableUndoInfo> pending = new ArrayList<>();
    /**
     * Zero means no operation id has been chosen yet. Ids taken from the table start at 1.
     */
    private int undoId;

    public PersistentUndoHolder(Context context) {
        this.context = context;
    }

    private Dao<UndoOperation, Integer> getDao() throws SQLException {
        return OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority()).getDao(UndoOperation.class);
    }

    @Override
    public synchronized void add(TableUndoInfo undoInfo) {
        pending.add(undoInfo);
    }

    /**
     * The first flush takes the next free operation id.
     */
    @Override
    public synchronized void flush() {
        try {
            Dao<UndoOperation, Integer> dao = getDao();
            // Example: if the highest stored operation id is 7, this holder uses 8. An empty table
            // gives 1.
            if (undoId == 0) {
                UndoOperation last = dao.queryBuilder().orderBy(UndoOperation.COL_NAME_OPERATION_ID, false).queryForFirst();
                undoId = last == null ? 1 : last.getUndoId() + 1;
            }
            for (TableUndoInfo info : pending) {
                dao.create(info.toOperation(undoId));
            }
            pending.clear();
        } catch (SQLException e) {
            throw new IllegalStateException("Undo info not stored", e);
        }
    }

    private synchronized List<UndoOperation> loadOperations(boolean newestFirst) throws SQLException {
        if (undoId == 0) {
            return new ArrayList<>();
        }
        // Row ids grow with insertion, so ascending "_id" is the order the records were stored;
        // newestFirst reverses it.
        return getDao().queryBuilder().orderBy(UndoOperation._ID, !newestFirst)
                .where().eq(UndoOperation.COL_NAME_OPERATION_ID, undoId).query();
    }

    @Override
    public CloseableIterator<TableUndoInfo> getIterator(final boolean remove) {
        final Iterator<UndoOperation> operations;
        final Dao<UndoOperation, Integer> dao;
        try {
            // The records are read once here, oldest first, and the iterator walks that list
            // rather than the live table.
            operations = loadOperations(false).iterator();
            dao = getDao();
        } catch (SQLException e) {
            throw new IllegalStateException("Undo info not read", e);
        }
        return new CloseableIterator<TableUndoInfo>() {
            @Override
            public void close() {
            }

            @Override
            public boolean hasNext() {
                return operations.hasNext();
            }

            @Override
            public TableUndoInfo next() {
                UndoOperation operation = operations.next();
                // With remove, each record is deleted as it is handed out, so a caller that stops
                // iterating early leaves the rest stored.
                if (remove) {
                    try {
                        dao.delete(operation);
                    } catch (SQLException e) {
                        throw new IllegalStateException("Undo info not removed", e);
                    }
                }
                return new TableUndoInfo(operation);
            }
        };
    }

    /**
     * Puts the recorded rows back, the latest record first so that rows recorded more than once
     * end as they were first recorded, and drops the records. Returns the rows written.
     */
    public synchronized int undo() throws SQLException {
        Dao<UndoOperation, Integer> dao = getDao();
        int restored = 0;
        for (UndoOperation operation : loadOperations(true)) {
            restored += new TableUndoInfo(operation).restore(dao);
            // Each record is deleted right after its own rows are written. An exception stops the
            // loop with the records already replayed gone and the rest still stored.
            dao.delete(operation);
        }
        return restored;
    }
}
