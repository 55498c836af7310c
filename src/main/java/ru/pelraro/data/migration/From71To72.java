/*
 * Adds a nullable VARCHAR thread_id column to notification, with verbose log lines around the
 * statement.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Log;

public class From71To72 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From71To72.class);

    protected From71To72(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        log.v("migration From71To70 started");
        // Existing notification rows keep NULL in thread_id, as no default is given.
        database.execSQL("ALTER TABLE notification ADD COLUMN thread_id VARCHAR;");
        log.v("migration From71To70 finished successfully");
    }
}
