/*
 * Orders levels by declaration for filtering, while getPriority gives the matching
 * android.util.Log priority; ALL and V share VERBOSE.
 */
package ru.pelraro.util.log;

import android.util.Log;

/**
 * Log levels, lowest first: a logger or handler at one level lets that level and the ones above it through.
 */
public enum Level {
    ALL(Log.VERBOSE),
    V(Log.VERBOSE),
    D(Log.DEBUG),
    I(Log.INFO),
    W(Log.WARN),
    E(Log.ERROR);

    private final int priority;

    Level(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public boolean allows(Level level) {
        // Compares ordinals, so at D a W message passes (4 ≥ 2) and a V message doesn't (1 < 2).
        return level.ordinal() >= ordinal();
    }
}
