/*
 * Base for the key-value caches: objects live in a ConcurrentHashMap, and the subclass supplies a
 * UriBuilder whose URI notifyChanged reports. The builder is set once, through setupUriBuilder
 * from the constructor, and the subclasses here build their URI in getUri, since their own fields
 * are not yet set when it runs.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.logic.content.MailboxContext;

/**
 * A cache of the current mailbox that tells the observers of its content URI when it changes. Its
 * objects are kept in a concurrent map by key, unless a subclass keeps them itself.
 */
public abstract class SimpleCacheImpl<T, ID> {

    /**
     * Gives the content URI the cache's changes are notified on.
     */
    public interface UriBuilder {
        Uri getUri();
    }

    private final MailboxContext mailboxContext;
    private final ResourceObservable resourceObservable;
    private UriBuilder uriBuilder;
    /**
     * ConcurrentHashMap rejects null keys and values with a NullPointerException, so get, putItem
     * and removeItem need non-null arguments.
     */
    private final Map<ID, T> items = new ConcurrentHashMap<>();

    public SimpleCacheImpl(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        this.mailboxContext = mailboxContext;
        this.resourceObservable = resourceObservable;
        // Runs before the subclass constructor body but after mailboxContext is set, so a builder
        // may rely on getMailboxContext.
        setupUriBuilder();
    }

    public MailboxContext getMailboxContext() {
        return mailboxContext;
    }

    protected void setUriBuilder(UriBuilder uriBuilder) {
        this.uriBuilder = uriBuilder;
    }

    protected abstract void setupUriBuilder();

    public T get(ID key) {
        return items.get(key);
    }

    public void putItem(ID key, T value) {
        items.put(key, value);
    }

    public void removeItem(ID key) {
        items.remove(key);
    }

    public abstract void updateItem(T object);

    public void clear() {
        items.clear();
    }

    public int size() {
        return items.size();
    }

    protected Collection<T> values() {
        // A live view of the map, not a copy.
        return items.values();
    }

    Uri getContentUri() {
        return uriBuilder == null ? null : uriBuilder.getUri();
    }

    protected void notifyChanged() {
        if (uriBuilder != null) {
            resourceObservable.notifyResourceChanged(uriBuilder.getUri());
        }
    }
}
