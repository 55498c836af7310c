/*
 * Copies five app-rating values from the `apprater` preferences file into the app's default shared
 * preferences, keeping each key name unchanged.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From86To87 extends MigrationWithContext implements Migration {

    protected From86To87(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // A key absent from `apprater` reads as 0 or false, and that default is written to the
        // target anyway.
        SharedPreferences oldPref = getContext().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        long launchCount = oldPref.getLong("launch_count", 0);
        long firstLaunchDate = oldPref.getLong("platform_independent_date_firstlaunch", 0);
        boolean sawDarkDialog = oldPref.getBoolean("saw_rate_dialog",false);
        boolean showAfterUpdate = oldPref.getBoolean("show_dialog_after_update",false);
        // This key ends in a space, and it is written below with the same spelling, so the value
        // stays under that exact key.
        boolean manual = oldPref.getBoolean("manual_launch ", false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // All five values go through one editor and one apply(), which saves them in the
        // background without waiting for the write to finish.
        prefs.edit().putLong("launch_count", launchCount)
                .putLong("platform_independent_date_firstlaunch", firstLaunchDate)
                .putBoolean("saw_rate_dialog", sawDarkDialog)
                .putBoolean("show_dialog_after_update", showAfterUpdate)
                .putBoolean("manual_launch ", manual)
                .apply();
    }

}
