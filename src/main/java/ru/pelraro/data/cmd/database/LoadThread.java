/*
 * Database command keyed by account and thread id that reads through the MailThread DAO supplied
 * by the base class.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailThread;
import ru.pelraro.network.AccountAndIDParams;

/**
 * Reads one thread of one account by its id.
 */
public class LoadThread extends DatabaseCommandBase<AccountAndIDParams<String>, MailThread, Integer> {

    public LoadThread(Context context, AccountAndIDParams<String> params) {
        super(context, MailThread.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThread, Integer> request(Dao<MailThread, Integer> dao) throws SQLException {
        // queryForFirst gives one thread, or null when this account has no row with this id.
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().where()
                .eq("account", getParams().getAccount())
                .and().eq("_id", getParams().getId())
                .queryForFirst());
    }
}
