/*
 * Pairs an immutable key with an immutable value; getId and getObject are only second names for
 * getKey and getValue.
 */
package ru.pelraro.data.cache;

/**
 * A cached object with the key it is cached under.
 */
public class CacheObjectHolder<K, V> {

    private final K key;
    private final V value;

    public CacheObjectHolder(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    /**
     * Returns the same field as getKey; CacheHandler reads this name, while BaseIndexedCache reads
     * the other.
     */
    public K getId() {
        return key;
    }

    public V getObject() {
        return value;
    }
}
