package ru.pelraro.appmetricstracker.api

/**
 * A measured value that a monitor hands to AppMetricsTracker.track; each kind has its own
 * AppMetricSerializer.
 */
public interface AppMetric
