/*
 * Holds no state beyond the version id, so it can be serialized into other dialogs' arguments.
 * Both methods delegate to WaitForActionDialog.newInstance and return the dialog as a
 * ResultReceiverDialog, so callers can set its target or hand over to it.
 */
package ru.pelraro.ui.dialogs;

import java.io.Serializable;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

/**
 * Makes the dialogs that run a move or a removal of mails and wait for it to complete; handed to
 * the dialogs that choose the target first, hence serializable.
 */
public class WaitForActionDialogComplereFactory implements Serializable {

	private static final long serialVersionUID = 1L;

	public ResultReceiverDialog createMoveCompleteDialog(long folderId, EditorFactory editorFactory,
			UndoStringProvider undoStringProvider, UndoPreparedListener undoListener) {
		// No mark is set, so the dialog moves the mails into folderId.
		return WaitForActionDialog.newInstance(editorFactory, folderId, undoStringProvider, undoListener);
	}

	public ResultReceiverDialog createRemoveCompleteDialog(EditorFactory editorFactory,
			UndoStringProvider undoStringProvider, UndoPreparedListener undoListener) {
		// NO_FOLDER with no mark selects the removal branch, which offers no undo even when a
		// listener is passed.
		return WaitForActionDialog.newInstance(editorFactory, WaitForActionDialog.NO_FOLDER, undoStringProvider, undoListener);
	}
}
