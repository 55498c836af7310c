/*
 * Keeps one monitor per key in a static map for the life of the process, and one Timer per stage
 * name in each monitor, created on first request and then reused. Each getter returns the same
 * Timer object for its stage, so start and stop can come from different callers. A timer's log
 * name joins key and stage with a slash, as in "app/render". A Context always maps to the "app"
 * monitor.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Timers of the mail screens' stages, one set per key (the application's or a list controller's);
 * a stopped timer logs how long its stage took.
 */
@LogConfig(logLevel = Level.D, logTag = "PerformanceMonitor")
public class PerformanceMonitor {

    private static final Log LOG = Log.getLog(PerformanceMonitor.class);
    private static final String APP_KEY = "app";
    /**
     * Guarded by the class lock in getInstance; monitors are never removed.
     */
    private static final Map<String, PerformanceMonitor> MONITORS = new HashMap<>();

    public static class Timer {
        private final String name;
        /**
         * -1 marks a timer that is not running.
         */
        private long startedAt = -1;

        Timer(String name) {
            this.name = name;
        }

        public synchronized void start() {
            // Calling start again restarts the measurement from now. elapsedRealtime counts time
            // in deep sleep too and never jumps with wall clock changes.
            startedAt = SystemClock.elapsedRealtime();
        }

        /** Only a started timer reports; a second stop does nothing. */
        public synchronized void stop() {
            if (startedAt >= 0) {
                LOG.d(name + " took " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
                startedAt = -1;
            }
        }
    }

    private final Map<String, Timer> timers = new HashMap<>();
    private final String key;

    private PerformanceMonitor(String key) {
        this.key = key;
    }

    public static synchronized PerformanceMonitor getInstance(String key) {
        PerformanceMonitor monitor = MONITORS.get(key);
        if (monitor == null) {
            monitor = new PerformanceMonitor(key);
            MONITORS.put(key, monitor);
        }
        return monitor;
    }

    public static PerformanceMonitor getInstance(Context context) {
        return getInstance(APP_KEY);
    }

    public static PerformanceMonitor from(Context context) {
        return getInstance(context);
    }

    /**
     * Synchronized on the monitor, so two threads asking for the same stage get one Timer.
     */
    private synchronized Timer timer(String name) {
        Timer timer = timers.get(name);
        if (timer == null) {
            timer = new Timer(key + "/" + name);
            timers.put(name, timer);
        }
        return timer;
    }

    public Timer getBodyPreparationTimer() {
        return timer("body_preparation");
    }

    public Timer getBodyRenderTimer() {
        return timer("body_render");
    }

    public Timer getRenderTimer() {
        return timer("render");
    }

    public Timer getSigFindEvent() {
        return timer("sig_find");
    }

    public Timer getRenderEvent() {
        return timer("render_event");
    }

    public Timer getMessageSigEvent() {
        return timer("message_sig");
    }

    public Timer getStartMonitor() {
        return timer("start");
    }

    public Timer getResumeMonitor() {
        return timer("resume");
    }

    public Timer getRefreshMonitor() {
        return timer("refresh");
    }

    public Timer getSearchTrace() {
        return timer("search");
    }

    public Timer getSearchResultsTrace() {
        return timer("search_results");
    }

    /** From the tap on a list row until the item it opens is shown. */
    public Timer getOpenItemTimer() {
        return timer("open_item");
    }

    public Timer getMailOpenTracker() {
        // This is the same Timer as getOpenItemTimer, so a start through one and a stop through
        // the other measure one interval.
        return getOpenItemTimer();
    }
}
