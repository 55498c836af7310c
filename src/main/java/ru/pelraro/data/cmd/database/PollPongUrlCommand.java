/*
 * Takes the stored PongUrl with the fewest retries off the table: it reads the first row ordered
 * by retries ascending, deletes it when one exists, and returns it in a CommonResponse. An empty
 * table yields a response holding null.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.PongUrl;

public class PollPongUrlCommand extends DatabaseCommandBase<Void, PongUrl, Integer> {

    @Override
    public AsyncDbHandler.CommonResponse<PongUrl, Integer> request(Dao<PongUrl, Integer> dao) throws SQLException {
        PongUrl pongUrl = dao.queryBuilder().orderBy("retries", true).queryForFirst();
        if (pongUrl != null) {
            dao.delete(pongUrl);
        }
        return new AsyncDbHandler.CommonResponse<>(pongUrl);
    }

    public PollPongUrlCommand(Context context) {
        super(context, PongUrl.class, null);
    }
}
