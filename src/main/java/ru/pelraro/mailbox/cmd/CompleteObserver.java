/*
 * Maps all three outcomes of an ObservableFuture to one onComplete call, dropping result and
 * exception, for callers that only need to know the work ended.
 */
package ru.pelraro.mailbox.cmd;

/**
 * Told once the future is over, whether it succeeded, failed or was cancelled.
 */
public abstract class CompleteObserver<T> implements ObservableFuture.Observer<T> {

    public abstract void onComplete();

    @Override
    public void onDone(T result) {
        onComplete();
    }

    @Override
    public void onError(Exception exception) {
        onComplete();
    }

    @Override
    public void onCancelled() {
        onComplete();
    }
}
