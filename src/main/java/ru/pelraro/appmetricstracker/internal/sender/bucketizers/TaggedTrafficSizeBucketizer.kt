/*
 * Buckets a tagged traffic size in bytes by unit: KB below 1 MiB, MB below 1 GiB, GB below 10 GiB
 * and "> 10GB" above that. Null or negative values give "null".
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object TaggedTrafficSizeBucketizer : DataBucketizer<Long?> {

    override fun bucketize(data: Long?): String {
        val bytes = data ?: return "null"
        if (bytes < 0) {
            return "null"
        }

        val maxValue = 10 * 1024L * 1024L * 1024L // 10GB
        return when (bytes) {
            in 0 until 1024L * 1024L -> {
                // Example: 150,000 bytes is 146 KB. Being over 100 KiB, it takes step 50, giving
                // "100_150KB".
                rangeLabel(bytes / 1024L, stepFor(bytes)) + "KB"
            }
            in 1024L * 1024L until 1024L * 1024L * 1024L -> {
                rangeLabel(bytes / (1024L * 1024L), stepFor(bytes)) + "MB"
            }
            in 1024L * 1024L * 1024L until maxValue -> {
                rangeLabel(bytes / (1024L * 1024L * 1024L), stepFor(bytes)) + "GB"
            }
            in maxValue..Long.MAX_VALUE -> "> 10GB"
            else -> "null"
        }
    }

    private fun rangeLabel(bytes: Long, step: Long): String {
        val values = (bytes - (bytes % step))
        return "${values}_${values + step}"
    }

    /**
     * The step depends on the raw bytes, so the bucket width changes at 100 KiB, 10 MiB and 100
     * MiB inside the KB and MB units.
     */
    private fun stepFor(bytes: Long): Long {
        return when (bytes) {
            in 0 until 100 * 1024L -> 10
            in 100 * 1024L until 1024L * 1024L -> 50
            in 1024L * 1024L until 10 * 1024L * 1024L -> 1
            in 10 * 1024L * 1024L until 100 * 1024L * 1024L -> 10
            in 100 * 1024L * 1024L until 1024L * 1024L * 1024L -> 100
            in 1024L * 1024L * 1024L until 10 * 1024L * 1024L * 1024L -> 1
            in 10 * 1024L * 1024L * 1024L..Long.MAX_VALUE -> -1
            else -> -1
        }
    }
}
