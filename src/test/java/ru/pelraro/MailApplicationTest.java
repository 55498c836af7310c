/*
 * Each test gets a freshly started MailApplication from Robolectric. The first test checks, in
 * step order, what the start steps registered in the Locator. The others feed JSON documents to
 * the actual configuration loader and check how analytics, the avatar host and the connection
 * class respond, right after each call returns.
 */
package ru.pelraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import ru.pelraro.addressbook.AddressBookConfig;
import ru.pelraro.analytics.EventLogger;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.config.ActualConfigurationLoader;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.util.LogCollector;
import ru.pelraro.util.analytics.logger.AdditionalAnalyticsParamsProvider;
import ru.pelraro.util.analytics.logger.EventLoggerCache;
import ru.pelraro.util.analytics.logger.LogEventKey;
import ru.pelraro.util.connection_class.CompositeConnectionClassManager;
import ru.pelraro.util.connection_class.ConnectionClassManager;
import ru.pelraro.util.signal_indicator.SignalIndicatorManager;
import ru.pelraro.utils.Locator;

@RunWith(RobolectricTestRunner.class)
public class MailApplicationTest {

    /**
     * JUnit makes one instance per test, so each test reads the locator of its own application.
     */
    private final Locator locator = Locator.from(RuntimeEnvironment.getApplication());

    @Test
    public void startRunsTheSetUpSteps() throws Exception {
        // SetUpBuildConfigDependencies, before the steps.
        assertEquals("com.my.mailbox.contacts", AddressBookConfig.getAuthority());
        // Registered ahead of the steps and looked up the same way as everything the steps
        // register.
        assertNotNull(locator.locate(DirectoryRepository.class));
        assertNotNull(locator.locate(AppMetricsTracker.class));
        // SetUpApplicationLogging: the in-memory handler is the LogCollector and got its first line.
        LogCollector logs = locator.locate(LogCollector.class);
        // The logs are the failure message, so a failed check shows what was logged.
        assertTrue(String.valueOf(logs.getLogs()), logs.getLogs().toString().contains("SetUpApplicationLogging: Logging initiated"));
        File logFile = new File(DirectoryRepository.from(RuntimeEnvironment.getApplication()).getLogsDirectory(), "log0.txt");
        // The line in the file carries a priority prefix, I/ for info, which the in-memory line
        // lacks.
        assertTrue(new String(Files.readAllBytes(logFile.toPath())).contains("I/SetUpApplicationLogging: Logging initiated"));
        // SetUpConfigurationRepository: one repository under both of its types.
        assertNotNull(locator.locate(ConfigurationRepository.class));
        // One object is registered under two types, so a configuration handed to the loader is
        // what readers of the repository see.
        assertSame(locator.locate(ConfigurationRepository.class), locator.locate(ActualConfigurationLoader.class));
        // SetUpConnectionClassManager: the composite manager and the signal indicators.
        assertTrue(locator.locate(ConnectionClassManager.class) instanceof CompositeConnectionClassManager);
        assertNotNull(locator.locate(SignalIndicatorManager.class));
        // SetUpAvatarUrlCreator.
        assertNotNull(locator.locate(AvatarUrlCreator.class));
        // SetUpDataManager: one data manager under both of its types, on the request arbiter.
        assertTrue(locator.locate(CommonDataManager.class) instanceof DefaultDataManagerImpl);
        // The Locator and the application's getter must hand out the same data manager.
        assertSame(locator.locate(CommonDataManager.class), ((MailApplication) RuntimeEnvironment.getApplication()).getDataManager());
        assertNotNull(locator.locate(RequestArbiter.class));
        // SetUpDeeplinks, SetUpLicenseAgreementManager, SetUpAdditionalAnalyticsParamsProvider.
        assertNotNull(locator.locate(DeeplinkInteractor.class));
        assertNotNull(locator.locate(LicenseAgreementManager.class));
        assertNotNull(locator.locate(AdditionalAnalyticsParamsProvider.class));
        assertNotNull(locator.locate(ru.pelraro.logic.navigation.Navigator.class));
        // SetUpAdCache: the ads of the current folder, for the screen the app starts on.
        assertNotNull(((DefaultDataManagerImpl) locator.locate(CommonDataManager.class)).getAdsManager().getContentInfo().getContentInfo());
    }

    @Test
    public void analyticsKeepsEventsUntilTheLicenseIsAccepted() {
        // SetUpApplicationEventAnalytics: until then the event logger is the cache.
        MailAppDependencies.analytics(RuntimeEnvironment.getApplication()).sendConsentDialogShown("settings");
        // Even after a configuration loads, the logger stays the cache. The cast below would throw
        // ClassCastException if the logger had been replaced.
        locator.locate(ActualConfigurationLoader.class).onActualConfigurationLoaded("{}");
        EventLoggerCache cache = (EventLoggerCache) locator.locate(EventLogger.class);
        List<String> names = new ArrayList<>();
        // Only event names are compared, so parameters such as the "settings" source don't affect
        // the check.
        for (LogEventKey key : cache.snapshotEvents().keySet()) {
            names.add(key.getEventName());
        }
        assertTrue(names.toString(), names.contains("ConsentDialog_Shown"));
    }

    @Test
    public void actualConfigurationPutsBackTheDefaultAvatarHost() {
        // commit finishes writing before the avatar creator is used.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("avatar_host", "avatars.example").commit();
        AvatarUrlCreator avatars = locator.locate(AvatarUrlCreator.class);
        assertEquals("http://avatars.example?email=a%40b.c", avatars.createAvatarUrl("a@b.c"));

        locator.locate(ActualConfigurationLoader.class).onActualConfigurationLoaded("{}");
        // An empty document brings back the default host over the value stored above.
        assertEquals("http://127.0.0.1?email=a%40b.c", avatars.createAvatarUrl("a@b.c"));
    }

    @Test
    public void actualConfigurationSwitchesTheConnectionClass() throws Exception {
        // The background half of SetUpConnectionClassManager runs on AsyncTask's serial executor.
        FutureTask<Void> afterSetUp = new FutureTask<>(() -> null);
        // A serial executor runs its tasks one at a time in order, so this empty task finishes
        // only after everything queued before it. get waits up to 10 s and throws TimeoutException
        // if the task hasn't run by then.
        AsyncTask.SERIAL_EXECUTOR.execute(afterSetUp);
        afterSetUp.get(10, TimeUnit.SECONDS);
        CompositeConnectionClassManager manager = (CompositeConnectionClassManager) locator.locate(ConnectionClassManager.class);
        // Without a configuration, sampling stays off.
        assertFalse(manager.isEnabled());

        locator.locate(ActualConfigurationLoader.class).onActualConfigurationLoaded("{\"config\":{\"connection_sampling_period_seconds\":30}}");
        // A period of 30 s switches sampling on, and it is checked right after the call, so the
        // loader must apply the change before returning.
        assertTrue(manager.isEnabled());

        // A later document keeps what it lacks from the earlier one: it switches off by giving 0.
        locator.locate(ActualConfigurationLoader.class).onActualConfigurationLoaded("{}");
        assertTrue(manager.isEnabled());
        locator.locate(ActualConfigurationLoader.class).onActualConfigurationLoaded("{\"config\":{\"connection_sampling_period_seconds\":0}}");
        assertFalse(manager.isEnabled());
    }
}
