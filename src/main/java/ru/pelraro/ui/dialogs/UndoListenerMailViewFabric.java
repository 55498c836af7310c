package ru.pelraro.ui.dialogs;

import ru.pelraro.logic.cmd.UndoPreparedListener;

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
		return new MailViewUndoListener(-1L);
	}

	private static class MailViewUndoListener implements UndoPreparedListener {

		private static final long serialVersionUID = 1L;

		private final long folderId;

		MailViewUndoListener(long folderId) {
			this.folderId = folderId;
		}
	}
}
