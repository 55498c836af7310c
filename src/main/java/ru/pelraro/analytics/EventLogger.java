/*
 * startSession and endSession take a Context. Events are string maps; one overload adds a second
 * map of sensitive params, and logRadarEvent is a separate entry point.
 */
package ru.pelraro.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Takes the application's analytics events; sensitive params are those an event carries apart
 * from its plain ones.
 */
public interface EventLogger {

    void startSession(Context context);

    void endSession(Context context);

    void logEvent(String eventName, Map<String, String> params);

    void logEvent(String eventName, Map<String, String> params, Map<String, String> sensitiveParams);

    void logRadarEvent(String eventName, Map<String, String> params);
}
