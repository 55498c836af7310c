package ru.pelraro.utils

/** The value between start and end at progress, which is clamped to 0..1. */
fun interpolate(start: Float, end: Float, progress: Float): Float =
    start + (end - start) * progress.coerceIn(0f, 1f)

/** Interpolates from start to end while progress runs from rangeStart to rangeEnd. */
fun interpolateInRange(start: Float, end: Float, rangeStart: Float, rangeEnd: Float, progress: Float): Float =
    interpolate(start, end, (progress - rangeStart) / (rangeEnd - rangeStart))
