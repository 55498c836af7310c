/*
 * Each createStorage call wraps the same named preferences file in a small read/write object, so
 * several storages see one document. write uses apply: it returns before the value reaches disk,
 * while later reads through the same preferences already see it.
 */
package ru.pelraro.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the configuration document in the app's private preferences.
 */
public class ConfigStorageFactoryImpl implements ConfigStorageFactory {

    /**
     * Package-visible, so code in this package can reach the same file and key.
     */
    static final String PREFS_NAME = "configuration";
    static final String KEY_DOCUMENT = "configuration_document";

    private final Context context;

    public ConfigStorageFactoryImpl(Context context) {
        // Holding the application context keeps an activity passed in from being retained.
        this.context = context.getApplicationContext();
    }

    @Override
    public ConfigStorage createStorage() {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return new ConfigStorage() {
            @Override
            public String read() {
                return prefs.getString(KEY_DOCUMENT, null);
            }

            @Override
            public void write(String document) {
                prefs.edit().putString(KEY_DOCUMENT, document).apply();
            }
        };
    }
}
