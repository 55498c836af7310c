/*
 * Maps each confirmable mail action to the request code its dialog result uses, and maps a code
 * back to its action.
 */
package ru.pelraro.ui.dialogs;

import androidx.annotation.Nullable;

import ru.pelraro.ui.RequestCode;

/**
 * An operation on mails that a dialog confirms, with the request code its result comes under.
 */
public enum EntityAction {
	MOVE(RequestCode.MOVE_DIALOG),
	SPAM(RequestCode.SPAM_DIALOG),
	ARCHIVE(RequestCode.ARCHIVE_MAIL_DIALOG),
	UNSUBSCRIBE(RequestCode.UNSUBSCRIBE_MAIL);

	public enum Entity {
		MAIL
	}

	private final RequestCode mailCode;

	EntityAction(RequestCode mailCode) {
		this.mailCode = mailCode;
	}

	public RequestCode getCode(Entity entity) {
		// Every entity gets the action's single mail code.
		return mailCode;
	}

	/** The action whose dialog answers under the request code, or null for another request. */
	@Nullable
	public static EntityAction from(RequestCode requestCode) {
		// Scans in declaration order and returns the first action with that code.
		for (EntityAction action : values()) {
			if (action.mailCode == requestCode) {
				return action;
			}
		}
		return null;
	}
}
