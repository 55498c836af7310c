/*
 * Chooses the PendingIntent mutability flag for the running API level, or 0 where the platform has
 * no such flag.
 */
package ru.pelraro.android_utils;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentUtils {

    private PendingIntentUtils() {
    }

    /**
     * The flag that states a PendingIntent's mutability where the platform knows it (mutable from
     * API 31, immutable from API 23), else 0.
     */
    public static int getMutabilityFlag(boolean mutable) {
        if (mutable) {
            // Before S a flag of 0 leaves the PendingIntent at the platform default, which is
            // mutable.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
