package ru.pelraro.data.cache;

import android.net.Uri;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.logic.content.MailboxContext;

/**
 * A cache of the current mailbox that tells the observers of its content URI when it changes.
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

    public SimpleCacheImpl(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        this.mailboxContext = mailboxContext;
        this.resourceObservable = resourceObservable;
        setupUriBuilder();
    }

    public MailboxContext getMailboxContext() {
        return mailboxContext;
    }

    protected void setUriBuilder(UriBuilder uriBuilder) {
        this.uriBuilder = uriBuilder;
    }

    protected abstract void setupUriBuilder();

    public abstract T get(ID key);

    public abstract void putItem(ID key, T value);

    public abstract void removeItem(ID key);

    public abstract void updateItem(T object);

    public abstract void clear();

    public abstract int size();

    Uri getContentUri() {
        return uriBuilder == null ? null : uriBuilder.getUri();
    }

    protected void notifyChanged() {
        if (uriBuilder != null) {
            resourceObservable.notifyResourceChanged(uriBuilder.getUri());
        }
    }
}
