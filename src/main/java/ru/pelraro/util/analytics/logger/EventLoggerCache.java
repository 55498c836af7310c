/*
 * Records analytics and radar events in memory instead of sending them, so they can be read back
 * through snapshotEvents and snapshotRadarEvents. Each event is stored under a LogEventKey built
 * from its name, a slot index from 1 to 100 and a hash of its params. findFreeKey probes these
 * indexes to find a slot, and both caches evict their least recently accessed entries once full.
 */
package ru.pelraro.util.analytics.logger;

import android.content.Context;
import android.util.LruCache;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "EventLoggerCache", logLevel = Level.D)
public class EventLoggerCache implements EventLogger {

    private static final Log log = Log.getLog(EventLoggerCache.class);

    /**
     * LruCache's default sizeOf counts each entry as 1, so these limits are entry counts: 8000
     * regular events and 2000 radar events.
     */
    private final LruCache<LogEventKey, LogEventParams> eventCache = new LruCache<>(8000);
    private final LruCache<LogEventKey, Map<String, String>> radarEventCache = new LruCache<>(2000);

    /**
     * Probes indexes 1 to 100 with the same name and hash and returns the first key with no cache
     * entry; each get also marks an existing entry as recently used. Returns null once all 100 are
     * taken, and the caller then drops the event.
     */
    private LogEventKey findFreeKey(LruCache<LogEventKey, ?> eventCache,  String eventName, int paramsHashCode) {
        for (int i = 1; i <= 100; ++i) {
            LogEventKey key = new LogEventKey(eventName, i, paramsHashCode);
            if (eventCache.get(key) == null) {
                return key;
            }
        }
        return null;
    }

    public void clearCaches() {
        eventCache.evictAll();
        radarEventCache.evictAll();
        log.i("Event logger cache cleared");
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params) {
        // With an empty sensitive map, the hash below comes from the plain params alone.
        logEvent(eventName, params, Collections.<String, String>emptyMap());
    }

    @Override
    public void logRadarEvent(String eventName, Map<String, String> params) {
        LogEventKey key = findFreeKey(radarEventCache, eventName, params.hashCode());
        if (key != null) {
            // Stores the caller's map object itself, so later changes to that map show in the
            // snapshot.
            radarEventCache.put(key, params);
        }
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params, Map<String, String> sensitiveParams) {
        // Sensitive values are included in the hash, so the same plain params with different
        // sensitive values are probed under different keys; on a shared key the sensitive value
        // wins in the merged map.
        int hash;
        if (sensitiveParams.isEmpty()) {
            hash = params.hashCode();
        } else {
            Map<String, String> mergedParams = new LinkedHashMap<>();
            mergedParams.putAll(params);
            mergedParams.putAll(sensitiveParams);
            hash = mergedParams.hashCode();
        }
        LogEventKey key = findFreeKey(eventCache, eventName, hash);
        if (key != null) {
            // Plain and sensitive params are kept apart in the stored value even though the hash
            // merged them.
            eventCache.put(key, new LogEventParams(params, sensitiveParams));
        }
    }

    @Override
    public void startSession(Context c) {

    }

    @Override
    public void endSession(Context c) {

    }

    /**
     * LruCache.snapshot returns a copy ordered from least to most recently accessed.
     */
    public Map<LogEventKey, LogEventParams> snapshotEvents() {
        return eventCache.snapshot();
    }

    public Map<LogEventKey, Map<String, String>> snapshotRadarEvents() {
        return radarEventCache.snapshot();
    }
}
