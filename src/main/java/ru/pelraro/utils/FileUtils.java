/*
 * File-system helpers for directories, names and sizes. ensureDirectory throws when the directory
 * can't be had. mkdirs reports the same outcome as a boolean and treats null as failure. f deletes
 * depth-first, so each directory is empty by the time it is deleted. i and normalizeFileName work
 * on strings only.
 */
package ru.pelraro.utils;

import android.content.Context;
import android.text.format.Formatter;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Makes the directory and its parents where missing; fails when it can't be had.
     */
    public static File ensureDirectory(File directory) throws IOException {
        // isDirectory is checked first because mkdirs returns false for a directory that already
        // exists. A path that exists as a regular file fails both checks and throws.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create directory " + directory);
        }
        return directory;
    }

    public static boolean mkdirs(@Nullable File directory) {
        return directory != null && (directory.isDirectory() || directory.mkdirs());
    }

    /**
     * Deletes the file, or the directory with all it holds.
     */
    public static boolean f(File file) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child's result is dropped; the return tells only whether the top-level delete
                // succeeded.
                f(child);
            }
        }
        return file.delete();
    }

    /**
     * The extension of a name or path in lower case, without the dot; null where it has none.
     */
    @Nullable
    public static String i(@Nullable String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        // Examples: "dir.v2/file" has its last dot before the last slash, so null. "name." ends
        // with the dot, so null. "photo.JPG" gives "jpg".
        if (dot < 0 || dot < name.lastIndexOf('/') || dot == name.length() - 1) {
            return null;
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * The files directly in the directory; none where it is missing.
     */
    public static List<File> listFiles(File directory) {
        List<File> files = new ArrayList<>();
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    files.add(child);
                }
            }
        }
        return files;
    }

    /**
     * A name that any file system takes: characters that a path may not hold become underscores.
     */
    public static String normalizeFileName(String name) {
        // Example: "a/b:c?.txt" becomes "a_b_c_.txt". Control characters such as tabs are replaced
        // too.
        return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
    }

    /**
     * A size in bytes as the user reads it, such as "1.5 MB".
     */
    public static String p(Context context, long size) {
        return Formatter.formatShortFileSize(context, size);
    }
}
