/*
 * Mirrors the activity lifecycle callbacks with empty default bodies, so a listener overrides only
 * the callbacks it cares about, as ScreenStateListenerAdapter does with resume.
 */
package ru.pelraro.appmetricstracker.internal.appstate

import android.app.Activity
import android.os.Bundle

/**
 * The activity callbacks that AppStateManager passes on.
 */
public interface ScreenStateListener {
    public fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    public fun onActivityStarted(activity: Activity) {}
    public fun onActivityResumed(activity: Activity) {}
    public fun onActivityPaused(activity: Activity) {}
    public fun onActivityStopped(activity: Activity) {}
    public fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    public fun onActivityDestroyed(activity: Activity) {}
}
