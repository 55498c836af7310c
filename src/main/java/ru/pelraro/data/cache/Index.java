/*
 * The contract an index holder uses per cache field: the values under a key stay sorted and
 * unique, and getByPrefix matches keys by their leading text.
 */
package ru.pelraro.data.cache;

import java.util.Collection;
import java.util.Set;

/**
 * Maps keys to sorted lists of values.
 */
public interface Index<K, V extends Comparable<V>> {

    V put(K key, V value);

    void remove(K key, V value);

    Index<K, V> copy();

    SortedUniqueList<V> get(K key);

    void clear();

    Collection<SortedUniqueList<V>> getByPrefix(K prefix);

    Set<K> keySet();

    Collection<SortedUniqueList<V>> values();
}
