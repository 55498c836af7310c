/*
 * Remembers the default night mode when it is constructed; applyTheme compares it with the current
 * mode and recreates the activity when they differ.
 */
package ru.pelraro.util;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Recreates an activity that comes back after the dark theme choice changed while it was away.
 */
public class DarkThemeStateHandler {

	private final Activity activity;
	private int nightMode = AppCompatDelegate.getDefaultNightMode();

	public DarkThemeStateHandler(Activity activity) {
		this.activity = activity;
	}

	public void applyTheme() {
		int current = AppCompatDelegate.getDefaultNightMode();
		if (current != nightMode) {
			// The stored mode is updated before recreate, so a repeated call with no further
			// change does nothing.
			nightMode = current;
			activity.recreate();
		}
	}
}
