/*
 * Wraps NotificationAnalyticsManager as a command, so sending the analytics runs through a command
 * executor; the manager is the command's params and the result is always null.
 */
package ru.pelraro.logic.analytics;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class NotificationAnalyticsCommand extends Command<NotificationAnalyticsManager, Void> {

    public NotificationAnalyticsCommand(NotificationAnalyticsManager manager) {
        super(manager);
    }

    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        getParams().sendNotificationAnalytics();
        return null;
    }
}
