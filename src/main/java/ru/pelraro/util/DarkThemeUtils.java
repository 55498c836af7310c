/*
 * Reads AppCompatDelegate's default night mode as a three-way setting and combines it with the
 * context's uiMode to decide whether dark colours apply.
 */
package ru.pelraro.util;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's dark theme choice (set through AppCompatDelegate's default night mode) and whether
 * the dark theme is in force.
 */
public class DarkThemeUtils {

	public enum DarkThemeSetting {
		LIGHT, DARK, SYSTEM
	}

	private final Context context;

	public DarkThemeUtils(Context context) {
		this.context = context;
	}

	public DarkThemeSetting getDarkThemeSetting() {
		// Only MODE_NIGHT_NO and MODE_NIGHT_YES are explicit choices; every other mode,
		// follow-system and unspecified included, maps to SYSTEM.
		switch (AppCompatDelegate.getDefaultNightMode()) {
			case AppCompatDelegate.MODE_NIGHT_NO:
				return DarkThemeSetting.LIGHT;
			case AppCompatDelegate.MODE_NIGHT_YES:
				return DarkThemeSetting.DARK;
			default:
				return DarkThemeSetting.SYSTEM;
		}
	}

	/** Whether the app shows its dark theme: as chosen, or as the system is when left to it. */
	public static boolean isDarkThemeEnabled(Context context) {
		DarkThemeSetting setting = new DarkThemeUtils(context).getDarkThemeSetting();
		// Example: with SYSTEM and a configuration whose night bits are UI_MODE_NIGHT_YES the
		// result is true; with LIGHT it is false whatever the system says.
		return setting == DarkThemeSetting.SYSTEM ? isNightMode(context) : setting == DarkThemeSetting.DARK;
	}

	/** Whether the context's own configuration is the night one. */
	public static boolean isNightMode(Context context) {
		return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
				== Configuration.UI_MODE_NIGHT_YES;
	}
}
