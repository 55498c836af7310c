/*
 * Database command that inserts the given PongUrl through the DAO the base class supplies.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.PongUrl;

/**
 * Queues a pong url for sending.
 */
public class InsertPongUrlCommand extends DatabaseCommandBase<PongUrl, PongUrl, Integer> {

    public InsertPongUrlCommand(Context context, PongUrl pongUrl) {
        super(context, PongUrl.class, pongUrl);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PongUrl, Integer> request(Dao<PongUrl, Integer> dao) throws SQLException {
        // The response carries the same entity object that was passed in, not a reloaded one,
        // together with the row count from create.
        return new AsyncDbHandler.CommonResponse<>(getParams(), dao.create(getParams()));
    }
}
