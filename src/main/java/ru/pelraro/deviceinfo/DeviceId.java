/*
 * Returns the system's ANDROID_ID when it has one. Otherwise it makes a random UUID string on the
 * first call and keeps it in private preferences, so later calls get the same stored value for as
 * long as the system still gives no ANDROID_ID.
 */
package ru.pelraro.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's id: its ANDROID_ID, or where the system gives none, a random id made once and kept
 * in the application's preferences.
 */
public class DeviceId {

    private static final String PREFS = "device_id";
    private static final String KEY = "generated_device_id";

    public String getId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // isEmpty covers both a null and an empty answer from the system.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The class lock stops two threads of this process from both reading null and storing
        // different ids; apply updates the in-memory preferences at once, so the next reader
        // already sees the new id.
        synchronized (DeviceId.class) {
            String id = prefs.getString(KEY, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY, id).apply();
            }
            return id;
        }
    }
}
