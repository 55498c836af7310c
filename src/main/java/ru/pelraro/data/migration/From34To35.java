/*
 * Rewrites the push quiet-period preferences "push_border_from" and "push_border_to" as long
 * millisecond values produced by TimePreference.timeToMillis. It then posts three settings
 * requests through BaseSettingsActivity. If anything thrown during conversion or sending is
 * caught, both keys are removed instead. The database is not touched.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.sql.SQLException;
import java.util.Calendar;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.TimePreference;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "Migration_34_to_35")
public class From34To35 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From34To35.class);

    public From34To35(Context context) {
        super(context);
    }

    /**
     * Works only on the key passed as newKey; an absent key is left alone. A String "HH:MM" such
     * as "22:30" is parsed into hour 22 and minute 30, and the result of timeToMillis(22, 30)
     * replaces the string as a long. A null or empty string is left unchanged.
     */
    protected void migrateKey(SharedPreferences prefs, String newKey, String oldKey) {
        if (!prefs.contains(newKey)) {
            return;
        }
        log.v("there is value for " + newKey + " has been specified");

        try {
            String oldValue = prefs.getString(newKey, null);
            log.v("oldValue is " + oldValue);
            if (!TextUtils.isEmpty(oldValue)) {
                int hour = Integer.parseInt(extractHour(oldValue));
                int minute = Integer.parseInt(extractMinute(oldValue));
                log.v("old hour " + hour + " min " + minute);
                long newValue = TimePreference.timeToMillis(hour, minute);
                log.v("new time " + newValue);
                prefs.edit().putLong(newKey, newValue).apply();
            }
        } catch (ClassCastException e) {
            Long hourInMillis = prefs.getLong(newKey, 0);
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(hourInMillis);
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            int minute = instance.get(Calendar.MINUTE);
            log.v("old hour " + hour + " min " + minute);
            long newValue = TimePreference.timeToMillis(hour, minute);
            log.v("new time " + newValue);
            prefs.edit().putLong(newKey, newValue).apply();
        }
    }

    /**
     * With no ':' present, indexOf returns -1 and substring throws, which migrate's catch turns
     * into removing both keys.
     */
    private String extractHour(String s) {
        return s.substring(0, s.indexOf(":"));
    }

    private String extractMinute(String s) {
        return s.substring(s.indexOf(":") + 1);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        try {
            log.i("migration started");
            // Both keys are converted before any request is sent, so the requests see the new long
            // values.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            migrateKey(prefs, "push_border_from", "push_border_start");
            migrateKey(prefs, "push_border_to", "push_border_end");

            BaseSettingsActivity.sendSettingsRequest(getContext());
            BaseSettingsActivity.sendPushSettingsRequest(getContext());
            BaseSettingsActivity.sendPushBorderRequest(getContext());
            log.i("It's ok with push border settings...");
        } catch (Throwable e) {
            log.i("ooops... there are some errors");
            PreferenceManager.getDefaultSharedPreferences(getContext())
                    .edit()
                    .remove("push_border_from")
                    .remove("push_border_to")
                    .apply();
            log.d("Push border settings has been resetted");
        } finally {
            log.i("settings send request posted...");
            log.i("migration finished");
        }
    }
}
