/*
 * Adds the INTEGER counters threads_count and unread_threads_count to folder. No default or UPDATE
 * is given, so existing folders read NULL for both.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From70To71")
public class From70To71 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From70To71.class);

    protected From70To71(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        log.d("start migration");
        String sql = "ALTER TABLE 'folder' ADD COLUMN threads_count INTEGER";
        database.execSQL(sql);
        log.v("column added");

        // The sql variable is reused. This second ALTER runs only after the first returned without
        // an exception.
        sql = "ALTER TABLE 'folder' ADD COLUMN unread_threads_count INTEGER";
        database.execSQL(sql);
        log.v("column added");
    }
}
