package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.database.DatabaseConfig;

/**
 * A command that runs one request on the DAO of its entity class in the app's database and keeps
 * the response.
 */
public abstract class DatabaseCommandBase<P, T, ID> {

    private final Context context;
    private final Class<T> tClass;
    private final P params;
    private AsyncDbHandler.CommonResponse<T, ID> result;

    public DatabaseCommandBase(Context context, Class<T> tClass, P params) {
        this.context = context;
        this.tClass = tClass;
        this.params = params;
    }

    public P getParams() {
        return params;
    }

    public Context getContext() {
        return context;
    }

    protected <X, XID> Dao<X, XID> obtainDao(Class<X> entityClass) {
        try {
            return OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority()).getDao(entityClass);
        } catch (SQLException e) {
            throw new IllegalStateException("No dao for " + entityClass, e);
        }
    }

    public abstract AsyncDbHandler.CommonResponse<T, ID> request(Dao<T, ID> dao) throws SQLException;

    public AsyncDbHandler.CommonResponse<T, ID> execute() throws SQLException {
        result = request(this.<T, ID>obtainDao(tClass));
        return result;
    }

    public AsyncDbHandler.CommonResponse<T, ID> getResult() {
        return result;
    }
}
