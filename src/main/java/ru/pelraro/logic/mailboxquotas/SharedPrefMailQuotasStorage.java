/*
 * Opens a private preferences file named after the account login, so each account's quotas stay
 * apart, and clear empties that file.
 */
package ru.pelraro.logic.mailboxquotas;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The mailbox quotas of one account, in a preferences file of its own.
 */
public class SharedPrefMailQuotasStorage {

    private final SharedPreferences preferences;

    public SharedPrefMailQuotasStorage(Context context, String login) {
        preferences = context.getSharedPreferences("box_quotas_" + login, Context.MODE_PRIVATE);
    }

    public void clear() {
        // apply writes to disk in the background.
        preferences.edit().clear().apply();
    }
}
