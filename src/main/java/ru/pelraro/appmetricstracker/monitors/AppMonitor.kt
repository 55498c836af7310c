package ru.pelraro.appmetricstracker.monitors

/**
 * A monitor that measures one kind of metric and hands it to AppMetricsTracker.track; it hooks
 * itself into the tracker's lifecycle when it is made.
 */
interface AppMonitor
