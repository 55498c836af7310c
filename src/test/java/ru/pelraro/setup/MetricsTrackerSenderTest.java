/*
 * Starts the analytics by loading an empty configuration and signing in, then adds a reflection
 * Proxy EventLogger to the EventLoggerImpl that records the first argument of every logEvent call.
 * The test ends a session by running SplashScreenActivity through setup, pause and stop. It
 * advances the main looper by 60 seconds and waits for the AppMetricsTracker's own work. Then it
 * expects the session duration event among the recorded names.
 */
package ru.pelraro.setup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelraro.appmetricstracker.monitors.startup.StartupMonitorTest.awaitTracker;

import android.os.Looper;

import java.lang.reflect.Proxy;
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
import ru.pelraro.AppStart;
import ru.pelraro.analytics.EventLogger;
import ru.pelraro.config.ActualConfigurationLoader;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.util.analytics.logger.EventLoggerImpl;

/** The app metrics tracker that MailApplication starts hands a finished session's events to the app's event logger, once the analytics have started. */
@RunWith(RobolectricTestRunner.class)
public class MetricsTrackerSenderTest {

    @Test
    public void finishedSessionReachesTheAppsEventLogger() throws Exception {
        MailApplication app = (MailApplication) RuntimeEnvironment.getApplication();
        AppStart.awaitIdle();
        // the analytics start: the configuration has loaded and the sign-in accepts the license agreement
        app.getLocator().locate(ActualConfigurationLoader.class).onActualConfigurationLoaded("{\"config\":{}}");
        AppStart.signIn("me@x.ru");
        List<String> logged = new ArrayList<>();
        ((EventLoggerImpl) app.getLocator().locate(EventLogger.class)).addLogger((EventLogger) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{EventLogger.class}, (proxy, method, args) -> {
                    // Only logEvent is recorded; every other method of the proxy does nothing.
                    if (method.getName().equals("logEvent")) {
                        logged.add((String) args[0]);
                    }
                    return null;
                }));
        ActivityController<SplashScreenActivity> launcher = Robolectric.buildActivity(SplashScreenActivity.class).setup();

        // Pausing and stopping the only activity ends the session the tracker measures.
        launcher.pause().stop();
        // idleFor moves the looper clock 60 seconds ahead, so delayed tasks posted by the tracker
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // awaitTracker, shared from StartupMonitorTest, waits for work the tracker runs off the
        // main looper.
        awaitTracker(app.getLocator().locate(AppMetricsTracker.class));

        assertTrue(logged.toString(), logged.contains("core.metrics.session.duration"));
    }
}
