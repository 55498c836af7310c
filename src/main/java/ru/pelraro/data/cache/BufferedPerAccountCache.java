/*
 * Stores items of every account in one concurrent map, keyed by an entry of account and id.
 * Lookups by id prefer the current profile's account, while other lookups scan all values. Every
 * change funnels through notifyChanged, which refreshes the content URI from setupUriBuilder and
 * queues a notification in an OperationsBuffer. lock and unlock let callers hold those
 * notifications back; when the buffer applies a batch, only its last notification is sent.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;

/**
 * Items of all accounts kept by account and id (ids repeat between accounts), found by id (the
 * current account's first), by account and by folder. A change notifies the cache's content URI;
 * between lock and the last unlock the notifications are held back and sent once.
 */
public abstract class BufferedPerAccountCache<T, ID, F> implements NotificationLockable {

    private final MailboxContext mailboxContext;
    private final ResourceObservable resourceObservable;
    /**
     * Keyed by keyOf entries. Equality comes from SimpleImmutableEntry and compares both account
     * and id, so items of two accounts with the same id stay separate entries.
     */
    private final Map<Map.Entry<String, ID>, T> items = new ConcurrentHashMap<>();
    private Uri contentUri;

    /**
     * Every queued operation notifies a URI, so applying only the last one turns a batch of
     * changes into a single notification with the URI of the last change.
     */
    private final OperationsBuffer<ResourceObservable> notifications = new OperationsBuffer<ResourceObservable>() {
        @Override
        protected void applyOperations(List<Operation<ResourceObservable>> operations) {
            if (!operations.isEmpty()) {
                operations.get(operations.size() - 1).apply(resourceObservable);
            }
        }
    };

    public BufferedPerAccountCache(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        this.mailboxContext = mailboxContext;
        this.resourceObservable = resourceObservable;
    }

    protected abstract String getAccountKey(@NonNull T item);

    protected abstract ID getIdKey(@NonNull T item);

    protected abstract F getFolderKey(@NonNull T item);

    /**
     * Sets the content URI for the current profile.
     */
    protected abstract void setupUriBuilder();

    public MailboxContext getMailboxContext() {
        return mailboxContext;
    }

    protected void setContentUri(Uri contentUri) {
        this.contentUri = contentUri;
    }

    /**
     * Refreshes the URI from the current profile before returning it; it may still be null if
     * setupUriBuilder sets none.
     */
    Uri getContentUri() {
        setupUriBuilder();
        return contentUri;
    }

    private void notifyChanged() {
        setupUriBuilder();
        // Copied into a final local so that the queued operation keeps this URI even if
        // setContentUri is called again before the buffer applies it.
        final Uri uri = contentUri;
        // With no content URI, the change is stored but nothing is notified.
        if (uri != null) {
            notifications.addOperation(observable -> observable.notifyResourceChanged(uri));
        }
    }

    public void putItem(ID key, T value) {
        // The account is read from the item itself. Putting the same account and id again replaces
        // the item, and each put notifies.
        items.put(keyOf(getAccountKey(value), key), value);
        notifyChanged();
    }

    public void removeItem(ID key) {
        Map.Entry<String, ID> found = find(key);
        // Removes the item find picks, the current account's first, and notifies only when
        // something was actually removed.
        if (found != null && items.remove(found) != null) {
            notifyChanged();
        }
    }

    void removeItemOf(T item) {
        // Removes only the entry for the item's own account, unlike removeItem.
        if (items.remove(keyOf(getAccountKey(item), getIdKey(item))) != null) {
            notifyChanged();
        }
    }

    // An item's key: its account and its id (ids repeat between accounts), hashed by the id alone
    // so that the lists keep their order.
    private Map.Entry<String, ID> keyOf(String account, ID id) {
        return new AbstractMap.SimpleImmutableEntry<String, ID>(account, id) {
            @Override
            public int hashCode() {
                // Entries of the same id in different accounts share a hash bucket, so a lookup by
                // account and id compares them by equals.
                return id.hashCode();
            }
        };
    }

    // The key of the item with the id: the current account's before another account's.
    private Map.Entry<String, ID> find(ID id) {
        // Scans every key, so each call costs one pass over the whole cache.
        MailboxProfile profile = mailboxContext.getProfile();
        Map.Entry<String, ID> found = null;
        for (Map.Entry<String, ID> key : items.keySet()) {
            // Example: keys (a,5) and (b,5) with profile login b. The first match found is kept,
            // then b's key replaces it, whatever the iteration order. With no profile, or with
            // login c, the first key met stays.
            if (id.equals(key.getValue()) && (found == null || profile != null && profile.getLogin().equals(key.getKey()))) {
                found = key;
            }
        }
        return found;
    }

    /**
     * Stores the object under its own id and account, so an update for another account adds an
     * entry instead of replacing one.
     */
    protected void updateItem(T object) {
        putItem(getIdKey(object), object);
    }

    public T getById(ID id) {
        Map.Entry<String, ID> found = find(id);
        return found == null ? null : items.get(found);
    }

    /**
     * An exact lookup, with no fallback to another account.
     */
    public T getByIdForAccount(ID id, String account) {
        return items.get(keyOf(account, id));
    }

    public void clear() {
        // Clearing an already empty cache sends no notification.
        if (!items.isEmpty()) {
            items.clear();
            notifyChanged();
        }
    }

    public List<T> getAll() {
        return new ArrayList<>(items.values());
    }

    /**
     * The account must not be null, since equals is called on it.
     */
    public List<T> getAllForAccount(String account) {
        List<T> result = new ArrayList<>();
        for (T item : items.values()) {
            if (account.equals(getAccountKey(item))) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Both the account and the folder must not be null; they are compared with equals against each
     * item's keys.
     */
    public List<T> getAllForFolder(String account, F folder) {
        List<T> result = new ArrayList<>();
        for (T item : items.values()) {
            if (account.equals(getAccountKey(item)) && folder.equals(getFolderKey(item))) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Delegates to the buffer, which holds notifications until the matching unlock.
     */
    @Override
    public void lock() {
        notifications.lock();
    }

    @Override
    public void unlock() {
        notifications.unlock();
    }
}
