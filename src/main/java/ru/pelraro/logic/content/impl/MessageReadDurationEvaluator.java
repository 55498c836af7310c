/*
 * Turns a reading time in milliseconds into a bucket of seconds. Null or non-positive input
 * returns null and sets the abort flag.
 */
package ru.pelraro.logic.content.impl;

/**
 * Turns the time a mail was read into the analytics bucket; a reading of no time is not reported.
 */
public class MessageReadDurationEvaluator {

    private static final long[] BOUNDS_SECONDS = {5, 10, 30, 60, 180};

    private boolean abort;

    public String evaluate(Long readableTimeMillis) {
        // The flag is recomputed on every call, so abort() reflects only the latest evaluation.
        abort = readableTimeMillis == null || readableTimeMillis <= 0;
        if (abort) {
            return null;
        }
        // Whole seconds are rounded down: 4999 ms is 4 s and gives "0-5s", 30000 ms gives
        // "30-60s", and 200000 ms passes every bound and gives "180s+".
        long seconds = readableTimeMillis / 1000;
        long lower = 0;
        for (long bound : BOUNDS_SECONDS) {
            if (seconds < bound) {
                return lower + "-" + bound + "s";
            }
            lower = bound;
        }
        return lower + "s+";
    }

    public boolean abort() {
        return abort;
    }
}
