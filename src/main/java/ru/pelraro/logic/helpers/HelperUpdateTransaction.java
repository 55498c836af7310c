/*
 * Collects one change to a helper through chained setters, each returning this, for the storages
 * to read. The state is a nullable Boolean, so an unset state is told apart from false.
 */
package ru.pelraro.logic.helpers;

/**
 * A change to one helper: a new state, if set, and which counters go up.
 */
public class HelperUpdateTransaction {

    private final int helperId;
    private Boolean state;
    private boolean incrementShowCount;
    private boolean incrementCloseCount;
    /**
     * Read through isLocalOnly; the server request built in ServerHelpersStorage does not carry
     * it.
     */
    private boolean localOnly;

    public HelperUpdateTransaction(int helperId) {
        this.helperId = helperId;
    }

    public HelperUpdateTransaction setEnabled(boolean enabled) {
        state = enabled;
        return this;
    }

    public HelperUpdateTransaction incrementShowCount() {
        incrementShowCount = true;
        return this;
    }

    public HelperUpdateTransaction incrementCloseCount() {
        incrementCloseCount = true;
        return this;
    }

    /**
     * The change is kept on the device and not sent to the server.
     */
    public HelperUpdateTransaction setLocalOnly() {
        localOnly = true;
        return this;
    }

    public int getHelperId() {
        return helperId;
    }

    public boolean hasState() {
        return state != null;
    }

    public boolean getState() {
        // Call only when hasState is true, because unboxing an unset state throws
        // NullPointerException.
        return state;
    }

    public boolean shouldIncrementShowCount() {
        return incrementShowCount;
    }

    public boolean shouldIncrementCloseCount() {
        return incrementCloseCount;
    }

    public boolean isLocalOnly() {
        return localOnly;
    }
}
