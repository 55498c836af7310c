/*
 * Builds one analytics event from the notification state and hands it to the EventLogger found
 * through Locator. The enabled flag is always sent; the blocked channel count is sent only on
 * Android O and later, where channels exist.
 */
package ru.pelraro.logic.analytics;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.utils.Locator;

/**
 * Logs whether the user lets the app notify, and how many of its channels the user turned off.
 */
public class NotificationAnalyticsManager {

    public static final String EVENT_NAME = "Notifications_State";

    private final Context context;

    public NotificationAnalyticsManager(Context context) {
        // Keeps the application context, so a manager made from an activity doesn't hold that
        // activity.
        this.context = context.getApplicationContext();
    }

    public void sendNotificationAnalytics() {
        Map<String, String> params = new HashMap<>();
        // Sent as the text "true" or "false".
        params.put("enabled", String.valueOf(NotificationManagerCompat.from(context).areNotificationsEnabled()));
        // Notification channels exist only from API 26; older devices send the event without
        // blocked_channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int blocked = 0;
            for (NotificationChannel channel : manager.getNotificationChannels()) {
                // IMPORTANCE_NONE is the importance of a channel the user turned off; for example,
                // five channels with two turned off give blocked_channels "2".
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    blocked++;
                }
            }
            params.put("blocked_channels", String.valueOf(blocked));
        }
        Locator.locate(context, EventLogger.class).logEvent(EVENT_NAME, params);
    }
}
