/*
 * Each operation receives the log to write to; wrapListener returns a listener of the same type L
 * that it was given.
 */
package ru.pelraro.logic.eventcache;

import ru.pelraro.util.log.Log;

/**
 * The last data an event's listener got, so a reattached owner is given it again, and unchanged
 * reloads are not passed on.
 */
public interface EventDataCache<L> {

    void clear(Log log);

    L wrapListener(Log log, L listener);

    void notifyCached(Log log, L listener);
}
