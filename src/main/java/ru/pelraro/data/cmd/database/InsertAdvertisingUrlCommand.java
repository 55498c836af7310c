/*
 * Database command built only through create, which stamps an action type on each url; the base
 * class then runs request with the AdvertisingUrl DAO, which inserts the whole list in one create
 * call and wraps the row count it reports.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingUrl;

/**
 * Queues advertising statistic urls, each marked with the action it reports.
 */
public class InsertAdvertisingUrlCommand extends DatabaseCommandBase<List<AdvertisingUrl>, AdvertisingUrl, Integer> {

    private InsertAdvertisingUrlCommand(Context context, List<AdvertisingUrl> urls) {
        super(context, AdvertisingUrl.class, urls);
    }

    public static InsertAdvertisingUrlCommand create(Context context, Collection<AdvertisingUrl> urls, AdsStatistic.ActionType actionType) {
        // The list is a new copy, but the urls in it are the caller's objects, so setActionType
        // changes them in place.
        List<AdvertisingUrl> marked = new ArrayList<>(urls);
        for (AdvertisingUrl url : marked) {
            url.setActionType(actionType);
        }
        return new InsertAdvertisingUrlCommand(context, marked);
    }

    @Override
    public AsyncDbHandler.CommonResponse<AdvertisingUrl, Integer> request(Dao<AdvertisingUrl, Integer> dao) throws SQLException {
        return new AsyncDbHandler.CommonResponse<>(dao.create(getParams()));
    }
}
