/*
 * Reads cloud state stored as string user data on the account manager entry for the context's
 * login. isCloudAvailable combines three boolean flags, and getCloudInfo parses byte counts and
 * reuses isCloudAvailable for its unavailability flag. Nothing is cached; each call reads the
 * account manager again.
 */
package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.UserMailCloudInfo;

/**
 * The cloud quota of an account as last stored in its account manager data.
 */
public class AppCloudInfoProvider {

    private final Context context;

    public AppCloudInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * The account has a cloud that is neither frozen nor blocked.
     */
    public boolean isCloudAvailable(MailboxContext mailboxContext) {
        Account account = getAccount(mailboxContext);
        // No context, profile or login means there is no account, so the cloud counts as
        // unavailable.
        if (account == null) {
            return false;
        }
        AccountManagerWrapper accountManager = Authenticator.getAccountManager(context);
        // All three flags go through parseBoolean, so a missing key reads as false; the cloud is
        // available only when the exists flag is true and the frozen and blocked flags are not.
        return getFlag(accountManager, account, MailboxProfile.ACCOUNT_KEY_IS_CLOUD_EXISTS)
                && !getFlag(accountManager, account, MailboxProfile.ACCOUNT_KEY_IS_CLOUD_FROZEN)
                && !getFlag(accountManager, account, MailboxProfile.ACCOUNT_KEY_IS_CLOUD_BLOCKED);
    }

    /**
     * Null while no quota has been stored for the account.
     */
    @Nullable
    public UserMailCloudInfo getCloudInfo(MailboxContext mailboxContext) {
        Account account = getAccount(mailboxContext);
        if (account == null) {
            return null;
        }
        AccountManagerWrapper accountManager = Authenticator.getAccountManager(context);
        String total = accountManager.getUserData(account, MailboxProfile.ACCOUNT_KEY_CLOUD_TOTAL_BYTES);
        // The total byte count marks a stored quota; used counts alone do not produce an info.
        if (total == null) {
            return null;
        }
        // A malformed stored number makes parseLong throw NumberFormatException. Example: a total
        // of "1000" with neither used key stored gives 1000, 0 and 0 bytes.
        return new UserMailCloudInfo(Long.parseLong(total),
                getLong(accountManager, account, MailboxProfile.ACCOUNT_KEY_CLOUD_USED_BYTES),
                getLong(accountManager, account, MailboxProfile.ACCOUNT_KEY_CLOUD_USED_MAIL_BYTES),
                !isCloudAvailable(mailboxContext),
                false);
    }

    @Nullable
    private static Account getAccount(MailboxContext mailboxContext) {
        MailboxProfile profile = mailboxContext == null ? null : mailboxContext.getProfile();
        return profile == null || profile.getLogin() == null ? null : new Account(profile.getLogin(), "com.my.mail");
    }

    private static boolean getFlag(AccountManagerWrapper accountManager, Account account, String key) {
        return Boolean.parseBoolean(accountManager.getUserData(account, key));
    }

    private static long getLong(AccountManagerWrapper accountManager, Account account, String key) {
        String value = accountManager.getUserData(account, key);
        // A missing key counts as zero bytes.
        return value == null ? 0L : Long.parseLong(value);
    }
}
