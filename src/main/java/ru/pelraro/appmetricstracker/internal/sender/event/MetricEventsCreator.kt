package ru.pelraro.appmetricstracker.internal.sender.event

import ru.pelraro.appmetricstracker.api.sender.EventsCreator

/**
 * An EventsCreator that makes its events from the session's metrics of one kind.
 */
public abstract class MetricEventsCreator : EventsCreator
