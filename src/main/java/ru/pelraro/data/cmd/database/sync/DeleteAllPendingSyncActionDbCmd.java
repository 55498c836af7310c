package ru.pelraro.data.cmd.database.sync;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;

/**
 * Drops the local changes an account's mails still had waiting for the server (clears their
 * "changes" mask); answers how many mails had some.
 */
public class DeleteAllPendingSyncActionDbCmd extends DatabaseCommandBase<String, MailMessage, Integer> {

    public DeleteAllPendingSyncActionDbCmd(Context context, String login) {
        super(context, MailMessage.class, login);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(Dao<MailMessage, Integer> dao) throws SQLException {
        UpdateBuilder<MailMessage, Integer> update = dao.updateBuilder();
        update.updateColumnValue("changes", 0);
        update.where().eq("account", getParams()).and().ne("changes", 0);
        return new AsyncDbHandler.CommonResponse<>(update.update());
    }
}
