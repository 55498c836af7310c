/*
 * Reads all AttachMoney rows whose message-content column equals the given content row id and
 * answers them as the response's items.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.AttachMoney;

/**
 * Reads the money transfers attached to one message content, by the content's row id.
 */
public class SelectAttachMoneyByMessageContent extends DatabaseCommandBase<Integer, AttachMoney, Integer> {

    public SelectAttachMoneyByMessageContent(Context context, int messageContentId) {
        super(context, AttachMoney.class, messageContentId);
    }

    @Override
    public AsyncDbHandler.CommonResponse<AttachMoney, Integer> request(Dao<AttachMoney, Integer> dao) throws SQLException {
        // queryForEq matches by plain equality, so a content id with no transfers gives an empty
        // list.
        return new AsyncDbHandler.CommonResponse<>(dao.queryForEq(AttachMoney.COL_NAME_MESSAGE_CONTENT, getParams()));
    }
}
