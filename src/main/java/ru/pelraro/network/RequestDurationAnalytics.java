/*
 * Turns one finished request into a Request_Duration event. Its params are the request name and
 * the duration in milliseconds as text, for example 250 becomes "250".
 */
package ru.pelraro.network;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;

/**
 * Reports how long a request took.
 */
public class RequestDurationAnalytics {

    private final EventLogger eventLogger;

    public RequestDurationAnalytics(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    public void onRequestCompleted(String request, long durationMillis) {
        Map<String, String> params = new HashMap<>();
        params.put("request", request);
        params.put("duration", String.valueOf(durationMillis));
        eventLogger.logEvent("Request_Duration", params);
    }
}
