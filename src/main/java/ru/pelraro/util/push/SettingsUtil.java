/*
 * Keeps settings-sync membership in the default preferences: a flag that registerAccount sets, and
 * a set of logins that unregisterAccount adds to. sendSettingsAllAccounts resets the sync and
 * starts it again for all of the data manager's accounts.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

import ru.pelraro.MailApplication;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.sync.AppSettingsSync;

/**
 * Which accounts take part in the settings sync: all of them once registered, less those
 * unregistered by login.
 */
public class SettingsUtil {

    public static final String PREF_SETTINGS_SYNC_REGISTERED = "settings_sync_registered";
    public static final String PREF_SETTINGS_SYNC_UNREGISTERED_ACCOUNTS = "settings_sync_unregistered_accounts";

    public static void registerAccount(Context context) {
        // Sets one global flag; no account is named, so no login is removed from the unregistered
        // set.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_SETTINGS_SYNC_REGISTERED, true).apply();
    }

    public static void unregisterAccount(Context context, MailboxProfile profile) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The set is copied because the instance getStringSet returns must not be changed, and an
        // edit made in place may not be saved.
        Set<String> logins = new HashSet<>(prefs.getStringSet(PREF_SETTINGS_SYNC_UNREGISTERED_ACCOUNTS, new HashSet<String>()));
        // Adding a login that is already present changes nothing.
        logins.add(profile.getLogin());
        prefs.edit().putStringSet(PREF_SETTINGS_SYNC_UNREGISTERED_ACCOUNTS, logins).apply();
    }

    /**
     * Sends the settings again for every account, after they changed.
     */
    public static void sendSettingsAllAccounts(Context context) {
        AppSettingsSync settingsSync = AppSettingsSync.getInstance(context);
        settingsSync.reset();
        settingsSync.sync(((MailApplication) context.getApplicationContext()).getDataManager().getAccounts());
    }
}
