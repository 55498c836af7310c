/*
 * Reads config_server.properties, which maps document names to test resources and gives a port.
 * For each start it serves the named document from a ConfigServer, stores that server's host as
 * the config_host preference, runs SetUpConfigurationRepository and waits for the fetch. The tests
 * then check the Configuration in the repository. One checks that a fetched document also holds on
 * a later start with no server, one that a non-JSON document keeps the previous document, and one
 * that a later document is combined with the earlier one.
 */
package ru.pelraro.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import configserver.ConfigServer;
import ru.pelraro.MailApplication;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.MailItemTransactionCategory;

/** The start's configuration step fetches the actual configuration from the configuration server. */
@RunWith(RobolectricTestRunner.class)
public class ActualConfigurationTest {

    private final MailApplication app = (MailApplication) RuntimeEnvironment.getApplication();
    private final Properties settings = new Properties();
    private ConfigServer server;

    @Before
    public void loadSettings() throws Exception {
        // The resource comes from the test classpath; the keys read are the document names and
        // "port".
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config_server.properties")) {
            settings.load(in);
        }
    }

    @After
    public void stopServer() {
        // The first test stops the server itself and clears the field, so it is not stopped twice.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void fetchedDocumentReachesTheConfigurationAndALaterStart() throws Exception {
        startWithServerServing("document");
        assertChangedSettings(ConfigurationRepository.from(app).getConfiguration());

        // No new host is written for the second start, so the preference still names the stopped
        // server; the settings can only come from what the first start kept.
        server.stop();
        server = null;
        startWithServerServing(null);
        assertChangedSettings(ConfigurationRepository.from(app).getConfiguration());
    }

    @Test
    public void documentThatIsNotJsonKeepsThePreviousOne() throws Exception {
        startWithServerServing("document");
        // Two servers use the same port from the properties, so the first is stopped before the
        // second is made; the field then holds the second, which the After method stops.
        server.stop();
        startWithServerServing("not_json_document");

        assertChangedSettings(ConfigurationRepository.from(app).getConfiguration());
    }

    @Test
    public void laterDocumentTakesWhatItLacksFromTheEarlierOne() throws Exception {
        startWithServerServing("document");
        server.stop();
        startWithServerServing("later_document");

        Configuration configuration = ConfigurationRepository.from(app).getConfiguration();
        // This URL differs from the one in assertChangedSettings, so it comes from the later
        // document, while the two flags still hold as they did after the first document.
        assertEquals("http://127.0.0.1/later/", configuration.getCalendarConfig().getUrl());
        assertTrue(configuration.getCalendarConfig().getOfflineModeConfig().isEnabled());
        assertTrue(configuration.getPhishingConfig().isEnabled());
    }

    private static void assertChangedSettings(Configuration configuration) {
        assertTrue(configuration.isAppCenterEnabled());
        assertTrue(configuration.isRadarEnabled());
        // The malformed value is left out: the default stands.
        assertEquals(0, configuration.getConnectionClassInterval());
        assertFalse(configuration.isConnectionClassEnabled());
        assertEquals("heavy", configuration.getBehaviorName());
        assertEquals("b", configuration.getSegments().get("ab"));
        // The delay depends on its argument: 1 gives 300 and 950 gives 0.
        assertEquals(300L, configuration.getPrefetcherDelayConfig().getDelay(1));
        assertEquals(0L, configuration.getPrefetcherDelayConfig().getDelay(950));
        assertEquals("http://127.0.0.1/calendar/", configuration.getCalendarConfig().getUrl());
        assertTrue(configuration.getCalendarConfig().getOfflineModeConfig().isEnabled());
        assertTrue(configuration.getPhishingConfig().isEnabled());
        assertEquals(Arrays.asList(MailItemTransactionCategory.TRAVEL, MailItemTransactionCategory.ORDER),
                configuration.getTransactionCategories());
    }

    /** Runs the start's configuration step against a server serving the named document (none: no server). */
    private void startWithServerServing(String document) throws Exception {
        if (document != null) {
            // The property named by the document key gives a classpath resource path, turned into
            // a File for the server.
            File file = new File(getClass().getClassLoader().getResource(settings.getProperty(document)).toURI());
            server = new ConfigServer(Integer.parseInt(settings.getProperty("port")), file);
            // commit writes the preference synchronously, so the host is saved before setUp runs
            // on the next line.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("config_host", server.getHost()).commit();
        }
        new SetUpConfigurationRepository().setUp(app);
        // The fetch runs on a thread named "ActualConfiguration"; each such thread is joined for
        // up to 10 seconds, and then the main looper runs what the fetch posted.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("ActualConfiguration".equals(thread.getName())) {
                thread.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
