package ru.pelraro.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.util.log.Log;

/**
 * Reads the stored configuration document when created; a new document handed to
 * onActualConfigurationLoaded is stored, replaces the current configuration and is announced
 * through InitConfigurationRepoManager.
 */
public class ConfigurationRepositoryImpl implements ConfigurationRepository, ActualConfigurationLoader {

    private static final Log LOG = Log.getLog(ConfigurationRepositoryImpl.class);

    private final Context context;
    private final ConfigStorage storage;
    private volatile Configuration configuration;

    public ConfigurationRepositoryImpl(Context context, ConfigStorageFactory storageFactory) {
        this.context = context.getApplicationContext();
        this.storage = storageFactory.createStorage();
        this.configuration = new ConfigurationImpl(parse(storage.read()));
        InitConfigurationRepoManager.from(this.context).onInitialized();
    }

    private static JSONObject parse(String document) {
        if (document == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(document);
        } catch (JSONException e) {
            LOG.w("Stored configuration is not readable, defaults are used", e);
            return new JSONObject();
        }
    }

    @Override
    public Configuration getConfiguration() {
        return configuration;
    }

    @Override
    public void onActualConfigurationLoaded(String document) {
        configuration = new ConfigurationImpl(parse(document));
        storage.write(document);
        InitConfigurationRepoManager.from(context).onActualConfigurationLoaded();
    }
}
