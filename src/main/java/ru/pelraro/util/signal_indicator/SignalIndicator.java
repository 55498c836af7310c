/*
 * Posts and removes one ongoing, low-importance notification that names a notifier and the
 * connection quality current at posting time. show looks up the ConnectionClassManager in the
 * Locator on every call and writes its quality's name, or UNKNOWN when none is registered. The
 * text changes only when show runs again. show and hide use the same tag and id, the channel id
 * and the notifier's ordinal, so hide cancels exactly what show posted.
 */
package ru.pelraro.util.signal_indicator;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import ru.pelraro.util.connection_class.ConnectionClassManager;
import ru.pelraro.utils.Locator;

/**
 * Shows the connection class a notifier tells in an ongoing notification, for testers who switch
 * the indicator on in the settings.
 */
public class SignalIndicator {

    private static final String CHANNEL_ID = "signal_indicator";

    private final Context context;
    private final SignalIndicatorManager.SignalIndicatorNotifier notifier;

    private SignalIndicator(Context context, SignalIndicatorManager.SignalIndicatorNotifier notifier) {
        this.context = context.getApplicationContext();
        this.notifier = notifier;
    }

    public static SignalIndicator create(Context context, SignalIndicatorManager.SignalIndicatorNotifier notifier) {
        return new SignalIndicator(context, notifier);
    }

    /**
     * Posts the notification with the class the notifier's manager tells now.
     */
    public void show() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one, so this runs on
        // every show. Channel APIs need Android 8, the level SignalIndicatorManager.isSupported
        // checks.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Signal indicator", NotificationManager.IMPORTANCE_LOW));
        ConnectionClassManager connectionClassManager = Locator.locate(context, ConnectionClassManager.class);
        String quality = connectionClassManager == null ? "UNKNOWN" : connectionClassManager.getConnectionQuality().name();
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(notifier.name())
                .setContentText("Connection class: " + quality)
                .setOngoing(true)
                .build();
        manager.notify(CHANNEL_ID, notifier.ordinal(), notification);
    }

    public void hide() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(CHANNEL_ID, notifier.ordinal());
    }
}
