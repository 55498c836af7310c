/*
 * Reports the threads setting that ThreadPreferenceActivity keeps for the profile's login, as the
 * string "true" or "false". A null profile or login returns null and sets the flag that abort()
 * returns.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;

/**
 * For analytics: whether the account's mail is grouped, which is where its meta threads show.
 * Gives up (abort) on an account without a login.
 */
public class IsMetaThreadsEnabledEvaluator {

    private final Context context;
    private boolean aborted;

    public IsMetaThreadsEnabledEvaluator(Context context) {
        this.context = context;
    }

    public String evaluate(@Nullable MailboxProfile profile) {
        if (profile == null || profile.getLogin() == null) {
            // Nothing resets the flag, so after one aborted call abort() stays true for this
            // instance, even when later calls succeed.
            aborted = true;
            return null;
        }
        return String.valueOf(ThreadPreferenceActivity.isThreadsEnabled(context, profile.getLogin()));
    }

    public boolean abort() {
        return aborted;
    }
}
