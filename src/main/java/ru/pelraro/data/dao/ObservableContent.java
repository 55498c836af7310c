/*
 * Wraps a ResourceObservable and narrows it to content observers: observe registers an observer on
 * it, and release unregisters it.
 */
package ru.pelraro.data.dao;

/**
 * Lets content observers follow the changes a resource observable notifies.
 */
public class ObservableContent {

    private final ResourceObservable resourceObservable;

    public ObservableContent(ResourceObservable resourceObservable) {
        this.resourceObservable = resourceObservable;
    }

    public void observe(ContentObserver observer) {
        resourceObservable.registerObserver(observer);
    }

    /**
     * Pair each observe with a release of the same observer so that it is no longer registered.
     */
    public void release(ContentObserver observer) {
        resourceObservable.unregisterObserver(observer);
    }
}
