/*
 * Reads the distributor's settings from a private preferences file through one shared instance.
 * getInstance creates it on the first call and returns that same instance afterwards, so every
 * caller reads the same preferences.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app's distributor set for this install, kept in the "distributor" preferences.
 */
public class DistributorStore {

    private static DistributorStore instance;

    private final SharedPreferences preferences;

    private DistributorStore(Context context) {
        // Using the application context keeps the shared instance from holding on to whichever
        // activity first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences("distributor", Context.MODE_PRIVATE);
    }

    public static synchronized DistributorStore getInstance(Context context) {
        if (instance == null) {
            instance = new DistributorStore(context);
        }
        return instance;
    }

    /**
     * The advertising placement id of the distributor; empty when none was set.
     */
    public String getPlacementId(Context context) {
        return preferences.getString("placement_id", "");
    }
}
