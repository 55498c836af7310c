/*
 * Adds four nullable VARCHAR columns to mail_message: snippet_index, from_full_index,
 * to_full_index and theme_index, logging after each one.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "From65To66 migration", logLevel = Level.V)
public class From65To66 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From65To66.class);

    protected From65To66(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        log.i("start migration");
        // Each column needs its own ALTER TABLE statement, since SQLite adds one column per
        // statement. Existing rows get NULL in every new column. If one statement throws, the
        // later ones are not attempted.
        database.execSQL("ALTER TABLE 'mail_message' add column snippet_index VARCHAR;");
        log.v("column added");

        database.execSQL("ALTER TABLE 'mail_message' add column from_full_index VARCHAR;");
        log.v("column added");

        database.execSQL("ALTER TABLE 'mail_message' add column to_full_index VARCHAR;");
        log.v("column added");

        database.execSQL("ALTER TABLE 'mail_message' add column theme_index VARCHAR;");
        log.v("column added");
    }
}
