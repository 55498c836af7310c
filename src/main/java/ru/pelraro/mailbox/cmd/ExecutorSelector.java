/*
 * Command.selectCodeExecutor asks for "COMPUTATION" unless a subclass names another.
 */
package ru.pelraro.mailbox.cmd;

/**
 * Gives a command the executor it names ("DATABASE", "COMPUTATION", …).
 */
public interface ExecutorSelector {

    CommandExecutor getExecutor(String name);
}
