/*
 * Forwards only radar events, through an HttpEventSender whose host comes from a preference-backed
 * provider keyed "radar", with a default scheme and host from resources. The session calls and
 * both logEvent forms are empty, so ordinary events reaching this logger are dropped here and left
 * to the other loggers.
 */
package ru.pelraro.util.analytics.logger.radar;

import android.content.Context;

import com.my.mail.R;

import java.util.Map;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.analytics.HttpEventSender;
import ru.pelraro.network.PreferenceHostProvider;

/**
 * Sends the radar events to the radar service; the other events are left to the other loggers.
 */
public class RadarEventLogger implements EventLogger {

    private final HttpEventSender sender;

    public RadarEventLogger(Context context) {
        sender = new HttpEventSender(new PreferenceHostProvider(context.getApplicationContext(), "radar",
                R.string.radar_default_scheme, R.string.radar_default_host));
    }

    @Override
    public void startSession(Context context) {
    }

    @Override
    public void endSession(Context context) {
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params) {
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params, Map<String, String> sensitiveParams) {
    }

    @Override
    public void logRadarEvent(String eventName, Map<String, String> params) {
        // The event name and params go to the sender as given, with no filtering here.
        sender.send(eventName, params);
    }
}
