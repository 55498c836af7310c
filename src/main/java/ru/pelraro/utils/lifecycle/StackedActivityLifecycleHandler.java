/*
 * Counts activities that started and have not stopped, and turns the moves between zero and one of
 * them into foreground and background events. Listeners sit in a copy-on-write list, so one may be
 * added while events are being delivered. Only start and stop matter; the other callbacks do
 * nothing.
 */
package ru.pelraro.utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the started activities as a stack: the app comes to the foreground when the first one
 * starts and goes to the background when the last one stops.
 */
public class StackedActivityLifecycleHandler implements ActivityLifecycleHandler {

    public interface AppVisibilityListener {

        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    private final Deque<Activity> startedActivities = new ArrayDeque<>();
    private final List<AppVisibilityListener> listeners = new CopyOnWriteArrayList<>();

    public void addAppVisibilityListener(AppVisibilityListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities.push(activity);
        // Example: A starts (size 1, foreground with A), B starts (size 2, no event), A stops
        // (size 1), B stops (size 0, background with B).
        if (startedActivities.size() == 1) {
            for (AppVisibilityListener listener : listeners) {
                listener.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // remove must succeed first, so a stop for an activity never recorded as started cannot
        // fire a background event.
        if (startedActivities.remove(activity) && startedActivities.isEmpty()) {
            for (AppVisibilityListener listener : listeners) {
                listener.onBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
