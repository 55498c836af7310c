/*
 * Writes each analytics and radar event to the app log at info level instead of sending it
 * anywhere. Session start and end do nothing.
 */
package ru.pelraro.util.analytics.logger;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "LogEventLogger", logLevel = Level.D)
public class LogEventLogger implements EventLogger {

    private static final Log log = Log.getLog(LogEventLogger.class);

    @Override
    public void startSession(Context c) {
    }

    @Override
    public void endSession(Context c) {

    }

    @Override
    public void logEvent(String eventName, Map<String, String> params) {
        logEvent(eventName, params, Collections.<String, String>emptyMap());
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params, Map<String, String> sensitiveParams) {
        // Sensitive params are merged into a copy that keeps plain keys first, with sensitive
        // values winning on a shared key; the caller's map is left unchanged. They then appear in
        // the log text.
        if (!sensitiveParams.isEmpty()) {
            LinkedHashMap<String, String> mergedEventParams = new LinkedHashMap<>(params);
            mergedEventParams.putAll(sensitiveParams);
            params = mergedEventParams;
        }
        // Params print through Map.toString, e.g. "{screen=inbox, count=2}".
        log.i("Analytics event. Name:" + eventName + ", params:" + params);
    }

    @Override
    public void logRadarEvent(String eventName, Map<String, String> params) {
        log.i("Radar event. Name:" + eventName + ", params:" + params);
    }
}
