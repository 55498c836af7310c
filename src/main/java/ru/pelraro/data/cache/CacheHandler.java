/*
 * Runs on the main looper. Database-side code posts lists of CacheOperationInfo here as single
 * messages, and handleMessage replays each list in order onto the UpdatableIndexedObjectsCache.
 * Because one message is applied whole and messages keep their send order, a LOCK_NOTIFICATION ...
 * UNLOCK_NOTIFICATION run inside a list reaches the UI cache as one batch.
 */
package ru.pelraro.data.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries batches of cache operations to the main thread and applies them there to the UI cache.
 */
public class CacheHandler extends Handler {

    /**
     * The only message code handled; any other what value is ignored.
     */
    public static final int MSG_CACHE_OPERATIONS = 1;

    public enum CacheOperation {
        PUT,
        UPDATE,
        REMOVE,
        CHANGE_ID,
        CLEAR,
        CLEAR_ALL,
        INDEX_COPY,
        LOCK_NOTIFICATION,
        UNLOCK_NOTIFICATION
    }

    /**
     * One operation: its object holder (id and object), the entity class and, for CHANGE_ID, the
     * old id; INDEX_COPY carries an index holder instead of an object.
     */
    public static class CacheOperationInfo<T, ID> {
        /**
         * The holder is null for CLEAR, CLEAR_ALL, INDEX_COPY and the lock operations, which never
         * read it. The entity class is null for CLEAR_ALL and the lock operations, which do not
         * use it.
         */
        private final CacheOperation operation;
        private final CacheObjectHolder<ID, T> holder;
        private final Class<T> entityClass;
        private final ID oldId;
        /**
         * Not final, because only the INDEX_COPY constructor sets it, after delegating to the
         * four-argument constructor.
         */
        private IndexHolder<?, ?> indexHolder;

        public CacheOperationInfo(CacheOperation operation, CacheObjectHolder<ID, T> holder, Class<T> entityClass) {
            this(operation, holder, entityClass, null);
        }

        public CacheOperationInfo(CacheOperation operation, CacheObjectHolder<ID, T> holder, Class<T> entityClass, ID oldId) {
            this.operation = operation;
            this.holder = holder;
            this.entityClass = entityClass;
            this.oldId = oldId;
        }

        public CacheOperationInfo(Class<T> entityClass, IndexHolder<?, ?> indexHolder) {
            this(CacheOperation.INDEX_COPY, null, entityClass, null);
            this.indexHolder = indexHolder;
        }

        public IndexHolder<?, ?> getIndexHolder() {
            return indexHolder;
        }

        public CacheOperation getOperation() {
            return operation;
        }

        public CacheObjectHolder<ID, T> getHolder() {
            return holder;
        }

        public Class<T> getEntityClass() {
            return entityClass;
        }

        public ID getOldId() {
            return oldId;
        }
    }

    private final UpdatableIndexedObjectsCache uiCache;

    public CacheHandler(UpdatableIndexedObjectsCache uiCache) {
        // Bound to the main looper, so handleMessage and every UI cache change run on the main
        // thread whichever thread sent the operations.
        super(Looper.getMainLooper());
        this.uiCache = uiCache;
    }

    public void sendOperations(List<CacheOperationInfo<?, ?>> operations) {
        // The list is copied, so the caller may reuse or change its own list after sending.
        sendMessage(obtainMessage(MSG_CACHE_OPERATIONS, new ArrayList<>(operations)));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_CACHE_OPERATIONS) {
            return;
        }
        // Operations are applied in list order; reordering them would, for example, let an index
        // copy arrive before the objects it indexes.
        for (CacheOperationInfo<?, ?> info : (List<CacheOperationInfo<?, ?>>) msg.obj) {
            apply(info);
        }
    }

    private <T, ID> void apply(CacheOperationInfo<T, ID> info) {
        Class<T> clazz = info.getEntityClass();
        CacheObjectHolder<ID, T> holder = info.getHolder();
        switch (info.getOperation()) {
            // PUT and UPDATE are applied the same way, as a put of the holder's id and object.
            case PUT:
            case UPDATE:
                uiCache.put(clazz, holder.getId(), holder.getObject());
                break;
            case REMOVE:
                // The id is read from the holder, whose object is null for removals.
                uiCache.remove(clazz, holder.getId());
                break;
            case CHANGE_ID:
                // The new id is taken from the holder and the old one from the info.
                uiCache.updateId(clazz, info.getOldId(), holder.getId());
                break;
            case CLEAR:
                uiCache.clear(clazz);
                break;
            case CLEAR_ALL:
                uiCache.clearAll();
                break;
            case INDEX_COPY:
                uiCache.setIndexHolder(clazz, info.getIndexHolder());
                break;
            case LOCK_NOTIFICATION:
                uiCache.lock();
                break;
            case UNLOCK_NOTIFICATION:
                uiCache.unlock();
                break;
        }
    }
}
