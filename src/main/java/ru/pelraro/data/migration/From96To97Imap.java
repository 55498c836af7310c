/*
 * Changes the mail schema. `folder` and `mail_message_content` are rebuilt from new CREATE
 * statements through a rename, create, copy and drop cycle. Three text columns are added to
 * `accounts` and `mails_attachments`, with a value filled into every existing row. The copy names
 * the same columns on both sides of INSERT ... SELECT, so columns are matched by name, and a new
 * column left out of the list starts as NULL.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From96To97Imap implements Migration {

    /**
     * Requires that `name` exists and `name_old` does not. For name folder and rows a, b the copy
     * is INSERT INTO folder (a, b) SELECT a, b FROM folder_old;. The CREATE still builds the new
     * table despite IF NOT EXISTS, because the rename has freed the original name. A UNIQUE
     * constraint in the new layout makes the copy fail if old rows clash on it.
     */
    private void recreateTable(SQLiteDatabase db, String name, String newTableCreation, String rows) throws SQLException {
        db.execSQL(String.format("ALTER TABLE %1$s RENAME TO %1$s_old;", name));
        db.execSQL(newTableCreation);
        db.execSQL(String.format("INSERT INTO %1$s (%2$s) SELECT %2$s FROM %1$s_old;", name, rows));
        db.execSQL(String.format("DROP TABLE %s_old;", name));
    }

    /**
     * Column type is pasted in as raw text; with no DEFAULT clause the new column holds NULL in
     * every existing row.
     */
    private void addColumn(SQLiteDatabase database, String tableName, String columnName, String columnValueType) {
        database.execSQL(String.format("ALTER TABLE %s ADD COLUMN `%s` %s;", tableName, columnName, columnValueType));
    }

    /**
     * No WHERE clause, so every row of the table gets the value; the value is raw SQL and must
     * carry its own quotes.
     */
    private void updateColumnValue(SQLiteDatabase database, String tableName, String columnName, String columnValue) {
        database.execSQL(String.format("UPDATE %s SET %s=%s", tableName, columnName, columnValue));
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // `full_name` is in the new layout but not in the copy list, so every copied folder gets
        // NULL there; `index` is backticked because INDEX is an SQL keyword.
        recreateTable(db, "folder", "CREATE TABLE IF NOT EXISTS `folder` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "`index` INTEGER, " +
                "`access_type` INTEGER, " +
                "`account` VARCHAR, " +
                "`_id` BIGINT, " +
                "`has_sub_folders` SMALLINT, " +
                "`last_message_id` VARCHAR, " +
                "`msg_count` INTEGER, " +
                "`messages_last_modified` BIGINT, " +
                "`name` VARCHAR, " +
                "`full_name` VARCHAR, " +
                "`order_n` INTEGER, " +
                "`parent_id` BIGINT, " +
                "`threads_count` INTEGER, " +
                "`threads_last_modified` BIGINT, " +
                "`unread_count` INTEGER, " +
                "`unread_threads_count` INTEGER, " +
                "UNIQUE (`account`,`_id`) );",
                "name, account, parent_id, _id, `index`, has_sub_folders, msg_count, id, order_n, access_type, unread_count, last_message_id, threads_count, unread_threads_count, messages_last_modified, threads_last_modified");

        // The copy list names all 24 columns of the new table, so every column carries over;
        // `from` and `to` are SQL keywords and stay in backticks.
        recreateTable(db, "mail_message_content", "CREATE TABLE IF NOT EXISTS `mail_message_content` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`account` VARCHAR , " +
                "`attachlinks_duedate` VARCHAR , " +
                "`attachlinks_group_id` VARCHAR , " +
                "`copy` VARCHAR , " +
                "`from` VARCHAR , " +
                "`from_full` VARCHAR , " +
                "`is_flagged` SMALLINT , " +
                "`is_forwarded` SMALLINT , " +
                "`is_replied` SMALLINT , " +
                "`is_unreaded` SMALLINT , " +
                "`let_body_html` VARCHAR , " +
                "`let_body_plain` VARCHAR , " +
                "`_id` VARCHAR , " +
                "`date_full` BIGINT , " +
                "`next_id` VARCHAR , " +
                "`prev_id` VARCHAR , " +
                "`reply_all_cc` VARCHAR , " +
                "`reply_all_to` VARCHAR , " +
                "`reply_to` VARCHAR , " +
                "`subject` VARCHAR , " +
                "`to` VARCHAR , " +
                "`has_inline` BOOLEAN , " +
                "`formatted_html_body` VARCHAR , " +
                "UNIQUE (`account`,`_id`) " +
                ") ",
                "`id`, `account`, `attachlinks_duedate`, `attachlinks_group_id`, `copy`, `from`, `from_full`, `is_flagged`, `is_forwarded`, `is_replied`, `is_unreaded`, `let_body_html`, `let_body_plain`, `_id`, `date_full`, `next_id`, `prev_id`, `reply_all_cc`, `reply_all_to`, `reply_to`, `subject`, `to`, `has_inline`, `formatted_html_body`");

        // Adding must come before updating, because an UPDATE on a column that does not yet exist
        // fails.
        addColumn(db, "accounts", "transport_type", "VARCHAR");
        // The double quotes go into the SQL as they stand; SQLite reads a double-quoted token as a
        // string only when it names no column of the table.
        updateColumnValue(db, "accounts", "transport_type", "\"HTTP\"");

        addColumn(db, "mails_attachments", "disposition", "VARCHAR");
        updateColumnValue(db, "mails_attachments", "disposition", "\"ATTACHMENT\"");

        // Rows added after this migration get NULL in these new columns unless whatever inserts
        // them sets a value.
        addColumn(db, "mails_attachments", "cid", "VARCHAR");
        updateColumnValue(db, "mails_attachments", "cid", "\"\"");
    }
}
