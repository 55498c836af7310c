/*
 * Backs a cache index with a hash map from key to a SortedUniqueList of the objects under that
 * key. put creates a list on first use and remove drops one once it empties, so every key present
 * has at least one value. copy duplicates the lists but not the objects in them.
 */
package ru.pelraro.data.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An index that maps each key to a sorted list of values.
 */
public class HashMapIndex<K, V extends Comparable<V>> implements Index<K, V> {

    private final Map<K, SortedUniqueList<V>> map = new HashMap<>();

    @Override
    public V put(K key, V value) {
        SortedUniqueList<V> values = map.get(key);
        if (values == null) {
            values = new SortedUniqueList<>();
            map.put(key, values);
        }
        // A value equal by compareTo to one already listed is not added again, yet it is still
        // returned.
        values.add(value);
        return value;
    }

    /**
     * A list left empty is dropped with its key.
     */
    @Override
    public void remove(K key, V value) {
        SortedUniqueList<V> values = map.get(key);
        if (values != null) {
            values.remove(value);
            if (values.isEmpty()) {
                map.remove(key);
            }
        }
    }

    @Override
    public Index<K, V> copy() {
        HashMapIndex<K, V> copy = new HashMapIndex<>();
        for (Map.Entry<K, SortedUniqueList<V>> entry : map.entrySet()) {
            // A new list per key, so changes to the copy's lists never reach this index.
            copy.map.put(entry.getKey(), new SortedUniqueList<>(entry.getValue()));
        }
        return copy;
    }

    @Override
    public SortedUniqueList<V> get(K key) {
        // The live list, or null for a key with no values.
        return map.get(key);
    }

    @Override
    public void clear() {
        map.clear();
    }

    /**
     * The lists of the keys whose text starts with the prefix's text.
     */
    @Override
    public Collection<SortedUniqueList<V>> getByPrefix(K prefix) {
        List<SortedUniqueList<V>> result = new ArrayList<>();
        for (Map.Entry<K, SortedUniqueList<V>> entry : map.entrySet()) {
            // Compared as text over every key: prefix 12 matches keys 12 and 120 but not 312.
            if (String.valueOf(entry.getKey()).startsWith(String.valueOf(prefix))) {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    @Override
    public Set<K> keySet() {
        return map.keySet();
    }

    @Override
    public Collection<SortedUniqueList<V>> values() {
        return map.values();
    }
}
