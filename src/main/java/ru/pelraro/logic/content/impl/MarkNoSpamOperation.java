/*
 * An EditMailsOperation whose completion dialog is the move dialog aimed at the fixed inbox folder
 * id. The dialog gets the inherited editor factory, undo text and undo listener, and the Builder
 * starts from a fresh instance.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;

/**
 * Takes the mails out of spam: they go back to the inbox.
 */
public class MarkNoSpamOperation extends EditMailsOperation {

    @Override
    protected ResultReceiverDialog createDialog(WaitForActionDialogComplereFactory factory) {
        return factory.createMoveCompleteDialog(MailBoxFolder.FOLDER_ID_INBOX, editorFactory, undoStringProvider, undoListener);
    }

    public static class Builder extends EditMailsOperation.Builder {
        public Builder() {
            super(new MarkNoSpamOperation());
        }
    }
}
