/*
 * Each constant pairs a button title with the PendingIntent it fires, and create builds the action
 * from the title string and that intent, with no icon. CANCEL reaches SendMailService with the
 * cancel action. CANCEL_WITH_EDIT opens the edit screen with the message's id and login.
 */
package ru.pelraro.logic.sendmessage;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.my.mail.R;

import ru.pelraro.android_utils.PendingIntentUtils;
import ru.pelraro.ui.fragments.mailbox.newmail.EditNewMailFragment;

/**
 * The buttons of a send-message notification: drop the message, or drop it and edit it again.
 */
enum NotificationAction {
    CANCEL(R.string.notification_action_cancel) {
        @Override
        PendingIntent createIntent(Context context, NotificationHeader header, int notId) {
            // The notification id is the request code, so each message keeps its own
            // PendingIntent, and FLAG_UPDATE_CURRENT only refreshes the extras of that message's
            // intent.
            return PendingIntent.getService(context, notId,
                    SendMailService.createCancelIntent(context, header.getLogin(), header.getSendMessageId()),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntentUtils.getMutabilityFlag(false));
        }
    },
    CANCEL_WITH_EDIT(R.string.notification_action_edit) {
        @Override
        PendingIntent createIntent(Context context, NotificationHeader header, int notId) {
            // The activity is named by a class-name string. FLAG_ACTIVITY_NEW_TASK is needed
            // because the start comes from outside an activity.
            return PendingIntent.getActivity(context, notId, new Intent().setClassName(context, "ru.pelraro.ui.writemail.EditNewMailActivity")
                            .putExtra(EditNewMailFragment.EXTRA_SEND_MESSAGE_ID, header.getSendMessageId())
                            .putExtra(EditNewMailFragment.EXTRA_LOGIN, header.getLogin())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntentUtils.getMutabilityFlag(false));
        }
    };

    private final int titleRes;

    NotificationAction(int titleRes) {
        this.titleRes = titleRes;
    }

    abstract PendingIntent createIntent(Context context, NotificationHeader header, int notId);

    NotificationCompat.Action create(Context context, NotificationHeader header, NotificationType notificationType, int notId) {
        return new NotificationCompat.Action(0, context.getString(titleRes), createIntent(context, header, notId));
    }
}
