/*
 * Static helpers over AccountManagerWrapper. Every accessor hands out a new
 * BypassAccountManagerWrapper, and the other helpers read or change accounts through a wrapper
 * that the caller passes in. Sign-in types are parsed from stored names with valueOf, and
 * resolveType picks a type from the OAuth settings for a login that has none stored.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

import ru.pelraro.config.Configuration;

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

    /**
     * Makes a new wrapper on every call. Listener registrations still carry over between wrappers,
     * because BypassAccountManagerWrapper keeps them in a static map.
     */
    public static AccountManagerWrapper getAccountManagerWrapper(Context context) {
        return new BypassAccountManagerWrapper(context);
    }

    /**
     * Gives the same result as getAccountManagerWrapper, and so do getManager and f.
     */
    public static AccountManagerWrapper getAccountManager(Context context) {
        return getAccountManagerWrapper(context);
    }

    public static AccountManagerWrapper getManager(Context context) {
        return getAccountManagerWrapper(context);
    }

    /**
     * The system account manager itself, for the calls the wrapper does not make.
     */
    public static AccountManager from(Context context) {
        // Taken from the application context, so no activity is kept.
        return AccountManager.get(context.getApplicationContext());
    }

    /**
     * How an account signs in, from the type name stored for it; with none stored it signs in by
     * default.
     */
    public static Type getAccountType(String login, @Nullable String storedType) {
        // valueOf throws IllegalArgumentException for a stored name that no constant has.
        return storedType == null ? Type.DEFAULT : Type.valueOf(storedType);
    }

    public static boolean removeAccount(AccountManagerWrapper accountManager, Account account) {
        return accountManager.removeAccountExplicitly(account);
    }

    /**
     * True for an account marked deleted that is still in the account manager: its logout did
     * not finish and is to be run again.
     */
    public static boolean needsLogout(AccountManagerWrapper accountManager, Account account) {
        // The marker is compared against the stored value, so an account with no such user data,
        // where getUserData gives null, reads as false.
        return "account_value_deleted".equals(accountManager.getUserData(account, "account_key_deleted"));
    }

    public static AccountManagerWrapper f(Context context) {
        return getAccountManagerWrapper(context);
    }

    /**
     * True when the account manager no longer has the account.
     */
    public static boolean v(AccountManagerWrapper accountManager, Account account) {
        // Only accounts of the same type are listed, so a match needs both the same type and the
        // same name. An empty list gives true.
        for (Account known : accountManager.getAccountsByType(account.type)) {
            if (known.name.equals(account.name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The account types the app signs in, with the domain their session cookie is issued for.
     */
    public enum ValidAccountTypes {
        MAIL("com.my.mail", "localhost");

        private final String value;
        private final String cookieDomain;

        ValidAccountTypes(String value, String cookieDomain) {
            this.value = value;
            this.cookieDomain = cookieDomain;
        }

        public String getCookieDomain() {
            return cookieDomain;
        }

        /**
         * Matches on value, not on the constant name, and throws for a value that no constant has
         * rather than returning null.
         */
        public static ValidAccountTypes getEnumByValue(String value) {
            for (ValidAccountTypes type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Unknown account type " + value);
        }
    }

    /**
     * How a new login signs in: by the type stored for it where there is one, else by OAuth when
     * the settings allow it for this login, else by default.
     */
    public static Type resolveType(String login, @Nullable String storedType, Configuration.AuthTypeSettings settings) {
        if (storedType != null) {
            // A stored type wins over the settings, even when OAuth is now turned off.
            return Type.valueOf(storedType);
        }
        // matches needs the whole login to fit the pattern. With the pattern test.*, the login
        // tester is suppressed and signs in by DEFAULT, while mytest is not suppressed and gets
        // OAUTH when OAuth is enabled.
        boolean oAuth = settings.isOAuthEnabled() && !settings.getNewLoginsSuppressOAuth().matcher(login).matches();
        return oAuth ? Type.OAUTH : Type.DEFAULT;
    }

    /**
     * Carries in the sign-in options the pattern of the logins whose OAuth sign-in is suppressed.
     */
    public static class OAuthSuppressSetterGetter {

        private final Bundle options;

        public OAuthSuppressSetterGetter(Bundle options) {
            this.options = options;
        }

        public void set(@Nullable Pattern pattern) {
            // Only the pattern text is stored, not its compile flags. A null pattern stores null
            // under the key.
            options.putString("oauth_suppress_pattern", pattern == null ? null : pattern.pattern());
        }
    }
}
