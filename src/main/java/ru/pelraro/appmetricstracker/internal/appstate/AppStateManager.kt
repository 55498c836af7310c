/*
 * Tracks whether the app is in the foreground by counting activity resumes against pauses in an
 * Application.ActivityLifecycleCallbacks observer. When an activity resumes while the app is
 * marked as in the background and the count is positive, app listeners receive onForeground. A
 * stop with no resumed activities that is not a configuration change sends onBackground. Every
 * lifecycle callback is also passed unchanged to the screen listeners. register must be called to
 * attach the observer.
 */
package ru.pelraro.appmetricstracker.internal.appstate

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Класс, который отслеживает состояние приложения (только возобновление и сворачивание)
 */
public class AppStateManager {

    private val appListeners = arrayListOf<AppStateListener>()

    /**
     * Copy-on-write, so the forwarding loops iterate a snapshot even if a listener is added or
     * removed during a callback.
     */
    private val screenListeners = CopyOnWriteArrayList<ScreenStateListener>()

    /**
     * Starts false, so the first resume after launch does not send onForeground; only a return
     * after a background stop does.
     */
    private var inBackground: Boolean = false

    public fun isInBackground(): Boolean = inBackground

    private var activityCount: Int = 0

    private val lifecycleObserver: LifecycleObserver = LifecycleObserver()

    /**
     * Only listeners added before this call receive onRegistered.
     */
    public fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(lifecycleObserver)
        appListeners.forEach { listener ->
            listener.onRegistered()
        }
    }

    private fun dispatchBackground() {
        inBackground = true
        appListeners.forEach { listener ->
            listener.onBackground()
        }
    }

    private fun dispatchForeground() {
        inBackground = false
        appListeners.forEach { listener ->
            listener.onForeground()
        }
    }

    @Synchronized
    public fun addScreenStateListener(listener: ScreenStateListener) {
        screenListeners.add(listener)
    }

    @Synchronized
    public fun removeScreenStateListener(monitor: ScreenStateListener) {
        screenListeners.remove(monitor)
    }

    @Synchronized
    public fun addAppStateListener(listener: AppStateListener) {
        appListeners.add(listener)
    }

    public fun notifyAppStateChanged() {
        appListeners.forEach { listener ->
            listener.onAppStateChanged()
        }
    }

    public inner class LifecycleObserver : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            screenListeners.forEach {
                it.onActivityCreated(activity, bundle)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            screenListeners.forEach {
                it.onActivityDestroyed(activity)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // Example: when switching from A to B, A pauses (1→0), B resumes (0→1), and A's stop
            // then sees 1, so no background event is sent.
            activityCount--
            screenListeners.forEach {
                it.onActivityPaused(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // Incremented before the check so that the resuming activity itself makes
            // hasVisibleActivities true.
            activityCount++
            if (isInBackground() && hasVisibleActivities()) {
                dispatchForeground()
            }
            screenListeners.forEach {
                it.onActivityResumed(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            screenListeners.forEach {
                it.onActivitySaveInstanceState(activity, bundle)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            screenListeners.forEach {
                it.onActivityStarted(activity)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // Activities recreated for a configuration change such as rotation are skipped, so
            // recreating one does not report the app as in the background.
            if (!hasVisibleActivities() && !activity.isChangingConfigurations) {
                dispatchBackground()
            }
            screenListeners.forEach {
                it.onActivityStopped(activity)
            }
        }

        private fun hasVisibleActivities(): Boolean = activityCount > 0

    }
}
