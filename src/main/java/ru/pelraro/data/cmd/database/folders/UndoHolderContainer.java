package ru.pelraro.data.cmd.database.folders;

import android.content.Context;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.PersistentUndoHolder;
import ru.pelraro.data.cmd.database.TableUndoInfo;
import ru.pelraro.data.cmd.database.UndoHolder;

public class UndoHolderContainer {
    private final UndoHolder undoHolder;

    public UndoHolderContainer(Context context) {
        undoHolder = new PersistentUndoHolder(context);
    }

    /**
     * A null response, or one with no undo holder, is ignored and nothing is added.
     */
    public void applyUndoInfos(AsyncDbHandler.CommonResponse longCommonResponse) {
        if (longCommonResponse == null) {
            return;
        }
        UndoHolder undoInfo = longCommonResponse.getUndoHolder();
        if (undoInfo == null) {
            return;
        }
        // The iterator is closed in the finally block even if add or flush throws, so a failure
        // never leaves it open.
        UndoHolder.CloseableIterator<TableUndoInfo> iter = undoInfo.getIterator(true);
        try {
            while (iter.hasNext()) {
                TableUndoInfo undoInfo1 = iter.next();
                undoHolder.add(undoInfo1);
            }
            // Flush runs only once every entry has been added, so a failure partway through leaves
            // nothing flushed.
            undoHolder.flush();
        } finally {
            iter.close();
        }
    }

    public UndoHolder getUndoHolder() {
        return undoHolder;
    }
}
