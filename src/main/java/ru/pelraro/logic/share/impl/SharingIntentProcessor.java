/*
 * Fills a builder in passes over the intent, with later passes overwriting earlier ones, then lets
 * subclasses add fixed recipients. A RuntimeException stops the remaining passes and is stored in
 * the result rather than thrown. In that case the caller still gets parameters, holding whatever
 * was read before the failure.
 */
package ru.pelraro.logic.share.impl;

import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.text.TextUtils;

import ru.pelraro.logic.share.IntentProcessor;
import ru.pelraro.logic.share.NewMailParameters;

/**
 * Reads a share or mailto intent: a mailto: uri first, then the standard extras over it.
 */
class SharingIntentProcessor implements IntentProcessor {

    @Override
    public NewMailParameters process(Intent intent) {
        NewMailParameters.Builder builder = new NewMailParameters.Builder();
        try {
            Uri data = intent.getData();
            // The mailto parse supplies To, Cc, subject and body but never Bcc; only the extra can
            // set Bcc.
            if (data != null && MailTo.isMailTo(data.toString())) {
                MailTo mailTo = MailTo.parse(data.toString());
                builder.withTo(mailTo.getTo()).withCc(mailTo.getCc()).withSubject(mailTo.getSubject()).withBody(mailTo.getBody());
            }
            // An extra that is present overwrites the mailto value. For example, data mailto:a@x
            // with EXTRA_EMAIL {b@x, c@x} ends with To "b@x, c@x". An extra present with a null
            // array clears the value, because join returns null.
            if (intent.hasExtra(Intent.EXTRA_EMAIL)) {
                builder.withTo(join(intent.getStringArrayExtra(Intent.EXTRA_EMAIL)));
            }
            if (intent.hasExtra(Intent.EXTRA_CC)) {
                builder.withCc(join(intent.getStringArrayExtra(Intent.EXTRA_CC)));
            }
            if (intent.hasExtra(Intent.EXTRA_BCC)) {
                builder.withBcc(join(intent.getStringArrayExtra(Intent.EXTRA_BCC)));
            }
            if (intent.hasExtra(Intent.EXTRA_SUBJECT)) {
                builder.withSubject(intent.getStringExtra(Intent.EXTRA_SUBJECT));
            }
            // Read as a CharSequence so styled text is accepted too, and the body becomes its
            // plain string. If there is no text, any body from the mailto uri stays.
            CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
            if (text != null) {
                builder.withBody(text.toString());
            }
            // Runs last so a subclass's recipients win over both the uri and the extras. A failure
            // inside it is caught like any other.
            addRecipients(builder);
        } catch (RuntimeException e) {
            builder.withParsingException(e);
        }
        return builder.build();
    }

    /**
     * Where the mail goes regardless of the intent; a plain share sets no one.
     */
    void addRecipients(NewMailParameters.Builder builder) {
    }

    /**
     * Null in gives null out; otherwise the addresses are joined with a comma and a space, e.g.
     * {a, b} gives "a, b".
     */
    private static String join(String[] addresses) {
        return addresses == null ? null : TextUtils.join(", ", addresses);
    }
}
