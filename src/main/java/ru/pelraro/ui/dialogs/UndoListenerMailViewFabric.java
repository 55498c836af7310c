/*
 * Hands out one listener class for both folder moves and leaving spam. The listener is
 * serializable, so it can sit in WaitForActionDialog's arguments. It shows the undo through
 * whichever fragment of the screen can take it.
 */
package ru.pelraro.ui.dialogs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ru.pelraro.logic.cmd.UndoListener;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.snackbar.SnackbarUpdater;

/**
 * The undo listeners of the operations started from the mail view; each remembers the folder the
 * mail goes to (none, -1, when it leaves spam for its own folder).
 */
public class UndoListenerMailViewFabric implements UndoListenerFabric {

	private static final long serialVersionUID = 1L;

	@Override
	public UndoPreparedListener getForFolder(long folderId) {
		return new MailViewUndoListener(folderId);
	}

	@Override
	public UndoPreparedListener getNotSpamListener() {
		// -1 stands for leaving spam, since no target folder is given.
		return new MailViewUndoListener(-1L);
	}

	private static class MailViewUndoListener implements UndoPreparedListener {

		private static final long serialVersionUID = 1L;

		private final long folderId;

		MailViewUndoListener(long folderId) {
			this.folderId = folderId;
		}

		/**
		 * The screen's undo listener (its list, or its read pages) shows the undo snack bar, through
		 * the screen's snack bars.
		 */
		@Override
		public boolean onUndoPrepared(FragmentActivity screen, Undoable undoable, String message) {
			// Only screens that are SnackbarUpdaters take part. Any other screen gets false, and
			// WaitForActionDialog then flushes the edit and shows the plain text.
			if (screen instanceof SnackbarUpdater) {
				// The first UndoListener fragment in the manager's order gets the snack bar, and
				// later ones are not asked.
				for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
					if (fragment instanceof UndoListener) {
						((UndoListener) fragment).showUndoSnackbar(undoable, message, null);
						return true;
					}
				}
			}
			return false;
		}
	}
}
