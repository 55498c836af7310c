/*
 * Adds INTEGER last-modified columns to folder (one for messages, one for threads) and to
 * mail_thread, setting each to 1 in every existing row.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Log;

public class From72To73 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From72To73.class);

    protected From72To73(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        log.v("migration From72To73 started");

        database.execSQL("ALTER TABLE folder ADD COLUMN messages_last_modified INTEGER;");
        // Each UPDATE must follow its ALTER; without it, existing rows would keep NULL in the new
        // column.
        database.execSQL("UPDATE folder SET messages_last_modified = 1;");

        database.execSQL("ALTER TABLE folder ADD COLUMN threads_last_modified INTEGER;");
        database.execSQL("UPDATE folder SET threads_last_modified = 1;");

        // mail_thread must already exist here, as From66To67 creates it.
        database.execSQL("ALTER TABLE mail_thread ADD COLUMN mail_thread_last_modified INTEGER;");
        database.execSQL("UPDATE mail_thread SET mail_thread_last_modified = 1;");

        log.v("migration From72To73 finished successfully");
    }
}
