/*
 * Template for notification cleaners: clean walks the active notifications, cancels those whose
 * tag equals the account and that pass matches, then asks the updater to refresh the account
 * unless dontUpdateNotifications was called before. Subclasses narrow the choice by overriding
 * matches; this base matches every notification of the account.
 */
package ru.pelraro.util.push;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

/**
 * Cancels the account's shown notifications (those tagged with its login) that match, then lets
 * the updater refresh what is left.
 */
public class BaseNotificationCleaner implements NotificationCleaner {

    private final Context context;
    private final NotificationUpdater updater;
    private final String account;
    /**
     * True by default, so a cleaner refreshes the account's summary after cancelling.
     */
    private boolean updateNotifications = true;

    public BaseNotificationCleaner(Context context, NotificationUpdater updater, String account) {
        this.context = context;
        this.updater = updater;
        this.account = account;
    }

    public void dontUpdateNotifications() {
        updateNotifications = false;
    }

    protected boolean matches(StatusBarNotification notification) {
        return true;
    }

    @Override
    public void clean() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            // The tag check runs first, so matches only sees the account's own notifications;
            // calling equals on the account copes with a null tag.
            if (account.equals(notification.getTag()) && matches(notification)) {
                manager.cancel(notification.getTag(), notification.getId());
            }
        }
        if (updateNotifications) {
            updater.updateNotifications(account);
        }
    }
}
