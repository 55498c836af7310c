package ru.pelraro.setup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelraro.appmetricstracker.monitors.startup.StartupMonitorTest.awaitTracker;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.EventLogger;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.util.analytics.logger.LogEventKey;
import ru.pelraro.util.analytics.logger.EventLoggerCache;

/** The app metrics tracker that MailApplication starts hands a finished session's events to the app's event logger. */
@RunWith(RobolectricTestRunner.class)
public class MetricsTrackerSenderTest {

    @Test
    public void finishedSessionReachesTheAppsEventLogger() throws Exception {
        MailApplication app = (MailApplication) RuntimeEnvironment.getApplication();
        ActivityController<SplashScreenActivity> launcher = Robolectric.buildActivity(SplashScreenActivity.class).setup();

        launcher.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        awaitTracker(app.getLocator().locate(AppMetricsTracker.class));

        List<String> names = new ArrayList<>();
        for (LogEventKey key : ((EventLoggerCache) app.getLocator().locate(EventLogger.class)).snapshotEvents().keySet()) {
            names.add(key.getEventName());
        }
        assertTrue(names.toString(), names.contains("core.metrics.session.duration"));
    }
}
