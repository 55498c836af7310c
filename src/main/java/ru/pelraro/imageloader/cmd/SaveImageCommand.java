/*
 * Writes a bitmap on the FILE_IO executor. A "file" destination is treated as a directory, and the
 * image goes to a file of the given name inside it. Any other destination is a collection: a new
 * row with the name and mime type is inserted, and the image is written through the uri that
 * insert returns. The failures it checks return null.
 */
package ru.pelraro.imageloader.cmd;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;

/**
 * Saves an image under a name: into a directory for a file destination, otherwise as a new item
 * of the destination's media collection. The result is the saved image's uri, null on failure.
 */
@LogConfig(logLevel = Level.D, logTag = "SaveImageCommand")
public class SaveImageCommand extends Command<SaveImageCommand.Params, Uri> {

    private static final Log LOG = Log.getLog(SaveImageCommand.class);

    private final ContentResolver contentResolver;

    public SaveImageCommand(ContentResolver contentResolver, Params params) {
        super(params);
        this.contentResolver = contentResolver;
    }

    @Override
    protected Uri onExecute(ExecutorSelector executorSelector) {
        Params params = getParams();
        // PNG is used only when FileUtils.i gives exactly "png" for the name; any other answer,
        // null included, leads to JPEG for both the mime type and the encoding.
        boolean png = "png".equals(FileUtils.i(params.getName()));
        Uri target;
        if ("file".equals(params.getDestination().getScheme())) {
            target = Uri.fromFile(new File(params.getDestination().getPath(), params.getName()));
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, params.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, png ? "image/png" : "image/jpeg");
            // insert returns null when the provider refuses the row, and then nothing is written.
            target = contentResolver.insert(params.getDestination(), values);
            if (target == null) {
                return null;
            }
        }
        // The scheme is tested again on target, which for a content destination is the inserted
        // row's uri; try-with-resources closes the stream on every path.
        try (OutputStream out = "file".equals(target.getScheme())
                ? new FileOutputStream(target.getPath()) : contentResolver.openOutputStream(target)) {
            // openOutputStream may give null, and compress returns false when encoding fails; the
            // quality of 100 is ignored for PNG, which is lossless.
            if (out == null || !params.getImage().compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            return target;
        } catch (IOException e) {
            LOG.e("Unable to save the image " + params.getName(), e);
            return null;
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    public static class Params {
        private final Bitmap image;
        private final Uri destination;
        private final String name;

        public Params(Bitmap image, Uri destination, String name) {
            this.image = image;
            this.destination = destination;
            this.name = name;
        }

        public Bitmap getImage() {
            return image;
        }

        public Uri getDestination() {
            return destination;
        }

        public String getName() {
            return name;
        }
    }
}
