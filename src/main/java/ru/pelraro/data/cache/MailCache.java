/*
 * Routes the ORM's object cache calls for each entity class to the cache built for it. Profiles,
 * messages, threads, thread representations and filters go to key-value caches, which take the ORM
 * id as their key and notify their content URI after each change. Folders and meta threads go to
 * per-account caches that key by the entity's own fields, so a lookup by ORM id there scans every
 * item for a matching generated id. lock and unlock reach only the per-account caches. A class
 * with no cache is ignored: reads give null or 0 and writes are dropped.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.MailboxContext;

/**
 * The UI's cache, kept on the main thread: the ORM cache's changes arrive through the cache
 * handler and each entity class goes to its own cache; classes without one are not kept.
 */
public class MailCache implements UpdatableIndexedObjectsCache {

    private final MailboxContext mailboxContext;
    private final ResourceObservable resourceObservable;
    private final ProfileCache profileCache;
    private final FoldersCache foldersCache;
    private final MessageCache messageCache;
    private final ThreadsCache threadCache;
    private final MailThreadRepresentationCache threadRepresentationCache;
    private final MetaThreadsCache metaThreadsCache;
    private final FiltersCache filtersCache;

    public MailCache(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        this.mailboxContext = mailboxContext;
        this.resourceObservable = resourceObservable;
        profileCache = new ProfileCache(mailboxContext, resourceObservable);
        foldersCache = new FoldersCache(mailboxContext, resourceObservable);
        messageCache = new MessageCache(mailboxContext, resourceObservable);
        threadCache = new ThreadsCache(mailboxContext, resourceObservable);
        threadRepresentationCache = new MailThreadRepresentationCache(mailboxContext, resourceObservable);
        metaThreadsCache = new MetaThreadsCache(mailboxContext, resourceObservable);
        filtersCache = new FiltersCache(mailboxContext, resourceObservable);
    }

    public ProfileCache getProfileCache() {
        return profileCache;
    }

    public FoldersCache getFoldersCache() {
        return foldersCache;
    }

    /**
     * Same instance as getFoldersCache returns.
     */
    public FoldersCache getFolderCache() {
        return foldersCache;
    }

    public MessageCache getMessageCache() {
        return messageCache;
    }

    public ThreadsCache getThreads() {
        return threadCache;
    }

    /**
     * Same instance as getThreads returns.
     */
    public ThreadsCache getThreadCache() {
        return threadCache;
    }

    public MailThreadRepresentationCache getThreadRepresentationCache() {
        return threadRepresentationCache;
    }

    public MetaThreadsCache getMetaThreadsCache() {
        return metaThreadsCache;
    }

    public FiltersCache getFiltersCache() {
        return filtersCache;
    }

    /**
     * Matches by exact class, so a subclass of an entity finds no cache here; null when the class
     * has none.
     */
    private SimpleCacheImpl<?, ?> simpleCacheOf(Class<?> clazz) {
        if (clazz == MailboxProfile.class) {
            return profileCache;
        } else if (clazz == MailMessage.class) {
            return messageCache;
        } else if (clazz == MailThread.class) {
            return threadCache;
        } else if (clazz == MailThreadRepresentation.class) {
            return threadRepresentationCache;
        } else if (clazz == Filter.class) {
            return filtersCache;
        }
        return null;
    }

    /**
     * The classes whose caches key by account and the entity's own id; consulted only after
     * simpleCacheOf gives null.
     */
    private BufferedPerAccountCache<?, ?, ?> perAccountCacheOf(Class<?> clazz) {
        if (clazz == MailBoxFolder.class) {
            return foldersCache;
        } else if (clazz == MetaThread.class) {
            return metaThreadsCache;
        }
        return null;
    }

    // The content URIs of the current mailbox: without a profile there is no one to notify.
    private void notifyChanged(SimpleCacheImpl<?, ?> cache) {
        if (mailboxContext.getProfile() != null) {
            cache.notifyChanged();
        }
    }

    /**
     * The per-account caches are keyed by the entity's own id, not by the ORM's generated one.
     */
    @SuppressWarnings("unchecked")
    private <T> T findByGeneratedId(BufferedPerAccountCache<T, ?, ?> cache, Object id) {
        // Linear over every account's items; the first item whose generated id equals id wins, and
        // id must not be null. Any item that is not a folder is taken for a meta thread, which
        // holds because only the two per-account caches are passed here.
        for (T item : cache.getAll()) {
            Object generatedId = item instanceof MailBoxFolder ? ((MailBoxFolder) item).getGeneratedId()
                    : ((MetaThread) item).getGeneratedId();
            if (id.equals(generatedId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Nothing to register: every supported class gets its cache in the constructor and other
     * classes are ignored.
     */
    @Override
    public <T> void registerClass(Class<T> clazz) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T, ID> T get(Class<T> clazz, ID id) {
        // The unchecked cast relies on simpleCacheOf pairing each class with a cache of that same
        // type.
        SimpleCacheImpl<T, ID> cache = (SimpleCacheImpl<T, ID>) simpleCacheOf(clazz);
        if (cache != null) {
            return cache.get(id);
        }
        BufferedPerAccountCache<T, ?, ?> perAccountCache = (BufferedPerAccountCache<T, ?, ?>) perAccountCacheOf(clazz);
        return perAccountCache == null ? null : findByGeneratedId(perAccountCache, id);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T, ID> void put(Class<T> clazz, ID id, T data) {
        SimpleCacheImpl<T, ID> cache = (SimpleCacheImpl<T, ID>) simpleCacheOf(clazz);
        if (cache != null) {
            cache.putItem(id, data);
            notifyChanged(cache);
            return;
        }
        BufferedPerAccountCache<T, ?, ?> perAccountCache = (BufferedPerAccountCache<T, ?, ?>) perAccountCacheOf(clazz);
        if (perAccountCache == null) {
            return;
        }
        // The ORM id is not used: the cache files the item by its own account and id, and no
        // notification is sent from here.
        perAccountCache.updateItem(data);
    }

    @Override
    public <T, ID> void putAll(Class<T> clazz, List<CacheObjectHolder<ID, T>> holders) {
        // Only the per-account caches are locked, so their notifications are held for the whole
        // batch while each key-value put still notifies at once; the finally unlocks them even if
        // a put throws.
        lock();
        try {
            for (CacheObjectHolder<ID, T> holder : holders) {
                put(clazz, holder.getId(), holder.getObject());
            }
        } finally {
            unlock();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T, ID> void remove(Class<T> clazz, ID id) {
        SimpleCacheImpl<T, ID> cache = (SimpleCacheImpl<T, ID>) simpleCacheOf(clazz);
        if (cache != null) {
            // Checked first so that removing an absent id sends no notification.
            if (cache.get(id) != null) {
                cache.removeItem(id);
                notifyChanged(cache);
            }
            return;
        }
        BufferedPerAccountCache<T, Object, ?> perAccountCache = (BufferedPerAccountCache<T, Object, ?>) perAccountCacheOf(clazz);
        if (perAccountCache != null) {
            // Found by generated id, then removed through its own keys; an unknown id does
            // nothing.
            T item = findByGeneratedId(perAccountCache, id);
            if (item != null) {
                perAccountCache.removeItemOf(item);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T, ID> T updateId(Class<T> clazz, ID oldId, ID newId) {
        SimpleCacheImpl<T, ID> cache = (SimpleCacheImpl<T, ID>) simpleCacheOf(clazz);
        if (cache == null) {
            // The per-account caches do not key by the ORM id, so there is nothing to move.
            return get(clazz, newId);
        }
        // For oldId 5 and newId 42 the object stored at 5 is put at 42 and key 5 is freed; with
        // nothing at 5 the result is null and no one is notified.
        T data = cache.get(oldId);
        if (data != null) {
            cache.removeItem(oldId);
            cache.putItem(newId, data);
            notifyChanged(cache);
        }
        return data;
    }

    @Override
    public <T> void clear(Class<T> clazz) {
        SimpleCacheImpl<?, ?> cache = simpleCacheOf(clazz);
        if (cache != null) {
            cache.clear();
            notifyChanged(cache);
            return;
        }
        BufferedPerAccountCache<?, ?, ?> perAccountCache = perAccountCacheOf(clazz);
        if (perAccountCache != null) {
            perAccountCache.clear();
        }
    }

    /**
     * Empties every cache and tells the observers of the current mailbox that their data is gone.
     */
    @Override
    public void clearAll() {
        profileCache.clear();
        messageCache.clear();
        threadCache.clear();
        threadRepresentationCache.clear();
        filtersCache.clear();
        // Fresh empty index holders replace whatever holder was set through setIndexHolder, so no
        // old index entries outlive the cleared objects.
        messageCache.setIndexHolder(new MessageCache.MailMessageIndexHolder());
        threadRepresentationCache.setIndexHolder(new MailThreadRepresentationCache.MailThreadRepresentationIndexHolder());
        foldersCache.clear();
        metaThreadsCache.clear();
        List<Uri> uris = new ArrayList<>();
        // Added even without a profile, since the profile URI needs no login; most of the others
        // are built from the current profile's login and so need a profile.
        uris.add(profileCache.getContentUri());
        if (mailboxContext.getProfile() != null) {
            uris.add(foldersCache.getContentUri());
            uris.add(messageCache.getContentUri());
            uris.add(threadRepresentationCache.getContentUri());
            uris.add(metaThreadsCache.getContentUri());
            uris.add(filtersCache.getContentUri());
        }
        // One invalidation for all URIs at once rather than a change per cache.
        resourceObservable.notifyResourceInvalidated(uris.toArray(new Uri[0]));
    }

    @Override
    public <T> int size(Class<T> clazz) {
        SimpleCacheImpl<?, ?> cache = simpleCacheOf(clazz);
        if (cache != null) {
            return cache.size();
        }
        BufferedPerAccountCache<?, ?, ?> perAccountCache = perAccountCacheOf(clazz);
        return perAccountCache == null ? 0 : perAccountCache.getAll().size();
    }

    @Override
    public int sizeAll() {
        return profileCache.size() + messageCache.size() + threadCache.size() + threadRepresentationCache.size()
                + filtersCache.size() + foldersCache.getAll().size() + metaThreadsCache.getAll().size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void setIndexHolder(Class<T> clazz, IndexHolder<?, ?> indexHolder) {
        // Only the two indexed caches take a holder; for any other class the call does nothing.
        // The new holder replaces the old one whole, and observers are told when a profile exists.
        if (clazz == MailMessage.class) {
            messageCache.setIndexHolder((IndexHolder<Integer, MailMessage>) indexHolder);
            notifyChanged(messageCache);
        } else if (clazz == MailThreadRepresentation.class) {
            threadRepresentationCache.setIndexHolder((IndexHolder<Integer, MailThreadRepresentation>) indexHolder);
            notifyChanged(threadRepresentationCache);
        }
    }

    @Override
    public void lock() {
        // Always paired with unlock over the same two caches; the key-value caches have no lock.
        foldersCache.lock();
        metaThreadsCache.lock();
    }

    @Override
    public void unlock() {
        foldersCache.unlock();
        metaThreadsCache.unlock();
    }
}
