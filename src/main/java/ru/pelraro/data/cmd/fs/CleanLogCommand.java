package ru.pelraro.data.cmd.fs;

import java.io.File;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.FileUtils;

/**
 * Deletes all the logs in the logs directory, keeping the directory; the result tells whether all
 * were deleted.
 */
public class CleanLogCommand extends Command<File, Boolean> {

    public CleanLogCommand(File logDirectory) {
        super(logDirectory);
    }

    @Override
    protected Boolean onExecute(ExecutorSelector executorSelector) {
        boolean deleted = true;
        for (File file : FileUtils.listFiles(getParams())) {
            deleted &= FileUtils.f(file);
        }
        return deleted;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}
