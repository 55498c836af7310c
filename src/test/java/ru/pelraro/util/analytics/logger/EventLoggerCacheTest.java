/*
 * EventLoggerImpl passes each logged event to the loggers added to it, here only the
 * EventLoggerCache, whose snapshots are read back. Two identical MessageList_View events must stay
 * two separate entries. Each must carry the folder param plus the _email param that the default
 * params provider adds, which is "unauthorized" in this run where no account is signed in. The
 * radar event lands in its own store, and clearCaches empties the events.
 */
package ru.pelraro.util.analytics.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerCacheTest {

    @Test
    public void cacheKeepsRepeatsWithTheSharedParams() {
        EventLoggerCache cache = new EventLoggerCache();
        EventLoggerImpl eventLogger = new EventLoggerImpl(AdditionalAnalyticsParamsProvider.createWithDefaults());
        eventLogger.addLogger(cache);
        for (int i = 0; i < 2; i++) {
            // A fresh map is made each round, so the two events share no params object.
            Map<String, String> params = new HashMap<>();
            params.put("folder", "inbox");
            eventLogger.logEvent("MessageList_View", params);
        }
        eventLogger.logRadarEvent("radar", new HashMap<>());

        Map<LogEventKey, LogEventParams> events = cache.snapshotEvents();
        assertEquals(2, events.size());
        for (LogEventParams params : events.values()) {
            assertEquals("inbox", params.getParams().get("folder"));
            assertEquals("unauthorized", params.getParams().get("_email"));
        }
        assertEquals(1, cache.snapshotRadarEvents().size());

        cache.clearCaches();
        assertTrue(cache.snapshotEvents().isEmpty());
    }
}
