/*
 * Measures four app storage areas by walking each directory tree and summing file lengths, turns
 * each total into whole kilobytes, and logs them as one Storage_Analytics_V3 event through the
 * located EventLogger. The sizes map is returned inside the status either way: OK after logging,
 * or ERROR when no logger is found.
 */
package ru.pelraro.util.analytics.storage;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ru.pelraro.analytics.EventLogger;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.Locator;

/**
 * Measures what the app keeps on the device (databases, files, cache, external files) and logs the
 * sizes in kilobytes as one analytics event.
 */
public class StorageAnalyticsCommandV3 extends Command<Void, CommandStatus<?>> {

    public static final String EVENT_NAME = "Storage_Analytics_V3";

    private final Context context;

    public StorageAnalyticsCommandV3(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        Map<String, String> sizes = new HashMap<>();
        // The parent of any database path is the app's databases directory, so a made-up name
        // finds it without opening a database.
        sizes.put("databases_kb", String.valueOf(sizeOf(context.getDatabasePath("any").getParentFile()) / 1024));
        // Integer division truncates: 1500 bytes becomes "1", and anything under 1024 bytes
        // becomes "0".
        sizes.put("files_kb", String.valueOf(sizeOf(context.getFilesDir()) / 1024));
        sizes.put("cache_kb", String.valueOf(sizeOf(context.getCacheDir()) / 1024));
        // getExternalFilesDir returns null when shared storage isn't available; sizeOf counts that
        // as 0.
        sizes.put("external_kb", String.valueOf(sizeOf(context.getExternalFilesDir(null)) / 1024));
        EventLogger logger = Locator.locate(context, EventLogger.class);
        if (logger == null) {
            return new CommandStatus.ERROR<>(sizes);
        }
        logger.logEvent(EVENT_NAME, sizes);
        return new CommandStatus.OK<>(sizes);
    }

    private static long sizeOf(File file) {
        // A missing directory, such as one never created, counts as 0 rather than failing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory can't be read; that directory then adds
        // nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
