/*
 * One shared instance writes the edit mode tutorial flag into the default preferences.
 */
package ru.pelraro.ui.fragments.tutorial;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps whether the edit mode tutorial has been shown: once the user has entered edit mode
 * (by an avatar or a long tap) it counts as shown and is not offered again.
 */
public class TutorialManager {

    private static final String PREF_EDIT_MODE_TUTORIAL_SHOWN = "edit_mode_tutorial_shown";
    private static TutorialManager instance;

    private final SharedPreferences preferences;

    private TutorialManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Synchronized so concurrent first calls build one instance; it keeps the application context,
     * so no Activity is held.
     */
    public static synchronized TutorialManager getInstance(Context context) {
        if (instance == null) {
            instance = new TutorialManager(context.getApplicationContext());
        }
        return instance;
    }

    public void showTutorial() {
        // Only sets the flag to true; apply() saves it asynchronously, and nothing here resets it.
        preferences.edit().putBoolean(PREF_EDIT_MODE_TUTORIAL_SHOWN, true).apply();
    }
}
