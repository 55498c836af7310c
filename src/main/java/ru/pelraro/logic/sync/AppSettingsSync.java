/*
 * Process-wide singleton that decides, account by account, whether to post the app settings, and
 * records the logins already sent. An account qualifies only when the registration flag is set and
 * its login is in neither the unregistered set nor the synced set. A successful post adds the
 * login to PREF_SYNCED_ACCOUNTS in the default shared preferences, so the record survives
 * restarts.
 */
package ru.pelraro.logic.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationManagerCompat;

import org.json.JSONException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;
import ru.pelraro.util.MailApiCommand;
import ru.pelraro.util.push.SettingsUtil;

/**
 * Sends the app's settings to the server once for each account taking part in the settings sync
 * (see SettingsUtil); reset makes every account due again.
 */
public class AppSettingsSync {

    public static final String PREF_SYNCED_ACCOUNTS = "settings_sync_synced_accounts";
    /**
     * Created lazily under the class lock and bound to the application context, so holding it
     * never keeps an activity alive.
     */
    private static AppSettingsSync instance;

    private final Context context;
    private final SharedPreferences preferences;

    private AppSettingsSync(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized AppSettingsSync getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettingsSync(context.getApplicationContext());
        }
        return instance;
    }

    public void sync(List<MailboxProfile> profiles) {
        for (MailboxProfile profile : profiles) {
            sync(profile);
        }
    }

    public void sync(MailboxProfile profile) {
        if (profile == null || !preferences.getBoolean(SettingsUtil.PREF_SETTINGS_SYNC_REGISTERED, false)
                || getLogins(SettingsUtil.PREF_SETTINGS_SYNC_UNREGISTERED_ACCOUNTS).contains(profile.getLogin())
                || getLogins(PREF_SYNCED_ACCOUNTS).contains(profile.getLogin())) {
            return;
        }
        new SendSettingsCommand(context, profile.getLogin()).execute(ExecutorSelectors.defaultSelector());
    }

    public void reset() {
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so
        // the next sync call already sees the empty set.
        preferences.edit().remove(PREF_SYNCED_ACCOUNTS).apply();
    }

    private Set<String> getLogins(String key) {
        // The set returned by getStringSet must not be modified. Callers here only read it, or
        // copy it first, as markSynced does.
        return preferences.getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * Synchronized so two commands finishing together cannot each read the old set and overwrite
     * the other's login. The copy is needed because editing the set that getStringSet returned is
     * not allowed.
     */
    private synchronized void markSynced(String login) {
        Set<String> logins = new HashSet<>(getLogins(PREF_SYNCED_ACCOUNTS));
        logins.add(login);
        preferences.edit().putStringSet(PREF_SYNCED_ACCOUNTS, logins).apply();
    }

    private class SendSettingsCommand extends MailApiCommand<String> {

        SendSettingsCommand(Context context, String login) {
            super(context, login);
        }

        @Override
        protected CommandStatus<?> request() throws IOException, JSONException {
            Map<String, String> params = new HashMap<>();
            // getParams here is the login given to the constructor.
            params.put("login", getParams());
            // Sends whether the user currently allows notifications for the app, as "true" or
            // "false".
            params.put("push_enabled", String.valueOf(NotificationManagerCompat.from(getContext()).areNotificationsEnabled()));
            post("api/v1/user/settings/app", params);
            // Reached only if post did not throw, so a failed post leaves the account due for the
            // next sync call.
            markSynced(getParams());
            return new CommandStatus.OK<>(getParams());
        }
    }
}
