/*
 * Ignores the profile it is given and builds one from the login that CurrentAccountUtils reports,
 * then defers to the parent. With no current account the result is null and abort() turns true.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.auth.util.CurrentAccountUtils;
import ru.pelraro.data.entities.MailboxProfile;

/**
 * The meta threads evaluation for the account currently open, whatever profile it is handed.
 */
public class IsMetaThreadsEnabledForCurrentAccountEvaluator extends IsMetaThreadsEnabledEvaluator {

    /**
     * A second reference to the same context, because the parent's field is private.
     */
    private final Context context;

    public IsMetaThreadsEnabledForCurrentAccountEvaluator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String evaluate(@Nullable MailboxProfile ignored) {
        String login = CurrentAccountUtils.getCurrentAccount(context);
        return super.evaluate(login == null ? null : new MailboxProfile(login));
    }
}
