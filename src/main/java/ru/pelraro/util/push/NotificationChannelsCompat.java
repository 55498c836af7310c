/*
 * Picks the channel implementation by API level and, below Android O, serves as the no-op one:
 * every init and delete does nothing, and the getters still return ids, so code that posts
 * notifications needs no version checks.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.os.Build;

import com.my.mail.R;

import java.util.Collection;

/**
 * Before API 26 there are no channels: notifications ignore the channel id, so ids are still
 * given and nothing is created or deleted.
 */
public class NotificationChannelsCompat implements NotificationChannels {

    public static NotificationChannels from(Context context) {
        // On O and above the Api26 implementation gets the application context, so holding it
        // never keeps an activity alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new NotificationChannelsApi26Impl(context.getApplicationContext());
        }
        return new NotificationChannelsCompat();
    }

    @Override
    public String getMarusiaChannelId(Context context) {
        // The Marusia id comes from resources and needs a context, unlike the fixed ids below.
        return context.getString(R.string.marusia_notification_channel_id);
    }

    @Override
    public void initMarusiaChannel() {
    }

    @Override
    public String getInfoChannelId() {
        return "information_channel_id";
    }

    @Override
    public void initInfoChannel() {
    }

    @Override
    public String getCallerInfoChannelId() {
        return "caller_info_channel_id";
    }

    @Override
    public void initCallerInfoChannel() {
    }

    @Override
    public String getSendingChannelId() {
        return "sending_channel_id";
    }

    @Override
    public void initSendingChannel() {
    }

    @Override
    public void initVideocallRingingChannel() {
    }

    @Override
    public void initNewMessageGroup() {
    }

    @Override
    public String getNewMessageChannelId(String email) {
        return String.format("%s_%s", email, "new_message_channel_id");
    }

    @Override
    public void initNewMessageUserChannel(String email) {
    }

    @Override
    public void deleteNewMessageUserChannel(String email) {
    }

    @Override
    public void initUserChannels(Collection<String> emails) {
    }

    @Override
    public void initCalendarGroup() {
    }

    @Override
    public String getNewCalendarNotificationChanelId(String id) {
        // Calendar ids follow the same scheme: id x gives x_calendar_channel_id.
        return String.format("%s_%s", id, "calendar_channel_id");
    }

    @Override
    public void deleteCalendarNotificationChannel(String email) {
    }

    @Override
    public void initNewCalendarNotificationChannel(String email) {
    }
}
