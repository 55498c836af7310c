/*
 * Database command with an account parameter and a sort column chosen by the caller, read through
 * the MailBoxFolder DAO from the base class.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Reads the folders of one account in ascending order of the given column.
 */
public class LoadOrderedFoldersForFilter extends DatabaseCommandBase<String, MailBoxFolder, Integer> {

    /**
     * Passed unchanged to orderBy, so it must be a column name of the folder table.
     */
    private final String orderColumn;

    public LoadOrderedFoldersForFilter(Context context, String account, String orderColumn) {
        super(context, MailBoxFolder.class, account);
        this.orderColumn = orderColumn;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> request(Dao<MailBoxFolder, Integer> dao) throws SQLException {
        // The sort is always ascending; only the column changes between callers.
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().orderBy(orderColumn, true)
                .where().eq("account", getParams()).query());
    }
}
