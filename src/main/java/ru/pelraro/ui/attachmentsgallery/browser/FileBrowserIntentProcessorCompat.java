/*
 * Builds the intent that opens the system folder picker, then routes the picker's answer to a
 * FileSaver. createIntent comes first, and the Intent the picker returns is passed to process.
 * process calls exactly one of the saver's two methods, or none when there is no answer.
 */
package ru.pelraro.ui.attachmentsgallery.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the system's document browser where to save a file, and hands its answer to a FileSaver.
 */
public class FileBrowserIntentProcessorCompat {

    /**
     * process reads this extra only when the answer carries no URI, and passes its value unchanged
     * to saveToFolder.
     */
    static final String EXTRA_FOLDER_PATH = "folder_path";

    /** A folder picker; the file's name and type travel with it for pickers that show them. */
    public Intent createIntent(Context context, String mimeType, String fileName) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.putExtra(Intent.EXTRA_TITLE, fileName);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{mimeType});
        return intent;
    }

    /** A picked document tree goes to saveUri, a plain folder path to saveToFolder; no answer, nothing. */
    public void process(Intent data, FileSaver saver) {
        if (data == null) {
            return;
        }
        // A returned URI takes precedence, so an answer with both a URI and a folder path goes
        // only to saveUri.
        Uri uri = data.getData();
        if (uri != null) {
            saver.saveUri(uri);
        } else if (data.getStringExtra(EXTRA_FOLDER_PATH) != null) {
            saver.saveToFolder(data.getStringExtra(EXTRA_FOLDER_PATH));
        }
    }
}
