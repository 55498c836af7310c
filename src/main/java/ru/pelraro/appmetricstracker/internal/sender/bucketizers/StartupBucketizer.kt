/*
 * Puts a startup time in milliseconds into 200 ms buckets, such as "400_600" for 450 ms, or
 * ">10000" above ten seconds.
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object StartupBucketizer : DataBucketizer<Long> {

    private fun bucketLabel(durationMs: Long): String {
        val values = (durationMs - (durationMs % 200))
        return if (durationMs > 10_000) {
            ">10000"
        } else {
            "${values}_${values + 200}"
        }
    }

    override fun bucketize(data: Long): String {
        return bucketLabel(data)
    }
}
