/*
 * Reuses the share parsing, then replaces To with the current mailbox login as its last step, so
 * To addresses from the intent never survive.
 */
package ru.pelraro.logic.share.impl;

import android.content.Context;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.share.NewMailParameters;

/**
 * A share addressed to the current account itself.
 */
class MailToMyselfIntentProcessor extends SharingIntentProcessor {

    /**
     * This is cast to MailApplication, so it must be the application context; the factory passes
     * getApplicationContext().
     */
    private final Context context;

    MailToMyselfIntentProcessor(Context context) {
        this.context = context;
    }

    @Override
    void addRecipients(NewMailParameters.Builder builder) {
        builder.withTo(MailboxContextUtil.getLogin(((MailApplication) context).getDataManager().getMailboxContext()));
    }
}
