/*
 * Counts the mail rows whose account equals the login and whose "changes" value is non-zero.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;

/**
 * Counts the mails of an account whose local changes (their "changes" mask) still wait to be
 * sent to the server.
 */
public class CountPendingSyncActionsDbCmd extends DatabaseCommandBase<String, MailMessage, Integer> {

    public CountPendingSyncActionsDbCmd(Context context, String login) {
        super(context, MailMessage.class, login);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(Dao<MailMessage, Integer> dao) throws SQLException {
        // countOf gives a long, which is cast to int. The int constructor leaves the item null and
        // puts the number in the count.
        return new AsyncDbHandler.CommonResponse<>((int) dao.queryBuilder().where()
                .eq("account", getParams()).and().ne("changes", 0).countOf());
    }
}
