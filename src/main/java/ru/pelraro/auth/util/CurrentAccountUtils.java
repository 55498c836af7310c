/*
 * Stores, reads and repairs a single preference, the current login, through static methods that
 * all use the application's default preferences. Writes use apply, so they return at once and
 * reach disk later. updateCurrentAccount compares the stored login with the app's accounts of type
 * com.my.mail and then keeps, reassigns or clears it. It is meant to run after accounts are added
 * or removed.
 */
package ru.pelraro.auth.util;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ru.pelraro.auth.Authenticator;

/**
 * The login of the account the app shows, kept in the default preferences so that it outlives
 * the process.
 */
public class CurrentAccountUtils {

    private static final String PREF_KEY_CURRENT_ACCOUNT = "current_account";

    private static SharedPreferences getPreferences(Context context) {
        // Going through the application context means any context passed in yields the same
        // preferences, and no activity is held.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void setCurrentAccount(Context context, String login) {
        getPreferences(context).edit().putString(PREF_KEY_CURRENT_ACCOUNT, login).apply();
    }

    @Nullable
    public static String getCurrentAccount(Context context) {
        return getPreferences(context).getString(PREF_KEY_CURRENT_ACCOUNT, null);
    }

    public static boolean isCurrentAccount(Context context, String login) {
        // Null-aware: with nothing stored and a null login the result is true.
        return TextUtils.equals(getCurrentAccount(context), login);
    }

    /**
     * Keeps the current login while its account is still there; otherwise the first remaining
     * account becomes current, or none when no account is left.
     */
    public static void updateCurrentAccount(Context context) {
        String current = getCurrentAccount(context);
        Account[] accounts = Authenticator.getAccountManagerWrapper(context).getAccountsByType("com.my.mail");
        for (Account account : accounts) {
            // An exact, case-sensitive match: a stored "A@x" does not keep an account named "a@x".
            if (account.name.equals(current)) {
                return;
            }
        }
        if (accounts.length > 0) {
            // With accounts [b, c] and a stored login "a" that no longer exists, b becomes
            // current.
            setCurrentAccount(context, accounts[0].name);
        } else {
            // Removing the key makes getCurrentAccount return null again.
            getPreferences(context).edit().remove(PREF_KEY_CURRENT_ACCOUNT).apply();
        }
    }
}
