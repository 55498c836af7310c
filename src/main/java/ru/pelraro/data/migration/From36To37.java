/*
 * For every row of the accounts table, finds already registered "com.my.mail" accounts, filtered
 * through BypassAccountManagerWrapper.filterAccounts, whose name matches the row's _id. It
 * rewrites their order_number user data and "ru.pelraro" auth token from the table. No accounts
 * are created, and the database is only read.
 */
package ru.pelraro.data.migration;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.auth.BypassAccountManagerWrapper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From36To37")
public class From36To37 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From36To37.class);

    public From36To37(Context context) {
        super(context);
    }

    /**
     * Rows are read in _id order; an empty table does nothing, and the cursor is closed in
     * finally.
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
                    String activeSession = cursor.getString(cursor.getColumnIndex("active_session"));
                    updateAccount(context, login, password, orderNumber, activeSession);

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Refreshes order_number and the "ru.pelraro" token only for existing manager accounts whose name
     * equals the row's _id. Rows without a matching account are ignored.
     */
    static void updateAccount(final Context context, final String login, String password, int orderNumber, String cookiesMrc) {
        log.i("alter accounts" + login);
        AccountManager am = AccountManager.get(context.getApplicationContext());
        // The account list is fetched and filtered again for each row, so the cost grows with rows
        // times accounts.
        for (Account account : BypassAccountManagerWrapper.filterAccounts(am.getAccountsByType("com.my.mail"))) {
            // Case-sensitive exact comparison; every matching account is updated, not just the
            // first.
            if (account.name.equals(login)) {
                am.setUserData(account, "order_number", String.valueOf(orderNumber));
                am.setAuthToken(account, "ru.pelraro", cookiesMrc);
            }
        }
    }

    /**
     * Exceptions from the query or the AccountManager calls propagate after the finally block
     * logs.
     */
    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        try {
            migrateAccounts(database, getContext());
        } finally {
            log.i("finish migration from 35 to 36");
        }
    }
}
