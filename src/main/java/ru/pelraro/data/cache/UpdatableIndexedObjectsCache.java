package ru.pelraro.data.cache;

/**
 * An updatable object cache whose indexed caches can take an index holder built elsewhere.
 */
public interface UpdatableIndexedObjectsCache extends UpdatableObjectsCache {

    <T> void setIndexHolder(Class<T> clazz, IndexHolder<?, ?> indexHolder);
}
