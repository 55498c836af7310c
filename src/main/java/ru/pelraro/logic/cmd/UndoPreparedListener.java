package ru.pelraro.logic.cmd;

import java.io.Serializable;

/**
 * Handed with an undoable mail operation to the dialog that runs it; it outlives the dialog's
 * recreation, hence serializable.
 */
public interface UndoPreparedListener extends Serializable {
}
