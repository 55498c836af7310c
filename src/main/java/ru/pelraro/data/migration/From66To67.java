/*
 * Adds thread storage: a mail_thread_id column on mail_message, plus two new tables, mail_thread
 * and mail_thread_representation, created with backquoted table and column names.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "From66To67 migration", logLevel = Level.V)
public class From66To67 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From66To67.class);

    protected From66To67(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE mail_message ADD COLUMN mail_thread_id VARCHAR;");

        // The UNIQUE pair lets the same thread _id occur once per account, while the integer id is
        // the autoincrement row key.
        database.execSQL("CREATE TABLE " + "`mail_thread`" + " (`account` VARCHAR , `_id` VARCHAR , `priority` VARCHAR , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `length` INTEGER , UNIQUE (`account`,`_id`) ) ");

        // Holds one row per (mail_thread, folder_id) pair. The from and to columns need backquotes
        // because both are SQL keywords.
        database.execSQL("CREATE TABLE " + "`mail_thread_representation`" + " (`_id` INTEGER PRIMARY KEY AUTOINCREMENT , `blind_copy` VARCHAR , `copy` VARCHAR , `date` VARCHAR , `from` VARCHAR , `last` VARCHAR , `changes_payload` BLOB , `mail_thread` INTEGER , `snippet` VARCHAR , `subject` VARCHAR , `to` VARCHAR , `length_flagged` INTEGER , `folder_id` BIGINT , `has_attach` SMALLINT , `is_flagged` SMALLINT , `is_unread` SMALLINT , `changes` INTEGER , `messages_count` INTEGER , `length_unread` INTEGER , UNIQUE (`mail_thread`,`folder_id`) ) ");
    }
}
