/*
 * Contract for creating, deleting and naming notification channels: each init method creates a
 * channel or group, and each get method gives the id to post a notification with. Per-account
 * channels are keyed by email; the calendar getter takes an id, while its init and delete take an
 * email.
 */
package ru.pelraro.util.push;

import android.content.Context;

import java.util.Collection;

/**
 * The app's notification channels and channel groups.
 */
public interface NotificationChannels {

    String getMarusiaChannelId(Context context);

    void initMarusiaChannel();

    String getInfoChannelId();

    void initInfoChannel();

    String getCallerInfoChannelId();

    void initCallerInfoChannel();

    String getSendingChannelId();

    void initSendingChannel();

    void initVideocallRingingChannel();

    void initNewMessageGroup();

    String getNewMessageChannelId(String email);

    void initNewMessageUserChannel(String email);

    void deleteNewMessageUserChannel(String email);

    void initUserChannels(Collection<String> emails);

    void initCalendarGroup();

    String getNewCalendarNotificationChanelId(String id);

    void deleteCalendarNotificationChannel(String email);

    void initNewCalendarNotificationChannel(String email);
}
