/*
 * Database command with no parameters: the base class supplies the AdvertisingParameters DAO, and
 * request wraps the one row it reads in a CommonResponse.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.ad.AdvertisingParameters;

/**
 * Reads the stored advertising parameters; the item is null when none are stored.
 */
public class GetAdsParametersCommand extends DatabaseCommandBase<Void, AdvertisingParameters, Integer> {

    public GetAdsParametersCommand(Context context) {
        super(context, AdvertisingParameters.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<AdvertisingParameters, Integer> request(Dao<AdvertisingParameters, Integer> dao) throws SQLException {
        // queryForFirst runs an unordered query, so if several rows are stored, which one comes
        // back is not fixed.
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().queryForFirst());
    }
}
