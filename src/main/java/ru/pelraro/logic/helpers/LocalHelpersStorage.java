/*
 * Wraps a file path into commands that read or write the helper map, keyed by account and then by
 * helper id; nothing touches the disk until a caller executes a returned command.
 */
package ru.pelraro.logic.helpers;

import android.util.SparseArray;

import java.util.Map;

import ru.pelraro.mailbox.cmd.Command;

/**
 * The helpers of all accounts in a file on the device.
 */
public class LocalHelpersStorage {

    private final String filePath;

    public LocalHelpersStorage(String filePath) {
        this.filePath = filePath;
    }

    public Command<?, Map<String, SparseArray<Helper>>> read() {
        return new ReadHelpersFromDiskCommand(filePath);
    }

    public Command<?, Boolean> save(Map<String, SparseArray<Helper>> helpers) {
        return new UpdateHelpersOnDiskCommand(helpers, filePath);
    }
}
