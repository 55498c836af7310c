/*
 * Cleaner that clears the account's notifications for any of the given message ids.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import java.util.List;

public class MessageNotificationCleaner extends BaseNotificationCleaner {

    private final List<String> messageIds;

    public MessageNotificationCleaner(Context context, NotificationUpdater updater, String account, List<String> messageIds) {
        super(context, updater, account);
        this.messageIds = messageIds;
    }

    @Override
    protected boolean matches(StatusBarNotification notification) {
        // With an empty list nothing matches, so no notification is cancelled and only the summary
        // refresh runs.
        return messageIds.contains(notification.getNotification().extras.getString(NotificationHandler.EXTRA_MESSAGE_ID));
    }
}
