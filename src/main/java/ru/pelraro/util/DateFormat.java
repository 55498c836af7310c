/*
 * Picks one of three formats by comparing the mail's calendar fields with the current ones in the
 * default time zone. A single shared instance serves all callers.
 */
package ru.pelraro.util;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * Formats a mail's time for lists and headers: the time of day for today's mails, day and month
 * for this year's, the full date for older ones.
 */
public class DateFormat {

	private static final DateFormat INSTANCE = new DateFormat();

	public static DateFormat getInstance() {
		return INSTANCE;
	}

	public String formatTime(long time, Context context) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		Date date = then.getTime();
		// The year is checked first, so a mail from the same day of the year in another year still
		// gets the full date.
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			return android.text.format.DateFormat.getDateFormat(context).format(date);
		}
		if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
			// A mail from any other day of this year, including a later one, shows the day number
			// and a short month name in the default locale.
			return android.text.format.DateFormat.format("d MMM", then).toString();
		}
		// The time format follows the user's 12- or 24-hour setting, read through the context.
		return android.text.format.DateFormat.getTimeFormat(context).format(date);
	}
}
