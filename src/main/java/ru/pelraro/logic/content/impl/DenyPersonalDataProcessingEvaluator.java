/*
 * Stateful evaluator that gives the account's deny-processing flag as the text "true" or "false".
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * For analytics: whether the account refused the processing of its personal data. Gives up
 * (abort) without an account.
 */
public class DenyPersonalDataProcessingEvaluator {

    /**
     * Once set it stays true; a later evaluate with a profile does not clear it.
     */
    private boolean aborted;

    public String evaluate(@Nullable MailboxProfile profile) {
        if (profile == null) {
            aborted = true;
            // Callers check abort() to tell this null apart from a real value.
            return null;
        }
        return String.valueOf(profile.isDenyPersonalDataProcessing());
    }

    public boolean abort() {
        return aborted;
    }
}
