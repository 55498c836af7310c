/*
 * Moves a file on the file executor, trying a rename first and falling back to a copy and a delete
 * of the source. The target is the params' directory joined with the name; the status holds it on
 * success and is ERROR on any IO failure.
 */
package ru.pelraro.logic.cmd.attachments;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.io.ByteStreamsKt;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.FileUtils;

/**
 * Moves a file into the given directory under the given name; the OK status holds the moved file.
 */
public class MoveAttachmentCommand extends Command<MoveAttachmentCommand.Params, CommandStatus<File>> {

    private static final Log LOG = Log.getLog(MoveAttachmentCommand.class);

    public MoveAttachmentCommand(Context context, Params params) {
        super(params);
    }

    @Override
    protected CommandStatus<File> onExecute(ExecutorSelector executorSelector) {
        Params params = getParams();
        // E.g. directory "/data/cache/att" and name "a.pdf" give /data/cache/att/a.pdf.
        File target = new File(params.getDirectory(), params.getName());
        try {
            // FileUtils.ensureDirectory gets the target's parent, which is the given directory,
            // before either way of moving.
            FileUtils.ensureDirectory(target.getParentFile());
            // renameTo fails for instance across file systems, hence the copy below; when it
            // succeeds there is nothing more to do.
            if (!params.getFrom().renameTo(target)) {
                try (FileInputStream in = new FileInputStream(params.getFrom()); FileOutputStream out = new FileOutputStream(target)) {
                    ByteStreamsKt.copyTo(in, out, 8192);
                }
                // The source is deleted only after the copy went through and both streams were
                // closed; a failing copy throws first and leaves the source in place.
                params.getFrom().delete();
            }
            return new CommandStatus.OK<>(target);
        } catch (IOException e) {
            LOG.e("Can't move " + params.getFrom() + " to " + target, e);
            return new CommandStatus.ERROR<>();
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    public static class Params {
        private final String name;
        private final String directory;
        private final File from;

        public Params(String name, String directory, File from) {
            this.name = name;
            this.directory = directory;
            this.from = from;
        }

        public String getName() {
            return name;
        }

        public String getDirectory() {
            return directory;
        }

        public File getFrom() {
            return from;
        }
    }
}
