/*
 * Converts an hour and minute into milliseconds since midnight; for example, 7:30 gives (450 × 60)
 * × 1000 = 27,000,000.
 */
package ru.pelraro.ui.fragments.settings;

/**
 * A time of day kept as milliseconds from midnight. Only the member the data layer calls is here.
 */
public class TimePreference {

    public static long timeToMillis(int hour, int minute) {
        return (hour * 60L + minute) * 60L * 1000L;
    }
}
