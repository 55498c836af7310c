/*
 * Keeps one counter per login in a private preferences file and raises it by one per call. A
 * single process-wide instance, made on the first getInstance call, owns the preferences.
 */
package ru.pelraro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the user's entrances into each account, kept in the app's preferences.
 */
public class UserEntranceCounter {

    private static final String PREFS_NAME = "user_entrance_counter";
    private static UserEntranceCounter instance;

    private final SharedPreferences preferences;

    private UserEntranceCounter(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserEntranceCounter getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the shared instance doesn't keep a shorter-lived
            // context alive.
            instance = new UserEntranceCounter(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void increment(String login) {
        // Synchronized so two calls can't read the same old count; a login never seen starts at 0,
        // so its first call stores 1.
        preferences.edit().putInt(login, preferences.getInt(login, 0) + 1).apply();
    }
}
