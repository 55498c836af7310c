/*
 * Reads and writes two values in the given SharedPreferences. Each setter writes only its own key,
 * so the flag and the enter type change independently.
 */
package ru.pelraro.registration;

import android.content.SharedPreferences;

/**
 * How the user last came in, kept for the analytics: whether by a new registration, and the
 * enter type (0 none, 2 a first sign-in, 3 a sign-in to a further account).
 */
public final class Statistic {

    private static final String KEY_REGISTRATION = "statistic_registration_flag";
    private static final String KEY_ENTER_TYPE = "statistic_enter_type";

    private Statistic() {
    }

    public static boolean getRegistrationFlag(SharedPreferences settings) {
        // False when the flag was never written.
        return settings.getBoolean(KEY_REGISTRATION, false);
    }

    public static void setRegistrationFlag(SharedPreferences settings, boolean registration) {
        // apply updates the preferences in memory at once and writes them to disk in the
        // background, so a read right after sees the new value.
        settings.edit().putBoolean(KEY_REGISTRATION, registration).apply();
    }

    public static int getEnterType(SharedPreferences settings) {
        // 0 when no enter type was written.
        return settings.getInt(KEY_ENTER_TYPE, 0);
    }

    public static void setEnterType(SharedPreferences settings, int enterType) {
        settings.edit().putInt(KEY_ENTER_TYPE, enterType).apply();
    }
}
