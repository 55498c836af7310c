/*
 * Builds both states of the sending notification from one chain, switched on whether the type is
 * SENDING; the base class adds the send time and the action buttons.
 */
package ru.pelraro.logic.sendmessage;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.my.mail.R;

import ru.pelraro.util.push.NotificationChannelsCompat;

/**
 * The notification of a message being sent (an ongoing progress) or one that could not be sent,
 * on the sending channel: its recipients and subject, and the buttons that cancel it or take it
 * back to be edited.
 */
class SendingNotificationBuilder extends NotificationBuilder {

    private static final long serialVersionUID = 6160914502390338241L;

    @Override
    Notification build(Context context, NotificationType notificationType, NotificationHeader header,
                       NotificationContext notificationContext, int notId) {
        // Any type other than SENDING, ERROR or LOGOUT alike, gets the failed icon and title.
        boolean sending = notificationType == NotificationType.SENDING;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                NotificationChannelsCompat.from(context).getSendingChannelId())
                .setSmallIcon(sending ? android.R.drawable.stat_sys_upload : android.R.drawable.stat_notify_error)
                .setContentTitle(context.getString(sending ? R.string.notification_sending_message
                        : R.string.notification_sending_message_failed))
                .setContentText(getNotificationSubText(context, header))
                .setOngoing(sending)
                .setProgress(0, 0, sending);
        addTimeToNotification(builder, header.getSendDate());
        // The actions get notId, so their intents are keyed to this message.
        addActionsToBuilder(context, notificationType, header, builder, getBaseActions(header), notId);
        return builder.build();
    }
}
