/*
 * An EditMailsOperation whose completion dialog is the move dialog for the inherited folderId,
 * together with the editor factory, undo text and undo listener; the Builder wraps a fresh
 * instance.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;

/**
 * Moves the mails to the trash folder given (the shared mailbox's own one for a shared folder).
 */
public class MoveTrashOperation extends EditMailsOperation {

    @Override
    protected ResultReceiverDialog createDialog(WaitForActionDialogComplereFactory factory) {
        // The destination comes from the inherited folderId; no trash id is chosen in this class.
        return factory.createMoveCompleteDialog(folderId, editorFactory, undoStringProvider, undoListener);
    }

    public static class Builder extends EditMailsOperation.Builder {
        public Builder() {
            super(new MoveTrashOperation());
        }
    }
}
