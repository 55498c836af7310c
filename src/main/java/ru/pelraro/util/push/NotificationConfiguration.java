/*
 * Reads the light colour and the sound from the default shared preferences under the public PREF_
 * keys.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

/**
 * The user's notification light and sound, from the default preferences.
 */
public class NotificationConfiguration {

    public static final String PREF_LIGHT_COLOR = "notification_light_color";
    public static final String PREF_SOUND_URI = "notification_sound_uri";

    private final SharedPreferences preferences;

    public NotificationConfiguration(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getLightColor() {
        // Blue when no colour was ever stored.
        return preferences.getInt(PREF_LIGHT_COLOR, Color.BLUE);
    }

    /**
     * The chosen sound, or null where none is chosen.
     */
    @Nullable
    public Uri getSoundUri() {
        String uri = preferences.getString(PREF_SOUND_URI, null);
        // A stored string is parsed without checks, so any text gives a Uri.
        return uri == null ? null : Uri.parse(uri);
    }
}
