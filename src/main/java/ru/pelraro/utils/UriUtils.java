/*
 * True only for a non-null Uri whose scheme is exactly "content"; null or any other scheme gives
 * false.
 */
package ru.pelraro.utils;

import android.content.ContentResolver;
import android.net.Uri;

public final class UriUtils {

	private UriUtils() {
	}

	public static boolean isContentUri(Uri uri) {
		return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
	}
}
