/*
 * Wraps one command in a command group and holds a lock for the whole run. Commands built through
 * of share one static lock, so they run one at a time. The protected constructor lets a subclass
 * pass its own lock for a separate queue.
 */
package ru.pelraro.data.cmd.database;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Runs the wrapped command so that no other serial command sharing its lock runs at the same
 * time; its result is the wrapped command's result.
 */
public class SerialCommand extends CommandGroup {

    private static final Object SERIAL_LOCK = new Object();

    private final Object lock;

    protected SerialCommand(Command<?, ?> command, Object lock) {
        this.lock = lock;
        addCommand(command);
    }

    public static SerialCommand of(Command<?, ?> command) {
        return new SerialCommand(command, SERIAL_LOCK);
    }

    @Override
    protected Object onExecute(ExecutorSelector executorSelector) {
        // The lock is held across super.onExecute, so a second command on the same lock waits
        // until the first has returned its result.
        synchronized (lock) {
            return super.onExecute(executorSelector);
        }
    }
}
