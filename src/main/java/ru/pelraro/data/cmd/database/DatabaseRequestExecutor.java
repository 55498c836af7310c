/*
 * A request moves through three calls: start sets the DAO and drops the old builder, createBuilder
 * makes the builder lazily through newBuilder, and execute runs that builder. The DAO and builder
 * are per-request state kept in fields, so one executor must serve one request at a time.
 */
package ru.pelraro.data.cmd.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;

import java.sql.SQLException;

/**
 * Builds the statement of one database request and runs it: the command's where is set on the
 * builder createBuilder gives during that request.
 */
public abstract class DatabaseRequestExecutor<T, ID, B extends StatementBuilder<T, ID>> {

    private Dao<T, ID> dao;
    private B builder;

    /**
     * Package-private, so only code in this package starts a request.
     */
    synchronized void start(Dao<T, ID> dao) {
        this.dao = dao;
        // Clearing the builder keeps a builder made on an earlier request's DAO from being reused.
        this.builder = null;
    }

    /**
     * The builder of the current request, made on the first call.
     */
    public synchronized B createBuilder() {
        // Repeated calls within one request return the same builder. The where the command sets on
        // it is therefore what execute runs.
        if (builder == null) {
            // Before any start, the DAO is null, and the Query and Delete builders cannot be made.
            builder = newBuilder(dao);
        }
        return builder;
    }

    protected abstract B newBuilder(Dao<T, ID> dao);

    protected abstract AsyncDbHandler.CommonResponse<T, ID> execute(B builder) throws SQLException;

    /**
     * Reads the rows the where selects.
     */
    public static class Query<T, ID> extends DatabaseRequestExecutor<T, ID, QueryBuilder<T, ID>> {

        @Override
        protected QueryBuilder<T, ID> newBuilder(Dao<T, ID> dao) {
            return dao.queryBuilder();
        }

        @Override
        protected AsyncDbHandler.CommonResponse<T, ID> execute(QueryBuilder<T, ID> builder) throws SQLException {
            // The rows are wrapped by the list constructor: the item is the first row, and the
            // count is the number of rows.
            return new AsyncDbHandler.CommonResponse<>(builder.query());
        }
    }

    /**
     * Deletes the rows the where selects and answers their number.
     */
    public static class Delete<T, ID> extends DatabaseRequestExecutor<T, ID, DeleteBuilder<T, ID>> {

        @Override
        protected DeleteBuilder<T, ID> newBuilder(Dao<T, ID> dao) {
            return dao.deleteBuilder();
        }

        @Override
        protected AsyncDbHandler.CommonResponse<T, ID> execute(DeleteBuilder<T, ID> builder) throws SQLException {
            // The item is null, and the count is the number of rows deleted.
            return new AsyncDbHandler.CommonResponse<>(builder.delete());
        }
    }
}
