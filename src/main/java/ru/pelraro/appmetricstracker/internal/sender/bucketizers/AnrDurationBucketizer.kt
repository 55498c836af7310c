/*
 * Labels an ANR duration in milliseconds with its one-second bucket.
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object AnrDurationBucketizer : DataBucketizer<Long> {

    // One-second buckets: 5_400 ms gives "5000_6000"; above 30 s the label is ">30000".
    override fun bucketize(data: Long): String {
        // The check is strict, so exactly 30_000 still gets the bucket "30000_31000".
        if (data > 30_000) {
            return ">30000"
        }
        // Subtracting the remainder rounds down to a whole second, so 999 gives "0_1000".
        val values = (data - (data % 1_000))
        return "${values}_${values + 1_000}"
    }
}
