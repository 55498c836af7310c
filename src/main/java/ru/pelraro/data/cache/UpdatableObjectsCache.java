package ru.pelraro.data.cache;

import com.j256.ormlite.dao.ObjectCache;

import java.util.List;

/**
 * The ORM's object cache that can also take a batch of fresh objects at once and hold back its
 * notifications while a batch runs.
 */
public interface UpdatableObjectsCache extends ObjectCache, NotificationLockable {

    <T, ID> void putAll(Class<T> clazz, List<CacheObjectHolder<ID, T>> holders);
}
