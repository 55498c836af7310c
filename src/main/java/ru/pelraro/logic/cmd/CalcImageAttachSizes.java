/*
 * onExecute runs on the FILE_IO executor and walks the attachments in order. It opens each image
 * through the content resolver, decodes only its bounds and collects one ImageSize per readable
 * image. The result wraps that list in AttachScalesData. Cancellation is checked per attachment:
 * once cancelled, the remaining entries are skipped and the sizes found so far are returned.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

/**
 * Measures the images among the given attachments (their pixel size, read from the picture's
 * header without decoding it, and their size in bytes), so the sizes of the scaled copies can be
 * worked out. Attachments that aren't images or can't be read are left out.
 */
public class CalcImageAttachSizes extends Command<List<MailAttacheEntry>, CalcImageAttachSizes.AttachScalesData> {

    private static final Log LOG = Log.getLog(CalcImageAttachSizes.class);

    private final Context context;

    /**
     * The mailbox context isn't kept; only the attachments become the command's params.
     */
    public CalcImageAttachSizes(Context context, MailboxContext mailboxContext, List<MailAttacheEntry> attaches) {
        super(attaches);
        this.context = context;
    }

    @Override
    protected AttachScalesData onExecute(ExecutorSelector executorSelector) {
        List<ImageSize> sizes = new ArrayList<>();
        for (MailAttacheEntry entry : getParams()) {
            AttachInformation attach = entry.getAttach();
            String type = attach.getContentType();
            // Skips attachments without an image/ content type or a uri; once the command is
            // cancelled, every remaining entry is skipped too.
            if (isCancelled() || type == null || !type.startsWith("image/") || attach.getUri() == null) {
                continue;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // inJustDecodeBounds makes decodeStream fill outWidth and outHeight without allocating
            // pixels; decodeStream itself then returns null.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(attach.getUri()))) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (IOException | SecurityException e) {
                LOG.w("Can't read image " + attach.getUri(), e);
                continue;
            }
            // A stream that isn't a decodable image leaves non-positive dimensions, so this check
            // drops it.
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                // bytes is the attachment's reported file size, not its decoded size; for example,
                // a 4000x3000 photo of 2000000 bytes gives width 4000, height 3000 and bytes
                // 2000000.
                sizes.add(new ImageSize(entry, bounds.outWidth, bounds.outHeight, attach.getFileSizeInBytes()));
            }
        }
        return new AttachScalesData(sizes);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        // The work reads files, so the command asks for the FILE_IO executor.
        return executorSelector.getExecutor("FILE_IO");
    }

    public static class AttachScalesData {
        private final List<ImageSize> sizes;

        public AttachScalesData(List<ImageSize> sizes) {
            // The list is wrapped, not copied, so callers of getSizes can't modify it.
            this.sizes = Collections.unmodifiableList(sizes);
        }

        public List<ImageSize> getSizes() {
            return sizes;
        }
    }

    /**
     * One measured image: its entry, its pixel width and height, and its file size in bytes.
     */
    public static class ImageSize {
        private final MailAttacheEntry entry;
        private final int width;
        private final int height;
        private final long bytes;

        public ImageSize(MailAttacheEntry entry, int width, int height, long bytes) {
            this.entry = entry;
            this.width = width;
            this.height = height;
            this.bytes = bytes;
        }

        public MailAttacheEntry getEntry() {
            return entry;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public long getBytes() {
            return bytes;
        }
    }
}
