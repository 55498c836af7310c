/*
 * Turns one metric of type T into the string params of an event.
 */
package ru.pelraro.appmetricstracker.api.sender

import ru.pelraro.appmetricstracker.api.AppMetric

/**
 * Turns a metric into event params.
 */
public fun interface MetricsDataMapper<T : AppMetric> {
    public fun map(metric: T): Map<String, String>
}
