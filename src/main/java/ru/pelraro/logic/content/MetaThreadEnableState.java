/*
 * An immutable pair of a meta thread id and its on/off flag, with getters only. A changed state
 * needs a new instance.
 */
package ru.pelraro.logic.content;

/**
 * Whether one meta thread (by the id of its meta folder) is turned on.
 */
public class MetaThreadEnableState {

    private final long metaThreadId;
    private final boolean enabled;

    public MetaThreadEnableState(long metaThreadId, boolean enabled) {
        this.metaThreadId = metaThreadId;
        this.enabled = enabled;
    }

    public long getMetaThreadId() {
        return metaThreadId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
