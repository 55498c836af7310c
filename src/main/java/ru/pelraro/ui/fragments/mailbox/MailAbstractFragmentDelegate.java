/*
 * Wraps a mail list fragment and, once its view exists, supplies an
 * EditModeController.ActionsHandler. Each action except marking fills an EditMailsOperation
 * builder with the target folder, the mail ids from the editor, the undo text and listener, a
 * request code and the access-error delegate, then builds and runs it. Marking skips the operation
 * and goes straight to the fragment's data manager. Call onViewCreated before getActionsHandler,
 * which returns null until then.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.impl.EditMailsOperation;
import ru.pelraro.logic.content.impl.MarkNoSpamOperation;
import ru.pelraro.logic.content.impl.MoveArchiveOperation;
import ru.pelraro.logic.content.impl.MoveTrashOperation;
import ru.pelraro.logic.content.impl.RemoveFromTrashOperation;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
import ru.pelraro.ui.dialogs.UndoListenerMailViewFabric;

/**
 * Runs the edit operations a mail list starts (from its edit mode menu or a mail's quick actions):
 * each opens its dialog on the list's screen and answers under its request code.
 */
public class MailAbstractFragmentDelegate {

    private final MailsAbstractFragment fragment;
    /**
     * One fabric for the delegate's life; it hands out the undo listener for each target folder
     * id.
     */
    private final UndoListenerFabric undoListeners = new UndoListenerMailViewFabric();
    private EditModeController.ActionsHandler actionsHandler;

    public MailAbstractFragmentDelegate(MailsAbstractFragment fragment) {
        this.fragment = fragment;
    }

    /** The operations' dialogs need the screen's fragment manager, there from now on. */
    public void onViewCreated() {
        // requireActivity throws IllegalStateException if the fragment is not attached; the
        // activity's fragment manager is used, not the fragment's child manager.
        actionsHandler = new OperationsActionsHandler(fragment.requireActivity().getSupportFragmentManager());
    }

    public EditModeController.ActionsHandler getActionsHandler() {
        return actionsHandler;
    }

    private class OperationsActionsHandler implements EditModeController.ActionsHandler {
        private final FragmentManager fragmentManager;

        OperationsActionsHandler(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /**
         * The same folder id both sets the operation's folder and picks the undo listener, so the
         * two always agree.
         */
        private void run(EditMailsOperation.Builder builder, long folderId, EditorFactory editor,
                         UndoStringProvider message, RequestCode requestCode) {
            builder.setFolderId(folderId)
                    .setMailIds(editor.getMailsIds())
                    .setEditorFactory(editor)
                    .setUndoStringProvider(message)
                    .setUndoListener(undoListeners.getForFolder(folderId))
                    .setRequestCode(requestCode)
                    .setAccessCallBackHolder(new AccessCallBackHolder(fragment.getAccessErrorDelegate(), null))
                    .setFragmentManager(fragmentManager)
                    .build()
                    .run();
        }

        @Override
        public void moveMailsToTrash(List<String> threadIds, long folderId, EditorFactory editor, UndoStringProvider message) {
            // The target comes from FolderGrantsManager, given the list's folder and the default
            // trash id; trashing shares REMOVE_DIALOG with deleteMails.
            run(new MoveTrashOperation.Builder(), FolderGrantsManager.getTrashFolderId(folderId, MailBoxFolder.trashFolderId()),
                    editor, message, RequestCode.REMOVE_DIALOG);
        }

        @Override
        public void archiveMails(EditorFactory editor, UndoStringProvider message, long folderId) {
            // The archive target also comes from FolderGrantsManager, with FOLDER_ID_ARCHIVE as
            // the default id.
            run(new MoveArchiveOperation.Builder(), FolderGrantsManager.getArchiveFolderId(folderId, MailBoxFolder.FOLDER_ID_ARCHIVE),
                    editor, message, RequestCode.ARCHIVE_MAIL_DIALOG);
        }

        @Override
        public void deleteMails(EditorFactory editor, UndoStringProvider message) {
            // Passes -1 as the folder id, which also selects the undo listener for -1; the dialog
            // answers under REMOVE_DIALOG, the same code as trashing.
            run(new RemoveFromTrashOperation.Builder(), -1L, editor, message, RequestCode.REMOVE_DIALOG);
        }

        @Override
        public void spamMails(EditorFactory editor, UndoStringProvider message) {
            run(new MoveTrashOperation.Builder(), MailBoxFolder.FOLDER_ID_SPAM, editor, message, RequestCode.SPAM_DIALOG);
        }

        @Override
        public void unspamMails(EditorFactory editor, UndoStringProvider message) {
            // Also passes -1, with its own NO_SPAM_DIALOG request code.
            run(new MarkNoSpamOperation.Builder(), -1L, editor, message, RequestCode.NO_SPAM_DIALOG);
        }

        @Override
        public void moveMails(long folderId, EditorFactory editor, UndoStringProvider message) {
            // The user's chosen folder goes in unchanged, with MOVE_DIALOG.
            run(new MoveTrashOperation.Builder(), folderId, editor, message, RequestCode.MOVE_DIALOG);
        }

        @Override
        public void markMails(EditorFactory editor, MarkOperation operation, @Nullable OnCommandCompleted callback) {
            // Goes straight to the data manager with no dialog, undo text or request code. The
            // boolean is true only when the editor is a ThreadEditorFactory, and the callback may
            // be null.
            fragment.getDataManager().markMails(editor.getMailsIds(), editor instanceof EditorFactory.ThreadEditorFactory, operation, callback);
        }
    }
}
