package ru.pelraro.data.cmd.fs;

import java.io.File;
import java.util.List;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.FileUtils;

/**
 * Deletes the given files, directories with all they hold; the result tells whether all were
 * deleted.
 */
public class DeleteFilesCommand extends Command<List<File>, Boolean> {

    public DeleteFilesCommand(List<File> files) {
        super(files);
    }

    @Override
    protected Boolean onExecute(ExecutorSelector executorSelector) {
        boolean deleted = true;
        for (File file : getParams()) {
            deleted &= !file.exists() || FileUtils.f(file);
        }
        return deleted;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}
