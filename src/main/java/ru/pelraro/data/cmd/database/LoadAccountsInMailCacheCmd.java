/*
 * Database command with no parameters that reads every MailboxProfile row through the DAO supplied
 * by the base class.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * Reads all accounts; the DAO's object cache keeps each profile read.
 */
public class LoadAccountsInMailCacheCmd extends DatabaseCommandBase<Void, MailboxProfile, String> {

    public LoadAccountsInMailCacheCmd(Context context) {
        super(context, MailboxProfile.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> request(Dao<MailboxProfile, String> dao) throws SQLException {
        // queryForAll returns every account row in one list, with no filter or order.
        return new AsyncDbHandler.CommonResponse<>(dao.queryForAll());
    }
}
