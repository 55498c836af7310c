/*
 * Time.from prefers a TimeProvider registered in the Locator and otherwise builds a new
 * system-clock Time. Registering a fixed clock changes what later from calls return; callers keep
 * the provider they already got.
 */
package ru.pelraro.utils;

import android.content.Context;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The system clock.
     */
    public static class Time implements TimeProvider {

        /**
         * The clock registered in the application's Locator, else the system clock.
         */
        public static TimeProvider from(Context context) {
            TimeProvider provider = Locator.locate(context, TimeProvider.class);
            return provider != null ? provider : new Time();
        }

        @Override
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
