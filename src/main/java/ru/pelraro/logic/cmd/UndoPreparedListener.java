package ru.pelraro.logic.cmd;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

/**
 * Handed with an undoable mail operation to the dialog that runs it; it outlives the dialog's
 * recreation, hence serializable.
 */
public interface UndoPreparedListener extends Serializable {

    /**
     * The operation is done and can still be taken back: the screen offers its undo under the
     * message. False where the screen has no undo to offer.
     */
    boolean onUndoPrepared(FragmentActivity screen, Undoable undoable, String message);
}
