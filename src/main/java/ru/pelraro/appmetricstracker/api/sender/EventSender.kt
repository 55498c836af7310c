/*
 * Receives each event of a finished session, with one call per event.
 */
package ru.pelraro.appmetricstracker.api.sender

/**
 * Where the events of each finished session go, e.g. the app's analytics.
 */
public fun interface EventSender {
    public fun send(event: Event)
}
