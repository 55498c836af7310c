/*
 * Holds the app's fixed deeplink URIs as constants; no instance can be made.
 */
package ru.pelraro.deeplink;

import android.net.Uri;

/**
 * The app's own deeplinks, of the scheme "internal".
 */
public final class InternalDeeplinkNavigation {

	/**
	 * Matched by observers added for "internal" or for "update_webview".
	 */
	public static final Uri UPDATE_WEBVIEW = Uri.parse("internal://update_webview");

	private InternalDeeplinkNavigation() {
	}
}
