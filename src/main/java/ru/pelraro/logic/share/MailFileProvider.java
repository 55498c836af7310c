/*
 * Builds content URIs under an authority made from the package name plus ".fileprovider". The
 * provider's authority in the manifest must match that exact string, or getUriForFile fails.
 */
package ru.pelraro.logic.share;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands the app's saved attachments and printed messages to other apps as content URIs.
 */
public class MailFileProvider extends FileProvider {

    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
