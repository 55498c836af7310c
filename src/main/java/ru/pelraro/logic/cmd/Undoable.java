/*
 * Two no-argument callbacks, one for each outcome of an offered undo.
 */
package ru.pelraro.logic.cmd;

/**
 * An edit done now that can still be taken back: undo() restores the items, flush() makes the
 * edit final once the undo offer is gone.
 */
public interface Undoable {

    void undo();

    void flush();
}
