/*
 * Gives read-only access to a private preferences file with a calendar host and a constants
 * script. Nothing here writes these values, so they appear only where other code stores them under
 * the same file name and keys. The package-private constants let classes in this package use those
 * names. The host is empty until one is stored.
 */
package ru.pelraro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The hosts that an on-premise installation stores for itself (the calendar's host and the
 * constants script of its offline page).
 */
public class DynamicHostProviderSharedPreferences {
    static final String PREFS_NAME = "dynamic_host_provider";
    static final String KEY_CALENDAR_HOST = "calendar_host";
    static final String KEY_CALENDAR_CONSTANTS = "calendar_constants";

    private final SharedPreferences prefs;

    public DynamicHostProviderSharedPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getCalendarHost() {
        return prefs.getString(KEY_CALENDAR_HOST, "");
    }

    /** A JS object literal; an empty object while none is stored. */
    public String getCalendarConstants() {
        return prefs.getString(KEY_CALENDAR_CONSTANTS, "{}");
    }
}
