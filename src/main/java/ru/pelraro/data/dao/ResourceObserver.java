/*
 * A DataSetObserver that carries the set of MIME types it follows, plus an empty cleanup hook that
 * subclasses may override.
 */
package ru.pelraro.data.dao;

import android.database.DataSetObserver;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Observes the resources of the given MIME types.
 */
public abstract class ResourceObserver extends DataSetObserver {

    private final Set<String> observerTypes;

    public ResourceObserver(String... observerTypes) {
        // The types are copied into a set, so repeated types collapse into one; with no arguments
        // the set is empty.
        this.observerTypes = new HashSet<>(Arrays.asList(observerTypes));
    }

    public Set<String> getObserverTypes() {
        // Returns the set itself, so changes made to it are seen by every later call.
        return observerTypes;
    }

    public void onCleanedUp() {
    }
}
