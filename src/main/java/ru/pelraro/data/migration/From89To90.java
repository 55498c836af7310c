/*
 * Seeds two new keys in the default shared preferences from existing ones. The after-update run
 * count is copied to `runs_count_after_update_imm`, and the `threads_plate_is_showing` flag
 * becomes a times-shown count.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From89To90 extends MigrationWithContext implements Migration {
    protected From89To90(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        int runsCountAfterUpdate = prefs.getInt("runs_count_after_update", 0);
        prefs.edit().putInt("runs_count_after_update_imm", runsCountAfterUpdate).apply();

        boolean dontSeeThreadsRate = prefs.getBoolean("threads_plate_is_showing",false);
        // true maps to 1, and false or a missing key maps to 0, so the count here is never more
        // than one.
        int timesShown = dontSeeThreadsRate ? 1 : 0;
        prefs.edit().putInt("threads_plate_secret_prefs_key_times_shown", timesShown).apply();

    }
}
