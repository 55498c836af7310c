/*
 * Collects the names of the accounts of the app's account type, then removes in one batch every
 * dynamic shortcut whose account extra names none of them. removeAll clears all dynamic shortcuts.
 */
package ru.pelraro.util;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.auth.Authenticator;

/**
 * Keeps the app's dynamic shortcuts in step with the accounts: a shortcut whose intent names an
 * account (extra EXTRA_ACCOUNT) lives only as long as that account is on the device.
 */
public class ShortcutUpdater {

    public static final String EXTRA_ACCOUNT = "account";

    private final Context context;

    public ShortcutUpdater(Context context) {
        this.context = context.getApplicationContext();
    }

    public void update() {
        Set<String> logins = new HashSet<>();
        for (Account account : Authenticator.getAccountManager(context).getAccountsByType("com.my.mail")) {
            logins.add(account.name);
        }
        List<String> stale = new ArrayList<>();
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getDynamicShortcuts(context)) {
            Intent intent = shortcut.getIntent();
            String login = intent.getStringExtra(EXTRA_ACCOUNT);
            // Shortcuts without the extra are always kept; a shortcut for login L stays only while
            // an account named L exists.
            if (login != null && !logins.contains(login)) {
                stale.add(shortcut.getId());
            }
        }
        // The shortcut manager is called only when something is stale, so an update with nothing
        // to remove makes no call.
        if (!stale.isEmpty()) {
            ShortcutManagerCompat.removeDynamicShortcuts(context, stale);
        }
    }

    public void removeAll() {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context);
    }
}
