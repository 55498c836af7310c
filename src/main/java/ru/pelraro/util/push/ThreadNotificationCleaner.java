/*
 * Cleaner that clears the account's notifications of one thread.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.service.notification.StatusBarNotification;

public class ThreadNotificationCleaner extends BaseNotificationCleaner {

    private final String threadId;

    public ThreadNotificationCleaner(Context context, NotificationUpdater updater, String account, String threadId) {
        super(context, updater, account);
        this.threadId = threadId;
    }

    @Override
    protected boolean matches(StatusBarNotification notification) {
        // Equals is called on threadId, so a notification without the thread extra simply fails to
        // match; threadId itself must not be null.
        return threadId.equals(notification.getNotification().extras.getString(NotificationHandler.EXTRA_THREAD_ID));
    }
}
