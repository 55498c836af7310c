/*
 * Keeps one registry per Locator, created on first use. register files an object under a new,
 * increasing id, and get removes it, so each handed-over object can be taken only once.
 */
package ru.pelraro.util;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import ru.pelraro.utils.Locator;

/**
 * Hands detachables from one screen to another within the process: the first registers one and
 * passes its id in the intent, the second takes it by that id.
 */
public class DetachableRegistryImpl {

    private final SparseArray<Object> detachables = new SparseArray<>();
    /**
     * Ids start at 1 and only grow, so one registry never hands out the same id twice.
     */
    private int lastId;

    /**
     * Synchronized on the class, so two first callers cannot create and register two registries.
     */
    public static synchronized DetachableRegistryImpl from(Context context) {
        Locator locator = Locator.from(context);
        DetachableRegistryImpl registry = locator.locate(DetachableRegistryImpl.class);
        if (registry == null) {
            registry = new DetachableRegistryImpl();
            locator.register(DetachableRegistryImpl.class, registry);
        }
        return registry;
    }

    public synchronized Integer register(Object detachable) {
        lastId++;
        detachables.put(lastId, detachable);
        return lastId;
    }

    /**
     * Takes the detachable out of the registry; null when the id is unknown or already taken.
     */
    @Nullable
    public synchronized Object get(int id) {
        Object detachable = detachables.get(id);
        detachables.remove(id);
        return detachable;
    }
}
