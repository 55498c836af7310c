/*
 * Measures startup by starting the "app_startup" timer when the tracker's lifecycle reports a
 * start, then stopping it when the first tracked activity is shown and tracking the result as a
 * StartupMetric. The lifecycle callback and the screen listener are both registered in init, and
 * the timer has to be started before the stop in reportStartupMetric reads it.
 */
package ru.pelraro.appmetricstracker.monitors.startup

import android.app.Activity
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.api.TimeTracker
import ru.pelraro.appmetricstracker.monitors.AppMonitor

class StartupMonitor(private val appMetricsTracker: AppMetricsTracker,
                     private val config: StartupConfig) : AppMonitor {

    init {
        appMetricsTracker.lifecycle().doOnStart(::stopStartupTimer)
        appMetricsTracker.screenStateListenerAdapter().run {
            setOnScreenShownListener { activity ->
                // The first tracked activity on screen ends the startup measurement
                if (isTrackedActivity(activity)) {
                    // The listener is removed before reporting, so later screens do not stop the
                    // timer again or track a second startup metric.
                    removeOnScreenShownListener()
                    reportStartupMetric()
                }
            }
        }
    }

    // An empty list means that every activity is tracked
    private fun isTrackedActivity(activity: Activity): Boolean {
        val trackedActivities = config.trackedActivities()
        return if (trackedActivities.isNotEmpty()) {
            trackedActivities.contains(activity::class)
        } else {
            true
        }
    }

    private fun reportStartupMetric() {
        // The key must match the one used in stopStartupTimer, or stop reads a different timer
        // from the one that was started.
        val appStartup = StartupMetric(TimeTracker.stop("app_startup"))
        appMetricsTracker.track(appStartup)
    }

    private fun stopStartupTimer() {
        TimeTracker.start("app_startup")
    }

    companion object
}
