/*
 * Layers index upkeep over SimpleCacheImpl's storage. Each mutator first takes the old object out
 * of the index holder, then stores the new one, indexes it and notifies once. Lookups by field go
 * through getByIndex. The holder can be swapped whole with setIndexHolder.
 */
package ru.pelraro.data.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.logic.content.MailboxContext;

/**
 * A cache whose objects can also be found through the indexes of its index holder. put, update,
 * remove and replaceAll keep the indexes in step with the stored objects and notify observers.
 */
public abstract class BaseIndexedCache<T extends Comparable<T>, ID> extends SimpleCacheImpl<T, ID> {

    /**
     * Not final, because setIndexHolder may replace it with a holder that was built elsewhere.
     */
    private IndexHolder<ID, T> indexHolder;

    public BaseIndexedCache(MailboxContext mailboxContext, ResourceObservable resourceObservable, IndexHolder<ID, T> indexHolder) {
        super(mailboxContext, resourceObservable);
        this.indexHolder = indexHolder;
    }

    /**
     * The old object is taken out of the index first, so an object whose folder or account changed
     * is not left listed under its former key.
     */
    public void put(ID key, T value) {
        T old = get(key);
        if (old != null) {
            indexHolder.remove(old);
        }
        putItem(key, value);
        indexHolder.put(value);
        notifyChanged();
    }

    public void update(T value) {
        // The stored key is taken from the index holder's evaluate, so the caller does not pass
        // one.
        T old = get(indexHolder.evaluate(value));
        if (old != null) {
            indexHolder.remove(old);
        }
        updateItem(value);
        indexHolder.put(value);
        notifyChanged();
    }

    /**
     * Nothing is removed and nothing is notified when the key is not stored.
     */
    public void remove(ID key) {
        T old = get(key);
        if (old != null) {
            indexHolder.remove(old);
            removeItem(key);
            notifyChanged();
        }
    }

    /**
     * Stored items that are not among the holders stay stored; the index holder's replaceAll is
     * handed the whole collection after every item is put.
     */
    public void replaceAll(Collection<CacheObjectHolder<ID, T>> holders) {
        for (CacheObjectHolder<ID, T> holder : holders) {
            putItem(holder.getKey(), holder.getValue());
        }
        indexHolder.replaceAll(holders);
        notifyChanged();
    }

    public IndexHolder<ID, T> getIndexHolder() {
        return indexHolder;
    }

    /**
     * Takes an index holder built elsewhere (a copy made off the main thread) in place of its own.
     */
    public void setIndexHolder(IndexHolder<ID, T> indexHolder) {
        this.indexHolder = indexHolder;
    }

    /**
     * The objects the field's index holds under the key, in their natural order.
     */
    @SuppressWarnings("unchecked")
    public List<T> getByIndex(CacheIndexField field, Object key) {
        // A field that has no index makes this throw a NullPointerException. A key that has no
        // objects gives an empty list.
        SortedUniqueList<T> values = ((Index<Object, T>) indexHolder.getIndex(field)).get(key);
        // Always a new list, so callers may change it without touching the index.
        return values == null ? new ArrayList<T>() : new ArrayList<>(values);
    }
}
