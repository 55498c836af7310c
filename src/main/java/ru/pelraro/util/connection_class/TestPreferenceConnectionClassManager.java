/*
 * Lets a preference override the measured class. An absent key, or text that isn't a
 * ConnectionQuality name, gives UNKNOWN, so the composite falls through to the measured managers.
 */
package ru.pelraro.util.connection_class;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.network.connectionclass.ConnectionQuality;

/**
 * The class a tester has set in the preferences, under "test_connection_class", to try the app
 * at a given connection; UNKNOWN when none is set.
 */
public class TestPreferenceConnectionClassManager implements ConnectionClassManager {

    static final String PREF_KEY = "test_connection_class";

    private final SharedPreferences preferences;

    public TestPreferenceConnectionClassManager(Context context, DefaultNetworkInfoProvider networkInfoProvider) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    @Override
    public ConnectionQuality getConnectionQuality() {
        String value = preferences.getString(PREF_KEY, null);
        if (value == null) {
            return ConnectionQuality.UNKNOWN;
        }
        try {
            return ConnectionQuality.valueOf(value);
        } catch (IllegalArgumentException e) {
            return ConnectionQuality.UNKNOWN;
        }
    }
}
