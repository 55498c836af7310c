/*
 * A checked exception with a fixed message, so callers must catch or declare it.
 */
package ru.pelraro.logic.content;

/**
 * The external storage is not mounted, so files kept there cannot be reached.
 */
public class ExternalStorageUnavailableException extends Exception {

    public ExternalStorageUnavailableException() {
        super("External storage is unavailable");
    }
}
