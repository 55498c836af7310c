/*
 * Sends events to a second MyTracker tracker whose app id comes from a string resource, for the
 * composite logger that feeds several loggers. The session calls do nothing, and both logEvent
 * forms end in the three-argument one, which passes on only the plain params.
 */
package ru.pelraro.util.analytics.logger;

import android.app.Application;
import android.content.Context;

import com.my.mail.R;
import com.my.tracker.MyTracker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ru.pelraro.analytics.StubRadarEventLogger;
import ru.pelraro.config.Configuration;

/**
 * The second tracker logger: the events the composite logger hands out also go to the beta
 * tracker app, with the shared params the composite adds; account ids stay with the main tracker.
 */
public class MyTrackerBetaEventLogger extends StubRadarEventLogger {

    private final MyTracker.Tracker tracker;

    public MyTrackerBetaEventLogger(Application application, EventLoggerImpl eventLogger, Configuration.MyTrackerConfig config) {
        tracker = MyTracker.createTracker(application.getString(R.string.adman_install_tracker_beta_app_id), application);
    }

    @Override
    public void startSession(Context c) {
    }

    @Override
    public void endSession(Context c) {
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params) {
        // Delegates with an empty sensitive map, so both overloads share one path.
        logEvent(eventName, params, Collections.<String, String>emptyMap());
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params, Map<String, String> sensitiveParams) {
        // Sensitive params never reach this tracker; the plain params are copied into a new
        // HashMap before tracking, so the tracker gets its own map.
        tracker.trackEvent(eventName, new HashMap<>(params));
    }
}
