/*
 * Runs its commands as AuthorizedCommandImpl does while watching for the command whose class is
 * dependentClass. After the whole group has run, it returns that command's result in place of the
 * group's own result.
 */
package ru.pelraro.serverapi;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * An authorized group whose result is the result of its command of the given class, whatever
 * the commands after it give.
 */
public class DependentStatusCmd extends AuthorizedCommandImpl {

    private final Class<?> dependentClass;
    /**
     * Stays null when no command matched, and onExecute then returns null.
     */
    private Object dependentResult;

    public DependentStatusCmd(Context context, Class<?> dependentClass, String login, @Nullable FolderState folderState) {
        super(context, login, folderState);
        this.dependentClass = dependentClass;
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executorSelector) throws JSONException {
        // The result kept is the one after any session retry made by the superclass.
        R result = super.onExecuteCommand(command, executorSelector);
        // isInstance also matches subclasses; if several commands match, the last one's result
        // wins.
        if (dependentClass.isInstance(command)) {
            dependentResult = result;
        }
        return result;
    }

    @Override
    protected Object onExecute(ExecutorSelector executorSelector) {
        // The group's own result is dropped.
        super.onExecute(executorSelector);
        return dependentResult;
    }
}
