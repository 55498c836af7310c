/*
 * Sends an analytics event before any configuration is loaded or the license agreement accepted,
 * while the locator hands out an EventLoggerCache. It then loads a configuration, accepts the
 * agreement and checks that the locator now hands out an EventLoggerImpl and that the cache no
 * longer holds the waiting event.
 */
package ru.pelraro.setup;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.AppStart;
import ru.pelraro.MailApplication;
import ru.pelraro.analytics.EventLogger;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.ActualConfigurationLoader;
import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.util.analytics.logger.EventLoggerCache;
import ru.pelraro.util.analytics.logger.EventLoggerImpl;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsStartTest {

    @Test
    public void waitingEventsReachTheLoggersOnceConfigurationAndAgreementAreThere() throws Exception {
        MailApplication app = (MailApplication) RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        MailAppDependencies.analytics(app).sendConsentDialogShown("settings");
        // The cache is kept in a local because the locator returns a different logger once the
        // analytics start, and the cache must still be checked afterwards.
        EventLoggerCache cache = (EventLoggerCache) app.getLocator().locate(EventLogger.class);

        app.getLocator().locate(ActualConfigurationLoader.class).onActualConfigurationLoaded("{\"config\":{\"radars_enabled\":true}}");
        app.getLocator().locate(LicenseAgreementManager.class).accept();
        // Lets the switch of loggers and the handing over of waiting events finish before the
        // checks.
        AppStart.awaitIdle();

        assertTrue(app.getLocator().locate(EventLogger.class) instanceof EventLoggerImpl);
        assertTrue(cache.snapshotEvents().isEmpty());
    }
}
