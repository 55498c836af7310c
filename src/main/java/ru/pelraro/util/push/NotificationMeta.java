/*
 * Serializable so it can be put in a Bundle; the fixed serialVersionUID keeps saved forms readable
 * after the class changes.
 */
package ru.pelraro.util.push;

import java.io.Serializable;

/**
 * What a new-mail notification carried, handed to the screen it opens.
 */
public class NotificationMeta implements Serializable {

	private static final long serialVersionUID = 1L;

	private final boolean hasSmartReplies;

	public NotificationMeta(boolean hasSmartReplies) {
		this.hasSmartReplies = hasSmartReplies;
	}

	public boolean getHasSmartReplies() {
		return hasSmartReplies;
	}
}
