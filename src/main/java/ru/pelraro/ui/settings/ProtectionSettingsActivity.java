/*
 * Reads two booleans from the default shared preferences: the user's protection choice and a
 * developer override. Both default to false when never written, so protection starts off and the
 * override starts inactive.
 */
package ru.pelraro.ui.settings;

import android.content.Context;
import android.preference.PreferenceManager;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;

/**
 * The screen protection setting: while on, the app's windows can't be captured. Only the reads
 * the screens make are here.
 */
public class ProtectionSettingsActivity extends BaseSettingsActivity {

	/**
	 * Keys in the default preferences file; renaming either one loses the stored value.
	 */
	public static final String PREF_PROTECTION_ENABLED = "prefs_key_protection_enabled";
	public static final String PREF_PROTECTION_DISABLED = "dev_pref_protection_disabled";

	public static boolean isProtectionEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_PROTECTION_ENABLED, false);
	}

	/** A developer switch that turns the protection off whatever the user chose. */
	public static boolean isProtectionDisabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_PROTECTION_DISABLED, false);
	}
}
