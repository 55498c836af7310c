/*
 * On execution, the DAO for the entity class is fetched from the ORM helper for the configured
 * authority and handed to the subclass's request. An SQLException is logged and returned as an
 * error response. Commands run on the executor named "DATABASE". Each command owns one in-memory
 * undo holder. saveUndoInfo fills it before rows change, and subclasses put it into their response
 * through getUndoHolder.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.database.DatabaseConfig;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * A command that runs one request on the DAO of its entity class in the app's database, on the
 * "DATABASE" executor; a failed request answers a response holding its error. Rows the request
 * is about to change can be recorded first with saveUndoInfo.
 */
public abstract class DatabaseCommandBase<P, T, ID> extends Command<P, AsyncDbHandler.CommonResponse<T, ID>> {

    private static final Log LOG = Log.getLog(DatabaseCommandBase.class);

    private final Context context;
    private final Class<T> tClass;
    /**
     * A new holder for every command instance, so undo info is never shared between commands.
     */
    private final UndoHolder undoHolder = new MemoryUndoHolder();

    public DatabaseCommandBase(Context context, Class<T> tClass, P params) {
        super(params);
        this.context = context;
        this.tClass = tClass;
    }

    /**
     * Whether the result is a database response that holds no error.
     */
    public static boolean statusOK(Object result) {
        // False for null, for any other type, and for a response holding an error.
        return result instanceof AsyncDbHandler.CommonResponse && ((AsyncDbHandler.CommonResponse<?, ?>) result).isSuccess();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The DAO of an entity whose row id is an Integer; the bound lets a chained call infer the id
     * type.
     */
    protected <X, XID extends Integer> Dao<X, XID> obtainDao(Class<X> entityClass) {
        return obtainDao(entityClass, null);
    }

    /**
     * The DAO of an entity; the id class only names the DAO's id type and may be null.
     */
    protected <X, XID> Dao<X, XID> obtainDao(Class<X> entityClass, Class<XID> idClass) {
        try {
            // The DAO is looked up through the helper every time; nothing is cached in the
            // command.
            return OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority()).getDao(entityClass);
        } catch (SQLException e) {
            // Unchecked, so a missing DAO is not caught by onExecute's SQLException handler and
            // leaves the command as an exception.
            throw new IllegalStateException("No dao for " + entityClass, e);
        }
    }

    public abstract AsyncDbHandler.CommonResponse<T, ID> request(Dao<T, ID> dao) throws SQLException;

    @Override
    protected AsyncDbHandler.CommonResponse<T, ID> onExecute(ExecutorSelector executorSelector) {
        try {
            // The entity class given to the constructor selects the DAO.
            return request(this.<T, ID>obtainDao(tClass, null));
        } catch (SQLException e) {
            LOG.e("Database request failed", e);
            // The error response has no item and count 0, so callers tell failure by isSuccess or
            // statusOK.
            return new AsyncDbHandler.CommonResponse<>(e);
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        // Same executor name as DatabaseCommandGroup, so single commands and groups share it.
        return executorSelector.getExecutor("DATABASE");
    }

    /**
     * Records the rows the query selects in the given table as they are now, so that undoing puts
     * them back.
     */
    protected <V> void saveUndoInfo(String tableName, Class<V> entityClass, QueryBuilder<V, ?> query) throws SQLException {
        // Must be called before the rows change, or it records the new values. Each call adds one
        // more entry to this command's holder.
        undoHolder.add(TableUndoInfo.fromQuery(tableName, entityClass, obtainDao(entityClass, null), query));
    }

    public UndoHolder getUndoHolder() {
        return undoHolder;
    }
}
