/*
 * Copies a local attachment file into a uri through the content resolver on the file executor,
 * with the uri and the file coming from Params. Any failure to open or copy, a missing permission
 * included, is logged and ends in ERROR.
 */
package ru.pelraro.logic.cmd.attachments;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Writes a downloaded attachment into the uri the user picked; the OK status holds that uri.
 */
public class MoveAttachmentToUriCommand extends Command<MoveAttachmentToUriCommand.Params, CommandStatus<Uri>> {

    private static final Log LOG = Log.getLog(MoveAttachmentToUriCommand.class);

    private final ContentResolver contentResolver;

    public MoveAttachmentToUriCommand(ContentResolver contentResolver, Params params) {
        super(params);
        this.contentResolver = contentResolver;
    }

    @Override
    protected CommandStatus<Uri> onExecute(ExecutorSelector executorSelector) {
        Uri uri = getParams().getUri();
        try {
            OutputStream out = contentResolver.openOutputStream(uri);
            // The resolver can hand back null rather than throw, which also ends in ERROR without
            // writing.
            if (out == null) {
                return new CommandStatus.ERROR<>();
            }
            // The resolver's stream is named again in the try so that it is closed together with
            // the input, also when the copy fails; the bytes go in 8 KB chunks.
            try (FileInputStream in = new FileInputStream(getParams().getAttachment()); OutputStream stream = out) {
                ByteStreamsKt.copyTo(in, stream, 8192);
            }
            // The status repeats the uri given, not a new one.
            return new CommandStatus.OK<>(uri);
        } catch (IOException | SecurityException e) {
            LOG.e("Can't write attachment to " + uri, e);
            return new CommandStatus.ERROR<>();
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    public static class Params {
        private final Uri uri;
        private final File attachment;

        public Params(Uri uri, File attachment) {
            this.uri = uri;
            this.attachment = attachment;
        }

        public Uri getUri() {
            return uri;
        }

        public File getAttachment() {
            return attachment;
        }
    }
}
