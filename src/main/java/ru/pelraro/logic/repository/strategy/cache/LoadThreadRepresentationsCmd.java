/*
 * A database command that finds a thread by account and id and returns the representation rows
 * joined to it. request builds the thread query on the MailThread dao and joins it into the
 * representation query. Only representations linked to the matching thread come back, and no match
 * gives an empty result.
 */
package ru.pelraro.logic.repository.strategy.cache;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;

/**
 * Loads the representations (one per folder) of a thread of an account.
 */
public class LoadThreadRepresentationsCmd extends DatabaseCommandBase<LoadThreadRepresentationsCmd.Params, MailThreadRepresentation, Integer> {

    public LoadThreadRepresentationsCmd(Context context, Params params) {
        super(context, MailThreadRepresentation.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> request(Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        // ORMLite's join needs a foreign field linking the two entity classes; the where clause on
        // the thread builder filters the joined rows.
        QueryBuilder<MailThread, Integer> thread = obtainDao(MailThread.class).queryBuilder();
        thread.where().eq("account", getParams().getAccount()).and().eq("_id", getParams().getThreadId());
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder().join(thread).query());
    }

    /**
     * The account and thread id the query matches, each compared for equality as given.
     */
    public static class Params {
        private final String account;
        private final String threadId;

        public Params(String account, String threadId) {
            this.account = account;
            this.threadId = threadId;
        }

        public String getAccount() {
            return account;
        }

        public String getThreadId() {
            return threadId;
        }
    }
}
