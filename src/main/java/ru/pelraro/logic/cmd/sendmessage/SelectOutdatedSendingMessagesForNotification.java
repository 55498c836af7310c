/*
 * Finds kept send parameters whose send date is set but older than the age limit. The constructor
 * hands that limit to DatabaseCommandBase as the command's params. request reads it back with
 * getParams and builds a where clause on the send date column. The rows that match are wrapped in
 * a CommonResponse list.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

/**
 * Selects the messages whose sending began more than OUTDATED_AFTER_MS ago and that are still
 * kept, i.e. not sent, so the user can be told about them.
 */
public class SelectOutdatedSendingMessagesForNotification extends DatabaseCommandBase<Long, SendMessagePersistParamsImpl, Long> {

    /**
     * Ten minutes, that is 600000 ms, stored as the command's params rather than read directly in
     * request.
     */
    static final long OUTDATED_AFTER_MS = TimeUnit.MINUTES.toMillis(10);

    public SelectOutdatedSendingMessagesForNotification(Context context) {
        super(context, SendMessagePersistParamsImpl.class, OUTDATED_AFTER_MS);
    }

    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> request(Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        // The lower bound of 0 leaves out rows whose send date was never set. Both bounds are
        // strict. Example: at now = 1,000,000,000 ms the upper bound is 999,400,000, so a send
        // date of 999,000,000 matches, while 999,500,000 and 0 do not.
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().where()
                .gt(SendMessagePersistParamsImpl.COL_NAME_SEND_DATE, 0L).and()
                .lt(SendMessagePersistParamsImpl.COL_NAME_SEND_DATE, System.currentTimeMillis() - getParams())
                .query());
    }
}
