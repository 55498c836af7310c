/*
 * Rounds a duration in milliseconds down to a 10 ms bucket, like "120_130" for 127 ms. Above ten
 * seconds it gives "10000+", and null gives "null".
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object TaggedTrafficDurationBucketizer : DataBucketizer<Long?> {

    override fun bucketize(data: Long?): String {
        val durationMs = data ?: return "null"
        val values = ((durationMs / 10) * 10)
        return if (durationMs > 1_000 * 10) {
            "10000+"
        } else {
            "${values}_${values + 10}"
        }
    }
}
