/*
 * Forwards each event's name and plain params to an HttpEventSender, whose host comes from a
 * preference with defaults in the string resources. Session start and end do nothing.
 */
package ru.pelraro.util;

import android.app.Application;
import android.content.Context;

import com.my.mail.R;

import java.util.Collections;
import java.util.Map;

import ru.pelraro.analytics.HttpEventSender;
import ru.pelraro.analytics.StubRadarEventLogger;
import ru.pelraro.network.PreferenceHostProvider;

/**
 * Sends the events to the partner portal's analytics service; sensitive params are not passed on
 * to the partner.
 */
public class ItaliaOnlineAnalyticsLogger extends StubRadarEventLogger {

    private final HttpEventSender sender;

    public ItaliaOnlineAnalyticsLogger(Application application) {
        sender = new HttpEventSender(new PreferenceHostProvider(application, "italia_online_analytics",
                R.string.italia_online_analytics_default_scheme, R.string.italia_online_analytics_default_host));
    }

    @Override
    public void startSession(Context context) {
    }

    @Override
    public void endSession(Context context) {
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params) {
        // Goes through the three-argument form with no sensitive params.
        logEvent(eventName, params, Collections.<String, String>emptyMap());
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params, Map<String, String> sensitiveParams) {
        // Nothing is caught here, so whatever HttpEventSender does on failure is what the caller
        // gets.
        sender.send(eventName, params);
    }
}
