/*
 * Subclasses write onDone alone, because the error and cancellation callbacks are already empty
 * here.
 */
package ru.pelraro.arbiter;

import ru.pelraro.mailbox.cmd.ObservableFuture;

/**
 * Told only when the future is done; a failure or a cancellation is passed over.
 */
public abstract class SuccessObserver<T> implements ObservableFuture.Observer<T> {

    @Override
    public abstract void onDone(T result);

    @Override
    public void onError(Exception exception) {
    }

    @Override
    public void onCancelled() {
    }
}
