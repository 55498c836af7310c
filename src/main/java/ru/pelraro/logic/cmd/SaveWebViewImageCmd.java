/*
 * Saves a letter's image in two steps on the file executor: it runs an image load command and
 * waits for its status, then copies the loaded file into the target the params give. The target
 * uri's scheme picks the writer: a file uri names a directory that the file name is joined to, and
 * any other uri goes to the content resolver as is. Failures of either step end in ERROR rather
 * than an exception.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;

import kotlin.io.ByteStreamsKt;
import ru.pelraro.data.cmd.image.LoadImageCommand;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Saves an image shown in a letter: loads it, then writes it under the file name into the given
 * directory (a file uri) or into the given document (a content uri). The OK status holds the uri
 * of the saved image.
 */
public class SaveWebViewImageCmd extends Command<SaveWebViewImageCmd.Params, CommandStatus<?>> {

    private static final Log LOG = Log.getLog(SaveWebViewImageCmd.class);

    private final Context context;

    public SaveWebViewImageCmd(Context context, Params params) {
        super(params);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector executorSelector) {
        try {
            // The load runs through the same executor selector, and getOrThrow blocks until its
            // status is in; its failures surface as the ExecutionException or InterruptedException
            // caught below.
            CommandStatus<?> loaded = new LoadImageCommand(getParams().getLoadParams()).execute(executorSelector).getOrThrow();
            // A non-OK load status is handed back unchanged, so the caller sees why the load
            // failed.
            if (!(loaded instanceof CommandStatus.OK)) {
                return loaded;
            }
            File image = (File) loaded.getData();
            Uri target = getParams().getSaveToFile();
            OutputStream out;
            if ("file".equals(target.getScheme())) {
                File file = new File(target.getPath(), getParams().getFileName());
                out = new FileOutputStream(file);
                target = Uri.fromFile(file);
            } else {
                // For any other scheme the file name is not used; the bytes go to the document the
                // uri names.
                out = context.getContentResolver().openOutputStream(target);
            }
            if (out == null) {
                return new CommandStatus.ERROR<>();
            }
            // Both streams are closed here, the output one through the stream alias, even when the
            // copy throws.
            try (InputStream in = new FileInputStream(image); OutputStream stream = out) {
                ByteStreamsKt.copyTo(in, stream, 8192);
            }
            return new CommandStatus.OK<>(target);
        } catch (IOException | SecurityException | ExecutionException e) {
            LOG.e("Can't save image " + getParams().getLoadParams().getUrl(), e);
            return new CommandStatus.ERROR<>();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the executor thread, since catching the exception
            // cleared it.
            Thread.currentThread().interrupt();
            return new CommandStatus.ERROR<>();
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    public static class Params {
        private final LoadImageCommand.Params loadParams;
        private final Uri saveToFile;
        private final String fileName;

        public Params(LoadImageCommand.Params loadParams, Uri saveToFile, String fileName) {
            this.loadParams = loadParams;
            this.saveToFile = saveToFile;
            this.fileName = fileName;
        }

        public LoadImageCommand.Params getLoadParams() {
            return loadParams;
        }

        public Uri getSaveToFile() {
            return saveToFile;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
