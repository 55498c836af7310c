/*
 * Builds a wait-for-action dialog that moves the factory's mails into the spam folder, with the
 * undo text of a spam move.
 */
package ru.pelraro.ui.dialogs;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;

/**
 * Unsubscribes from newsletters the way the mailbox takes it: the letters are marked as spam;
 * waits for it to complete.
 */
public class UnsubscribeCompleteDialog extends WaitForActionDialog {

	public static UnsubscribeCompleteDialog newInstance(EditorFactory editorFactory) {
		UnsubscribeCompleteDialog dialog = new UnsubscribeCompleteDialog();
		// A null mark with the spam folder sends runEdit down the move branch. getUndoText then
		// picks the spam message.
		dialog.setArguments(createArguments(editorFactory, MailBoxFolder.FOLDER_ID_SPAM, null, new MailsUndoStringProvider(editorFactory.getCount())));
		return dialog;
	}
}
