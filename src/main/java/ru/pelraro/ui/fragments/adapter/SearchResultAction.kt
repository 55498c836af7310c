/*
 * Quick actions on a single search result. Each Operation fixes its target folder and request code
 * when it is constructed. Its start fills the matching edit-operation builder with the one mail
 * id, an editor factory, the undo text and the undo listener, then builds and runs the edit.
 * MoveToFolder instead opens a folder picker and hands it what the move needs. A caller creates
 * the action from the mail's id, and where needed its current folder, then calls start with a
 * fragment manager.
 */
package ru.pelraro.ui.fragments.adapter

import androidx.fragment.app.FragmentManager

import com.my.mail.R

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.content.EditOperationContextImpl
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.impl.EditMailsOperation
import ru.pelraro.logic.content.impl.MarkNoSpamOperation
import ru.pelraro.logic.content.impl.MoveArchiveOperation
import ru.pelraro.logic.content.impl.MoveTrashOperation
import ru.pelraro.logic.content.impl.RemoveFromTrashOperation
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.dialogs.FolderSelectDialog
import ru.pelraro.ui.dialogs.UndoListenerMailViewFabric
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider

/**
 * A quick action on one mail of the search results: its dialog runs the edit of the mail.
 */
sealed class SearchResultAction(protected val mailId: String) {

    abstract fun start(fragmentManager: FragmentManager)

    /**
     * Creates a new editor factory and a new edit context on each call, scoped to this one mail.
     */
    protected fun createEditorFactory() = EditorFactory.MailsEditorFactory(mailId, EditOperationContextImpl())

    /** The edit moves the mail into the folder (or, with -1, out of the mailbox or out of spam). */
    abstract class Operation(mailId: String, private val folderId: Long, private val requestCode: RequestCode) :
            SearchResultAction(mailId) {

        abstract fun createBuilder(): EditMailsOperation.Builder

        // Every builder setting comes before build, and run starts the edit. The undo listener is
        // chosen by the target folder, and the provider is given 1 because only this one mail is
        // edited.
        override fun start(fragmentManager: FragmentManager) {
            createBuilder().setFolderId(folderId)
                    .setMailIds(listOf(mailId))
                    .setEditorFactory(createEditorFactory())
                    .setUndoStringProvider(MailsUndoStringProvider(1))
                    .setUndoListener(UndoListenerMailViewFabric().getForFolder(folderId))
                    .setRequestCode(requestCode)
                    .setFragmentManager(fragmentManager)
                    .build()
                    .run()
        }
    }

    /**
     * The target folder comes from FolderGrantsManager for the current folder, with
     * FOLDER_ID_ARCHIVE passed to it as well.
     */
    class Archive(mailId: String, currentFolderId: Long) : Operation(mailId,
            FolderGrantsManager.getArchiveFolderId(currentFolderId, MailBoxFolder.FOLDER_ID_ARCHIVE), RequestCode.ARCHIVE_MAIL_DIALOG) {
        override fun createBuilder() = MoveArchiveOperation.Builder()
    }

    class MoveToTrash(mailId: String, currentFolderId: Long) : Operation(mailId,
            FolderGrantsManager.getTrashFolderId(currentFolderId, MailBoxFolder.trashFolderId()), RequestCode.REMOVE_DIALOG) {
        override fun createBuilder() = MoveTrashOperation.Builder()
    }

    /**
     * Uses the trash-move builder, with the spam folder as its target.
     */
    class Spam(mailId: String) : Operation(mailId, MailBoxFolder.FOLDER_ID_SPAM, RequestCode.SPAM_DIALOG) {
        override fun createBuilder() = MoveTrashOperation.Builder()
    }

    class UnSpam(mailId: String) : Operation(mailId, -1L, RequestCode.NO_SPAM_DIALOG) {
        override fun createBuilder() = MarkNoSpamOperation.Builder()
    }

    /**
     * Shares REMOVE_DIALOG with MoveToTrash, so both report back under the same request code.
     */
    class Delete(mailId: String) : Operation(mailId, -1L, RequestCode.REMOVE_DIALOG) {
        override fun createBuilder() = RemoveFromTrashOperation.Builder()
    }

    /** The user chooses the folder first. */
    class MoveToFolder(mailId: String, private val currentFolderId: Long) : SearchResultAction(mailId) {
        override fun start(fragmentManager: FragmentManager) {
            // No edit runs at this point; the picker receives the editor factory, the undo
            // helpers, the wait-dialog factory and the current folder's grants, with the current
            // folder id given twice.
            val dialog = FolderSelectDialog.newInstance(R.string.action_move_to_folder, createEditorFactory(),
                    UndoListenerMailViewFabric(), MailsUndoStringProvider(1), WaitForActionDialogComplereFactory(),
                    FolderGrantsManager.getFolderGrants(currentFolderId), currentFolderId, currentFolderId)
            dialog.setRequestCode(RequestCode.MOVE_DIALOG)
            // commitAllowingStateLoss lets the dialog be added even after the fragment manager has
            // saved its state, at the price that the addition may be lost if that state is
            // restored.
            fragmentManager.beginTransaction().add(dialog, "FOLDER_SELECTION_DIALOG").commitAllowingStateLoss()
        }
    }
}
