/*
 * Maps a storage size in bytes to a MiB range whose step grows with the size. From 8 GiB up the
 * label is "8+", and null or negative input gives "null".
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object StorageBucketizer : DataBucketizer<Long?> {

    override fun bucketize(data: Long?): String {
        val bytes = data ?: return "null"
        if (bytes < 0) {
            return "null"
        }

        val maxValue = 8 * 1024L
        return when (bytes) {
            in 0 until maxValue * 1_048_576L -> {
                val mb = bytes / 1_048_576L
                val step = stepFor(mb)
                val start = mb - (mb % step)
                val end = start + step

                // Only 1000 to 1023 MiB, with step 25, reaches 1025. That bucket is capped at
                // "1000_1024" so it meets the next one, which starts at 1024.
                if (end == 1025L) {
                    "${start}_1024"
                } else "${start}_$end"
            }
            in maxValue * 1_048_576L..Long.MAX_VALUE -> {
                "8+"
            }
            else -> "null"
        }
    }

    /**
     * From 1 GiB up the step equals the lower bound, giving the buckets 1024_2048, 2048_4096 and
     * 4096_8192.
     */
    private fun stepFor(megaBytes: Long): Long {
        return when (megaBytes) {
            in 0 until 10 -> 1
            in 10 until 100 -> 5
            in 100 until 1024 -> 25
            in 1024 until 2 * 1024 -> 1024
            in 2 * 1024 until 4 * 1024 -> 2 * 1024
            in 4 * 1024 until 8 * 1024 -> 4 * 1024
            in 8 * 1024..Long.MAX_VALUE -> -1
            else -> -1
        }
    }
}
