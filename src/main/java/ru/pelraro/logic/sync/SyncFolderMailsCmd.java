package ru.pelraro.logic.sync;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.util.MailApiCommand;

/**
 * Loads a page of a folder's mails from the server (those newer than the params' time, where
 * given) and stores them: a mail already kept is updated, a new one added. The OK status holds
 * the number of mails stored.
 */
public class SyncFolderMailsCmd extends MailApiCommand<LoadMailsParams<Long>> {

    public SyncFolderMailsCmd(Context context, LoadMailsParams<Long> params) {
        super(context, params);
    }

    @Override
    protected CommandStatus<?> request() throws IOException, JSONException {
        String login = getParams().getMailboxContext().getProfile().getLogin();
        long folderId = getParams().getContainerId();
        Map<String, String> params = new HashMap<>();
        params.put("email", login);
        params.put("folder", String.valueOf(folderId));
        params.put("offset", String.valueOf(getParams().getOffset()));
        params.put("limit", String.valueOf(getParams().getLimit()));
        if (getParams().getLastModified() != null) {
            params.put("last_modified", String.valueOf(getParams().getLastModified()));
        }
        JSONArray mails = post("api/v1/messages/status", params).optJSONArray("messages");
        if (mails == null) {
            return new CommandStatus.OK<>(0);
        }
        try {
            Dao<MailMessage, Integer> dao = OrmContentProvider.getDataBaseHelper(getContext(), DatabaseConfig.getAuthority()).getDao(MailMessage.class);
            for (int i = 0; i < mails.length(); i++) {
                JSONObject mail = mails.getJSONObject(i);
                MailMessage message = dao.queryBuilder().where().eq("account", login).and().eq("_id", mail.getString("id")).queryForFirst();
                if (message == null) {
                    message = new MailMessage(login, mail.getString("id"), folderId);
                }
                message.setMailThreadId(mail.optString("thread_id", null));
                message.setSubject(mail.optString("subject"));
                message.setFrom(mail.optString("from"));
                message.setDate(new Date(mail.optLong("date") * 1000L));
                message.setUnread(mail.optBoolean("unread"));
                message.setFlagged(mail.optBoolean("flagged"));
                message.setBimiFlags(mail.optBoolean("bimi_msg"), mail.optBoolean("bimi_important_msg"));
                dao.createOrUpdate(message);
            }
        } catch (SQLException e) {
            throw new IOException(e);
        }
        return new CommandStatus.OK<>(mails.length());
    }
}
