/*
 * Measures wall-clock time between start and stop calls keyed by a string tag, using one shared
 * map behind synchronized methods.
 */
package ru.pelraro.appmetricstracker.api

import android.util.Log
import ru.pelraro.appmetricstracker.BuildConfig

/**
 * Используется для подсчета времени выполнения каких-нибудь действий.
 */
public object TimeTracker {

    /**
     * Maps each tag to its start time in epoch milliseconds; calling start again with the same tag
     * overwrites the earlier time.
     */
    private val map = linkedMapOf<String, Long>()

    @JvmStatic
    @Synchronized
    public fun start(tag: String) {
        map[tag] = System.currentTimeMillis()
    }

    @JvmStatic
    @Synchronized
    public fun stop(tag: String): Long {
        val endTime = System.currentTimeMillis()
        // A stop without a matching start, or a second stop for the same tag, returns -1 because
        // the first stop removes the entry.
        val start = map[tag]
        if (start != null) {
            // Holds milliseconds despite its name; for example, 90500 ms is logged as 0:01:30
            // after the division by 1000.
            val spentSeconds: Long = endTime - start
            remove(tag)
            if (BuildConfig.DEBUG) {
                // elapsed time is in milliseconds, the formatter expects seconds
                Log.d("TimeTracker", "$tag: ${formatDuration(spentSeconds / 1000)}")
            }
            return spentSeconds
        }
        return -1
    }

    private fun formatDuration(seconds: Long): String {
        val spentSeconds = seconds % 60
        val spentMinutes = seconds / 60 % 60
        // Hours wrap at 24, so 90000 s is shown as 1:00:00.
        val spentHours = seconds / 3600 % 24
        return String.format("%d:%02d:%02d", spentHours, spentMinutes, spentSeconds)
    }

    @JvmStatic
    @Synchronized
    public fun remove(tag: String) {
        map.remove(tag)
    }
}
