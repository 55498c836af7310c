/*
 * Keeps one process-wide instance that holds the application context. Each getRepoFactory call
 * reads the use_reference_table preference afresh, with false as the default.
 */
package ru.pelraro.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps whether mail lists are kept in the reference table, and hands out the repositories that
 * follow that state.
 */
public class ReferenceTableStateKeeper {

    public static final String PREF_USE_REFERENCE_TABLE = "use_reference_table";
    private static ReferenceTableStateKeeper instance;

    private final Context context;

    private ReferenceTableStateKeeper(Context context) {
        this.context = context;
    }

    public static synchronized ReferenceTableStateKeeper from(Context context) {
        if (instance == null) {
            instance = new ReferenceTableStateKeeper(context.getApplicationContext());
        }
        return instance;
    }

    public ReferenceRepoFactory getRepoFactory() {
        boolean used = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_USE_REFERENCE_TABLE, false);
        // The factory keeps the value read now, so a factory made before the preference changes
        // still follows the old state.
        return new ReferenceRepoFactory(context, used);
    }
}
