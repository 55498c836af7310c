/*
 * Caches the messages of every account keyed by generated id, with MailMessageIndexHolder filing
 * each message under its folder id and its account. Changes are notified on the message content
 * URI of the current profile's login. getMessage finds a message by id and account by scanning
 * instead of using the indexes.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;

/**
 * The messages of all accounts by generated id, indexed by folder and account.
 */
public class MessageCache extends BaseIndexedCache<MailMessage, Integer> {

    public MessageCache(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        super(mailboxContext, resourceObservable, new MailMessageIndexHolder());
    }

    public MailMessage getMessage(String account, String id) {
        // Scans every cached message; the first with both the same id and account wins, null if
        // none. account and id must not be null.
        for (MailMessage message : values()) {
            if (id.equals(message.getId()) && account.equals(message.getAccount())) {
                return message;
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
                return MailMessage.getContentUri(getMailboxContext().getProfile().getLogin());
            }
        });
    }

    @Override
    public void updateItem(MailMessage object) {
        // Same key as evaluate returns, so the cache and its indexes agree on a message's key.
        putItem(object.getGeneratedId(), object);
    }

    public static class MailMessageIndexHolder extends BaseIndexHolder<Integer, MailMessage> {

        public MailMessageIndexHolder() {
            // Keys are the folder id as Long and the account as String; each list holds its
            // messages in their natural order.
            getIndexes().put(CacheIndexField.FOLDER_ID, new HashMapIndex<Long, MailMessage>());
            getIndexes().put(CacheIndexField.ACCOUNT_NAME, new HashMapIndex<String, MailMessage>());
        }

        private MailMessageIndexHolder(MailMessageIndexHolder source) {
            // Each index is copied list by list, so the copy can change without touching the
            // source; the messages themselves stay shared.
            getIndexes().put(CacheIndexField.FOLDER_ID, source.getIndex(CacheIndexField.FOLDER_ID).copy());
            getIndexes().put(CacheIndexField.ACCOUNT_NAME, source.getIndex(CacheIndexField.ACCOUNT_NAME).copy());
        }

        @Override
        public Integer evaluate(MailMessage object) {
            return object.getGeneratedId();
        }

        @Override
        public void put(MailMessage object) {
            addToIndex(CacheIndexField.FOLDER_ID, object.getFolderId(), object);
            addToIndex(CacheIndexField.ACCOUNT_NAME, object.getAccount(), object);
        }

        @Override
        public void remove(MailMessage object) {
            // Looks up by the message's current folder id and account, so it must be given the
            // message as it was when put.
            removeFromIndex(CacheIndexField.FOLDER_ID, object.getFolderId(), object);
            removeFromIndex(CacheIndexField.ACCOUNT_NAME, object.getAccount(), object);
        }

        @Override
        public void replaceAll(Collection<CacheObjectHolder<Integer, MailMessage>> holders) {
            List<Integer> ids = new ArrayList<>();
            for (CacheObjectHolder<Integer, MailMessage> holder : holders) {
                // The ids are first cleared from both indexes, then the new objects are filed, so
                // a replaced message ends up only under its current folder and account.
                ids.add(holder.getKey());
            }
            removeIdsFromIndex(CacheIndexField.FOLDER_ID, ids);
            removeIdsFromIndex(CacheIndexField.ACCOUNT_NAME, ids);
            for (CacheObjectHolder<Integer, MailMessage> holder : holders) {
                put(holder.getValue());
            }
        }

        @Override
        public IndexHolder<Integer, MailMessage> copy() {
            return new MailMessageIndexHolder(this);
        }
    }
}
