/*
 * Checks the running platform version and toggles the window's FLAG_SECURE. Each activity has its
 * own window, so screen protection is set per activity.
 */
package ru.pelraro.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public final class SdkUtils {

	private SdkUtils() {
	}

	public static boolean isAtLeastN() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
	}

	public static boolean isAtLeastOreo() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}

	/** A secure window can't be captured in screenshots or shown in the recent apps. */
	public static void applyScreenProtection(Activity activity, boolean secure) {
		if (secure) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
	}
}
