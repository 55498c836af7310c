/*
 * A single callback; each implementation decides which listener method receives the value.
 */
package ru.pelraro.logic.eventcache;

/**
 * Hands a cached value to a listener.
 */
public interface Updater<T, L> {

    void notifyListener(L listener, T value);
}
