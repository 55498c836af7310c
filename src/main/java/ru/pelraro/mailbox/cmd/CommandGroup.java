/*
 * A command whose work is to run other commands in turn: onExecute polls the list under its lock
 * and calls run on each member on the group's thread, so members added from other threads are
 * picked up between runs. Cancelling sets the group's flag, which stops the loop before the next
 * poll, and cancels every member still queued.
 */
package ru.pelraro.mailbox.cmd;

import androidx.annotation.Nullable;

import org.json.JSONException;

import java.util.LinkedList;

/**
 * Runs its commands one after another on its own thread, each to its end before the next; a
 * command added while the group runs is run after the ones before it. The group's result is the
 * last command's result.
 */
public class CommandGroup extends Command<Void, Object> {

    private final LinkedList<Command<?, ?>> commands = new LinkedList<>();

    public CommandGroup() {
        super(null);
    }

    public void addCommand(Command<?, ?> command) {
        synchronized (commands) {
            commands.add(command);
        }
    }

    /**
     * The command runs before the ones the group still holds.
     */
    public void addCommandAtFront(Command<?, ?> command) {
        synchronized (commands) {
            commands.addFirst(command);
        }
    }

    public boolean hasMoreCommands() {
        synchronized (commands) {
            return !commands.isEmpty();
        }
    }

    private Command<?, ?> nextCommand() {
        synchronized (commands) {
            return commands.poll();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (commands) {
            for (Command<?, ?> command : commands) {
                command.cancel();
            }
        }
    }

    @Override
    protected Object onExecute(ExecutorSelector executorSelector) {
        Object result = null;
        Command<?, ?> command;
        // The flag is checked before each poll, so a member already running finishes; a member
        // cancelled on its own gives null, which is the group's result if it comes last.
        while (!isCancelled() && (command = nextCommand()) != null) {
            try {
                result = onExecuteCommand(command, executorSelector);
            } catch (JSONException e) {
                // JSONException is checked, so it is rethrown unchecked; Command.execute then
                // reports it as the future's error.
                throw new IllegalStateException(e);
            }
        }
        return result;
    }

    /**
     * Runs one command of the group and gives back its result.
     */
    @Nullable
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executorSelector) throws JSONException {
        if (command.isCancelled()) {
            return null;
        }
        return command.run(executorSelector);
    }
}
