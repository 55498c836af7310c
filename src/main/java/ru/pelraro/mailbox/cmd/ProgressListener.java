/*
 * The listener type ProgressObservable registers, typed by the progress value it is handed.
 */
package ru.pelraro.mailbox.cmd;

/**
 * Told how far a piece of work has got.
 */
public interface ProgressListener<T> {

    void updateProgress(T progress);
}
