/*
 * Keeps one boolean per message id in a private preferences file. Closing and reporting both write
 * true, so afterwards the two cannot be told apart.
 */
package ru.pelraro.ui.fragments.mailbox.plates.phishing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per mail, that its phishing plate was closed or the mail reported.
 */
public class PhishingProvider {
    private static final String PREFS = "phishing_plates";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isPhishingPlateClosed(Context context, String mailId) {
        // Defaults to false for an id never stored, so such a mail counts as not closed.
        return prefs(context).getBoolean(mailId, false);
    }

    /** A reported mail's plate is done with, as a closed one. */
    public static void markReported(Context context, String mailId) {
        markClosed(context, mailId);
    }

    static void markClosed(Context context, String mailId) {
        prefs(context).edit().putBoolean(mailId, true).apply();
    }
}
