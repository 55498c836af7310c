/*
 * A group is created through of() from one database command. It remembers that command's class and
 * runs on the same "DATABASE" executor as single database commands.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.NonNull;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Runs database commands one after another on the "DATABASE" executor; its result is the last
 * command's response.
 */
public class DatabaseCommandGroup extends CommandGroup {

    /**
     * Fixed when the group is made; commands added later do not change it.
     */
    private final Class<?> commandClass;

    private DatabaseCommandGroup(Class<?> commandClass) {
        this.commandClass = commandClass;
    }

    public static DatabaseCommandGroup of(DatabaseCommandBase<?, ?, ?> command) {
        // The private constructor leaves of() as the only way to make a group, so the group always
        // starts with one command.
        DatabaseCommandGroup group = new DatabaseCommandGroup(command.getClass());
        group.addCommand(command);
        return group;
    }

    /**
     * The class of the command the group was made of.
     */
    public Class<?> getCommandClass() {
        return commandClass;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        // Matches DatabaseCommandBase, so a group and its commands use one executor.
        return executorSelector.getExecutor("DATABASE");
    }
}
