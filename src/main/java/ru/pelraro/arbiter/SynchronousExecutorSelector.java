/*
 * Every name gets the same executor back. It ignores priority and runs each task inline, so
 * execute returns only after the task ends, and any exception the task throws reaches the caller.
 */
package ru.pelraro.arbiter;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.Priority;

/**
 * Runs every command on the thread that executes it.
 */
public class SynchronousExecutorSelector implements ExecutorSelector {

    private final CommandExecutor executor = new CommandExecutor() {
        @Override
        public void execute(Runnable task, Priority priority) {
            task.run();
        }
    };

    @Override
    public CommandExecutor getExecutor(String name) {
        return executor;
    }
}
