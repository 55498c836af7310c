/*
 * App state callbacks start and stop sessions, monitors report metrics through track, and each
 * finished session's metrics leave as events. track serializes a metric and appends it to a
 * file-backed store. At session end the stored bundles are taken, deserialized and handed to
 * MetricsSender. A single-thread coroutine scope orders the queued tracking and sending, while the
 * session timeout runs on the main looper.
 */
package ru.pelraro.appmetricstracker.api

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import ru.pelraro.appmetricstracker.api.config.TrackerConfig
import ru.pelraro.appmetricstracker.api.sender.EventSender
import ru.pelraro.appmetricstracker.internal.appstate.AppStateListener
import ru.pelraro.appmetricstracker.internal.appstate.AppStateManager
import ru.pelraro.appmetricstracker.internal.appstate.ScreenStateListenerAdapter
import ru.pelraro.appmetricstracker.internal.lifecycle.TrackerLifecycle
import ru.pelraro.appmetricstracker.internal.sender.MetricsSender
import ru.pelraro.appmetricstracker.internal.session.MetricBundle
import ru.pelraro.appmetricstracker.internal.session.MetricSerializers
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.internal.session.SessionStorage
import ru.pelraro.appmetricstracker.internal.util.isNetworkStatsAvailable
import ru.pelraro.appmetricstracker.internal.util.isTrafficTrackingDisabled
import ru.pelraro.appmetricstracker.monitors.session.SessionTypeMetric
import ru.pelraro.appmetricstracker.monitors.sessionduration.SessionDurationMetric
import ru.pelraro.appmetricstracker.monitors.startup.StartupMonitor
import ru.pelraro.appmetricstracker.monitors.traffic.summary.SummaryTrafficMonitor
import java.io.File
import java.util.concurrent.Executors

/**
 * Collects the metrics that the monitors track into the current session and, when the session
 * ends, sends the session's events. A session starts with the tracker and ends when the app has
 * stayed in the background for the session timeout; coming back later starts a new one. The
 * session's metrics are kept in a file, so those of a process that died inside its session are
 * sent at the next start.
 */
public class AppMetricsTracker private constructor(
    app: Application,
    private val config: TrackerConfig,
    eventSender: EventSender
) : AppStateListener {

    private val appStateManager = AppStateManager()
    private val lifecycle = TrackerLifecycle()

    // One thread, so the monitors' work, storing and sending run in the order they were asked for.
    private val scope = CoroutineScope(
        SupervisorJob() +
            Executors.newSingleThreadExecutor { Thread(it, "AppMetricsTracker").apply { isDaemon = true } }.asCoroutineDispatcher() +
            CoroutineExceptionHandler { _, error -> config.loggingConfig.log("Metrics task failed", error as? Exception) }
    )
    private val storage = SessionStorage(File(app.filesDir, "app_metrics_session"))
    private val sender = MetricsSender(eventSender)
    /**
     * The session timeout is posted here, so it and stopSession run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks in onForeground can cancel the pending
     * timeout.
     */
    private val sessionTimeout = Runnable { stopSession() }
    /**
     * inSession tells onForeground whether the timeout already ended the session and a new one
     * must start.
     */
    private var inSession = false
    private var sessionStart = 0L
    private var backgroundSince = 0L
    /**
     * Counts the sessions started in this process; only the first one is COLD.
     */
    private var sessionCount = 0

    public fun lifecycle(): TrackerLifecycle = lifecycle

    /**
     * Each call makes and registers a new adapter, so calling it twice adds two listeners.
     */
    public fun screenStateListenerAdapter(): ScreenStateListenerAdapter =
        ScreenStateListenerAdapter().also { appStateManager.addScreenStateListener(it) }

    public fun scope(): CoroutineScope = scope

    /**
     * Adds the metric to the current session.
     */
    public fun track(metric: AppMetric) {
        // A metric kind without a serializer is logged and dropped rather than stored.
        val bundle = MetricSerializers.serialize(metric)
        if (bundle == null) {
            config.loggingConfig.log("No serializer for $metric", null)
            return
        }
        // track is called both on the main thread from stopSession and on the scope thread, so
        // appends share the lock that takeStoredSession uses.
        synchronized(storage) {
            storage.append(bundle)
        }
    }

    override fun onRegistered() {
        // Taken before the new session tracks anything: the metrics of a session that the last
        // process did not live to finish.
        val leftover = takeStoredSession()
        // The leftover list is taken now but sent on the scope thread, before the new session's
        // queued SessionTypeMetric is tracked.
        scope.launch { send(leftover) }
        startSession()
    }

    override fun onForeground() {
        // A return within the timeout cancels the pending stop, so the session just continues.
        // After the timeout has fired, inSession is false and a new session starts.
        handler.removeCallbacks(sessionTimeout)
        if (!inSession) {
            startSession()
        }
    }

    override fun onBackground() {
        // This is the session's end time, so time spent in the background before the timeout is
        // not counted in the duration.
        backgroundSince = SystemClock.elapsedRealtime()
        lifecycle.dispatchBackground()
        handler.postDelayed(sessionTimeout, config.sessionConfig.sessionTimeoutMs)
    }

    private fun startSession() {
        inSession = true
        sessionStart = SystemClock.elapsedRealtime()
        // Post-increment: the first session of the process sees count 0 and is COLD. Every later
        // one, for example after a timeout, is WARM.
        val type = if (sessionCount++ == 0) SessionTypeMetric.SessionType.COLD else SessionTypeMetric.SessionType.WARM
        // Queued, so that it comes after the sending of the previous session.
        scope.launch { track(SessionTypeMetric(type)) }
        lifecycle.dispatchStart()
    }

    /**
     * Example: a session started at 10_000 ms elapsed realtime and sent to the background at
     * 70_000 ms records a duration of 60_000 ms.
     */
    private fun stopSession() {
        inSession = false
        lifecycle.dispatchStop()
        // The session lasted until the app went to the background.
        track(SessionDurationMetric(backgroundSince - sessionStart))
        // Queued after the work the monitors started on stop, so their metrics are in this session.
        scope.launch { send(takeStoredSession()) }
    }

    /**
     * Shares the storage lock with track, so a concurrent append does not interleave with taking
     * the stored bundles.
     */
    private fun takeStoredSession(): List<MetricBundle> = synchronized(storage) { storage.takeAll() }

    private fun send(bundles: List<MetricBundle>) {
        // Bundles whose type no serializer knows are skipped; if none remain, nothing is sent.
        val metrics = bundles.mapNotNull { MetricSerializers.deserialize(it) }
        if (metrics.isNotEmpty()) {
            sender.send(SessionInfo(metrics))
        }
    }

    public companion object {

        /**
         * Starts the tracker and its monitors for the app; call it once from Application.onCreate.
         * The events go to eventSender, by default to Logcat when logs are enabled.
         */
        @JvmStatic
        @JvmOverloads
        public fun init(
            app: Application,
            config: TrackerConfig = TrackerConfig.Builder().build(),
            eventSender: EventSender = EventSender { event ->
                if (config.loggingConfig.isLogsEnabled) {
                    Log.d("AppMetricsTracker", "${event.type} ${event.params}")
                }
            }
        ): AppMetricsTracker {
            // The default eventSender reads the config argument, so the logging flag of a passed
            // config applies to it.
            val tracker = AppMetricsTracker(app, config, eventSender)
            StartupMonitor(tracker, config.startupConfig)
            // The summary traffic monitor is created only when both checks allow it.
            if (isNetworkStatsAvailable() && !isTrafficTrackingDisabled()) {
                SummaryTrafficMonitor(app, tracker)
            }
            // Monitors are created before the tracker listens for app state, so whatever they add
            // to the lifecycle is in place when registration starts the first session.
            tracker.appStateManager.addAppStateListener(tracker)
            tracker.appStateManager.register(app)
            return tracker
        }
    }
}
