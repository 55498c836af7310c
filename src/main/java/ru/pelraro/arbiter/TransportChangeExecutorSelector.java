/*
 * Every name maps to one executor that feeds a single-thread ExecutorService, so tasks run in the
 * order they were handed in and priority is ignored.
 */
package ru.pelraro.arbiter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.Priority;

/**
 * One thread of its own for the work of a transport change, whatever executor it names, so the
 * changes run one after another and apart from the request arbiter.
 */
public class TransportChangeExecutorSelector implements ExecutorSelector {

    private final ExecutorService thread = Executors.newSingleThreadExecutor();
    private final CommandExecutor executor = new CommandExecutor() {
        @Override
        public void execute(Runnable task, Priority priority) {
            // execute returns at once and the task runs later on that thread. A task that throws
            // does not stop the ones after it, because the service replaces a thread that dies.
            thread.execute(task);
        }
    };

    @Override
    public CommandExecutor getExecutor(String name) {
        return executor;
    }
}
