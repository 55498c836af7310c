package ru.pelraro.data.cmd.fs;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Reads a text file and parses its content; the result is null when the file is missing or
 * cannot be read.
 */
public abstract class ReadFileCommand<T> extends Command<String, T> {

    private static final Log LOG = Log.getLog(ReadFileCommand.class);

    public ReadFileCommand(String filePath) {
        super(filePath);
    }

    @Nullable
    protected abstract T parseFileContent(String fileContent);

    @Override
    protected T onExecute(ExecutorSelector executorSelector) {
        File file = new File(getParams());
        if (!file.exists()) {
            return null;
        }
        try {
            return parseFileContent(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            LOG.e("Unable to read " + file, e);
            return null;
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}
