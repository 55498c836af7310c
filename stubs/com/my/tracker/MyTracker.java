// Stand-in for the MyTracker SDK, which the build's registry does not serve: events wait in
// memory until flush, which writes them to logcat; nothing is sent out and no attribution comes.
package com.my.tracker;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MyTracker {

    private static final String TAG = "MyTracker";

    private static final MyTrackerConfig trackerConfig = new MyTrackerConfig();
    private static final MyTrackerParams trackerParams = new MyTrackerParams();
    private static final List<String> pendingEvents = new ArrayList<>();
    private static boolean debugMode;
    private static String appId;
    private static AttributionListener attributionListener;

    public interface AttributionListener {
        void onReceiveAttribution(MyTrackerAttribution attribution);
    }

    private MyTracker() {
    }

    public static MyTrackerConfig getTrackerConfig() {
        return trackerConfig;
    }

    public static MyTrackerParams getTrackerParams() {
        return trackerParams;
    }

    public static synchronized void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static synchronized void setAttributionListener(AttributionListener listener) {
        attributionListener = listener;
    }

    /**
     * This stub's initTracker reads none of getTrackerConfig's settings, so they change nothing
     * here; the MyTracker SDK applies them when the tracker starts.
     */
    public static synchronized void initTracker(String id, Application application) {
        appId = id;
        if (debugMode) {
            Log.d(TAG, "Tracker " + id + " started for " + application.getPackageName());
        }
    }

    public static synchronized void trackEvent(String name, Map<String, String> params) {
        if (appId == null) {
            Log.w(TAG, "Event " + name + " before initTracker is dropped");
            return;
        }
        pendingEvents.add(name + " " + new HashMap<>(params));
    }

    public static synchronized void flush() {
        for (String event : pendingEvents) {
            Log.i(TAG, "event " + event);
        }
        pendingEvents.clear();
    }

    /**
     * A further tracker under its own app id, apart from the main one.
     */
    public static Tracker createTracker(String id, Application application) {
        return new Tracker(id);
    }

    public static final class Tracker {

        private final String id;

        private Tracker(String id) {
            this.id = id;
        }

        /**
         * A further tracker's events go to logcat at once.
         */
        public void trackEvent(String name, Map<String, String> params) {
            Log.i(TAG, "tracker " + id + " event " + name + " " + params);
        }
    }
}
