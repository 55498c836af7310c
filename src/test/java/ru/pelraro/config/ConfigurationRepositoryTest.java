/*
 * Robolectric tests for how the configuration repository produces a Configuration. They cover the
 * defaults when nothing is stored, a JSON document handed to one repository instance and read back
 * by a second instance over the same storage factory, a malformed stored document falling back to
 * defaults, and the init manager holding queued work until onInitialized is called.
 */
package ru.pelraro.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationRepositoryTest {

    /**
     * Keys map onto getters checked below: segment becomes the behavior name and segments fills
     * the segment map. custom_folders gives folder 950 the string "0", which must come back as a 0
     * delay, while any other folder, such as 1, keeps default_delay 300.
     */
    private static final String STORED = "{\"segment\":\"heavy\",\"segments\":{\"ab\":\"b\"},"
            + "\"config\":{\"app_center_enabled\":true,\"connection_sampling_period_seconds\":15,"
            + "\"mails_list_prefetcher_delay\":{\"default_delay\":300,\"custom_folders\":{\"950\":\"0\"}},"
            + "\"change_category\":{\"categorized\":[\"plate\"]}}}";

    @Test
    public void appStartsWithTheDefaultConfiguration() {
        Application app = RuntimeEnvironment.getApplication();
        Configuration configuration = ConfigurationRepository.from(app).getConfiguration();

        assertFalse(configuration.isAppCenterEnabled());
        assertEquals(0, configuration.getConnectionClassInterval());
        assertEquals("archive", configuration.getQuickActionSwipeRightConfig().getMode());
        assertTrue(configuration.getSegments().isEmpty());
        assertEquals("https://touch.calendar.pelraro.ru/", configuration.getCalendarConfig().getUrl());
        // Merely reading the configuration is expected to leave the app-wide init manager marked
        // initialized.
        assertTrue(InitConfigurationRepoManager.from(app).isInitialized());
    }

    @Test
    public void storedConfigurationComesBackThroughTheRepository() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigStorageFactoryImpl storageFactory = new ConfigStorageFactoryImpl(app);
        List<String> told = new ArrayList<>();
        // The listener is registered before loading and must fire exactly once for the single
        // document.
        InitConfigurationRepoManager.from(app).addListener(() -> told.add("loaded"));

        new ConfigurationRepositoryImpl(app, storageFactory).onActualConfigurationLoaded(STORED);
        // A second instance reads the result, so the document has to reach storage rather than
        // stay in the first instance's memory.
        Configuration configuration = new ConfigurationRepositoryImpl(app, storageFactory).getConfiguration();

        assertEquals(1, told.size());
        assertTrue(configuration.isAppCenterEnabled());
        assertEquals(15, configuration.getConnectionClassInterval());
        assertEquals("heavy", configuration.getBehaviorName());
        assertEquals("b", configuration.getSegments().get("ab"));
        assertEquals(300L, configuration.getPrefetcherDelayConfig().getDelay(1));
        assertEquals(0L, configuration.getPrefetcherDelayConfig().getDelay(950));
        assertTrue(configuration.getCategoryChangeBehavior().getCategorizedViewTypes()
                .contains(Configuration.CategoryChangeBehavior.ViewType.PLATE));
    }

    @Test
    public void unreadableStoredDocumentGivesTheDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigStorageFactoryImpl storageFactory = new ConfigStorageFactoryImpl(app);
        // Writes malformed JSON straight into the storage that the repository will read.
        storageFactory.createStorage().write("{not json");

        assertFalse(new ConfigurationRepositoryImpl(app, storageFactory).getConfiguration().isAppCenterEnabled());
    }

    @Test
    public void workWaitsForTheRepositoryToInitialize() {
        // A fresh manager rather than from(app), so this test's state is not shared with the
        // application's instance.
        InitConfigurationRepoManager manager = new InitConfigurationRepoManager();
        List<String> ran = new ArrayList<>();
        manager.runAfterInit(() -> ran.add("early"));
        assertTrue(ran.isEmpty());

        // The early task, queued before init, runs here. The late one, added after, runs at once,
        // so ran holds early then late.
        manager.onInitialized();
        manager.runAfterInit(() -> ran.add("late"));

        assertEquals(2, ran.size());
        assertEquals("early", ran.get(0));
    }
}
