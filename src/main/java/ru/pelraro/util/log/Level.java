package ru.pelraro.util.log;

/**
 * Log levels, lowest first: a logger or handler at one level lets that level and the ones above it through.
 */
public enum Level {
    ALL(android.util.Log.VERBOSE),
    V(android.util.Log.VERBOSE),
    D(android.util.Log.DEBUG),
    I(android.util.Log.INFO),
    W(android.util.Log.WARN),
    E(android.util.Log.ERROR);

    private final int priority;

    Level(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public boolean allows(Level level) {
        return level.ordinal() >= ordinal();
    }
}
