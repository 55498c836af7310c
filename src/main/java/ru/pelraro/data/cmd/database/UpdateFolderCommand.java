/*
 * Writes a whole MailBoxFolder back over the row with the same id, through the DAO's update.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Writes the given folder over its row.
 */
public class UpdateFolderCommand extends DatabaseCommandBase<MailBoxFolder, MailBoxFolder, Integer> {

    public UpdateFolderCommand(Context context, MailBoxFolder folder) {
        super(context, MailBoxFolder.class, folder);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> request(Dao<MailBoxFolder, Integer> dao) throws SQLException {
        // The response's item is the passed folder itself. The count is the number of rows
        // updated, 0 when no row has the folder's id.
        return new AsyncDbHandler.CommonResponse<>(getParams(), dao.update(getParams()));
    }
}
