/*
 * Changes no schema. It rewrites the push_sound entry in the default shared preferences in upper
 * case.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.preference.PreferenceManager;

import com.my.mail.R;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From76To77 extends MigrationWithContext implements Migration {

    protected From76To77(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // If push_sound is absent, the string resource default is read, so the key ends up holding
        // that default upper-cased; for example, "abc" is stored as "ABC".
        String pushSound = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("push_sound", getContext().getString(R.string.prefs_push_sound_default));
        String pushSoundValue = pushSound == null ? null : pushSound.toUpperCase();
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("push_sound", pushSoundValue).apply();
    }
}
