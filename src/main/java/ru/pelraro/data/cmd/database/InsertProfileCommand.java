/*
 * Database command over the MailboxProfile DAO, whose id type is String; request writes the given
 * profile with createOrUpdate.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * Writes the row of the given account, in place of one stored under its login.
 */
public class InsertProfileCommand extends DatabaseCommandBase<MailboxProfile, MailboxProfile, String> {

    public InsertProfileCommand(Context context, MailboxProfile profile) {
        super(context, MailboxProfile.class, profile);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> request(Dao<MailboxProfile, String> dao) throws SQLException {
        // createOrUpdate inserts when no row has this id and updates the row otherwise;
        // getNumLinesChanged reports how many rows were touched.
        return new AsyncDbHandler.CommonResponse<>(getParams(), dao.createOrUpdate(getParams()).getNumLinesChanged());
    }
}
