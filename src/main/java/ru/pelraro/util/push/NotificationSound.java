/*
 * Stores the choice as the enum constant's name and reads it back with valueOf; DEFAULT is assumed
 * when nothing is saved.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app-level notification sound kept in the default preferences; EMPTY when the per-account
 * channels hold the sound instead.
 */
public class NotificationSound {

    public static final String PREF_SOUND = "notification_sound";

    public enum Sound {
        EMPTY, DEFAULT
    }

    public Sound getSound(Context context) {
        String name = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_SOUND, Sound.DEFAULT.name());
        // A saved name that is not a Sound constant makes valueOf throw IllegalArgumentException.
        return Sound.valueOf(name);
    }

    public void applySound(Context context, Sound sound) {
        // apply writes to disk asynchronously, but a getSound right after already sees the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_SOUND, sound.name()).apply();
    }
}
