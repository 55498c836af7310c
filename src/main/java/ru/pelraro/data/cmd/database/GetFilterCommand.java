/*
 * Database command keyed by account and id: the base class supplies the Filter DAO and keeps the
 * params, and request matches both columns in one query.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.Filter;
import ru.pelraro.network.AccountAndIDParams;

/**
 * Reads one filter of one account by its server id.
 */
public class GetFilterCommand extends DatabaseCommandBase<AccountAndIDParams<String>, Filter, Integer> {

    public GetFilterCommand(Context context, AccountAndIDParams<String> params) {
        super(context, Filter.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<Filter, Integer> request(Dao<Filter, Integer> dao) throws SQLException {
        // The two conditions are joined with and, so a filter with the same id under another
        // account is never returned; when nothing matches, queryForFirst gives null.
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().where()
                .eq("account", getParams().getAccount())
                .and().eq("_id", getParams().getId())
                .queryForFirst());
    }
}
