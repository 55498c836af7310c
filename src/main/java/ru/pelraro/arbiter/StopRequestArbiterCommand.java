/*
 * Calls RequestArbiter.stop with the timeout given at construction and passes its answer on as the
 * command's result.
 */
package ru.pelraro.arbiter;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;

/**
 * Stops the arbiter; true when its running work ended within the timeout.
 */
public class StopRequestArbiterCommand extends Command<RequestArbiter, Boolean> {

    private final long timeout;
    private final TimeUnit unit;

    public StopRequestArbiterCommand(RequestArbiter arbiter, long timeout, TimeUnit unit) {
        super(arbiter);
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    protected Boolean onExecute(ExecutorSelector executorSelector) {
        try {
            return getParams().stop(timeout, unit);
        } catch (InterruptedException e) {
            // An interrupt during the wait restores the thread's flag and answers false, like a
            // timeout. The arbiter was marked stopped before the wait began, so it stays stopped
            // until resume.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    // Waits outside the arbiter, so the stop never waits for itself.
    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return ExecutorSelectors.defaultSelector().getExecutor("COMPUTATION");
    }
}
