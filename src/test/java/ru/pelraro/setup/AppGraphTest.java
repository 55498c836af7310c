/*
 * After the app start settles, searches the EventLoggerCache snapshot for the "App_Start" event
 * and checks two of its parameters. Nothing here loads a configuration or accepts the license
 * agreement, so the cast needs the locator to still return the cache with the start event waiting
 * in it.
 */
package ru.pelraro.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import ru.pelraro.AppStart;
import ru.pelraro.analytics.EventLogger;
import ru.pelraro.util.analytics.logger.EventLoggerCache;
import ru.pelraro.util.analytics.logger.LogEventKey;
import ru.pelraro.util.analytics.logger.LogEventParams;
import ru.pelraro.utils.Locator;

@RunWith(RobolectricTestRunner.class)
public class AppGraphTest {

    @Test
    public void startResolvesTheStatisticSenderThroughCallerIdentification() throws Exception {
        // Resolving the statistic sender pulls the caller identification component, whose value
        // goes out with the app start event.
        AppStart.awaitIdle();
        EventLoggerCache cache = (EventLoggerCache) Locator.locate(RuntimeEnvironment.getApplication(), EventLogger.class);
        Map<String, String> appStart = null;
        // If several App_Start entries exist, the last one iterated is the one checked.
        for (Map.Entry<LogEventKey, LogEventParams> event : cache.snapshotEvents().entrySet()) {
            if (event.getKey().getEventName().equals("App_Start")) {
                appStart = event.getValue().getParams();
            }
        }
        // The message lists the cached event keys, so a failure shows which events were there
        // instead.
        assertNotNull(cache.snapshotEvents().keySet().toString(), appStart);
        assertEquals("false", appStart.get("caller_identification"));
        // "0" because no account was signed in before the start.
        assertEquals("0", appStart.get("accounts"));
    }
}
