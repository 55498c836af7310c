/*
 * Maps a value of type T to the string label of its range.
 */
package ru.pelraro.appmetricstracker.api.sender

/**
 * Turns a measured value into the label of the range it falls in, e.g. "600_800".
 */
public fun interface DataBucketizer<in T> {
    public fun bucketize(data: T): String
}
