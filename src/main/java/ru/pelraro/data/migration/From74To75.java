/*
 * Adds is_reply and is_forward flags to mail_thread_representation, logging each statement at
 * debug level before running it.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "From74To75 migration", logLevel = Level.D)
public class From74To75 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From74To75.class);

    protected From74To75(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        log.d("start migration");
            // SQLite has no separate boolean type, so these columns hold integers. Default 0 makes
            // existing rows read as false rather than NULL.
            String sql = "ALTER TABLE mail_thread_representation add " +
                    "column is_reply BOOLEAN default 0;";
            log.d("sql : " + sql);
            database.execSQL(sql);

            // Runs only if the is_reply ALTER succeeded.
            sql = "ALTER TABLE mail_thread_representation add " +
                    "column is_forward BOOLEAN default 0;";
            log.d("sql : " + sql);
            database.execSQL(sql);

            log.d("columns added");
        }
}
