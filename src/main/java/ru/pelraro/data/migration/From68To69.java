/*
 * Adds a nullable BIGINT original_body_len column to mais_attachments, logging at verbose level
 * before and after.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "From68To69", logLevel = Level.V)
public class From68To69 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From67To68.class);

    protected From68To69(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        log.v("migration From68To69 started");
        // Existing attachment rows hold NULL here. MailAttachMigration in From78To79 reads this
        // column into its file-name hash.
        database.execSQL("ALTER TABLE mais_attachments ADD COLUMN original_body_len BIGINT;");
        log.v("migration From68To69 finished successfully");
    }
}
