/*
 * Callback the cleaners use after cancelling, keyed by the account string.
 */
package ru.pelraro.util.push;

/**
 * Brings an account's shown notifications up to date after some of them were cleared.
 */
public interface NotificationUpdater {

    void updateNotifications(String account);
}
