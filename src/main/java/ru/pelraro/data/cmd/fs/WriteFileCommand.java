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
 * Writes an object to a text file, replacing what was there. The result tells whether it was
 * written; nothing is written when the object cannot be serialized.
 */
public abstract class WriteFileCommand<T> extends Command<WriteFileCommand.Params<T>, Boolean> {

    private static final Log LOG = Log.getLog(WriteFileCommand.class);

    public WriteFileCommand(String filePath, T savedObject) {
        super(new Params<>(filePath, savedObject));
    }

    @Nullable
    protected abstract String serializeForDisk(T savedObject);

    @Override
    protected Boolean onExecute(ExecutorSelector executorSelector) {
        String content = serializeForDisk(getParams().savedObject);
        if (content == null) {
            return false;
        }
        File file = new File(getParams().filePath);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            LOG.e("Unable to write " + file, e);
            return false;
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    public static class Params<T> {
        private final String filePath;
        private final T savedObject;

        public Params(String filePath, T savedObject) {
            this.filePath = filePath;
            this.savedObject = savedObject;
        }
    }
}
