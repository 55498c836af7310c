/*
 * Command.execute hands each wrapped command here with its priority; ExecutorSelector supplies
 * instances by name.
 */
package ru.pelraro.mailbox.cmd;

/**
 * Runs the work of commands, taking queued work by priority.
 */
public interface CommandExecutor {

    void execute(Runnable task, Priority priority);
}
