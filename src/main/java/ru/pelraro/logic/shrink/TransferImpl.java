/*
 * Deletes, entity by entity, every row whose date column lies before a cutoff. transfer computes
 * the cutoff once from the time provider and the keep period. dropOlder then checks each DAO's
 * table info for the column and its Java type and issues a single DELETE. DAOs that are not
 * BaseDaoImpl count zero and are not touched.
 */
package ru.pelraro.logic.shrink;

import android.content.Context;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.utils.TimeProvider;

/**
 * Carries over to the shrunk database only the recent rows of the given entities: rows whose
 * "date" is older than the keep period are deleted; entities without a date keep all their rows.
 */
public class TransferImpl {

    private static final String COLUMN_DATE = "date";

    private final List<Class<?>> entities;
    private final TransferParams params;

    public TransferImpl(List<Class<?>> entities, TransferParams params, Context context) {
        this.entities = entities;
        this.params = params;
    }

    /**
     * Answers the number of rows dropped.
     */
    public int transfer(MailOrmLiteSqliteOpenHelper helper) throws SQLException {
        // Example: a current time of 1,000,000 ms and a keep period of 300,000 ms give a cutoff of
        // 700,000. Rows dated earlier are deleted, and a row at exactly 700,000 stays, since the
        // comparison is strictly less-than.
        long keepFrom = params.getTimeProvider().getCurrentTimeMillis() - params.getKeepPeriod();
        int dropped = 0;
        for (Class<?> entity : entities) {
            // An SQLException from one entity stops the loop and propagates. Deletions already
            // made for earlier entities are not undone here.
            dropped += dropOlder(helper.getDao(entity), keepFrom);
        }
        return dropped;
    }

    private static <T, ID> int dropOlder(Dao<T, ID> dao, long keepFrom) throws SQLException {
        // Table info is reachable only through BaseDaoImpl, so other DAO types cannot be inspected
        // and are skipped.
        if (!(dao instanceof BaseDaoImpl)) {
            return 0;
        }
        FieldType date = ((BaseDaoImpl<T, ID>) dao).getTableInfo().hasColumnName(COLUMN_DATE)
                ? ((BaseDaoImpl<T, ID>) dao).getTableInfo().getFieldTypeByColumnName(COLUMN_DATE) : null;
        if (date == null) {
            return 0;
        }
        DeleteBuilder<T, ID> delete = dao.deleteBuilder();
        // The bound value matches the field's declared type. A Date field gets a Date built from
        // the cutoff; anything else, such as a long column of milliseconds, gets the raw long.
        delete.where().lt(COLUMN_DATE, Date.class.isAssignableFrom(date.getType()) ? new Date(keepFrom) : (Object) keepFrom);
        return delete.delete();
    }

    public static class TransferParams {
        private final TimeProvider timeProvider;
        private final long keepPeriod;

        public TransferParams(TimeProvider timeProvider, long keepPeriod) {
            this.timeProvider = timeProvider;
            this.keepPeriod = keepPeriod;
        }

        public TimeProvider getTimeProvider() {
            return timeProvider;
        }

        public long getKeepPeriod() {
            return keepPeriod;
        }
    }
}
