/*
 * Gets a NotificationChannels from NotificationChannelsCompat and calls its init methods one after
 * another: first the two groups, then the five channels. Nothing is registered in the Locator
 * here.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.push.NotificationChannels;
import ru.pelraro.util.push.NotificationChannelsCompat;

/**
 * Creates the app's notification channel groups and its channels that belong to no account; the
 * accounts' own channels are made when the data manager starts and when an account is added.
 */
class SetUpNotificationChannels implements SetUp {

	@Override
	public void setUp(MailApplication application) {
		NotificationChannels channels = NotificationChannelsCompat.from(application);
		channels.initNewMessageGroup();
		channels.initCalendarGroup();
		channels.initInfoChannel();
		channels.initSendingChannel();
		channels.initCallerInfoChannel();
		channels.initMarusiaChannel();
		channels.initVideocallRingingChannel();
	}
}
