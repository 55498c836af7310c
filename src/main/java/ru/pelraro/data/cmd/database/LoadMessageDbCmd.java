/*
 * Database command keyed by account and mail id that reads through the MailMessage DAO supplied by
 * the base class.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.network.AccountAndIDParams;

/**
 * Reads the header of one mail of one account by its id.
 */
public class LoadMessageDbCmd extends DatabaseCommandBase<AccountAndIDParams<String>, MailMessage, Integer> {

    public LoadMessageDbCmd(Context context, AccountAndIDParams<String> params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(Dao<MailMessage, Integer> dao) throws SQLException {
        // This runs query, not queryForFirst, so the response holds a list, which is empty when
        // nothing matches.
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().where()
                .eq("account", getParams().getAccount())
                .and().eq("_id", getParams().getId())
                .query());
    }
}
