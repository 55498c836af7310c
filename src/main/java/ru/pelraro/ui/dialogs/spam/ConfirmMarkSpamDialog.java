/*
 * Builds a confirmation dialog that stores the editor factory, the removal flag and the undo
 * strings and listener as serializable extras, so onConfirmed reads all of them back from the
 * arguments, even after recreation. Confirming may first drop the spam messages from the lists. It
 * then always hands the answer on to a move-complete dialog for the spam folder.
 */
package ru.pelraro.ui.dialogs.spam;

import android.content.Context;
import android.os.Bundle;

import com.my.mail.R;

import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.dialogs.AlertResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

/**
 * Asks before mails are moved to spam; confirmed, the move dialog answers in its stead. With the
 * remove-after-spam setting on, the newsletters among them are removed from the lists as well.
 */
public class ConfirmMarkSpamDialog extends AlertResultReceiverDialog {

	/**
	 * Argument keys: newInstance writes them and onConfirmed reads them back, so both must use the
	 * same constants.
	 */
	private static final String EXTRA_EDITOR = "extra_editor";
	private static final String EXTRA_REMOVE_AFTER_SPAM = "extra_remove_after_spam";
	private static final String EXTRA_UNDO_STRINGS = "extra_undo_strings";
	private static final String EXTRA_UNDO_LISTENER = "extra_undo_listener";

	public static ConfirmMarkSpamDialog newInstance(EditorFactory editorFactory, boolean removeAfterSpam,
			UndoStringProvider undoStringProvider, UndoPreparedListener undoListener) {
		// Title, message, confirm and cancel labels go into the base class's argument bundle, and
		// the extras below are added to that same bundle.
		Bundle args = createArguments(R.string.mark_spam_confirm_title, R.string.mark_spam_confirm_message,
				R.string.mark_spam_confirm_button, android.R.string.cancel);
		args.putSerializable(EXTRA_EDITOR, editorFactory);
		args.putBoolean(EXTRA_REMOVE_AFTER_SPAM, removeAfterSpam);
		args.putSerializable(EXTRA_UNDO_STRINGS, undoStringProvider);
		args.putSerializable(EXTRA_UNDO_LISTENER, undoListener);
		ConfirmMarkSpamDialog dialog = new ConfirmMarkSpamDialog();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	protected void onConfirmed() {
		Bundle args = requireArguments();
		EditorFactory factory = (EditorFactory) args.getSerializable(EXTRA_EDITOR);
		Context context = requireContext().getApplicationContext();
		CommonDataManager dataManager = CommonDataManager.getInstance(context);
		// Removal needs both the caller's flag and the feature being on for the current profile;
		// the feature check is also told whether the selection holds newsletters.
		if (args.getBoolean(EXTRA_REMOVE_AFTER_SPAM) && MailFeature.REMOVE_AFTER_SPAM.isEnabled(dataManager.getMailboxContext().getProfile(),
				new MailFeature.RemoveAfterSpamParams(context, factory.hasNewsletters()))) {
			// A thread editor's ids fill the second list and leave the first empty; any other
			// editor's ids fill the first, e.g. ids x and y give ([x, y], []).
			boolean threads = factory instanceof EditorFactory.ThreadEditorFactory;
			List<String> ids = factory.getMailsIds();
			dataManager.removeSpamMessages(threads ? Collections.emptyList() : ids, threads ? ids : Collections.emptyList(), true);
		}
		// Runs whether or not removal happened, and always after it, with the undo strings and
		// listener read back from the arguments.
		handOver(new WaitForActionDialogComplereFactory().createMoveCompleteDialog(MailBoxFolder.FOLDER_ID_SPAM, factory,
				(UndoStringProvider) args.getSerializable(EXTRA_UNDO_STRINGS), (UndoPreparedListener) args.getSerializable(EXTRA_UNDO_LISTENER)));
	}
}
