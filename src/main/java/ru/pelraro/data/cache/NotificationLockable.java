/*
 * Lets callers hold a cache's notifications over a run of changes; the batch methods just rename
 * lock and unlock.
 */
package ru.pelraro.data.cache;

/**
 * Holds back notifications between lock and the unlock that matches it. A batch of changes is one
 * such lock.
 */
public interface NotificationLockable {

    void lock();

    void unlock();

    default void beginBatch() {
        lock();
    }

    default void endBatch() {
        unlock();
    }
}
