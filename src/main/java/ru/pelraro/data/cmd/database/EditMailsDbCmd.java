package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;

/**
 * Sets one column of an account's mails (given by mail ids, or by thread ids for a thread edit)
 * to a value and records the change in their local changes mask; answers the number of mails changed.
 */
public class EditMailsDbCmd extends DatabaseCommandBase<String, MailMessage, Integer> {

    private final List<String> ids;
    private final boolean threads;
    private final String column;
    private final Object value;
    private final int changesMask;

    public EditMailsDbCmd(Context context, String login, List<String> ids, boolean threads, String column, Object value, int changesMask) {
        super(context, MailMessage.class, login);
        this.ids = ids;
        this.threads = threads;
        this.column = column;
        this.value = value;
        this.changesMask = changesMask;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> request(Dao<MailMessage, Integer> dao) throws SQLException {
        if (ids.isEmpty()) {
            return new AsyncDbHandler.CommonResponse<>(0);
        }
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value));
        args.add(String.valueOf(changesMask));
        args.add(getParams());
        args.addAll(ids);
        String sql = "UPDATE " + MailMessage.TABLE_NAME + " SET " + column + " = ?, changes = changes | ? WHERE account = ? AND "
                + (threads ? "mail_thread_id" : "_id") + " IN (" + TextUtils.join(",", Collections.nCopies(ids.size(), "?")) + ")";
        return new AsyncDbHandler.CommonResponse<>(dao.updateRaw(sql, args.toArray(new String[0])));
    }
}
