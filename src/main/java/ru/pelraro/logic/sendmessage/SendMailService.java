package ru.pelraro.logic.sendmessage;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.cmd.sendmessage.DeleteSendMessageParamsCmd;
import ru.pelraro.utils.Locator;

/**
 * Sends the stored messages in the background, showing its progress in a notification per account
 * (tagged with the login).
 */
public class SendMailService extends Service {

    static final int NOTIFICATION_ID_SENDING = 1;

    /**
     * Takes down the sending notification of the account, whose messages are no longer sent.
     */
    public static void cancelSending(Context context, String login) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(login, NOTIFICATION_ID_SENDING);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static final String ACTION_CANCEL = "cancel_sending";

    static Intent createCancelIntent(Context context, String login, long sendMessageId) {
        return new Intent(context, SendMailService.class).setAction(ACTION_CANCEL)
                .putExtra("account_login", login)
                .putExtra("send_message_id", sendMessageId);
    }

    /**
     * A cancel drops the kept message and its notification.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
            new DeleteSendMessageParamsCmd(this, intent.getLongExtra("send_message_id", -1))
                    .execute(Locator.locate(this, RequestArbiter.class));
            cancelSending(this, intent.getStringExtra("account_login"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
