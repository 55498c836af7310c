/*
 * Registers and names this app's Android notification channels and channel groups, for API 26 and
 * up. It holds fixed channels (info, caller info, sending, video call ringing, and one whose id
 * comes from a string resource) and builds per-account channels whose ids are the account email
 * plus a suffix. Most init methods look a channel up first and only rename it if it already
 * exists, so the sound, vibration and lights set at creation stay as they are. Per-account
 * channels are filed under the new-message and calendar groups, so those groups are meant to be
 * set up alongside them.
 */
package ru.pelraro.util.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.my.mail.R;

import java.util.Collection;

@RequiresApi(Build.VERSION_CODES.O)
public class NotificationChannelsApi26Impl implements NotificationChannels {
    /**
     * Channel ids are the system's keys: changing one makes a new channel and leaves the old one,
     * with any user changes, under the old id.
     */
    private static final String INFO_CHANNEL_ID = "information_channel_id";
    private static final String CALLER_INFO_CHANNEL_ID = "caller_info_channel_id";
    private static final String SENDING_CHANNEL_ID = "sending_channel_id";
    private static final String VIDEOCALL_RINGING_CHANNEL_ID = "videocall_ringing_channel_id";
    /**
     * Group ids are public, unlike the channel ids, and are the values passed to setGroup below.
     */
    public static final String NEW_MESSAGE_GROUP_CHANNEL_ID = "new_message_channel_group_id";
    public static final String CALENDAR_GROUP_CHANNEL_ID = "calendar_group_channel_id";
    private static final String NEW_MESSAGE_CHANNEL_ID = "new_message_channel_id";
    private static final String CALENDAR_CHANNEL_ID = "calendar_channel_id";

    private final NotificationManager mNotificationManager;
    private final Context mContext;

    /**
     * The context is kept to read string resources and the configuration used for per-account
     * sound and light color.
     */
    public NotificationChannelsApi26Impl(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public String getMarusiaChannelId(Context context) {
        return context.getString(R.string.marusia_notification_channel_id);
    }

    @Override
    public void initMarusiaChannel() {
        // No lookup is done here: the channel is built and passed to the manager on every call.
        String id = mContext.getString(R.string.marusia_notification_channel_id);
        String name = mContext.getString(R.string.marusia_notification_channel);
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public String getInfoChannelId() {
        return INFO_CHANNEL_ID;
    }

    @Override
    public void initInfoChannel() {
        // Reading the existing channel first means a channel already on the device only gets its
        // name refreshed, for example after a language change, and keeps its other settings.
        NotificationChannel channel = mNotificationManager.getNotificationChannel(INFO_CHANNEL_ID);
        String name = mContext.getString(R.string.channel_info);
        if(channel == null) {
            channel = new NotificationChannel(INFO_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            // Uses the system default notification sound with plain notification usage, unlike the
            // per-account channels, which may use a configured sound.
            setSound(channel, Settings.System.DEFAULT_NOTIFICATION_URI, AudioAttributes.CONTENT_TYPE_SONIFICATION, AudioAttributes.USAGE_NOTIFICATION);
            channel.enableVibration(true);
            channel.enableLights(true);
        } else {
            channel.setName(name);
        }
        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public String getCallerInfoChannelId() {
        return CALLER_INFO_CHANNEL_ID;
    }

    @Override
    public void initCallerInfoChannel() {
        NotificationChannel channel = mNotificationManager.getNotificationChannel(CALLER_INFO_CHANNEL_ID);
        String name = mContext.getString(R.string.channel_caller_info);
        if (channel == null) {
            // High importance, unlike the info and sending channels, which use the default level.
            channel = new NotificationChannel(CALLER_INFO_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.enableLights(true);
        } else {
            channel.setName(name);
        }

        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public String getSendingChannelId() {
        return SENDING_CHANNEL_ID;
    }

    @Override
    public void initSendingChannel() {
        NotificationChannel channel = mNotificationManager.getNotificationChannel(SENDING_CHANNEL_ID);
        String name = mContext.getString(R.string.channel_send_message);
        if(channel == null) {
            channel = new NotificationChannel(SENDING_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            // A null sound URI makes this channel silent.
            setSilentSound(channel);
        }else{
            channel.setName(name);
        }
        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public void initVideocallRingingChannel() {
        NotificationChannel channel = mNotificationManager.getNotificationChannel(VIDEOCALL_RINGING_CHANNEL_ID);
        String name = mContext.getString(R.string.channel_videocall_ringing);
        if (channel == null) {
            channel = new NotificationChannel(VIDEOCALL_RINGING_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            // Passing null for both sound and attributes leaves this high-importance channel with
            // no sound, while VISIBILITY_SECRET keeps it off the lock screen.
            channel.setSound(null, null);
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        } else {
            channel.setName(name);
        }

        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public void initNewMessageGroup() {
        String name = mContext.getString(R.string.channel_new_message);
        NotificationChannelGroup channelGroup = new NotificationChannelGroup(NEW_MESSAGE_GROUP_CHANNEL_ID, name);
        mNotificationManager.createNotificationChannelGroup(channelGroup);
    }

    @Override
    public String getNewMessageChannelId(String email) {
        // The id is the email, an underscore and the suffix, so email "x" gives
        // "x_new_message_channel_id"; a null email gives "null_new_message_channel_id".
        return String.format("%s_%s", email, NEW_MESSAGE_CHANNEL_ID);
    }

    @Override
    public void initNewMessageUserChannel(String email) {
        // Only creates the channel when none exists; an existing per-account channel is not
        // updated, not even its name.
        NotificationChannel channel = mNotificationManager.getNotificationChannel(getNewMessageChannelId(email));
        if (channel == null) {
            createNewMessageUserChannel(email);
        }
    }

    @Override
    public void deleteNewMessageUserChannel(String email) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.deleteNotificationChannel(getNewMessageChannelId(email));
        }
    }

    private void createNewMessageUserChannel(String email) {
        String channelId = getNewMessageChannelId(email);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // The email itself is the channel name the user sees in system settings.
        NotificationChannel channel = new NotificationChannel(channelId, email, importance);
        // Files the channel under the group made by initNewMessageGroup.
        channel.setGroup(NEW_MESSAGE_GROUP_CHANNEL_ID);
        setChannelDefaultSound(channel);
        channel.enableVibration(true);
        channel.enableLights(true);
        // Light color is read from a new NotificationConfiguration at creation time only.
        channel.setLightColor(new NotificationConfiguration(mContext).getLightColor());
        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public void initUserChannels(Collection<String> emails) {
        // Each email gets both a new-message and a calendar channel; emails whose channels already
        // exist are skipped inside the two init calls.
        for (String email : emails) {
            initNewMessageUserChannel(email);
            initNewCalendarNotificationChannel(email);
        }
        // Runs once after the loop, even for an empty collection.
        clearSoundPreferences();
    }

    @Override
    public void initCalendarGroup() {
        String name = mContext.getString(R.string.calendar);
        NotificationChannelGroup channelGroup = new NotificationChannelGroup(CALENDAR_GROUP_CHANNEL_ID, name);
        mNotificationManager.createNotificationChannelGroup(channelGroup);
    }

    @Override
    public String getNewCalendarNotificationChanelId(String id) {
        // Same id scheme as for new-message channels, with the calendar suffix, so "x" gives
        // "x_calendar_channel_id".
        return String.format("%s_%s", id, CALENDAR_CHANNEL_ID);
    }

    @Override
    public void deleteCalendarNotificationChannel(String email) {
        // The argument must be the same email used to create the channel, or the derived id will
        // not match.
        mNotificationManager.deleteNotificationChannel(getNewCalendarNotificationChanelId(email));
    }

    @Override
    public void initNewCalendarNotificationChannel(String email) {
        NotificationChannel channel = mNotificationManager.getNotificationChannel(getNewCalendarNotificationChanelId(email));
        if (channel == null) {
            createNewCalendarNotificationChannel(email);
        }
    }

    /**
     * Mirrors createNewMessageUserChannel, with the calendar id and group instead.
     */
    private void createNewCalendarNotificationChannel(String email) {
        String channelId = getNewCalendarNotificationChanelId(email);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(channelId, email, importance);
        channel.setGroup(CALENDAR_GROUP_CHANNEL_ID);
        setChannelDefaultSound(channel);
        channel.enableVibration(true);
        channel.enableLights(true);
        channel.setLightColor(new NotificationConfiguration(mContext).getLightColor());
        mNotificationManager.createNotificationChannel(channel);
    }

    private void setChannelDefaultSound(NotificationChannel channel) {
        // Falls back to the system default notification sound when the configuration has no sound
        // URI.
        Uri soundUri = new NotificationConfiguration(mContext).getSoundUri();
        if (soundUri == null) {
            soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
        }
        // Per-account channels use delayed-communication usage, while the info channel uses plain
        // notification usage.
        setSound(channel, soundUri, AudioAttributes.CONTENT_TYPE_SONIFICATION, AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED);
    }

    private void setSound(NotificationChannel channel, Uri soundUri, int contentType, int usage) {
        // Content type and usage go into the AudioAttributes that come with the sound; with a null
        // URI the attributes are still set but nothing plays.
        channel.setSound(soundUri, new AudioAttributes.Builder()
                .setContentType(contentType)
                .setUsage(usage)
                .build());
    }

    private void setSilentSound(NotificationChannel channel) {
        setSound(channel, null, AudioAttributes.CONTENT_TYPE_SONIFICATION, AudioAttributes.USAGE_NOTIFICATION);
    }

    private void clearSoundPreferences() {
        NotificationSound notificationSound = new NotificationSound();
        NotificationSound.Sound oldSound = notificationSound.getSound(mContext);
        // Writes EMPTY only when the stored sound is something else, so a repeat call does
        // nothing.
        if (oldSound != NotificationSound.Sound.EMPTY) {
            notificationSound.applySound(mContext, NotificationSound.Sound.EMPTY);
        }
    }
}
