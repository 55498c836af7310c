package ru.pelraro.appmetricstracker.internal.sender.event

import ru.pelraro.appmetricstracker.api.AppMetric

/**
 * The event params made from one metric.
 */
public class MetricParams<T : AppMetric>(
    public val metric: T,
    public val params: Map<String, String>
)
