/*
 * Keeps one Configuration in a volatile field. The constructor builds it from storage, or uses an
 * empty one when storage holds nothing readable. onActualConfigurationLoaded replaces it with each
 * readable document and then persists that document. Both paths go through read, which parses the
 * document, merges it with the previous DTO and maps it through the schema. The constructor ends
 * by releasing queued runAfterInit work, and each load ends by notifying listeners.
 */
package ru.pelraro.config;

import android.content.Context;

import com.my.mail.R;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.flexsettings.field.FieldSchema;
import ru.pelraro.flexsettings.field.StrictObjectField;
import ru.pelraro.mailapp.ConfigSettingsMapper;
import ru.pelraro.mailapp.DTOConfigurationImpl;
import ru.pelraro.mailapp.DTOConfigurationReader;
import ru.pelraro.util.log.Log;

/**
 * Reads the stored configuration document when created; a new document handed to
 * onActualConfigurationLoaded is stored and announced through InitConfigurationRepoManager. A
 * document is read into DTOConfigurationImpl, takes the values it lacks from the one read before it
 * (ConfigImpl.copyFrom), and is mapped by ConfigSettingsMapper into the settings tree, which the
 * configuration reads; one that is not JSON leaves the configuration in force.
 */
public class ConfigurationRepositoryImpl implements ConfigurationRepository, ActualConfigurationLoader {

    private static final Log LOG = Log.getLog(ConfigurationRepositoryImpl.class);

    private final Context context;
    private final ConfigStorage storage;
    /**
     * Volatile so that threads calling getConfiguration see the replacement made by
     * onActualConfigurationLoaded without locking.
     */
    private volatile Configuration configuration;
    /**
     * Starts as an empty DTO so that the first read has something to copy from; afterwards it
     * holds the DTO of the last document read.
     */
    private DTOConfigurationImpl dtoConfig = new DTOConfigurationImpl();

    public ConfigurationRepositoryImpl(Context context, ConfigStorageFactory storageFactory) {
        this.context = context.getApplicationContext();
        this.storage = storageFactory.createStorage();
        String stored = storage.read();
        // A null from storage and a document that read rejects both end in an empty configuration,
        // so getConfiguration never returns null.
        Configuration read = stored == null ? null : read(stored);
        this.configuration = read != null ? read : new ConfigurationImpl(new JSONObject());
        // Releases the queued runAfterInit work; it comes after configuration is assigned, so that
        // work already finds a configuration here.
        InitConfigurationRepoManager.from(this.context).onInitialized();
    }

    private Configuration read(String document) {
        try {
            DTOConfigurationImpl dtoConfig = DTOConfigurationReader.read(new JSONObject(document));
            // The new document takes its missing values from the previous one before it replaces
            // this.dtoConfig; swapping these two lines would copy the document from itself.
            dtoConfig.getConfig().copyFrom(this.dtoConfig.getConfig());
            this.dtoConfig = dtoConfig;
            // The settings tree is built from the raw schema resource on every read and then
            // filled from the DTO.
            StrictObjectField tree = FieldSchema.load(context, R.raw.config_settings_schema);
            ConfigSettingsMapper.mapSettings(tree, dtoConfig, dtoConfig);
            return new ConfigurationImpl(tree, new JSONObject(document));
        } catch (JSONException e) {
            LOG.w("The configuration document is not readable", e);
            return null;
        }
    }

    @Override
    public Configuration getConfiguration() {
        return configuration;
    }

    @Override
    public void onActualConfigurationLoaded(String document) {
        Configuration loaded = read(document);
        if (loaded == null) {
            return;
        }
        configuration = loaded;
        // Written only after read accepted the document, so an unreadable document is never
        // written here.
        storage.write(document);
        // Called after the field is assigned, so listeners that call getConfiguration get the new
        // configuration.
        InitConfigurationRepoManager.from(context).onActualConfigurationLoaded();
    }
}
