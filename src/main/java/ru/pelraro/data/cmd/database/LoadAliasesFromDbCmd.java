/*
 * Database command with no parameters that returns every Alias row through the DAO the base class
 * supplies.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.Alias;

/**
 * Reads the stored aliases of all accounts.
 */
public class LoadAliasesFromDbCmd extends DatabaseCommandBase<Void, Alias, Integer> {

    public LoadAliasesFromDbCmd(Context context) {
        super(context, Alias.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<Alias, Integer> request(Dao<Alias, Integer> dao) throws SQLException {
        // No account filter is applied, so the aliases of all accounts come back in one list.
        return new AsyncDbHandler.CommonResponse<>(dao.queryForAll());
    }
}
