/*
 * Sent with each task to CommandExecutor.execute; Command.execute uses MEDIUM when no priority is
 * given.
 */
package ru.pelraro.mailbox.cmd;

/**
 * How soon a command is taken from its executor's queue: a higher priority goes first, equal
 * priorities keep their order.
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH
}
