/*
 * Database command whose parameter is a destination folder id held as a string; request reads the
 * matching filters through the Filter DAO from the base class.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.Filter;

/**
 * Reads the filters that move mail into the given folder, in their order.
 */
public class GetFiltersCommand extends DatabaseCommandBase<String, Filter, Integer> {

    public GetFiltersCommand(Context context, String folderId) {
        super(context, Filter.class, folderId);
    }

    @Override
    public AsyncDbHandler.CommonResponse<Filter, Integer> request(Dao<Filter, Integer> dao) throws SQLException {
        // Long.valueOf needs a decimal id: "12" matches dest_folder 12, while a non-numeric id
        // throws NumberFormatException before any query runs.
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().orderBy("order_index", true)
                .where().eq("dest_folder", Long.valueOf(getParams())).query());
    }
}
