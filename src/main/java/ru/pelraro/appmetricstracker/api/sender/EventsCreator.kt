/*
 * Produces the list of events that one kind of data in a finished session yields.
 */
package ru.pelraro.appmetricstracker.api.sender

import ru.pelraro.appmetricstracker.internal.session.SessionInfo

/**
 * Makes the events of a finished session.
 */
public interface EventsCreator {
    public fun createEvents(sessionInfo: SessionInfo): List<Event>
}
