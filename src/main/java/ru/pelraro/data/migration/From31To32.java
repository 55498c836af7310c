/*
 * Copies values from the default SharedPreferences into new keys, one PrefConverter per key pair,
 * applied in the order they were added to the list. Each converter reads its oldKey only when that
 * key is present and writes newKey, leaving oldKey in place. Note that the constructors take
 * newKey first, so each first literal below is the key written and the second is the key read. The
 * database argument to migrate is not used.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "Migration_31_to_32")
public class From31To32 extends MigrationWithContext implements Migration {
    /**
     * Shared by all the nested converters for their verbose traces.
     */
    private static final Log log = Log.getLog(From31To32.class);

    /**
     * Filled once in the constructor; migrate iterates it in insertion order.
     */
    private final List<PrefConverter> converters = new ArrayList<PrefConverter>();

    public From31To32(Context context) {
        super(context);

        // Reads the boolean under "preference_screen_rotation" and writes it to "screen_rotation",
        // following the newKey-first argument order.
        converters.add(new BooleanToBooleanConverter("screen_rotation", "preference_screen_rotation"));
        converters.add(new StringToStringConverter("subscript", "preference_mail_subscript"));
        // Converts a byte count stored as an int into a whole number of megabytes, stored as a
        // String.
        converters.add(new PrefConverter("storage_size", "preference_cache_size") {
            @Override
            void apply(Context context) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (prefs.contains(oldKey)) {
                    // getInt throws ClassCastException if the stored value is not an int; the
                    // default of 25 only matters if the key vanishes between calls.
                    int size = prefs.getInt(oldKey, 25);
                    log.v("old value for key " + newKey + " is " + size);
                    // Integer division: 26214400 becomes 25 and is stored as "25", while anything
                    // under 1048576 becomes "0".
                    size /= 1024 * 1024;
                    prefs.edit().putString(newKey, "" + size).apply();
                }
            }
        });
        converters.add(new BooleanToBooleanConverter("push_filtration_social", "preference_push_disale_soc_network"));
        converters.add(new BooleanToBooleanConverter("push_vibration", "preference_push_vibration"));
        // Copies the sound URI string unchanged; only the key differs.
        converters.add(new PrefConverter("push_sound", "preference_push_sound_uri") {
            @Override
            void apply(Context context) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (prefs.contains(oldKey)) {
                    String uri = prefs.getString(oldKey, "");
                    log.v("old value for key " + newKey + " is " + uri);
                    prefs.edit().putString(newKey, uri).apply();
                }
            }
        });
        converters.add(new BooleanToBooleanConverter("push_privacy_subject", "preference_push_private_subject_of_letter"));
        converters.add(new BooleanToBooleanConverter("push_privacy_sender", "preference_push_private_hide_sender"));
        converters.add(new BooleanToBooleanConverter("push", "preference_push"));
        converters.add(new BooleanToBooleanConverter("push_border_all_time", "preference_push_all_time"));
        converters.add(new BooleanToBooleanConverter("push_border_all_time", "preference_push_all_time"));
        // Splits a stored "from-to" string into two keys: the start goes to newKey and the end to
        // "push_border_to".
        converters.add(new PrefConverter("push_border_from", "preference_push_time") {
            @Override
            void apply(Context context) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (prefs.contains(oldKey)) {
                    String time = prefs.getString(oldKey, "");
                    log.v("old value for key " + newKey + " is " + time);
                    // A value without '-' is left unconverted, and neither target key is written.
                    if (!time.contains("-")) {
                        return;
                    }
                    String from = extractFrom(time);
                    log.v("from " + from);
                    String to = extractTo(time);
                    log.v("to " + to);
                    // Both keys go into a single edit; "push_border_to" is a literal and is not
                    // one of the converter's fields.
                    prefs.edit().putString(newKey, from).putString("push_border_to", to).apply();
                }
            }

            // Splits at the first '-', so "22:00-08:00" gives "22:00".
            private String extractFrom(String s) {
                return s.substring(0, s.indexOf("-"));
            }

            // Everything after the first '-', so "22:00-08:00" gives "08:00"; any further dashes
            // remain in the result.
            private String extractTo(String s) {
                return s.substring(s.indexOf("-") + 1);
            }
        });
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // An exception from any converter, such as a ClassCastException for a value of an
        // unexpected type, stops the loop, and later converters do not run.
        for (PrefConverter converter : converters) {
            log.d("convert " + converter.oldKey + " to " + converter.newKey);
            converter.apply(getContext());
        }
    }

    /**
     * Carries one key pair. apply reads oldKey and writes newKey.
     */
    static abstract class PrefConverter {
        final String oldKey;
        final String newKey;

        /**
         * The argument order is newKey, then oldKey, the reverse of the field declarations.
         */
        public PrefConverter(String newKey, String oldKey) {
            this.oldKey = oldKey;
            this.newKey = newKey;
        }

        abstract void apply(Context context);
    }

    /**
     * getBoolean throws ClassCastException for a non-boolean stored value; the false default is
     * unused because of the contains check.
     */
    private static final class BooleanToBooleanConverter extends PrefConverter {
        public BooleanToBooleanConverter(String newKey, String oldKey) {
            super(newKey, oldKey);
        }

        @Override
        void apply(Context context) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs.contains(oldKey)) {
                boolean sound = prefs.getBoolean(oldKey, false);
                log.v("old value for key " + newKey + " is " + sound);
                prefs.edit().putBoolean(newKey, sound).apply();
            }
        }
    }

    private static final class StringToStringConverter extends PrefConverter {

        public StringToStringConverter(String newKey, String oldKey) {
            super(newKey, oldKey);
        }

        @Override
        void apply(Context application) {
            // Same pattern as the boolean converter, but getString requires a String value.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);
            if (prefs.contains(oldKey)) {
                String sound = prefs.getString(oldKey, "");
                log.v("old value for key " + newKey + " is " + sound);
                prefs.edit().putString(newKey, sound).apply();
            }
        }
    }
}
