/*
 * Stores one helper's values without its id; LocalHelpersStorage keys them by helper id in a
 * SparseArray per account. All fields are final, so a cloned SparseArray may share these
 * instances.
 */
package ru.pelraro.logic.helpers;

/**
 * What is stored of one helper (a hint shown to the user) for an account: whether it is on, when
 * it was last changed, and how often it was shown and closed.
 */
public class Helper {

    private final boolean state;
    private final long time;
    private final int showCount;
    private final int closeCount;

    public Helper(boolean state, long time, int showCount, int closeCount) {
        this.state = state;
        this.time = time;
        this.showCount = showCount;
        this.closeCount = closeCount;
    }

    public boolean getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getCloseCount() {
        return closeCount;
    }
}
