package ru.pelraro.data.cmd.database.sync;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.PendingSyncAction;

/**
 * Drops all the sync actions an account still had waiting; answers how many.
 */
public class DeleteAllPendingSyncActionDbCmd extends DatabaseCommandBase<String, PendingSyncAction, Integer> {

    public DeleteAllPendingSyncActionDbCmd(Context context, String login) {
        super(context, PendingSyncAction.class, login);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PendingSyncAction, Integer> request(Dao<PendingSyncAction, Integer> dao) throws SQLException {
        DeleteBuilder<PendingSyncAction, Integer> delete = dao.deleteBuilder();
        delete.where().eq("account", getParams());
        return new AsyncDbHandler.CommonResponse<>(delete.delete());
    }
}
