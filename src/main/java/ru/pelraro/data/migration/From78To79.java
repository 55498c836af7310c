/*
 * Renames prefetched attachment files on disk so the part after their hash prefix goes through
 * FileUtils.normalizeFileName; no database rows are changed. migrate walks three tables in turn:
 * mais_attachments, mais_attachlinks and mails_cloud_attachments. For each table, a Builder-made
 * AttachMigrationContext names the table plus its name and message-content columns, and an
 * AttachMigrationBridgeBase subclass adds that table's hash formula. runAttachMigration reads
 * every row. processAttachRow rebuilds the hash and fetches the owning message's _id, account and
 * from from mail_message_content. renameAttachFile then renames hash+name to hash+normalized name
 * inside the directory from AttachPrefetchMigrationUtils.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import java.io.File;
import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.logic.content.ExternalStorageUnavailableException;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;

@LogConfig(logTag = "From78To79", logLevel = Level.D)
public class From78To79 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From78To79.class);

    protected From78To79(Context context) {
        super(context);
    }

    /**
     * mais_attachlinks keeps the attachment name in name and the message-content row id in
     * messageContent_id.
     */
    private AttachMigrationContext attachLinkContext() {
        return new AttachMigrationContext
                .Builder()
                .setTable("mais_attachlinks")
                .setNameColumn("name")
                .setMsgContentColumn("messageContent_id")
                .build();
    }

    private void migrateAttachLinks(SQLiteDatabase db) {
        AttachMigrationContext migrationContext = attachLinkContext();
        AttachMigrationBridgeBase migrationPolicy = new AttachLinkMigration(migrationContext);
        runAttachMigration(migrationPolicy, db);
    }

    /**
     * Iterates every row of the policy's table with SELECT *, so the hash formula can read any
     * column. For an empty table, moveToFirst is false and nothing happens. The finally block
     * closes the cursor even when a row throws something other than
     * ExternalStorageUnavailableException.
     */
    private void runAttachMigration(AttachMigrationBridgeBase migrationPolicy, SQLiteDatabase db) {
        Cursor query = null;
        try {
            query = db.rawQuery("SELECT * FROM " + migrationPolicy.getTableName() + " ; ", null);
            if (query.moveToFirst()) {
                do {
                    processAttachRow(migrationPolicy, db, query);
                } while (query.moveToNext());
            }
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    private void migrateCloudAttachments(SQLiteDatabase db) {
        final AttachMigrationContext migrationContext = cloudAttachContext();
        AttachMigrationBridgeBase attachMigration = new CloudAttachMigration(migrationContext);
        runAttachMigration(attachMigration, db);
    }

    /**
     * Cloud attachments name their file in file_name and point at the content row through
     * messageContent.
     */
    private AttachMigrationContext cloudAttachContext() {
        return new AttachMigrationContext
                .Builder()
                .setTable("mails_cloud_attachments")
                .setNameColumn("file_name")
                .setMsgContentColumn("messageContent")
                .build();
    }

    private void migrateMailAttachments(SQLiteDatabase db) {
        final AttachMigrationContext migrationContext = mailAttachContext();
        AttachMigrationBridgeBase attachMigration = new MailAttachMigration(migrationContext);
        runAttachMigration(attachMigration, db);
    }

    /**
     * Mail attachments use name and mMessageContent_id. Their hash also reads original_body_len,
     * so this table must already have that column.
     */
    private AttachMigrationContext mailAttachContext() {
        return new AttachMigrationContext
                .Builder()
                .setTable("mais_attachments")
                .setNameColumn("name")
                .setMsgContentColumn("mMessageContent_id")
                .build();
    }

    /**
     * Handles one row, and the cursor must sit on that row while the three policy reads run.
     * queryMessageInfo always returns a Pair, but its three strings are null when no content row
     * matches.
     */
    private void processAttachRow(AttachMigrationBridgeBase migrationPolicy, SQLiteDatabase db, Cursor cursor) {
        final int hash = migrationPolicy.hash(cursor);
        final String attachName = migrationPolicy.getAttachName(cursor);
        final long msgContentId = migrationPolicy.getMsgContentId(cursor);
        Pair<String, Pair<String, String>> contentInfo = migrationPolicy.queryMessageInfo(db, msgContentId);
        try {
            renameAttachFile(hash, attachName, contentInfo.first, contentInfo.second.first, contentInfo.second.second);
        } catch (ExternalStorageUnavailableException e) {
            log.d("error file update");
        }
    }

    // Renames a prefetched file from "hash + name" to "hash + normalized name".
    private void renameAttachFile(int hash, String attachName, String messageId, String accountName, String messageFrom) throws ExternalStorageUnavailableException {
        Context context = getContext();
        // The directory is looked up from account, sender and message _id. When it is null, no
        // rename is attempted.
        File file = AttachPrefetchMigrationUtils.getAttachDirectory(context, accountName, messageFrom, messageId);
        if (file != null) {
            File oldFile = new File(file, hash + attachName);
            // Files not stored under the old hash+name are left untouched, for instance when the
            // recomputed hash differs from the file's prefix.
            if (oldFile.exists()) {
                File newFile = new File(file, hash + FileUtils.normalizeFileName(attachName));
                // renameTo reports failure by returning false rather than throwing, so a failed
                // rename is only logged and the migration continues.
                boolean result = oldFile.renameTo(newFile);
                log.d("result renaming : " + result);
            }
        }
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // The three tables go through the same loop one after another, differing only by their
        // context and hash policy.
        migrateMailAttachments(database);
        migrateAttachLinks(database);
        migrateCloudAttachments(database);
    }

    /**
     * Policy for mails_cloud_attachments: hashes file_name, content_type, size and download_link.
     */
    private static class CloudAttachMigration extends AttachMigrationBridgeBase {

        private CloudAttachMigration(AttachMigrationContext migrationContext) {
            super(migrationContext);
        }

        @Override
        int hash(Cursor cursor) {
            return computeHash(cursor);
        }

        private int computeHash(Cursor cursor) {
            // Uses a 31-multiplier hash with 0 for null. With file_name, content_type and
            // download_link null and size 5, the steps give 0, 0, 5, then 155.
            int result = 0;

            String mNameByContent = getString(cursor, "file_name");
            result = 31 * result + (mNameByContent != null ? mNameByContent.hashCode() : 0);

            String mContentType = getString(cursor, "content_type");
            result = 31 * result + (mContentType != null ? mContentType.hashCode() : 0);

            // getLong returns a primitive that is boxed, so mSize is never null here and its
            // Long.hashCode is always used.
            Long mSize = getLong(cursor, "size");
            result = 31 * result + (mSize != null ? mSize.hashCode() : 0);

            String mDownloadLink = getString(cursor, "download_link");
            result = 31 * result + (mDownloadLink != null ? mDownloadLink.hashCode() : 0);

            return result;
        }
    }

    /**
     * Policy for mais_attachlinks: the same four-field formula as the cloud policy, but with the
     * name read from name.
     */
    private static class AttachLinkMigration extends AttachMigrationBridgeBase {

        private AttachLinkMigration(AttachMigrationContext migrationContext) {
            super(migrationContext);
        }

        @Override
        int hash(Cursor cursor) {
            return computeHash(cursor);
        }

        private int computeHash(Cursor cursor) {
            int result = 0;

            String mNameByContent = getString(cursor, "name");
            result = 31 * result + (mNameByContent != null ? mNameByContent.hashCode() : 0);

            String mContentType = getString(cursor, "content_type");
            result = 31 * result + (mContentType != null ? mContentType.hashCode() : 0);

            Long mSize = getLong(cursor, "size");
            result = 31 * result + (mSize != null ? mSize.hashCode() : 0);

            String mDownloadLink = getString(cursor, "download_link");
            result = 31 * result + (mDownloadLink != null ? mDownloadLink.hashCode() : 0);

            return result;
        }
    }

    /**
     * Policy for mais_attachments: hashes eight columns, reading size as a string rather than a
     * number.
     */
    private static class MailAttachMigration extends AttachMigrationBridgeBase {

        private MailAttachMigration(AttachMigrationContext migrationContext) {
            super(migrationContext);
        }

        @Override
        int hash(Cursor cursor) {
            return computeHash(cursor);
        }

        public int computeHash(Cursor cursor) {
            int result = 0;
            String attachId = getString(cursor, "_id");
            result = 31 * result + (attachId != null ? attachId.hashCode() : 0);

            String account = getString(cursor, "account");
            result = 31 * result + (account != null ? account.hashCode() : 0);

            String mName = getString(cursor, "name");
            result = 31 * result + (mName != null ? mName.hashCode() : 0);

            String mSize = getString(cursor, "size");
            result = 31 * result + (mSize != null ? mSize.hashCode() : 0);

            String mUrl = getString(cursor, "url_name");
            result = 31 * result + (mUrl != null ? mUrl.hashCode() : 0);

            String mType = getString(cursor, "content_type");
            result = 31 * result + (mType != null ? mType.hashCode() : 0);

            String host = getString(cursor, "host");
            result = 31 * result + (host != null ? host.hashCode() : 0);

            // Folds the 64-bit length into an int the way Long.hashCode does. For example,
            // 4294967297 (2^32+1) xor 1 is 2^32, which casts to 0.
            long origBodyLen = getLong(cursor, "original_body_len");
            result = 31 * result + (int) (origBodyLen ^ (origBodyLen >>> 32));

            return result;
        }
    }

    /**
     * Provides shared row access for a table policy. Subclasses supply only hash, while the column
     * names come from the AttachMigrationContext fixed at construction.
     */
    abstract static class AttachMigrationBridgeBase {
        private final AttachMigrationContext context;

        AttachMigrationBridgeBase(AttachMigrationContext migrationContext) {
            this.context = migrationContext;
        }

        abstract int hash(Cursor cursor);

        /**
         * Looks up the mail_message_content row whose id equals msgContentId and returns (_id,
         * (account, from)), matching the order renameAttachFile takes. Only the first matching row
         * is read.
         */
        Pair<String, Pair<String, String>> queryMessageInfo(SQLiteDatabase db, long msgContentId) {
            String messageId = null;
            String accountName = null;
            String messageFrom = null;
            Cursor query = null;
            try {
                // from is backquoted because FROM is an SQL keyword. The id is bound as a string
                // argument.
                query = db.query("mail_message_content", new String[] { "_id", "account", "`from`" }, "id = ?", new String[] { String.valueOf(msgContentId) }, null, null, null);
                if (query.moveToFirst()) {
                    accountName = getString(query, "account");
                    messageFrom = getString(query, "from");
                    messageId = getString(query, "_id");
                }
            } finally {
                if (query != null) {
                    query.close();
                }
            }
            return new Pair<String, Pair<String, String>>(messageId, new Pair<String, String>(accountName, messageFrom));
        }

        /**
         * The column must be in the cursor's result, since getColumnIndex returns -1 for an
         * unknown name.
         */
        protected static long getLong(Cursor query, String columnName) {
            return query.getLong(query.getColumnIndex(columnName));
        }

        protected static String getString(Cursor query, String columnName) {
            return query.getString(query.getColumnIndex(columnName));
        }

        /**
         * Reads the name column chosen by the context, e.g. file_name for cloud attachments.
         */
        String getAttachName(Cursor cursor) {
            return getString(cursor, context.getNameColumn());
        }

        long getMsgContentId(Cursor cursor) {
            return getLong(cursor, context.getMsgContentColumn());
        }

        String getTableName() {
            return context.getTable();
        }
    }

    /**
     * Immutable description of one attachment table: its name, the column holding the attachment
     * name, and the column holding the message-content id.
     */
    static class AttachMigrationContext {
        private final String table;
        private final String nameColumn;
        private final String msgContentColumn;

        private AttachMigrationContext(String table, String nameColumn, String msgContentColumn) {
            this.table = table;
            this.nameColumn = nameColumn;
            this.msgContentColumn = msgContentColumn;
        }

        public String getNameColumn() {
            return nameColumn;
        }

        public String getTable() {
            return table;
        }

        public String getMsgContentColumn() {
            return msgContentColumn;
        }

        static class Builder {
            private String table;
            private String nameColumn;
            private String msgContentColumn;

            /**
             * Fields never set stay null; every builder chain here sets all three.
             */
            AttachMigrationContext build() {
                return new AttachMigrationContext(table, nameColumn, msgContentColumn);
            }

            Builder setTable(String table) {
                this.table = table;
                return this;
            }

            Builder setNameColumn(String nameColumn) {
                this.nameColumn = nameColumn;
                return this;
            }

            Builder setMsgContentColumn(String msgContentColumn) {
                this.msgContentColumn = msgContentColumn;
                return this;
            }
        }
    }
}
