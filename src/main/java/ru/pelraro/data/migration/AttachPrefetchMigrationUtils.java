/*
 * Builds the path of one message's attachment directory under the app's external files, and
 * returns it only when it exists as a directory.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import ru.pelraro.logic.content.ExternalStorageUnavailableException;

/**
 * Where the prefetch code kept a message's attachment files: under the app's external files, one
 * directory per account, sender and message.
 */
class AttachPrefetchMigrationUtils {

    /**
     * Null when any part of the path is unknown or the directory does not exist.
     */
    static File getAttachDirectory(Context context, String accountName, String messageFrom, String messageId)
            throws ExternalStorageUnavailableException {
        // Checked first, so an unmounted storage throws even when an argument is null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new ExternalStorageUnavailableException();
        }
        // getExternalFilesDir can return null, for example when shared storage is not ready.
        File root = context.getExternalFilesDir(null);
        if (root == null || accountName == null || messageFrom == null || messageId == null) {
            return null;
        }
        // For account a, sender b and message c this gives <root>/attachments/a/b/c.
        File directory = new File(new File(new File(new File(root, "attachments"), accountName), messageFrom), messageId);
        // A plain file at that path also yields null.
        return directory.isDirectory() ? directory : null;
    }
}
