/*
 * Defines how a cache files its objects into per-field indexes, reached by CacheIndexField, and
 * how evaluate gives each object's cache key.
 */
package ru.pelraro.data.cache;

import java.util.Collection;

/**
 * The indexes of a cache, kept up to date as objects are put and removed.
 */
public interface IndexHolder<ID, T extends Comparable<T>> {

    /**
     * The cache key of an object.
     */
    ID evaluate(T object);

    void put(T object);

    void remove(T object);

    void replaceAll(Collection<CacheObjectHolder<ID, T>> holders);

    Index<?, T> getIndex(CacheIndexField field);

    IndexHolder<ID, T> copy();
}
