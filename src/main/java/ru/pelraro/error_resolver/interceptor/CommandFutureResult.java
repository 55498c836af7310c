/*
 * Pairs a started command with the future of its result, both of result type T, so code handling
 * the outcome can reach the command that produced it; both are fixed at construction.
 */
package ru.pelraro.error_resolver.interceptor;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ObservableFuture;

/**
 * A command that was started and the future of its result.
 */
public class CommandFutureResult<T> {

    private final ObservableFuture<T> future;
    private final Command<?, T> command;

    public CommandFutureResult(ObservableFuture<T> future, Command<?, T> command) {
        this.future = future;
        this.command = command;
    }

    public ObservableFuture<T> getFuture() {
        return future;
    }

    public Command<?, T> getCommand() {
        return command;
    }
}
