/*
 * Runs an unfiltered delete on the undo operation table. The response carries the number of rows
 * removed.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.UndoOperation;

/**
 * Deletes every stored undo operation and answers how many there were.
 */
public class ClearUndoOperations extends DatabaseCommandBase<Void, UndoOperation, Integer> {

    public ClearUndoOperations(Context context) {
        // The command takes no parameters, so null is passed.
        super(context, UndoOperation.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<UndoOperation, Integer> request(Dao<UndoOperation, Integer> dao) throws SQLException {
        return new AsyncDbHandler.CommonResponse<>(dao.deleteBuilder().delete());
    }
}
