/*
 * SimultaneousCommandGroup calls it for each command, on the scheduler set with it, whatever the
 * outcome.
 */
package ru.pelraro.mailbox.cmd;

/**
 * Told about each command of a group as it finishes, before the whole group has.
 */
public interface SingleCommandCallback {

    void onCommandComplete(Command<?, ?> command);
}
