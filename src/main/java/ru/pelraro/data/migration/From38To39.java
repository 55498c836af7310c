/*
 * Marks each "com.my.mail" account left after BypassAccountManagerWrapper.filterAccounts as
 * syncable for the "com.my.mailbox.content" authority and turns on automatic sync for it. The
 * database is not used, and an exception still propagates after the finally block logs.
 */
package ru.pelraro.data.migration;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.auth.BypassAccountManagerWrapper;
import ru.pelraro.util.log.Log;

public class From38To39 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From38To39.class);

    public From38To39(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) {
        try {
            AccountManager am = AccountManager.get(getContext().getApplicationContext());
            Account[] accounts = am.getAccountsByType("com.my.mail");
            for (final Account account : BypassAccountManagerWrapper.filterAccounts(accounts)) {
                // A syncable value of 1 means the account takes part in syncing for this
                // authority; it is set before automatic sync is enabled.
                ContentResolver.setIsSyncable(account, "com.my.mailbox.content", 1);
                ContentResolver.setSyncAutomatically(account, "com.my.mailbox.content", true);
            }
        } finally {
            log.i("finish migration From38To39");
        }
    }
}
