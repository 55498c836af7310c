/*
 * Gives index holders one index per CacheIndexField, stored in an EnumMap that subclasses fill
 * through getIndexes. Subclasses add and remove single objects under a key, or drop objects by
 * cache id across every key, using evaluate to get an object's id.
 */
package ru.pelraro.data.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Indexes by field, each mapping a key to the objects that have it.
 */
public abstract class BaseIndexHolder<ID, T extends Comparable<T>> implements IndexHolder<ID, T> {

    /**
     * A field that has no index here makes getIndex return null, and makes addToIndex or
     * removeFromIndex throw a NullPointerException.
     */
    private final Map<CacheIndexField, Index<?, T>> indexes = new EnumMap<>(CacheIndexField.class);

    protected Map<CacheIndexField, Index<?, T>> getIndexes() {
        return indexes;
    }

    @Override
    public Index<?, T> getIndex(CacheIndexField field) {
        return indexes.get(field);
    }

    /**
     * The cast lets callers pass keys as Object; the key must still have the type the index was
     * built for.
     */
    @SuppressWarnings("unchecked")
    private Index<Object, T> index(CacheIndexField field) {
        return (Index<Object, T>) indexes.get(field);
    }

    protected void addToIndex(CacheIndexField field, Object key, T value) {
        index(field).put(key, value);
    }

    protected void removeFromIndex(CacheIndexField field, Object key, T value) {
        index(field).remove(key, value);
    }

    /**
     * Removes, under every key of the field's index, the objects whose cache key is one of ids.
     */
    protected void removeIdsFromIndex(CacheIndexField field, Collection<ID> ids) {
        // Visits every object under every key, so the cost grows with the total number of indexed
        // entries, not with ids.size().
        Index<Object, T> index = index(field);
        // A copy of the key set is walked so that removals made during the walk do not disturb the
        // iteration.
        for (Object key : new ArrayList<>(index.keySet())) {
            SortedUniqueList<T> values = index.get(key);
            // Matches are collected first and removed afterwards, so the sorted list is not
            // changed while it is being iterated.
            List<T> removed = new ArrayList<>();
            for (T value : values) {
                if (ids.contains(evaluate(value))) {
                    removed.add(value);
                }
            }
            for (T value : removed) {
                index.remove(key, value);
            }
        }
    }
}
