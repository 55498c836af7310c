/*
 * Turns a session length in milliseconds into a text bucket whose width grows with the length: 10
 * seconds under a minute, then 1, 5 and 10 minutes. Null or negative input gives "null".
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer

object SessionDurationBucketizer : DataBucketizer<Long?> {

    override fun bucketize(data: Long?): String {
        val durationMs = data ?: return "null"
        if (durationMs < 0) {
            return "null"
        }

        // Under a minute the whole seconds are bucketed by 10, so 45,000 ms gives "40_50SEC".
        if (durationMs / 1000 < 60) {
            return rangeLabel(durationMs / 1_000, 10, "SEC")
        }

        if (durationMs / 60_000 < 10) {
            return rangeLabel(durationMs / 60_000, 1, "MIN")
        }

        // From 10 to 59 minutes the step is 5, and from 60 minutes it is 10, so 75 minutes gives
        // "70_80MIN".
        return if (durationMs / 60_000 < 60) {
            rangeLabel(durationMs / 60_000, 5, "MIN")
        } else {
            rangeLabel(durationMs / 60_000, 10, "MIN")
        }
    }

    private fun rangeLabel(duration: Long, step: Int, stepSuffix: String): String {
        val lowerBoundary = (duration - (duration % step))
        val upperBoundary = lowerBoundary + step
        return "${lowerBoundary}_$upperBoundary${stepSuffix}"
    }
}
