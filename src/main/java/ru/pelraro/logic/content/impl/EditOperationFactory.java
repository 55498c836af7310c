/*
 * Creates edit operations bound to the editor factory given at construction. The spam operation is
 * a move to the spam folder whose dialog comes from the factory's move-complete method.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;

/**
 * Makes the edit operations for the mails of one editor factory.
 */
public class EditOperationFactory {

    private final EditorFactory editorFactory;

    public EditOperationFactory(EditorFactory editorFactory) {
        this.editorFactory = editorFactory;
    }

    /** Moves the mails to the spam folder. */
    public EditMailsOperation createSpamOperation() {
        // Only the folder and editor are set; the undo provider and listener stay null, and a
        // fragment manager must come through run(FragmentManager, RequestCode) before the
        // operation can show its dialog.
        return new SpamOperation.Builder().setFolderId(MailBoxFolder.FOLDER_ID_SPAM).setEditorFactory(editorFactory).build();
    }

    static class SpamOperation extends EditMailsOperation {

        @Override
        protected ResultReceiverDialog createDialog(WaitForActionDialogComplereFactory factory) {
            // Reads the fields the builder wrote, so the dialog gets whatever folder, editor and
            // undo pieces are set when run is called.
            return factory.createMoveCompleteDialog(folderId, editorFactory, undoStringProvider, undoListener);
        }

        static class Builder extends EditMailsOperation.Builder {
            Builder() {
                super(new SpamOperation());
            }
        }
    }
}
