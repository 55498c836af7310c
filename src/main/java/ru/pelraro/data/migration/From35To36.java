/*
 * Adds a show_thumbnail column to mais_attachments and empties mail_message_content and
 * mais_attachments. It then registers every row of the accounts table, ordered by _id, as a system
 * account of type "com.my.mail". Each account gets its password, order_number user data, an auth
 * token taken from active_session, automatic contacts sync and an immediate manual sync request.
 * The finally block only logs, so any exception still propagates.
 */
package ru.pelraro.data.migration;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.account_manager.AddAccountToAccountManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "Migration_35_to_36")
public class From35To36 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From35To36.class);

    public From35To36(Context context) {
        super(context);
    }

    /**
     * An empty table yields no accounts, and the cursor is always closed in finally.
     */
    private void migrateAccounts(SQLiteDatabase db, Context context) {
        Cursor cursor = null;
        try {
            cursor = db.query("accounts", null, null, null,
                    null, null, "_id");

            if (cursor.moveToFirst()) {
                do {
                    String login = cursor.getString(cursor.getColumnIndex("_id"));
                    String password = cursor.getString(cursor.getColumnIndex("password"));
                    int orderNumber = cursor.getInt(cursor.getColumnIndex("order_number"));
                    // active_session is passed on as the auth token, so a null column value
                    // becomes a null token.
                    String activeSession = cursor.getString(cursor.getColumnIndex("active_session"));
                    addAccount(context, login, password, orderNumber, activeSession);

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets the token after addAccount() has run. Note that the cast uses getContext(), not the
     * context parameter, so the constructor must have been given a MailApplication or this throws
     * ClassCastException.
     */
    void addAccount(final Context context, final String login, String password, int orderNumber, String cookiesMrc) {
        log.i("addAccountToAccountManager" + login);
        AccountManagerWrapper am = Authenticator.getAccountManagerWrapper(context.getApplicationContext());
        final Account account = new Account(login, "com.my.mail");
        AddAccountToAccountManager command = new AddAccountToAccountManager(am, account, password);
        command.addUserData("order_number", String.valueOf(orderNumber));
        command.addAccount();
        am.setAuthToken(account, "ru.pelraro", cookiesMrc);
        ContentResolver.setSyncAutomatically(account, "com.android.contacts", true);
        final Bundle extras = new Bundle();
        // SYNC_EXTRAS_MANUAL marks the requested contacts sync as user-initiated, which the sync
        // framework runs even when automatic sync is off.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        MailApplication application = (MailApplication) getContext();
        application.getDataManager().requestSync(account, "com.android.contacts", extras);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        try {
            // Runs first; SQLite rejects ADD COLUMN for an existing column, and the error skips
            // both deletes and the account import.
            database.execSQL("ALTER TABLE 'mais_attachments' ADD COLUMN show_thumbnail BOOLEAN;");
            // Both tables are emptied completely, with no WHERE clause.
            database.execSQL("DELETE FROM 'mail_message_content';");
            database.execSQL("DELETE FROM 'mais_attachments';");
            migrateAccounts(database, getContext());
        } finally {
            log.i("finish migration from 35 to 36");
        }
    }
}
