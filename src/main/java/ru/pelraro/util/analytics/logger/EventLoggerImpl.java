/*
 * Fans each call out to every registered EventLogger in the order they were added, after copying
 * the shared provider's params into the event's map. Every method is synchronized on the instance,
 * so adding or removing a logger never overlaps a dispatch.
 */
package ru.pelraro.util.analytics.logger;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;

public class EventLoggerImpl implements EventLogger {

    /**
     * Duplicates are allowed: a logger added twice receives every event twice, and remove deletes
     * only the first occurrence.
     */
    private final List<EventLogger> loggers = new ArrayList<>();
    private final AdditionalAnalyticsParamsProvider paramsProvider;

    public EventLoggerImpl(AdditionalAnalyticsParamsProvider paramsProvider) {
        this.paramsProvider = paramsProvider;
    }

    public synchronized void addLogger(EventLogger logger) {
        loggers.add(logger);
    }

    public synchronized void removeLogger(EventLogger logger) {
        loggers.remove(logger);
    }

    @Override
    public synchronized void startSession(Context context) {
        for (EventLogger logger : loggers) {
            logger.startSession(context);
        }
    }

    @Override
    public synchronized void endSession(Context context) {
        for (EventLogger logger : loggers) {
            logger.endSession(context);
        }
    }

    @Override
    public synchronized void logEvent(String eventName, Map<String, String> params) {
        // Passes an empty sensitive map to the three-argument overload.
        logEvent(eventName, params, Collections.<String, String>emptyMap());
    }

    @Override
    public synchronized void logEvent(String eventName, Map<String, String> params, Map<String, String> sensitiveParams) {
        // Writes into the caller's map, so it must be mutable once the provider holds any entry.
        // Provider values replace same-key event values, and every logger sees that one shared map
        // object.
        paramsProvider.addParamsTo(params);
        for (EventLogger eventLogger : loggers) {
            eventLogger.logEvent(eventName, params, sensitiveParams);
        }
    }

    @Override
    public synchronized void logRadarEvent(String eventName, Map<String, String> params) {
        // Radar events get the same provider params merged into the caller's map.
        paramsProvider.addParamsTo(params);
        for (EventLogger eventLogger : loggers) {
            eventLogger.logRadarEvent(eventName, params);
        }
    }
}
