/*
 * Keeps observers in a CopyOnWriteArrayList, so iterating getObservers during notification sees a
 * snapshot that register and unregister calls do not disturb.
 */
package ru.pelraro.data.dao;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observers that may be added or removed while they are being notified.
 */
public class CopyOnWriteObservable<T> {

    private final List<T> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(T observer) {
        // Registering the same observer twice keeps a single entry, so it is notified once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(T observer) {
        observers.remove(observer);
    }

    public void unregisterAll() {
        observers.clear();
    }

    /**
     * Returns the live list, not a copy.
     */
    protected List<T> getObservers() {
        return observers;
    }
}
