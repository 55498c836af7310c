/*
 * Builds the line from the command's class name and its result's class name, and appends the
 * status data when there is some.
 */
package ru.pelraro.util;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * Tells a failed command in one line: the command, how it ended and the data it handed back.
 */
public class CommandResultLogEvaluator {

    public String evaluate(Command<?, ?> command) {
        Object result = command.getResult();
        StringBuilder text = new StringBuilder(command.getClass().getSimpleName()).append(": ");
        if (result == null) {
            return text.append("no result").toString();
        }
        text.append(result.getClass().getSimpleName());
        // Example: a command of class Send whose result is a CommandStatus.ERROR with data e gives
        // "Send: ERROR (e)", with e written through its toString.
        if (result instanceof CommandStatus && ((CommandStatus<?>) result).getData() != null) {
            text.append(" (").append(((CommandStatus<?>) result).getData()).append(')');
        }
        return text.toString();
    }
}
