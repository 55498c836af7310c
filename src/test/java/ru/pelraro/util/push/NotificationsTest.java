package ru.pelraro.util.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.AppStart;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.CommonReadActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's notification manager keeps posted notifications and channels in memory, so the
     * test can read them back.
     */
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Test
    public void theGroupsAndChannelsAreMadeAtStartAndAnAddedAccountGetsItsOwn() throws Exception {
        // Waiting for idle first lets the start-up work that makes the channels finish before they
        // are looked up.
        AppStart.awaitIdle();
        assertNotNull(manager.getNotificationChannelGroup(NotificationChannelsApi26Impl.NEW_MESSAGE_GROUP_CHANNEL_ID));
        assertNotNull(manager.getNotificationChannelGroup(NotificationChannelsApi26Impl.CALENDAR_GROUP_CHANNEL_ID));
        assertNotNull(manager.getNotificationChannel(NotificationChannelsCompat.from(app).getSendingChannelId()));

        AppStart.signIn("me@x.ru");

        assertNotNull(manager.getNotificationChannel(NotificationChannelsCompat.from(app).getNewMessageChannelId("me@x.ru")));
    }

    @Test
    public void openingAMailFromItsPushClearsThatMailsNotificationOnly() throws Exception {
        AppStart.awaitIdle();
        AppStart.signIn("me@x.ru");
        notifyMail("1");
        notifyMail("2");

        HeaderInfo header = new HeaderInfo("1", "me@x.ru", 0, "Ann <ann@x.ru>", "Lunch", null);
        Robolectric.buildActivity(CommonReadActivity.class, header.getViewActivityIntent(app).putExtra("from_push", true)).setup();

        List<String> left = new ArrayList<>();
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            // Each active notification is identified by the id that notifyMail put in its extras.
            left.add(shown.getNotification().extras.getString(NotificationHandler.EXTRA_MESSAGE_ID));
        }
        // ArrayList's toString of the one remaining id, "2", is "[2]".
        assertEquals("[2]", left.toString());
    }

    private void notifyMail(String id) {
        Notification notification = new NotificationCompat.Builder(app, "channel").setSmallIcon(android.R.drawable.stat_notify_chat).build();
        notification.extras.putString(NotificationHandler.EXTRA_MESSAGE_ID, id);
        // The notify id is 10 plus the mail id, so "1" gives 11 and "2" gives 12; the tag is the
        // account.
        manager.notify("me@x.ru", 10 + Integer.parseInt(id), notification);
    }
}
