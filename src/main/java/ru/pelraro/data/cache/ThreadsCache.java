package ru.pelraro.data.cache;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.MailboxContext;

/**
 * The threads of all accounts by generated id; a change is told to the representation observers.
 */
public class ThreadsCache extends SimpleCacheImpl<MailThread, Integer> {

    private final Map<Integer, MailThread> threads = new ConcurrentHashMap<>();

    public ThreadsCache(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        super(mailboxContext, resourceObservable);
    }

    public MailThread getThread(String threadId) {
        for (MailThread thread : threads.values()) {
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
                return MailThreadRepresentation.getContentUri(getMailboxContext().getProfile().getLogin());
            }
        });
    }

    @Override
    public MailThread get(Integer key) {
        return threads.get(key);
    }

    @Override
    public void putItem(Integer key, MailThread value) {
        threads.put(key, value);
    }

    @Override
    public void removeItem(Integer key) {
        threads.remove(key);
    }

    @Override
    public void updateItem(MailThread object) {
        putItem(object.getGeneratedId(), object);
    }

    @Override
    public void clear() {
        threads.clear();
    }

    @Override
    public int size() {
        return threads.size();
    }
}
