/*
 * Null-object cleaner: clean cancels nothing and updates nothing.
 */
package ru.pelraro.util.push;

/**
 * Clears nothing: used when the params name no account.
 */
public class EmptyNotificationCleaner implements NotificationCleaner {

    @Override
    public void clean() {
    }
}
