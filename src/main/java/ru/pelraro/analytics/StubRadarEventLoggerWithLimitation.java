/*
 * Caps how many params an event sends. Events within the limit go to concreteLogEvent unchanged,
 * while larger ones are cut to the first paramsLimit entries in the map's iteration order and a
 * warning is logged. Both logEvent forms take the same path, and sensitiveParams never reach
 * concreteLogEvent.
 */
package ru.pelraro.analytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.util.log.Log;

/**
 * A logger for a service that takes at most a given number of params per event: the params past
 * the limit are left out. Sensitive params are not passed to such a service.
 */
public abstract class StubRadarEventLoggerWithLimitation extends StubRadarEventLogger {

    private static final Log log = Log.getLog(StubRadarEventLoggerWithLimitation.class);

    private final int paramsLimit;

    protected StubRadarEventLoggerWithLimitation(int paramsLimit) {
        this.paramsLimit = paramsLimit;
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params) {
        // Passing an empty sensitive map routes this form through the same limiting code.
        logEvent(eventName, params, Collections.<String, String>emptyMap());
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params, Map<String, String> sensitiveParams) {
        if (params.size() <= paramsLimit) {
            concreteLogEvent(eventName, params);
            return;
        }
        log.w("Event " + eventName + " has " + params.size() + " params, only " + paramsLimit + " are sent");
        // LinkedHashMap keeps the order of params. With a limit of 2 and params a, b, c in that
        // order, a and b are sent.
        Map<String, String> limited = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The check comes before each put, so a limit of 0 yields an empty map.
            if (limited.size() == paramsLimit) {
                break;
            }
            limited.put(entry.getKey(), entry.getValue());
        }
        concreteLogEvent(eventName, limited);
    }

    public abstract void concreteLogEvent(String eventName, Map<String, String> params);
}
