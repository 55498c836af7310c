/*
 * Sends events to Firebase Analytics, converting each param map into a Bundle of strings and
 * replacing spaces with underscores in event and param names. concreteLogEvent is the hook
 * declared by StubRadarEventLoggerWithLimitation, whose constructor receives 25. Session start and
 * end do nothing.
 */
package ru.pelraro.util.analytics.logger;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import ru.pelraro.analytics.StubRadarEventLoggerWithLimitation;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "FirebaseAnalyticsLogger", logLevel = Level.D)
public class FirebaseAnalyticsLogger extends StubRadarEventLoggerWithLimitation {

    private final static Log log = Log.getLog(FirebaseAnalyticsLogger.class);

    private FirebaseAnalytics analytics;

    public FirebaseAnalyticsLogger(FirebaseAnalytics analytics) {
        super(25);
        this.analytics = analytics;
    }

    @NonNull
    private Bundle toBundle(Map<String, String> params) {
        Bundle paramsBundle = new Bundle();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Every param value is written to the debug log.
            log.d("logging event param " + e.getKey() + " = " + e.getValue());
            // Keys that become equal after conversion collapse into one bundle entry, and the one
            // iterated last wins, e.g. "a b" and "a_b".
            paramsBundle.putString(toFirebaseName(e.getKey()), e.getValue());
        }
        return paramsBundle;
    }

    @Override
    public void concreteLogEvent(String eventName, Map<String, String> params) {
        log.d("logging event " + eventName);
        analytics.logEvent(toFirebaseName(eventName), toBundle(params));
    }

    private String toFirebaseName(String value) {
        // Only spaces are replaced; e.g. "Mail View" becomes "Mail_View", and every other
        // character passes through unchanged.
        return value.replace(" ", "_");
    }

    @Override
    public void startSession(Context c) {

    }

    @Override
    public void endSession(Context c) {

    }
}
