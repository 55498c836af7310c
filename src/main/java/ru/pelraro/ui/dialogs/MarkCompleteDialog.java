/*
 * Builds a wait-for-action dialog that runs a mark (read, unread, flag or unflag) on the editor
 * factory's mails; the edit, undo and result come from WaitForActionDialog.
 */
package ru.pelraro.ui.dialogs;

import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;

/**
 * Marks mails read or unread, flagged or unflagged and waits for it to complete.
 */
public class MarkCompleteDialog extends WaitForActionDialog {

	public static MarkCompleteDialog newInstance(EditorFactory editorFactory, MarkOperation markOperation) {
		MarkCompleteDialog dialog = new MarkCompleteDialog();
		// NO_FOLDER with a non-null mark sends runEdit to the mark branch. The removal branch
		// needs both a null mark and NO_FOLDER.
		dialog.setArguments(createArguments(editorFactory, NO_FOLDER, markOperation, new MailsUndoStringProvider(editorFactory.getCount())));
		return dialog;
	}
}
