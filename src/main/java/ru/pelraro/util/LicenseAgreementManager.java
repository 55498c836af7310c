/*
 * Stores acceptance as a boolean in the default preferences of the application context, and calls
 * every registered listener on each accept.
 */
package ru.pelraro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the user has accepted the licence agreement, kept in the default preferences; the
 * listeners are told when it is accepted.
 */
public class LicenseAgreementManager {

    private static final String PREF_ACCEPTED = "license_agreement_accepted";

    public interface LicenseAgreementListener {
        void onAccepted();
    }

    private final SharedPreferences preferences;
    // A listener may remove itself while being told.
    private final List<LicenseAgreementListener> listeners = new CopyOnWriteArrayList<>();

    public LicenseAgreementManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public boolean isAccepted() {
        return preferences.getBoolean(PREF_ACCEPTED, false);
    }

    /** Called by the agreement screen when the user accepts. */
    public void accept() {
        // apply writes to disk later, but the in-memory value changes at once, so isAccepted is
        // already true inside the listeners.
        preferences.edit().putBoolean(PREF_ACCEPTED, true).apply();
        // Listeners are called on the calling thread on every accept, not only the first. A
        // listener added twice is called twice.
        for (LicenseAgreementListener listener : listeners) {
            listener.onAccepted();
        }
    }

    public void addListener(LicenseAgreementListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LicenseAgreementListener listener) {
        listeners.remove(listener);
    }
}
