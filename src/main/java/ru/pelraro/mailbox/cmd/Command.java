/*
 * The base of the command framework: a subclass supplies onExecute, and execute wraps it in a task
 * for the executor that selectCodeExecutor picks, reporting the outcome to an ObservableFuture.
 * Cancellation is a volatile flag checked before and after the work, so a cancel that lands
 * mid-run turns finished work into a cancelled outcome. run does the work on the caller's thread,
 * which is how the groups run their members.
 */
package ru.pelraro.mailbox.cmd;

import androidx.annotation.NonNull;

/**
 * A piece of work with its params and result: execute hands it to the executor it selects and
 * returns the future of its result.
 */
public abstract class Command<P, R> implements Cancelable {

    private final P params;
    private volatile R result;
    private volatile boolean cancelled;

    public Command(P params) {
        this.params = params;
    }

    public P getParams() {
        return params;
    }

    public R getResult() {
        return result;
    }

    protected void setResult(R result) {
        this.result = result;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    protected abstract R onExecute(ExecutorSelector executorSelector);

    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("COMPUTATION");
    }

    public ObservableFuture<R> execute(ExecutorSelector executorSelector) {
        return execute(executorSelector, Priority.MEDIUM);
    }

    /**
     * The priority goes to the executor with the task; the executor is the "COMPUTATION" one
     * unless a subclass overrides selectCodeExecutor.
     */
    public ObservableFuture<R> execute(final ExecutorSelector executorSelector, Priority priority) {
        final ObservableFuture<R> future = new ObservableFuture<>(this);
        selectCodeExecutor(executorSelector).execute(new Runnable() {
            @Override
            public void run() {
                if (isCancelled()) {
                    future.onCancelled();
                    return;
                }
                R value;
                try {
                    value = Command.this.run(executorSelector);
                } catch (RuntimeException e) {
                    future.onError(e);
                    return;
                }
                if (isCancelled()) {
                    future.onCancelled();
                } else {
                    future.onDone(value);
                }
            }
        }, priority);
        return future;
    }

    /**
     * Runs the work on the calling thread and keeps its result.
     */
    R run(ExecutorSelector executorSelector) {
        R value = onExecute(executorSelector);
        setResult(value);
        return value;
    }
}
