/*
 * Static readers for the extras a new-mail notification puts into the intent it opens, each keyed
 * by a constant declared here, so the code that builds the notification and these readers must use
 * the same key strings. The boolean readers give false when their extra is absent, and hasMeta
 * checks only that the meta extra exists, not what it holds.
 */
package ru.pelraro.mailapp.service;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

/**
 * Reads what a new-mail notification put in the intent it opens: its meta, the smart reply
 * flags and the text typed into its reply field.
 */
public final class MailServiceImpl {

	public static final String EXTRA_NOTIFICATION_META = "extra_notification_meta";
	public static final String EXTRA_STAGE_SMART_REPLY = "extra_stage_smart_reply";
	public static final String EXTRA_DEFAULT_SMART_REPLY = "extra_default_smart_reply";
	public static final String EXTRA_SMART_REPLY_FROM_NOTIFICATION = "extra_smart_reply_from_notification";
	public static final String KEY_REPLY_INPUT = "key_reply_input";

	private MailServiceImpl() {
	}

	public static boolean hasMeta(Intent intent) {
		return intent.hasExtra(EXTRA_NOTIFICATION_META);
	}

	public static boolean hasStageSmartReply(Intent intent) {
		return intent.getBooleanExtra(EXTRA_STAGE_SMART_REPLY, false);
	}

	public static boolean extractIsDefaultSmartReply(Intent intent) {
		return intent.getBooleanExtra(EXTRA_DEFAULT_SMART_REPLY, false);
	}

	public static boolean isSmartReplyFromNotification(Intent intent) {
		return intent.getBooleanExtra(EXTRA_SMART_REPLY_FROM_NOTIFICATION, false);
	}

	/** The reply typed in the notification, or null when there is none. */
	public static String getReplyInput(Intent intent) {
		// A null intent gives null instead of throwing, RemoteInput gives null when the intent
		// carries no reply results, and each later step passes that null on.
		Bundle results = intent == null ? null : RemoteInput.getResultsFromIntent(intent);
		CharSequence reply = results == null ? null : results.getCharSequence(KEY_REPLY_INPUT);
		return reply == null ? null : reply.toString();
	}
}
