package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The thread settings screen. Only the members the data layer calls are here: whether an account
 * shows its mail grouped in threads, kept per account in the default preferences (on unless
 * switched off).
 */
public class ThreadPreferenceActivity extends BaseSettingsActivity {

    public static final String PREF_KEY_THREADS_ENABLED = "threads_enabled_";

    public static boolean isThreadsEnabled(Context context, ru.pelraro.data.entities.MailboxProfile profile) {
        return profile != null && isThreadsEnabled(context, profile.getLogin());
    }

    public static boolean isThreadsEnabled(Context context, String account) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_KEY_THREADS_ENABLED + account, true);
    }
}
