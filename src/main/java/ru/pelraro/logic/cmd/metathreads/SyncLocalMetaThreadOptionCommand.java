/*
 * Writes one feature flag and then one flag per listed state through a single editor, so all keys
 * land together in one apply. Every key carries the login, so accounts do not overwrite each
 * other. Ids absent from the list keep whatever value they had before, since nothing is removed.
 */
package ru.pelraro.logic.cmd.metathreads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

import ru.pelraro.logic.content.MetaThreadEnableState;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Keeps the account's meta thread options the server reported in the default preferences: whether
 * the feature is on ("meta_threads_enabled_<login>") and each meta thread's state
 * ("meta_thread_enabled_<login>_<id>").
 */
public class SyncLocalMetaThreadOptionCommand extends Command<SyncLocalMetaThreadOptionCommand.Params, Void> {

    private final Context context;

    public SyncLocalMetaThreadOptionCommand(Context context, Params params) {
        super(params);
        this.context = context;
    }

    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        String login = getParams().getLogin();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("meta_threads_enabled_" + login, getParams().isMetaThreadFeatureEnabled());
        for (MetaThreadEnableState state : getParams().getEnabledOptions()) {
            // For login "user" and meta thread id 7 the key is "meta_thread_enabled_user_7".
            editor.putBoolean("meta_thread_enabled_" + login + "_" + state.getMetaThreadId(), state.isEnabled());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // callers can read the new values right after this returns.
        editor.apply();
        // A Void command has nothing to return.
        return null;
    }

    public static class Params {
        private final String login;
        private final boolean metaThreadFeatureEnabled;
        private final List<MetaThreadEnableState> enabledOptions;

        public Params(String login, boolean metaThreadFeatureEnabled, List<MetaThreadEnableState> enabledOptions) {
            this.login = login;
            this.metaThreadFeatureEnabled = metaThreadFeatureEnabled;
            this.enabledOptions = enabledOptions;
        }

        public String getLogin() {
            return login;
        }

        public boolean isMetaThreadFeatureEnabled() {
            return metaThreadFeatureEnabled;
        }

        public List<MetaThreadEnableState> getEnabledOptions() {
            return enabledOptions;
        }
    }
}
