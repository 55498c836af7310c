/*
 * Creates the Downloads entry first, then streams the attachment file into it, and publishes it
 * only after that, so the command's one method owns the whole life of the new item. Any failure
 * after the insert deletes the entry again, so an ERROR never leaves a half-written file behind,
 * and a successful run answers OK with the entry's uri. The command asks for the FILE_IO executor
 * because all of this is blocking disk and provider work.
 */
package ru.pelraro.logic.cmd.attachments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Copies a downloaded attachment into the shared Downloads collection under its own name and
 * type; the OK status holds the new item's uri.
 */
@RequiresApi(Build.VERSION_CODES.Q)
public class SaveAttachmentToDownloads extends Command<SaveAttachmentToDownloads.Params, CommandStatus<Uri>> {

    private static final Log LOG = Log.getLog(SaveAttachmentToDownloads.class);

    private final ContentResolver contentResolver;

    public SaveAttachmentToDownloads(ContentResolver contentResolver, Params params) {
        super(params);
        this.contentResolver = contentResolver;
    }

    @Override
    protected CommandStatus<Uri> onExecute(ExecutorSelector executorSelector) {
        AttachInformation attach = getParams().getAttachInformation();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, attach.getFullName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, attach.getContentType());
        // IS_PENDING 1 keeps the entry hidden from other apps while its bytes are still being
        // written; it is cleared at the end.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri item = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        // A null uri means the provider refused the entry, so nothing was created and there is
        // nothing to delete.
        if (item == null) {
            return new CommandStatus.ERROR<>();
        }
        try {
            OutputStream out = contentResolver.openOutputStream(item);
            if (out == null) {
                contentResolver.delete(item, null, null);
                return new CommandStatus.ERROR<>();
            }
            // The alias stream lets try-with-resources close the output before the entry is
            // published, so the update below sees fully flushed content; the copy uses an
            // 8192-byte buffer.
            try (FileInputStream in = new FileInputStream(getParams().getAttachment()); OutputStream stream = out) {
                ByteStreamsKt.copyTo(in, stream, 8192);
            }
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            contentResolver.update(item, values, null, null);
            return new CommandStatus.OK<>(item);
        } catch (IOException e) {
            LOG.e("Can't save attachment to downloads", e);
            contentResolver.delete(item, null, null);
            return new CommandStatus.ERROR<>();
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    public static class Params {
        private final AttachInformation attachInformation;
        private final File attachment;

        public Params(AttachInformation attachInformation, File attachment) {
            this.attachInformation = attachInformation;
            this.attachment = attachment;
        }

        public AttachInformation getAttachInformation() {
            return attachInformation;
        }

        public File getAttachment() {
            return attachment;
        }
    }
}
