/*
 * Holds one helper as parsed from a server answer by ServerHelpersStorage.parseHelper, which fills
 * each field from the JSON keys id, state, time, show_count and close_count.
 */
package ru.pelraro.logic.helpers;

/**
 * A helper as the server sends it, with its id.
 */
public class DTOHelper {

    /**
     * The server's number for the helper, the same kind of id that HelperUpdateTransaction sends.
     */
    private final int id;
    private final boolean state;
    private final long time;
    private final int showCount;
    private final int closeCount;

    public DTOHelper(int id, boolean state, long time, int showCount, int closeCount) {
        this.id = id;
        this.state = state;
        this.time = time;
        this.showCount = showCount;
        this.closeCount = closeCount;
    }

    public int getId() {
        return id;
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
