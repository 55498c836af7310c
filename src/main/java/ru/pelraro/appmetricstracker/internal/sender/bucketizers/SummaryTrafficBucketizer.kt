/*
 * Turns a traffic byte count into a text bucket in KB, MB or GB. The unit is picked by size, and
 * the step widens within each unit. Null or negative input gives "null", and from 10 GiB up the
 * label is "> 10GB".
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object SummaryTrafficBucketizer : DataBucketizer<Long?> {

    override fun bucketize(data: Long?): String {
        val bytes = data ?: return "null"
        if (bytes < 0) {
            return "null"
        }

        val maxValue = 10 * 1024L * 1024L * 1024L // 10GB
        return when (bytes) {
            in 0 until 1024L * 1024L -> {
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
     * Steps are chosen from the raw bytes but applied to the unit value: 10 and 50 KB, then 1, 10
     * and 100 MB, then 1 GB. Example: 300 MiB gives 300 with step 100, so the label is
     * "300_400MB".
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
