/*
 * Wraps another index holder and runs each call under this wrapper's monitor, so callers on
 * several threads never run the delegate's methods at the same time.
 */
package ru.pelraro.data.cache;

import java.util.Collection;

/**
 * An index holder whose every call runs under one lock, for use from several threads.
 */
public class SynchronizedIndexHolder<ID, T extends Comparable<T>> implements IndexHolder<ID, T> {

    private final IndexHolder<ID, T> delegate;

    public SynchronizedIndexHolder(IndexHolder<ID, T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized ID evaluate(T object) {
        return delegate.evaluate(object);
    }

    @Override
    public synchronized void put(T object) {
        delegate.put(object);
    }

    @Override
    public synchronized void remove(T object) {
        delegate.remove(object);
    }

    @Override
    public synchronized void replaceAll(Collection<CacheObjectHolder<ID, T>> holders) {
        delegate.replaceAll(holders);
    }

    @Override
    public synchronized Index<?, T> getIndex(CacheIndexField field) {
        // The index itself is returned, so reading it after this returns happens outside the lock.
        return delegate.getIndex(field);
    }

    /**
     * The copy is a plain holder, for a single thread.
     */
    @Override
    public synchronized IndexHolder<ID, T> copy() {
        // Copied under the lock so no put or remove changes the source midway.
        return delegate.copy();
    }
}
