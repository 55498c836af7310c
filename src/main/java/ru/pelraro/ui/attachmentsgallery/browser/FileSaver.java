/*
 * Receives the destination chosen in the folder picker; each answer given to process reaches at
 * most one of these methods.
 */
package ru.pelraro.ui.attachmentsgallery.browser;

import android.net.Uri;

/**
 * Saves the chosen file into the place the user picked: a document tree or a plain folder.
 */
public interface FileSaver {

    void saveUri(Uri uri);

    void saveToFolder(String folderPath);
}
