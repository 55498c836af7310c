/*
 * The overloads answer different questions: the transport check, the per-account switch, or both
 * together in isThreadModeEnabled.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.preference.PreferenceManager;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.ContextualMailBoxFolder;

/**
 * The thread settings screen. Only the members the data layer calls are here: whether an account
 * shows its mail grouped in threads, kept per account in the default preferences (on unless
 * switched off); only the mail API's transport has threads.
 */
public class ThreadPreferenceActivity extends BaseSettingsActivity {

    public static final String PREF_KEY_THREADS_ENABLED = "threads_enabled_";

    public static boolean isThreadsEnabled(Context context, MailboxProfile profile) {
        // A null profile gives false; this overload checks only the account's switch, not the
        // transport.
        return profile != null && isThreadsEnabled(context, profile.getLogin());
    }

    public static boolean isThreadsEnabled(Context context, String account) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_KEY_THREADS_ENABLED + account, true);
    }

    /**
     * Needs a non-null profile; any transport other than HTTP gives false.
     */
    public static boolean isThreadsEnabled(MailboxProfile profile) {
        return profile.getTransportType() == MailboxProfile.TransportType.HTTP;
    }

    public static boolean isThreadModeEnabled(Context context, MailboxProfile profile) {
        // Both must hold: an HTTP account whose switch is off, or a switched-on account of another
        // transport, gives false.
        return isThreadsEnabled(profile) && isThreadsEnabled(context, profile.getLogin());
    }

    /**
     * Whether the account's "to myself" meta thread is on, as the server last reported it.
     */
    public static boolean isToMyselfMetaThreadEnabled(Context context, String account) {
        // The key joins the account and the meta folder's id with underscores; an unset key reads
        // as false.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("meta_thread_enabled_" + account + "_" + ContextualMailBoxFolder.FOLDER_ID_META_TO_MYSELF, false);
    }
}
