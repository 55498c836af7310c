/*
 * Database command that issues a single UPDATE on the banner table, matched by the given banner's
 * id. It answers the number of rows changed, which is zero if no stored banner has that id.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.ad.AdvertisingBanner;

/**
 * Marks a banner as closed by the user: its close timestamp becomes the current time, so lists
 * that keep only banners with a zero timestamp drop it.
 */
public class MarkBannersInvisibleCmd extends DatabaseCommandBase<AdvertisingBanner, AdvertisingBanner, Long> {

    public MarkBannersInvisibleCmd(Context context, AdvertisingBanner banner) {
        super(context, AdvertisingBanner.class, banner);
    }

    @Override
    public AsyncDbHandler.CommonResponse<AdvertisingBanner, Long> request(Dao<AdvertisingBanner, Long> dao) throws SQLException {
        UpdateBuilder<AdvertisingBanner, Long> update = dao.updateBuilder();
        // The value is the run time in milliseconds. Only the stored row changes; the banner
        // object passed in keeps its old value.
        update.updateColumnValue("close_timestamp", System.currentTimeMillis());
        update.where().eq("id", getParams().getId());
        return new AsyncDbHandler.CommonResponse<>(update.update());
    }
}
