/*
 * Takes the raw Command type, so a listener gets the result from getResult as Object.
 */
package ru.pelraro.mailbox.cmd;

/**
 * Told when a command has finished; the command holds its result.
 */
public interface OnCommandCompleted {

    void onCommandCompleted(Command command);
}
