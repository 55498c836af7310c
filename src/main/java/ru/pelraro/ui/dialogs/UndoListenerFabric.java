/*
 * Serializable so a fabric can be put into a Bundle along with a dialog's arguments.
 */
package ru.pelraro.ui.dialogs;

import java.io.Serializable;

import ru.pelraro.logic.cmd.UndoPreparedListener;

/**
 * Makes the undo listeners a screen hands to the mail operations it starts: one for a move into
 * a folder, one for taking mails out of spam.
 */
public interface UndoListenerFabric extends Serializable {

	UndoPreparedListener getForFolder(long folderId);

	/**
	 * Used when mails leave spam, where the mail view's fabric names no target folder.
	 */
	UndoPreparedListener getNotSpamListener();
}
