/*
 * Holds the app Resources in a static field: init must run before get, which otherwise returns
 * null, and volatile makes the value set by init seen by every thread.
 */
package ru.pelraro.data.cache;

import android.content.res.Resources;

/**
 * The application's resources, kept for code that has no context at hand.
 */
public final class MailResources {

	private static volatile Resources resources;

	private MailResources() {
	}

	public static void init(Resources appResources) {
		resources = appResources;
	}

	public static Resources get() {
		return resources;
	}
}
