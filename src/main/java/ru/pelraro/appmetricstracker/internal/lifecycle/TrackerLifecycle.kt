/*
 * Lets monitors attach actions to the tracker's session start, background and stop.
 * AppMetricsTracker triggers the matching dispatch from its state callbacks, and each dispatch
 * runs every action registered for that event.
 */
package ru.pelraro.appmetricstracker.internal.lifecycle

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The tracker's session events for the monitors: start (a session begins), background (the app
 * went to the background) and stop (the session ends).
 */
public class TrackerLifecycle {

    /**
     * Copy-on-write lists let actions be added from any thread while a dispatch iterates. An
     * action added during a dispatch first runs in the next one.
     */
    private val onStart = CopyOnWriteArrayList<() -> Unit>()
    private val onBackground = CopyOnWriteArrayList<() -> Unit>()
    private val onStop = CopyOnWriteArrayList<() -> Unit>()

    /**
     * Returns the same instance, so registrations can be chained.
     */
    public fun doOnStart(action: () -> Unit): TrackerLifecycle = apply { onStart.add(action) }

    public fun doOnBackground(action: () -> Unit): TrackerLifecycle = apply { onBackground.add(action) }

    public fun doOnStop(action: () -> Unit): TrackerLifecycle = apply { onStop.add(action) }

    /**
     * Actions run in the order they were added, on the caller's thread.
     */
    internal fun dispatchStart() = onStart.forEach { it() }

    internal fun dispatchBackground() = onBackground.forEach { it() }

    internal fun dispatchStop() = onStop.forEach { it() }
}
