/*
 * Entry point for clearing: clearNotification asks the cleaner factory for the strategy that fits
 * the params and runs it. This class is passed to the factory as the updater and is called back
 * afterwards to drop an account's summary once nothing is left under it. It is always built on the
 * application context.
 */
package ru.pelraro.util.push;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import java.util.Collections;

/**
 * Clears the app's notifications. An account's notifications carry its login as their tag; a
 * mail notification holds its message, thread and folder in the extras, and the account's
 * summary and error notifications have fixed ids.
 */
public class NotificationHandler implements NotificationUpdater {

    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_THREAD_ID = "thread_id";
    public static final String EXTRA_FOLDER_ID = "folder_id";
    public static final int SUMMARY_NOTIFICATION_ID = 1;
    public static final int ERROR_NOTIFICATION_ID = 2;

    private final NotificationManager notificationManager;
    private final NotificationCleanerFactory cleanerFactory;

    private NotificationHandler(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Passing this lets the cleaners call updateNotifications after they cancel.
        cleanerFactory = new NotificationCleanerFactory(context, this);
    }

    public static NotificationHandler from(Context context) {
        return new NotificationHandler(context.getApplicationContext());
    }

    public void clearErrorNotification(String login) {
        // Cancels by tag and id, so only this account's error notification goes.
        notificationManager.cancel(login, ERROR_NOTIFICATION_ID);
    }

    public void clearNotification(ClearNotificationParams params) {
        cleanerFactory.getCleaner(params).clean();
    }

    public void closeNotificationWithSmartReply(String account, String messageId) {
        // A smart-reply close is a one-message clear with the default summary refresh.
        clearNotification(new ClearNotificationParams.Builder(account)
                .setMessageIds(Collections.singletonList(messageId)).build());
    }

    /**
     * Drops the account's summary once no mail notification of the account is left.
     */
    @Override
    public void updateNotifications(String account) {
        for (StatusBarNotification notification : notificationManager.getActiveNotifications()) {
            // Any notification of the account other than the summary and error ones counts as mail
            // and keeps the summary. E.g. if the account only has ids 1 and 2 left, the loop never
            // returns and the summary is cancelled.
            if (account.equals(notification.getTag()) && notification.getId() != SUMMARY_NOTIFICATION_ID
                    && notification.getId() != ERROR_NOTIFICATION_ID) {
                return;
            }
        }
        notificationManager.cancel(account, SUMMARY_NOTIFICATION_ID);
    }
}
