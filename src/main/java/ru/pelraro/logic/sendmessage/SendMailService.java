package ru.pelraro.logic.sendmessage;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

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
}
