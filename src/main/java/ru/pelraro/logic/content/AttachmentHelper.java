/*
 * Static helpers for mail attachments: locating attachment files in per-login, per-message cache
 * directories obtained from DirectoryRepository, handling login caches, copying streams, working
 * out an attachment's lowercase extension and whether it can be opened or previewed, and building
 * count-and-size labels. Cache paths are resolved in two layouts. The first is an existing file
 * named by the attachment's hashCode plus extension; otherwise it is the attachment's own name
 * inside a directory named by that hashCode. getCachePath always yields a path, findCacheFile may
 * yield null, and isAttachCached and isAttachAvailable test whether such a path exists.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.filemanager.models.MimetypeFactory;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;

@LogConfig(logLevel = Level.D, logTag = "AttachmentHelper")
public class AttachmentHelper {

    private static final Log LOG = Log.getLog(AttachmentHelper.class);

    /**
     * Reports through Assertions when the attachment's full name gives no extension, including its
     * class, URI, content type and upload type; called only from getExtension.
     */
    private static void reportNullName(Context context, AttachInformation attachment) {
        Assertions.b(context, "AsserterCursorValues").a("Got null name for displayName",
                Descriptions.a(Descriptions.b(attachment.getClass().getName()),
                        Descriptions.b("URI - " + attachment.getUri()),
                        Descriptions.b("Content type - " + attachment.getContentType()),
                        Descriptions.b("UploadType - " + attachment.getUploadType())));
    }
    public static void deleteLoginCache(Context context, String login) {
        // A null directory from the repository means there is nothing to pass to FileUtils.f.
        File cacheDir = DirectoryRepository.a(context).g(login);
        if (cacheDir != null) {
            FileUtils.f(cacheDir);
        }
    }

    public static void deleteLoginDownloadCache(Context context, @NonNull String login) {
        File cacheDir = DirectoryRepository.a(context).l(login);
        if (cacheDir != null) {
            FileUtils.f(cacheDir);
        }
    }

    /**
     * Reads src through a buffer in 4096-byte chunks until read returns -1 (or 0), writing each
     * chunk to dst. The finally block closes both wrappers, which also closes the caller's src and
     * dst, so they must not be reused afterwards. Close failures are logged rather than thrown, so
     * they never hide an exception from the copy.
     */
    public static void copyStream(InputStream src, OutputStream dst) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;

        try {
            in = new BufferedInputStream(src);
            out = new BufferedOutputStream(dst);

            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer, 0, 4096)) > 0) {
                dst.write(buffer, 0, read);
            }

            out.flush();

        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                LOG.e("Can't close stream", e);
            }

            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                LOG.e("Can't close stream", e);
            }
        }
    }

    /**
     * Equality and hash use only the path and ignore sendMsgDate, so two infos for the same path
     * with different dates count as one in a set.
     */
    public static class AttachFileInfo {

        private final String path;
        private final long sendMsgDate;

        public AttachFileInfo(String path, long sendMsgDate) {
            this.path = path;
            this.sendMsgDate = sendMsgDate;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AttachFileInfo that = (AttachFileInfo) o;

            return path.equals(that.path);
        }

        public String getPath() {
            return path;
        }

        public long getSendMsgDate() {
            return sendMsgDate;
        }

        @Override
        public int hashCode() {
            return path.hashCode();
        }
    }

    /**
     * Builds the file name used inside the per-hash directory. Path separators become ':' so the
     * name cannot point into another directory, and '.' or '..' fall back to the hash name because
     * they name a directory, not a file. Names over 255 UTF-8 bytes are cut to 255 minus the
     * extension's bytes, and then the extension is appended. For example, a 300-byte name with
     * ".png" keeps its first 251 bytes, followed by ".png".
     */
    private static String buildCacheFileName(AttachInformation attach, String attachExtension) {
        String attachName = attach.getFullName();
        if (attachName == null) {
            LOG.w("Attach name is null");
            // Without a name the file is named as in the hash layout: hashCode followed by the
            // extension.
            return attach.hashCode() + attachExtension;
        } else {
            attachName = attachName.replaceAll("[\\\\/]", ":");
            if (attachName.equals(".") || attachName.equals("..")) {
                return attach.hashCode() + attachExtension;
            }
            final byte[] bytes = attachName.getBytes(StandardCharsets.UTF_8);
            if (bytes.length > 255) {
                LOG.w("Filename is too long, will be cut");
                int extensionLength = attachExtension.getBytes(StandardCharsets.UTF_8).length;
                int newTotalLength = 255 - extensionLength;
                byte[] data = new byte[newTotalLength];
                System.arraycopy(bytes, 0, data, 0, newTotalLength);
                attachName = new String(data, StandardCharsets.UTF_8) + attachExtension;
            }
            return attachName;
        }
    }

    @NonNull
    public static String getCachePath(Context context, String login, String mailMessageId, String from, AttachInformation attach) {
        // Builds the path in the directory DirectoryRepository.j gives for the login, sender and
        // message id; the file need not exist.
        return resolveCacheFile(context, DirectoryRepository.a(context).j(login, from, mailMessageId), attach).getPath();
    }

    @NonNull
    private static File resolveCacheFile(Context context, @NonNull File cacheDir, AttachInformation attach) {
        // Both layouts hinge on attach.hashCode(), so an attachment must hash the same way each
        // time for its cached file to be found again.
        String attachHash = String.valueOf(attach.hashCode());
        String extension = getExtension(context, attach);
        String hashFilePath = attachHash + extension;
        final File hashCacheFile = new File(cacheDir, hashFilePath);

        // try to find the file by attach hash code like "1234567.png"
        if (hashCacheFile.exists() && !hashCacheFile.isDirectory()) {
            return hashCacheFile;
        }

        // or by name in folder like "attach.png"
        final File newCacheDir = new File(cacheDir, attachHash);
        // This directory is not created here; callers that write to the returned path have to
        // create it.
        return new File(newCacheDir, buildCacheFileName(attach, extension));
    }

    @Nullable
    public static File findCacheFile(Context context, String login, String mailMessageId, String from, AttachInformation attach) {
        File messageCacheDir = DirectoryRepository.a(context).h(login, from, mailMessageId);
        // Null when the repository reports no directory for this message.
        return messageCacheDir != null ? resolveCacheFile(context, messageCacheDir, attach) : null;
    }

    @Nullable
    public static File getAttachFile(Context context, AttachFileInfo attachFileInfo) {
        return DirectoryRepository.a(context).i(new File(attachFileInfo.getPath()));
    }

    public static String getAttachesLabel(Context context, int totalAttachCount, Collection<? extends AttachInformation> fileAttaches) {
        // The count is used both to pick the plural form and as its argument, and is also prefixed
        // as a plain number. With no file attaches the size part is an empty string.
        String decorNewAttachesCount = totalAttachCount + " "
                + context.getResources().getQuantityString(R.plurals.attaches, totalAttachCount, totalAttachCount);

        String formatTotalSize = fileAttaches.isEmpty() ? "" : formatTotalSize(context, fileAttaches);
        return context.getString(R.string.attachments_label, decorNewAttachesCount, formatTotalSize);

    }

    private static long sumFileSizes(Collection<? extends AttachInformation> attaches) {
        long totalFileSize = 0;
        // An empty collection gives 0.
        for (AttachInformation information : attaches) {
            totalFileSize += information.getFileSizeInBytes();
        }
        return totalFileSize;
    }

    /**
     * Takes FileUtils.i of the full name, then of the URI after reporting the missing name, then
     * falls back to "". The result is lowercased, so "PHOTO.JPG" and "photo.jpg" give the same
     * value for the MimetypeFactory checks.
     */
    public static String getExtension(Context context, AttachInformation attach) {
        String extension = FileUtils.i(attach.getFullName());
        if (extension == null) {
            reportNullName(context, attach);
            extension = FileUtils.i(attach.getUri());
            if (extension == null) {
                extension = "";
            }
        }
        return extension.toLowerCase();
    }

    private static String formatTotalSize(Context context, Collection<? extends AttachInformation> attachmens) {
        return Attach.getFormattedSize(sumFileSizes(attachmens), context);
    }

    public static String addNumberToFileName(String filename, int number) {
        // Inserts the number before the last dot: "photo.jpg" with 2 gives "photo(2).jpg",
        // "a.tar.gz" with 1 gives "a.tar(1).gz", and "README" with 3 gives "README(3)".
        int indexOfDot = filename.lastIndexOf(".");
        if (indexOfDot != -1) {
            return filename.substring(0, indexOfDot) + "(" + number + ")"
                    + filename.substring(indexOfDot, filename.length());
        } else {
            return filename + "(" + number + ")";
        }
    }

    public static boolean isAttachCached(Context context, String login, String mailMessageId, String from, AttachInformation aInfo) {
        File file = findCacheFile(context, login, mailMessageId, from, aInfo);
        // False both when no message directory exists and when the resolved file is missing.
        return file != null && file.exists();
    }

    private static boolean isCorelType(String extension) {
        // Matches the type string MimetypeFactory.k gives for the extension; a null result counts
        // as not Corel.
        String ext = MimetypeFactory.k(extension);
        return ext != null && ext.contains("corel");
    }

    public static boolean isOpenableAttach(Context context, AttachInformation attach) {
        String fileExt = AttachmentHelper.getExtension(context, attach);
        // Corel and Photoshop files are never treated as openable
        if (!isCorelType(fileExt) && !isPhotoshopType(fileExt)) {
            // Otherwise openability is whatever MimetypeFactory.z says for the extension.
            return MimetypeFactory.z(fileExt);
        }

        return false;
    }

    private static boolean isPhotoshopType(String extension) {
        String ext = MimetypeFactory.k(extension);
        return ext != null && ext.contains("photoshop");
    }

    @NonNull
    public static String getCachePathForContent(Context context, @NonNull MailMessageContent content, @NonNull AttachInformation attach) {
        // Uses the content's account as login, its id as the message id and its sender as from.
        return getCachePath(context,
                content.getAccount(),
                content.getId(),
                content.getFrom(),
                attach);
    }

    public static boolean isLinkAttach(AttachInformation attachment) {
        return attachment instanceof AttachLink;
    }

    public static boolean isCloudAttach(AttachInformation attachment) {
        return attachment instanceof AttachCloud;
    }

    public static boolean isCloudStockAttach(AttachInformation attachment) {
        return attachment instanceof AttachCloudStock;
    }

    public static boolean isInsideDir(@NonNull File attachDir, File file) {
        // Compares canonical paths: the file path must be the directory path followed by a separator.
        try {
            // Canonical paths resolve ".." and symbolic links first, so "/a/b/../c" is not counted
            // as inside "/a/b".
            String dirPath = attachDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The trailing separator stops sibling names from matching: for "/a/b" the file
            // "/a/bc/x" fails while "/a/b/x" passes. The directory itself also counts as inside.
            String dirPrefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return filePath.equals(dirPath) || filePath.startsWith(dirPrefix);
        } catch (IOException e) {
            LOG.e("Can't resolve path", e);
            // A path that cannot be resolved is treated as outside.
            return false;
        }
    }

    public static boolean isPreviewable(Context context, AttachInformation attach) {
        return MimetypeFactory.v((AttachmentHelper.getExtension(context, attach)), context);
    }


    /** "N attachments (size)": the count given, the size summed over the attachments listed. */
    public static String getAttachCountText(Context context, int count, List<AttachInformation> attachments) {
        String size = Formatter.formatShortFileSize(context,
                Attach.calcTotalAttachesSize(attachments));
        // count picks the plural form and is its first argument; the short-formatted total size is
        // the second.
        return context.getResources().getQuantityString(R.plurals.mail_view_attachments_count, count, count, size);
    }

    /** Whether the attachment is already downloaded to its cache path, where AttachFileReceiver saves it. */
    public static boolean isAttachAvailable(Context context, String account, String mailId, String from,
            AttachInformation attach) {
        return new File(getCachePath(context, account, mailId, from, attach)).exists();
    }
}
