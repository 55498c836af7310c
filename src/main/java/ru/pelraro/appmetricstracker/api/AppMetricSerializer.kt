/*
 * Base for turning one metric type into a MetricBundle and back; subclasses supply the type
 * string, the writing of fields and the reverse read.
 */
package ru.pelraro.appmetricstracker.api

import ru.pelraro.appmetricstracker.internal.session.MetricBundle

/**
 * Класс для сериализации и десериализации метрик.
 */
public abstract class AppMetricSerializer<T : AppMetric> {

    public companion object

    /**
     * Creates the writer with the id and type, lets writeMetric fill it, then builds the bundle;
     * metricId is 0 when none is given.
     */
    public fun serialize(metric: T, metricId: Long = 0L): MetricBundle {
        val write = MetricBundle.Write(metricId, getMetricType())
        writeMetric(write, metric)
        return write.build()
    }

    public abstract fun deserialize(bundle: MetricBundle): T

    protected abstract fun writeMetric(bundle: MetricBundle.Write, metric: T)

    public abstract fun getMetricType(): String
}
