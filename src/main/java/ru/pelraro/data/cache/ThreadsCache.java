/*
 * Caches the mail threads of every account keyed by generated id; getThread finds one by its own
 * id by scanning all cached threads.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.MailboxContext;

/**
 * The threads of all accounts by generated id; a change is told to the representation observers.
 */
public class ThreadsCache extends SimpleCacheImpl<MailThread, Integer> {

    public ThreadsCache(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        super(mailboxContext, resourceObservable);
    }

    public MailThread getThread(String threadId) {
        // The first thread with that id wins, across accounts; null if none, and threadId must not
        // be null.
        for (MailThread thread : values()) {
            if (threadId.equals(thread.getId())) {
                return thread;
            }
        }
        return null;
    }

    @Override
    protected void setupUriBuilder() {
        setUriBuilder(new UriBuilder() {
            @Override
            public Uri getUri() {
                // Built from the current login each time a notification is sent, so a profile must
                // exist then.
                return MailThreadRepresentation.getContentUri(getMailboxContext().getProfile().getLogin());
            }
        });
    }

    @Override
    public void updateItem(MailThread object) {
        putItem(object.getGeneratedId(), object);
    }
}
