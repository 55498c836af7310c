/*
 * Static helper that turns the downloads directory into a Uri for saving attachments.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Where the mail view saves attachments to: the public Downloads directory.
 */
final class DestinationToDownloads {

    private DestinationToDownloads() {
    }

    /** The Downloads directory, or the app's own downloads directory where the public one is unavailable. */
    static Uri getDownloadsUri(Context context) {
        // getExternalFilesDir is only asked when the public directory is null.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }
        // Uri.fromFile gives a file-scheme Uri of the chosen directory.
        return Uri.fromFile(dir);
    }

    /**
     * Delegates unchanged, so both methods always return the same Uri.
     */
    static Uri getUri(Context context) {
        return getDownloadsUri(context);
    }
}
