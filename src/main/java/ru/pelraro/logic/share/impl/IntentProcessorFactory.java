/*
 * Picks the processor for a kind of intent. A plain share reads only the intent. The
 * mail-to-myself variant also fills To from the current account, so it receives the application
 * context.
 */
package ru.pelraro.logic.share.impl;

import android.content.Context;

import ru.pelraro.logic.share.IntentProcessor;

public final class IntentProcessorFactory {

    private IntentProcessorFactory() {
    }

    public static IntentProcessor createSharingProcessor(Context context) {
        return new SharingIntentProcessor();
    }

    public static IntentProcessor createMailToMyselfProcessor(Context context) {
        return new MailToMyselfIntentProcessor(context.getApplicationContext());
    }
}
