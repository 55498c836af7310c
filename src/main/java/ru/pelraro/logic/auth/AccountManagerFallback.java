/*
 * Only logs the failure, with the account name and the app's package; nothing is retried or
 * rethrown.
 */
package ru.pelraro.logic.auth;

import android.accounts.Account;
import android.content.Context;

import ru.pelraro.util.log.Log;

/**
 * Receives the failures of account manager calls.
 */
public class AccountManagerFallback {

    private static final Log LOG = Log.getLog(AccountManagerFallback.class);

    public static void handleException(Context context, Account account, Exception exception) {
        // account must be non-null, since its name is read for the message.
        LOG.e("Account manager failed for " + account.name + " in " + context.getPackageName(), exception);
    }
}
