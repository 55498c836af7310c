package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Reads the folders of one account; the DAO's object cache keeps each folder read.
 */
public class LoadFolders extends DatabaseCommandBase<String, MailBoxFolder, Integer> {

    public LoadFolders(Context context, String account) {
        super(context, MailBoxFolder.class, account);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> request(Dao<MailBoxFolder, Integer> dao) throws SQLException {
        return new AsyncDbHandler.CommonResponse<>(dao.queryForEq("account", getParams()));
    }
}
