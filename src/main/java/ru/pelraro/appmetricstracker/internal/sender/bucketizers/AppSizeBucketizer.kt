/*
 * Maps an app size in bytes to a text bucket. Anything under 10 MiB gets one label. Above that,
 * the size in whole MiB is rounded down to a step of 1, 2 or 5 MiB, and the step grows with the
 * size.
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object AppSizeBucketizer : DataBucketizer<Long> {

    private fun bucketLabel(appSize: Long): String {
        return when {
            appSize < 10_485_760L -> "<10MB"
            // Example: 76,546,048 bytes is 73 MiB, which is under 150 MiB, so it is rounded down
            // on a 2-step, giving "72_74".
            appSize < 52_428_800L -> rangeLabel(
                appSize / 1_048_576L,
                1L
            )
            appSize < 157_286_400L -> rangeLabel(
                appSize / 1_048_576L,
                2L
            )
            appSize >= 157_286_400L -> rangeLabel(
                appSize / 1_048_576L,
                5L
            )
            else -> "null"
        }
    }

    private fun rangeLabel(bytes: Long, step: Long): String {
        val values = (bytes - (bytes % step))
        return "${values}_${values + step}"
    }

    override fun bucketize(data: Long): String {
        return bucketLabel(data)
    }
}
