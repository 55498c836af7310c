/*
 * Holds mail thread representations in a concurrent map keyed by integer id, and gives the base
 * cache an index holder that files each representation under its account name and its folder id.
 * The get, put, remove, clear and size methods here touch only the map, while the nested holder
 * keeps the two indexes through its own put, remove, replaceAll and copy methods. The content URI
 * is built from the login of the mailbox context's profile.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

public class MailThreadRepresentationCache extends BaseIndexedCache<MailThreadRepresentation, Integer> {

    /**
     * Being a ConcurrentHashMap, it throws NullPointerException on a null key or value, so putItem
     * needs a non-null id and object.
     */
    private Map<Integer, MailThreadRepresentation> representations;

    public MailThreadRepresentationCache(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        super(mailboxContext, resourceObservable, new MailThreadRepresentationIndexHolder());
        representations = new ConcurrentHashMap<>();
    }

    @Override
    public void updateItem(MailThreadRepresentation object) {
        // Remove then put under the same getId() key, so a concurrent get between the two calls
        // finds no entry; the index holder keys by getGeneratedId() instead.
        removeItem(object.getId());
        putItem(object.getId(), object);
    }

    @Override
    public MailThreadRepresentation get(Integer key) {
        return representations.get(key);
    }

    @Override
    public void putItem(Integer key, MailThreadRepresentation value) {
        representations.put(key, value);
    }

    @Override
    public void removeItem(Integer key) {
        representations.remove(key);
    }

    @Override
    public void clear() {
        representations.clear();
    }

    @Override
    protected void setupUriBuilder() {
        // The login is read each time getUri is called, not once at setup, so the URI follows
        // whichever profile the context holds at that moment.
        setUriBuilder(new SimpleCacheImpl.UriBuilder() {
            @Override
            public Uri getUri() {
                return MailThreadRepresentation.getContentUri(
                        MailThreadRepresentationCache.this.getMailboxContext().getProfile().getLogin());
            }
        });
    }

    @Override
    public int size() {
        return representations.size();
    }

    @LogConfig(logLevel = Level.D, logTag = "MailThreadRepresentationIndexHolder")
    public static class MailThreadRepresentationIndexHolder extends BaseIndexHolder<Integer, MailThreadRepresentation> {

        final static Log log = Log.getLog(MailThreadRepresentationIndexHolder.class);

        public MailThreadRepresentationIndexHolder() {
            initIndexes();
        }

        /**
         * Takes the two indexes from the source holder's copy() results in place of calling
         * initIndexes, so only FOLDER_ID and ACCOUNT_NAME exist in the copy.
         */
        private MailThreadRepresentationIndexHolder(MailThreadRepresentationIndexHolder holderForCopy) {
            getIndexes().put(CacheIndexField.FOLDER_ID, holderForCopy.getIndex(CacheIndexField.FOLDER_ID).copy());
            getIndexes().put(CacheIndexField.ACCOUNT_NAME, holderForCopy.getIndex(CacheIndexField.ACCOUNT_NAME).copy());
        }

        private void indexRepresentation(MailThreadRepresentation mailThreadRepresentation) {
            // A representation lacking a thread or a last message id is left out of both indexes.
            if (mailThreadRepresentation.getMailThread() != null && mailThreadRepresentation.getLastMessageId() != null) {
                addToIndex(CacheIndexField.ACCOUNT_NAME, mailThreadRepresentation.getMailThread().getAccountName(), mailThreadRepresentation);
                addToIndex(CacheIndexField.FOLDER_ID, mailThreadRepresentation.getFolderId(), mailThreadRepresentation);
            }
        }

        private void unindexRepresentation(MailThreadRepresentation mailThreadRepresentation) {
            // Only the thread is checked here, so removal is still attempted for a representation
            // that indexing skipped because its last message id was null.
            if (mailThreadRepresentation.getMailThread() != null) {
                removeFromIndex(CacheIndexField.ACCOUNT_NAME, mailThreadRepresentation.getMailThread().getAccountName(), mailThreadRepresentation);
                removeFromIndex(CacheIndexField.FOLDER_ID, mailThreadRepresentation.getFolderId(), mailThreadRepresentation);
            }
        }

        @Override
        public Integer evaluate(MailThreadRepresentation object) {
            return object.getGeneratedId();
        }

        @Override
        public void remove(MailThreadRepresentation object) {
            unindexRepresentation(object);
        }

        private void initIndexes() {
            getIndexes().put(CacheIndexField.FOLDER_ID, new HashMapIndex<Long, MailThreadRepresentation>());
            getIndexes().put(CacheIndexField.ACCOUNT_NAME, new HashMapIndex<String, MailThreadRepresentation>());
        }

        public void removeFromIndexes(Collection<Integer> ids) {
            removeIdsFromIndex(CacheIndexField.ACCOUNT_NAME, ids);
            removeIdsFromIndex(CacheIndexField.FOLDER_ID, ids);
        }

        @Override
        public IndexHolder<Integer, MailThreadRepresentation> copy() {
            try {
                // The finally block logs "copy end" even when the copy constructor throws.
                log.d("copy start");
                return new MailThreadRepresentationIndexHolder(this);
            } finally {
                log.d("copy end");
            }
        }

        @Override
        public void replaceAll(Collection<CacheObjectHolder<Integer, MailThreadRepresentation>> holders) {
            // All keys are gathered first so that every old entry is removed from both indexes
            // before any value is indexed again; for holders with ids 3 and 7 where 7 now has a
            // null last message id, both are removed and only 3 comes back.
            List<Integer> ids = new ArrayList<>();
            List<MailThreadRepresentation> mailThreads = new ArrayList<>();
            for (CacheObjectHolder<Integer, MailThreadRepresentation> holder : holders) {
                ids.add(holder.getKey());
                mailThreads.add(holder.getValue());
            }
            removeFromIndexes(ids);
            for (MailThreadRepresentation mailThreadRepresentation : mailThreads) {
                indexRepresentation(mailThreadRepresentation);
            }
        }

        @Override
        public void put(MailThreadRepresentation object) {
            log.d("put");
            indexRepresentation(object);
        }

    }
}
