/*
 * Two callbacks for a screen: show the undo offer with its progress label and sound, and undo
 * finished.
 */
package ru.pelraro.logic.cmd;

import ru.pelraro.util.sound.Sound;

/**
 * A screen that offers to undo an edit operation it started.
 */
public interface UndoListener {

    void showUndoSnackbar(Undoable undoable, String progressLabel, Sound sound);

    void onUndoFinished();
}
