/*
 * Keeps a per-class map of id to object, plus an optional IndexHolder per class. Every
 * synchronized mutator changes these maps, collects matching CacheOperationInfo records, and ends
 * with one sendOperations call. CacheHandler therefore receives the changes in the same order they
 * were made. Indexed classes also send a copy of their index holder after the change, so the main
 * thread never shares the holder this side keeps changing. Reads are not synchronized and use the
 * concurrent maps directly.
 */
package ru.pelraro.data.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.data.cache.CacheHandler.CacheOperation;
import ru.pelraro.data.cache.CacheHandler.CacheOperationInfo;

/**
 * The ORM's object cache for the database threads. Every change is also handed, in order, to the
 * cache handler, which repeats it on the UI cache in the main thread. Classes with an index holder
 * are indexed here and the UI cache receives a copy of the index after each change.
 */
public class DoubledObjectCache implements UpdatableObjectsCache {

    private final CacheHandler cacheHandler;
    /**
     * Class maps are created on demand by cacheOf and are never removed; clearing only empties
     * them.
     */
    private final Map<Class<?>, Map<Object, Object>> caches = new ConcurrentHashMap<>();
    private final Map<Class<?>, IndexHolder> indexHolders = new ConcurrentHashMap<>();

    public DoubledObjectCache(CacheHandler cacheHandler) {
        this.cacheHandler = cacheHandler;
    }

    @SuppressWarnings("unchecked")
    protected void setIndexHolder(Class<?> clazz, IndexHolder<?, ?> indexHolder) {
        indexHolders.put(clazz, indexHolder);
    }

    /**
     * putIfAbsent makes concurrent first callers end up with the same map; the one that loses
     * discards its own.
     */
    private Map<Object, Object> cacheOf(Class<?> clazz) {
        Map<Object, Object> cache = caches.get(clazz);
        if (cache == null) {
            cache = new ConcurrentHashMap<>();
            Map<Object, Object> existing = caches.putIfAbsent(clazz, cache);
            if (existing != null) {
                cache = existing;
            }
        }
        return cache;
    }

    @SuppressWarnings("unchecked")
    private void index(Class<?> clazz, Object removed, Object added) {
        IndexHolder indexHolder = indexHolders.get(clazz);
        if (indexHolder != null) {
            if (removed != null) {
                indexHolder.remove((Comparable) removed);
            }
            if (added != null) {
                indexHolder.put((Comparable) added);
            }
        }
    }

    /**
     * The copy is made at this point, so the UI cache receives the index as it stands after this
     * batch's changes.
     */
    private <T> void addIndexCopy(List<CacheOperationInfo<?, ?>> operations, Class<T> clazz) {
        IndexHolder indexHolder = indexHolders.get(clazz);
        if (indexHolder != null) {
            operations.add(new CacheOperationInfo<>(clazz, indexHolder.copy()));
        }
    }

    /**
     * An existing entry makes the operation UPDATE, otherwise PUT; CacheHandler applies both as a
     * put.
     */
    private <T, ID> void putObject(List<CacheOperationInfo<?, ?>> operations, Class<T> clazz, ID id, T data) {
        Object old = cacheOf(clazz).put(id, data);
        index(clazz, old, data);
        operations.add(new CacheOperationInfo<>(old == null ? CacheOperation.PUT : CacheOperation.UPDATE,
                new CacheObjectHolder<>(id, data), clazz));
    }

    private void send(CacheOperationInfo<?, ?> operation) {
        cacheHandler.sendOperations(Collections.<CacheOperationInfo<?, ?>>singletonList(operation));
    }

    @Override
    public <T> void registerClass(Class<T> clazz) {
        cacheOf(clazz);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T, ID> T get(Class<T> clazz, ID id) {
        Map<Object, Object> cache = caches.get(clazz);
        return cache == null || id == null ? null : (T) cache.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getAll(Class<T> clazz) {
        Map<Object, Object> cache = caches.get(clazz);
        return cache == null ? new ArrayList<T>() : new ArrayList<>((Collection<T>) cache.values());
    }

    /**
     * Sends one message with the object and, for indexed classes, the index copy after it.
     */
    @Override
    public synchronized <T, ID> void put(Class<T> clazz, ID id, T data) {
        List<CacheOperationInfo<?, ?>> operations = new ArrayList<>();
        putObject(operations, clazz, id, data);
        addIndexCopy(operations, clazz);
        cacheHandler.sendOperations(operations);
    }

    /**
     * Example: three holders of an indexed class send one message of six operations, namely lock,
     * three PUT or UPDATE operations, INDEX_COPY and unlock. The UI cache sees all the puts while
     * its notifications are held, and gets one index copy instead of three.
     */
    @Override
    public synchronized <T, ID> void putAll(Class<T> clazz, List<CacheObjectHolder<ID, T>> holders) {
        List<CacheOperationInfo<?, ?>> operations = new ArrayList<>();
        operations.add(new CacheOperationInfo<>(CacheOperation.LOCK_NOTIFICATION, null, clazz));
        for (CacheObjectHolder<ID, T> holder : holders) {
            putObject(operations, clazz, holder.getId(), holder.getObject());
        }
        addIndexCopy(operations, clazz);
        operations.add(new CacheOperationInfo<>(CacheOperation.UNLOCK_NOTIFICATION, null, clazz));
        cacheHandler.sendOperations(operations);
    }

    /**
     * A REMOVE is sent even when the id is null or was not stored. The index copy follows only
     * when an object was actually removed.
     */
    @Override
    public synchronized <T, ID> void remove(Class<T> clazz, ID id) {
        Map<Object, Object> cache = caches.get(clazz);
        Object old = cache == null || id == null ? null : cache.remove(id);
        index(clazz, old, null);
        List<CacheOperationInfo<?, ?>> operations = new ArrayList<>();
        operations.add(new CacheOperationInfo<>(CacheOperation.REMOVE, new CacheObjectHolder<ID, T>(id, null), clazz));
        if (old != null) {
            addIndexCopy(operations, clazz);
        }
        cacheHandler.sendOperations(operations);
    }

    /**
     * Returns null and sends nothing when oldId is not stored.
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T, ID> T updateId(Class<T> clazz, ID oldId, ID newId) {
        Map<Object, Object> cache = caches.get(clazz);
        T data = cache == null ? null : (T) cache.remove(oldId);
        if (data == null) {
            return null;
        }
        // Only the map key moves. The indexes are not touched and no index copy is sent.
        cache.put(newId, data);
        send(new CacheOperationInfo<>(CacheOperation.CHANGE_ID, new CacheObjectHolder<>(newId, data), clazz, oldId));
        return data;
    }

    /**
     * Each object is taken out of the index before the map is emptied, and the emptied index is
     * then sent after CLEAR.
     */
    @Override
    public synchronized <T> void clear(Class<T> clazz) {
        clearClass(clazz);
        List<CacheOperationInfo<?, ?>> operations = new ArrayList<>();
        operations.add(new CacheOperationInfo<>(CacheOperation.CLEAR, null, clazz));
        addIndexCopy(operations, clazz);
        cacheHandler.sendOperations(operations);
    }

    private void clearClass(Class<?> clazz) {
        Map<Object, Object> cache = caches.get(clazz);
        if (cache != null) {
            for (Object object : cache.values()) {
                index(clazz, object, null);
            }
            cache.clear();
        }
    }

    /**
     * Sends one CLEAR_ALL with a null class, and no index copies.
     */
    @Override
    public synchronized void clearAll() {
        resetCaches();
        send(new CacheOperationInfo<>(CacheOperation.CLEAR_ALL, null, null));
    }

    /**
     * Empties this cache and its indexes without touching the UI cache.
     */
    public synchronized void resetCaches() {
        // Class maps stay registered, only emptied, and each object leaves its class's index
        // first.
        for (Class<?> clazz : caches.keySet()) {
            clearClass(clazz);
        }
    }

    @Override
    public <T> int size(Class<T> clazz) {
        Map<Object, Object> cache = caches.get(clazz);
        return cache == null ? 0 : cache.size();
    }

    /**
     * Sums the sizes without locking, so the total may mix states from before and after a
     * concurrent change.
     */
    @Override
    public int sizeAll() {
        int size = 0;
        for (Map<Object, Object> cache : caches.values()) {
            size += cache.size();
        }
        return size;
    }

    /**
     * Not synchronized. It is sent as its own message with a null class, which CacheHandler does
     * not read for lock operations.
     */
    @Override
    public void lock() {
        send(new CacheOperationInfo<>(CacheOperation.LOCK_NOTIFICATION, null, null));
    }

    @Override
    public void unlock() {
        send(new CacheOperationInfo<>(CacheOperation.UNLOCK_NOTIFICATION, null, null));
    }
}
