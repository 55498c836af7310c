package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.PendingSyncAction;

/**
 * Counts the sync actions of an account still waiting to reach the server.
 */
public class CountPendingSyncActionsDbCmd extends DatabaseCommandBase<String, PendingSyncAction, Integer> {

    public CountPendingSyncActionsDbCmd(Context context, String login) {
        super(context, PendingSyncAction.class, login);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PendingSyncAction, Integer> request(Dao<PendingSyncAction, Integer> dao) throws SQLException {
        return new AsyncDbHandler.CommonResponse<>((int) dao.queryBuilder().where().eq("account", getParams()).countOf());
    }
}
