/*
 * Holds the last value of one named field and notifies a listener only when a new value differs
 * from it. Equality, hashing, copying and log text all come from the descriptor, and the updater
 * decides how a value reaches the listener. clear returns the field to its empty state, and
 * notifyCached replays the stored value without changing it.
 */
package ru.pelraro.logic.eventcache;

import ru.pelraro.logic.eventcache.descriptor.BaseFieldDescriptor;
import ru.pelraro.logic.eventcache.descriptor.FieldDescriptor;
import ru.pelraro.util.log.Log;

public class CacheField<T, L> {

    private final String name;
    private final FieldDescriptor<T> descriptor;
    private final Updater<T, L> updater;

    /**
     * Kept apart from value so that a stored null still counts as a value.
     */
    private boolean hasValue;
    private T value;
    private int valueHash;

    public CacheField(String name, FieldDescriptor<T> descriptor, Updater<T, L> updater) {
        this.name = name;
        this.descriptor = descriptor;
        this.updater = updater;
    }

    public CacheField(String name, Updater<T, L> updater) {
        this.name = name;
        this.descriptor = new BaseFieldDescriptor<>();
        this.updater = updater;
    }

    private void setValue(Log log, L listener, T value, int hashCode) {
        // The listener receives the descriptor's copy that is stored, not the value that was
        // passed in.
        this.value = descriptor.copy(value);
        this.valueHash = hashCode;

        log.d("Value of " + name + " is changed. Notify listener: " + name + " = " + descriptor.describe(this.value));
        updater.notifyListener(listener, this.value);
    }

    public void clear(Log log) {
        log.d("Value of " + name + " is cleared");

        hasValue = false;
        value = null;
        valueHash = 0;
    }

    public boolean update(Log log, L listener, T value) {
        // The hash is taken before the value is stored and kept, so the next update can compare
        // hashes first.
        int hashCode = descriptor.hashCode(value);
        // The first update after creation or clear always notifies, whatever the value is.
        if (!hasValue) {
            hasValue = true;
            setValue(log, listener, value, hashCode);
            return true;
        }

        // The cheap hash check comes first, and descriptor.equals confirms a match; for example,
        // two equal folder lists have the same hash, the equals check passes, and no notification
        // is sent.
        if (valueHash == hashCode && descriptor.equals(this.value, value)) {
            log.d("Value of " + name + " is the same. Listener won't be notified.");
            return false;
        }

        setValue(log, listener, value, hashCode);
        return true;
    }

    public void notifyCached(Log log, L listener) {
        if (hasValue) {
            log.d("Notify listener of cached value: " + name + " = " + descriptor.describe(this.value));
            // The stored value and its hash are left unchanged.
            updater.notifyListener(listener, value);
        }
    }
}
