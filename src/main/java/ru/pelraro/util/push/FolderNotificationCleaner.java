/*
 * Cleaner that clears the account's notifications filed under one folder.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.service.notification.StatusBarNotification;

public class FolderNotificationCleaner extends BaseNotificationCleaner {

    private final long folderId;

    public FolderNotificationCleaner(Context context, NotificationUpdater updater, String account, long folderId) {
        super(context, updater, account);
        this.folderId = folderId;
    }

    @Override
    protected boolean matches(StatusBarNotification notification) {
        // A notification without the folder extra reads as -1, so it never matches unless folderId
        // itself is -1.
        return notification.getNotification().extras.getLong(NotificationHandler.EXTRA_FOLDER_ID, -1L) == folderId;
    }
}
