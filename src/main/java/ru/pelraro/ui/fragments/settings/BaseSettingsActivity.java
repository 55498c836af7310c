/*
 * Static accessors over the default SharedPreferences. Each getter reads one key, with its own
 * default, and turns the stored value into the type callers use. Enum settings are stored by
 * constant name and read back with valueOf. Per-account settings append the login to a fixed
 * prefix. The send methods only raise a flag and return at once.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * The settings screens' base. Only the members the data layer calls are here: the three requests
 * that send settings to the server are marked pending in the default preferences, and the
 * settings sync sends what is pending.
 */
public class BaseSettingsActivity extends AppCompatActivity {

    public static final String PREF_SETTINGS_REQUEST_PENDING = "settings_request_pending";
    public static final String PREF_PUSH_SETTINGS_REQUEST_PENDING = "push_settings_request_pending";
    public static final String PREF_PUSH_BORDER_REQUEST_PENDING = "push_border_request_pending";

    private static void markPending(Context context, String key) {
        // apply() writes asynchronously; this class only ever sets the flag to true, so repeated
        // calls leave one pending request.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, true).apply();
    }

    public static void sendSettingsRequest(Context context) {
        markPending(context, PREF_SETTINGS_REQUEST_PENDING);
    }

    public static void sendPushSettingsRequest(Context context) {
        markPending(context, PREF_PUSH_SETTINGS_REQUEST_PENDING);
    }

    public static void sendPushBorderRequest(Context context) {
        markPending(context, PREF_PUSH_BORDER_REQUEST_PENDING);
    }

    /**
     * Drops the signature kept for the account.
     */
    public static void removeDefaultSubscript(Context context, String login) {
        // Uses the key from AccountSubscriptPreference, so writer and remover agree: login "user"
        // removes "subscript_user".
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(AccountSubscriptPreference.getSubscriptKey(login)).apply();
    }

    public static final String PREF_DEV_CHILD_ACCOUNT = "dev_pref_child_account_";

    /**
     * The parental mode a developer forced for the account, DEFAULT when none is set.
     */
    public static DevPrefChildAccount getChildAccount(Context context, String login) {
        // The key is the prefix plus the login, for example dev_pref_child_account_user; a stored
        // string that names no constant makes valueOf throw.
        String value = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_DEV_CHILD_ACCOUNT + login, DevPrefChildAccount.DEFAULT.name());
        return DevPrefChildAccount.valueOf(value);
    }

    public static final String PREF_DEV_APP_CENTER_LOG_LEVEL = "dev_pref_app_center_log_level";

    /**
     * The App Center log level a developer chose (an android.util.Log priority), ASSERT (quiet) when none is set.
     */
    public static int getAppCenterLogLevel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(PREF_DEV_APP_CENTER_LOG_LEVEL, Log.ASSERT);
    }

    /**
     * A developer setting that overrides the parental mode the server gave the account.
     */
    public enum DevPrefChildAccount {
        DEFAULT, PARENT, CHILD, OFF;

        public static ParentalMode toParentalMode(DevPrefChildAccount account) {
            // Maps by constant name, for example CHILD to the ParentalMode named CHILD; DEFAULT
            // gives null.
            return account == DEFAULT ? null : ParentalMode.valueOf(account.name());
        }
    }

    public static final String PREF_PREFETCH_ATTACH = "prefetch_attach";

    /**
     * When attachments are loaded ahead: on any connection, on Wi-Fi only (the default) or never.
     */
    public static PrefetchAttach getPrefetchAttach(Context context) {
        // Stored as the constant's name, for example "NEVER"; an unset key falls back to WIFI's
        // name before valueOf.
        return PrefetchAttach.valueOf(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_PREFETCH_ATTACH, PrefetchAttach.WIFI.name()));
    }

    public enum PrefetchAttach {
        /**
         * Values are saved by name, so renaming a constant makes values already saved unreadable
         * by valueOf.
         */
        ALWAYS, WIFI, NEVER
    }

    public static final String PREF_KEY_ADS_ENABLED = "prefs_key_ads_enabled";

    /**
     * Whether the user keeps ads on in the settings; on until turned off.
     */
    public static boolean isAdsEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_KEY_ADS_ENABLED, true);
    }

    public static final String PREF_KEY_PARALLAX_DISABLED = "prefs_key_parallax_disabled";

    /**
     * Whether the user turned off the moving (parallax) banners; off until turned on.
     */
    public static boolean isParallaxDisabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_KEY_PARALLAX_DISABLED, false);
    }

    public static final String PREF_UNDO_TIMEOUT = "undo_timeout";

    /**
     * How long, in milliseconds, an edit of mails can be undone before it is made final.
     */
    public static long getUndoTimeout(Context context) {
        // The value is kept as a string and parsed here: unset gives 4000 ms, and text that is not
        // a whole number makes parseLong throw.
        return Long.parseLong(PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_UNDO_TIMEOUT, "4000"));
    }

    public static final String PREF_KEY_NOTIFICATIONS_ENABLED = "prefs_key_notifications_enabled";

    /**
     * On by default: only a stored false turns notifications off.
     */
    public static boolean isNotificationsEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_KEY_NOTIFICATIONS_ENABLED, true);
    }

    /** The reminder switch of the settings, on unless the user turns it off; off, the configuration decides. */
    public static final String PREF_KEY_REMINDER_ENABLED = "prefs_key_reminder_enabled";

    public static boolean isPreferenceEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_KEY_REMINDER_ENABLED, true);
    }

    /** Whether the current account shows its mail in threads. */
    public static boolean isThreadsEnabled(Context context) {
        // No current profile gives false; otherwise both the transport and the account's own
        // switch must allow threads, through isThreadModeEnabled.
        MailboxProfile profile = CommonDataManager.getInstance(context).getMailboxContext().getProfile();
        return profile != null && ThreadPreferenceActivity.isThreadModeEnabled(context, profile);
    }

    /**
     * Whether the settings of the list's quick actions are on (the swipe action the configuration lets the user set).
     */
    public static boolean isEnabled(Context context) {
        // Reads the configuration from ConfigurationRepository on each call; unlike the rest of
        // this class, it touches no preference.
        return ConfigurationRepository.from(context).getConfiguration().getQuickActionSwipeRightConfig().isEnabled();
    }
}
