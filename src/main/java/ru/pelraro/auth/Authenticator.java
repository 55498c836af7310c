package ru.pelraro.auth;

import android.accounts.Account;
import android.content.Context;

/**
 * Entry point to the app's accounts: the account manager to use and the kinds of sign-in.
 */
public class Authenticator {

    /**
     * How an account signs in. Stored by name (in the accounts table and the account's user
     * data), so the names must stay.
     */
    public enum Type {
        DEFAULT,
        OAUTH,
        OUTLOOK_OAUTH,
        SMS
    }

    public static AccountManagerWrapper getAccountManagerWrapper(Context context) {
        return new BypassAccountManagerWrapper(context);
    }

    public static AccountManagerWrapper getAccountManager(Context context) {
        return getAccountManagerWrapper(context);
    }

    public static AccountManagerWrapper f(Context context) {
        return getAccountManagerWrapper(context);
    }

    /**
     * True when the account manager no longer has the account.
     */
    public static boolean v(AccountManagerWrapper accountManager, Account account) {
        for (Account known : accountManager.getAccountsByType(account.type)) {
            if (known.name.equals(account.name)) {
                return false;
            }
        }
        return true;
    }
}
