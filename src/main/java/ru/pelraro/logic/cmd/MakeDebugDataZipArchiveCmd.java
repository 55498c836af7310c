/*
 * Runs on the file I/O executor. It makes sure the temp directory exists, opens the named archive
 * there and copies each regular file found directly in the logs directory into its own entry. On
 * any I/O failure it logs and returns an ERROR status.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.io.ByteStreamsKt;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.FileUtils;

/**
 * Packs the app's log files into a zip archive of the given name in the temp directory; the OK
 * status holds the archive.
 */
public class MakeDebugDataZipArchiveCmd extends Command<String, CommandStatus<File>> {

    private static final Log LOG = Log.getLog(MakeDebugDataZipArchiveCmd.class);

    private final Context context;

    public MakeDebugDataZipArchiveCmd(Context context, String zipArchiveName) {
        super(zipArchiveName);
        this.context = context;
    }

    @Override
    protected CommandStatus<File> onExecute(ExecutorSelector executorSelector) {
        DirectoryRepository directories = DirectoryRepository.from(context);
        // The params are the archive's file name, taken relative to the temp directory; a file
        // already there is overwritten.
        File archive = new File(directories.getTempDirectory(), getParams());
        try {
            FileUtils.ensureDirectory(archive.getParentFile());
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
                for (File file : FileUtils.listFiles(directories.getLogsDirectory())) {
                    // Subdirectories and other non-files in the logs directory are skipped rather
                    // than walked, so entries are flat and named by the file name alone.
                    if (!file.isFile()) {
                        continue;
                    }
                    zip.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        // Copies through an 8 KiB buffer straight into the open entry; closeEntry
                        // then ends it before the next one starts.
                        ByteStreamsKt.copyTo(in, zip, 8192);
                    }
                    zip.closeEntry();
                }
            }
            // The archive is complete only here, after try-with-resources has closed the zip
            // stream and written its central directory.
            return new CommandStatus.OK<>(archive);
        } catch (IOException e) {
            LOG.e("Can't make debug data archive", e);
            return new CommandStatus.ERROR<>();
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }
}
