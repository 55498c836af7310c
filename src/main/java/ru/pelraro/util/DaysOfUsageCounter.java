/*
 * Keeps the last counted day and a running total in a private preferences file; recordUsage adds
 * one whenever today differs from the stored day.
 */
package ru.pelraro.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Counts the days on which the app was used: one per calendar day (UTC) with a start.
 */
public final class DaysOfUsageCounter {

	private static final String PREFS = "days_of_usage";
	private static final String KEY_LAST_DAY = "last_day";
	private static final String KEY_DAYS = "days";

	private DaysOfUsageCounter() {
	}

	public static void recordUsage(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Whole days since the epoch, so the day turns over at midnight UTC, not at local
		// midnight.
		long today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
		// The default -1 never equals a real day, so the first call counts and the total goes from
		// 0 to 1. A second call on the same day leaves it at 1.
		if (prefs.getLong(KEY_LAST_DAY, -1) != today) {
			prefs.edit().putLong(KEY_LAST_DAY, today).putInt(KEY_DAYS, getDays(context) + 1).apply();
		}
	}

	public static int getDays(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_DAYS, 0);
	}
}
