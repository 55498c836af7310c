/*
 * Checks the database upgrade paths. Tests build real SQLite files in an older schema, then open
 * them through SqliteHelper, run one migration step directly on a legacy accounts table, open the
 * app's own database through its content provider, and test the graph factory's path search with
 * steps that only record their names. Each test uses its own database name, so rows never leak
 * between tests. oldDatabase is the shared fixture that produces the old files.
 */
package ru.pelraro.data.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.sqlitehelper.MailOrmLiteSqliteOpenHelper;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.database.DatabaseConfig;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    /**
     * Robolectric's application context. Databases it creates live in the test sandbox, so every
     * run starts without them.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Creates or opens the named file and runs the statements in order. It sets the version last,
     * so a helper that opens the file afterwards sees it as that old version and runs its upgrade.
     * The handle is returned open; callers that only need the file close it.
     */
    private SQLiteDatabase oldDatabase(String name, int version, String... statements) {
        SQLiteDatabase db = context.openOrCreateDatabase(name, 0, null);
        for (String sql : statements) {
            db.execSQL(sql);
        }
        db.setVersion(version);
        return db;
    }

    @Test
    public void upgradeFrom96KeepsRowsAndReadsThemThroughEntities() throws Exception {
        // Builds a version-96 file with accounts, folders, message content and attachments rows.
        // It is closed before the helper opens the same file.
        oldDatabase("v96.db", 96,
                "CREATE TABLE accounts (`_id` VARCHAR PRIMARY KEY, `password` VARCHAR, `order_number` INTEGER, `type` VARCHAR)",
                "INSERT INTO accounts VALUES ('a@x.ru', 'p', 1, 'DEFAULT'), ('b@x.ru', 'q', 2, 'OAUTH')",
                "CREATE TABLE folder (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `index` INTEGER, `access_type` INTEGER, `account` VARCHAR,"
                        + " `_id` BIGINT, `has_sub_folders` SMALLINT, `last_message_id` VARCHAR, `msg_count` INTEGER,"
                        + " `messages_last_modified` BIGINT, `name` VARCHAR, `order_n` INTEGER, `parent_id` BIGINT,"
                        + " `threads_count` INTEGER, `threads_last_modified` BIGINT, `unread_count` INTEGER, `unread_threads_count` INTEGER)",
                "INSERT INTO folder (`account`, `_id`, `name`, `unread_count`) VALUES ('a@x.ru', 0, 'Inbox', 3), ('a@x.ru', 950, 'Spam', 0), ('b@x.ru', 0, 'Inbox', 7)",
                "CREATE TABLE mail_message_content (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `account` VARCHAR, `attachlinks_duedate` VARCHAR,"
                        + " `attachlinks_group_id` VARCHAR, `copy` VARCHAR, `from` VARCHAR, `from_full` VARCHAR, `is_flagged` SMALLINT,"
                        + " `is_forwarded` SMALLINT, `is_replied` SMALLINT, `is_unreaded` SMALLINT, `let_body_html` VARCHAR,"
                        + " `let_body_plain` VARCHAR, `_id` VARCHAR, `date_full` BIGINT, `next_id` VARCHAR, `prev_id` VARCHAR,"
                        + " `reply_all_cc` VARCHAR, `reply_all_to` VARCHAR, `reply_to` VARCHAR, `subject` VARCHAR, `to` VARCHAR,"
                        + " `has_inline` BOOLEAN, `formatted_html_body` VARCHAR)",
                "INSERT INTO mail_message_content (`account`, `_id`, `subject`) VALUES ('a@x.ru', '1', 'Hi')",
                "CREATE TABLE mails_attachments (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` VARCHAR)",
                "INSERT INTO mails_attachments (`name`) VALUES ('a.txt')").close();

        // Asking for the writable database is what runs the upgrade from 96 to DATABASE_VERSION.
        SqliteHelper helper = new SqliteHelper(context, "v96.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(SqliteHelper.DATABASE_VERSION, db.getVersion());

        Dao<MailboxProfile, String> profiles = helper.getDao(MailboxProfile.class);
        assertEquals(2, profiles.countOf());
        MailboxProfile b = profiles.queryForId("b@x.ru");
        assertEquals(2, b.getOrderNumber());
        // The account stored with type OAUTH must read back as TransportType.HTTP, so the upgrade
        // maps the old type column rather than copying it.
        assertEquals(MailboxProfile.TransportType.HTTP, b.getTransportType());

        Dao<MailBoxFolder, Integer> folders = helper.getDao(MailBoxFolder.class);
        // Both accounts have a folder with server id 0, so two rows match, and their unread counts
        // 3 + 7 give 10. The Spam row brings the total to three.
        List<MailBoxFolder> inboxes = folders.queryForEq("_id", 0L);
        assertEquals(2, inboxes.size());
        assertEquals(10, inboxes.get(0).getUnreadCount() + inboxes.get(1).getUnreadCount());
        assertEquals(3, folders.countOf());

        // The old attachments table had no disposition or cid columns. Reading them shows the
        // upgrade added both and filled the existing row as asserted below.
        Cursor attach = db.rawQuery("SELECT disposition, cid FROM mails_attachments", null);
        assertTrue(attach.moveToFirst());
        assertEquals("ATTACHMENT", attach.getString(0));
        assertEquals("", attach.getString(1));
        attach.close();
        // The message content row must survive the upgrade with its subject intact.
        Cursor content = db.rawQuery("SELECT subject FROM mail_message_content WHERE _id = '1'", null);
        assertTrue(content.moveToFirst());
        assertEquals("Hi", content.getString(0));
        content.close();
        helper.close();
    }

    @Test
    public void passwordsAreDecryptedOnlyWhenTheyLookEncrypted() throws Exception {
        // The DES key is built from the bytes of "password". once is Base64 of the encrypted
        // "secret", and twice encrypts once again, so the step meets both one and two layers.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("password".getBytes("UTF-8"))));
        String once = Base64.getEncoder().encodeToString(cipher.doFinal("secret".getBytes("UTF-8")));
        String twice = Base64.getEncoder().encodeToString(cipher.doFinal(once.getBytes("UTF-8")));
        SQLiteDatabase db = oldDatabase("v30.db", 30,
                "CREATE TABLE accounts (`_id` VARCHAR PRIMARY KEY, `password` VARCHAR, `order_number` INTEGER)");
        // Four accounts in order_number 1 to 4: once-encrypted, twice-encrypted, plain text, and
        // NULL.
        db.execSQL("INSERT INTO accounts VALUES (?, ?, 1), (?, ?, 2), (?, ?, 3), ('d@x.ru', NULL, 4)",
                new Object[] {"a@x.ru", once, "b@x.ru", twice, "c@x.ru", "plain"});

        // Runs only the 30-to-31 step. The Android handle is wrapped in the org.sqlite
        // SQLiteDatabase type that migrate takes.
        new MailboxGraphMigrationFactory(context).createMigration(30, 31).migrate(new org.sqlite.database.sqlite.SQLiteDatabase(db));

        Cursor cursor = db.rawQuery("SELECT password FROM accounts ORDER BY order_number", null);
        // Both encrypted forms must come back as "secret", so both layers are removed. A value
        // that does not look encrypted and a NULL stay unchanged.
        String[] expected = {"secret", "secret", "plain", null};
        // The cursor advances once per expected value, so a missing row fails at moveToNext. Extra
        // rows are not checked.
        for (String password : expected) {
            assertTrue(cursor.moveToNext());
            assertEquals(password, cursor.getString(0));
        }
        cursor.close();
        db.close();
    }

    @Test
    public void theAppOpensItsDatabaseThroughItsContentProvider() throws Exception {
        // Lets start-up work finish before asking the provider for its helper.
        ru.pelraro.AppStart.awaitIdle();
        MailOrmLiteSqliteOpenHelper helper = OrmContentProvider.getDataBaseHelper(context, DatabaseConfig.getAuthority());
        assertEquals(SqliteHelper.DATABASE_VERSION, helper.getWritableDatabase().getVersion());
        Dao<MailboxProfile, String> profiles = helper.getDao(MailboxProfile.class);
        // A write and count through the DAO shows the accounts table exists in the opened schema.
        profiles.create(new MailboxProfile("a@x.ru", "p"));
        assertEquals(1, profiles.countOf());
    }

    @Test
    public void graphTakesTheShortcutAndRefusesAMissingPath() throws Exception {
        List<String> ran = new ArrayList<>();
        // An anonymous factory supplies its own steps. Each step only appends its name to ran and
        // ignores the database.
        GraphMigrationFactory factory = new GraphMigrationFactory(context) {
            @Override
            protected void collectMigrations(MigrationsCollector collector) {
                // Registers the chain 66→67→68→69 and a direct 66→68 step beside it.
                collector.addMigrationSequence(66, database -> ran.add("66-67"), database -> ran.add("67-68"), database -> ran.add("68-69"));
                collector.addMigration(database -> ran.add("66-68"), 66, 68);
            }
        };
        // Going from 66 to 69 must use the direct step and then 68→69, two steps instead of three.
        // Passing null works because no step touches its argument.
        factory.createMigration(66, 69).migrate(null);
        assertEquals(Arrays.asList("66-68", "68-69"), ran);
        // No registered step leads downward, so 69 to 66 must throw IllegalArgumentException.
        // Reaching the AssertionError means a migration was returned instead.
        try {
            factory.createMigration(69, 66);
            throw new AssertionError("no path expected");
        } catch (IllegalArgumentException expected) {
        }
    }
}
