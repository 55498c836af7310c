/*
 * Wraps a single insert command in a group so it can be run like the other command groups; the
 * inner command does the work when it is executed.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * Keeps the parameters of a message that is about to be sent: stamps the time sending begins and
 * stores them. The group's result is the insert's response, holding the stored parameters.
 */
public class PrepareAndInsertMessageParamsCmd extends CommandGroup {

    public PrepareAndInsertMessageParamsCmd(Context context, SendMessagePersistParamsImpl params) {
        addCommand(new InsertParams(context, params));
    }

    private static class InsertParams extends DatabaseCommandBase<SendMessagePersistParamsImpl, SendMessagePersistParamsImpl, Long> {

        InsertParams(Context context, SendMessagePersistParamsImpl params) {
            super(context, SendMessagePersistParamsImpl.class, params);
        }

        @Override
        public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> request(Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
            // The time is taken when the database command runs, not when the group is built, so a
            // queued insert stamps the actual start.
            getParams().setSendDate(System.currentTimeMillis());
            // The response carries the same params object, now holding the send date, plus the row
            // count that ORMLite's create returns.
            return new AsyncDbHandler.CommonResponse<>(getParams(), dao.create(getParams()));
        }
    }
}
