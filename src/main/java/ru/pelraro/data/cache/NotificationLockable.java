package ru.pelraro.data.cache;

/**
 * Holds back notifications between lock and the unlock that matches it.
 */
public interface NotificationLockable {

    void lock();

    void unlock();
}
