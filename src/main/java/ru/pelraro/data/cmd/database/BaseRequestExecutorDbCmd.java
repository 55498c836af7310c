/*
 * A request takes the executor's lock, starts the executor on the DAO, builds the subclass's
 * where, puts it on the executor's builder, and lets the executor run the statement.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

/**
 * A database command whose request is the statement its executor builds, limited by the where
 * the command creates.
 */
public abstract class BaseRequestExecutorDbCmd<P, T, ID, B extends StatementBuilder<T, ID>> extends DatabaseCommandBase<P, T, ID> {

    private final DatabaseRequestExecutor<T, ID, B> requestExecutor;

    public BaseRequestExecutorDbCmd(Context context, Class<T> tClass, P params, DatabaseRequestExecutor<T, ID, B> requestExecutor) {
        super(context, tClass, params);
        this.requestExecutor = requestExecutor;
    }

    protected abstract Where<T, ID> createWhere() throws SQLException;

    @Override
    public AsyncDbHandler.CommonResponse<T, ID> request(Dao<T, ID> dao) throws SQLException {
        // The executor holds the DAO and builder of the request in progress. Commands sharing one
        // executor are serialised here so that no other command can replace them between start and
        // execute.
        synchronized (requestExecutor) {
            // start must come first: it sets the DAO and drops any builder left from an earlier
            // request, so createBuilder makes a fresh one.
            requestExecutor.start(dao);
            Where<T, ID> where = createWhere();
            B builder = requestExecutor.createBuilder();
            builder.setWhere(where);
            // The executor decides what the response holds: the rows read for a query, or the
            // count deleted for a delete.
            return requestExecutor.execute(builder);
        }
    }
}
