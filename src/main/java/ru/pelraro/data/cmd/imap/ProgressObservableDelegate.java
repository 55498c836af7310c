/*
 * Keeps progress listeners and passes each notified value to every one of them in the order they
 * were registered. The copy-on-write list lets listeners be added or removed during
 * notifyObservers, because each pass iterates the snapshot taken when it started.
 */
package ru.pelraro.data.cmd.imap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;

public class ProgressObservableDelegate<T> implements ProgressObservable<T> {
    /**
     * getObservers hands out this live list, so a caller that changes it changes the registered
     * set. Duplicates are allowed, and removeObserver removes only the first match.
     */
    private List<ProgressListener<T>> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void notifyObservers(T argument) {
        for (ProgressListener<T> listener : listeners) {
            listener.updateProgress(argument);
        }
    }

    @Override
    public void addObserver(ProgressListener<T> listener) {
        listeners.add(listener);
    }

    @Override
    public List<ProgressListener<T>> getObservers() {
        return listeners;
    }

    @Override
    public void removeObserver(ProgressListener<T> listener) {
        listeners.remove(listener);
    }

}
