/*
 * Answers questions about a file extension through the platform's MimeTypeMap. k looks up the
 * type, and z and v build on k to tell whether the file can be opened or previewed.
 */
package ru.pelraro.filemanager.models;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MimetypeFactory {

    // Mime type for a file extension, or null when the extension is unknown.
    public static String k(String extension) {
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        // Lowercasing with Locale.ROOT turns "JPG" into "jpg" whatever the device locale; the map
        // is keyed by lowercase extensions.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    // Openable when the extension maps to a known mime type, so a viewer can be asked for it.
    public static boolean z(String extension) {
        return k(extension) != null;
    }

    // Previewable when the type is an image or text and an installed app can show it.
    public static boolean v(String extension, Context context) {
        String type = k(extension);
        if (type == null || !(type.startsWith("image/") || type.startsWith("text/"))) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setType(type);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
