/*
 * Work that keeps ProgressListener values of its own progress type; notifyObservers takes one
 * progress value, and getObservers returns the listeners.
 */
package ru.pelraro.mailbox.cmd;

import java.util.List;

/**
 * Work whose progress listeners can follow.
 */
public interface ProgressObservable<T> {

    void notifyObservers(T argument);

    void addObserver(ProgressListener<T> listener);

    List<ProgressListener<T>> getObservers();

    void removeObserver(ProgressListener<T> listener);
}
