/*
 * An EditMailsOperation whose completion dialog is the remove dialog, built from the inherited
 * editor factory, undo text and undo listener with no folder id. The Builder wraps a fresh
 * instance.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;

/**
 * Deletes the mails in the trash for good.
 */
public class RemoveFromTrashOperation extends EditMailsOperation {

    @Override
    protected ResultReceiverDialog createDialog(WaitForActionDialogComplereFactory factory) {
        return factory.createRemoveCompleteDialog(editorFactory, undoStringProvider, undoListener);
    }

    public static class Builder extends EditMailsOperation.Builder {
        public Builder() {
            super(new RemoveFromTrashOperation());
        }
    }
}
