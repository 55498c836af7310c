/*
 * Keeps one dismissed flag per plate in the app's default shared preferences, under a fixed prefix
 * followed by the plate id, so that each plate is tracked apart.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Whether the user has dismissed the plate of the given id, kept so it is not shown again.
 */
public class PlateStatePreference {

    private static final String PREFIX = "plate_state_dismissed_";

    private final SharedPreferences preferences;
    private final String key;

    public PlateStatePreference(Context context, String plateId) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.key = PREFIX + plateId;
    }

    public boolean isDismissed() {
        return preferences.getBoolean(key, false);
    }

    public void dismiss() {
        // apply writes to disk in the background; in this code the flag is only ever set to true,
        // and a read gives false until then.
        preferences.edit().putBoolean(key, true).apply();
    }
}
