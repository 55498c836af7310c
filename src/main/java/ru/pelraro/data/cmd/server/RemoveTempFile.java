/*
 * Deletes the file at the path given as params.
 */
package ru.pelraro.data.cmd.server;

import java.io.File;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Deletes a temporary file; true when it is gone.
 */
public class RemoveTempFile extends Command<String, Boolean> {

    public RemoveTempFile(String file) {
        super(file);
    }

    @Override
    protected Boolean onExecute(ExecutorSelector executorSelector) {
        File file = new File(getParams());
        // A failed delete still counts as success when the file is absent, so a path that does not
        // exist returns true. The result is false only when the file remains.
        return file.delete() || !file.exists();
    }
}
