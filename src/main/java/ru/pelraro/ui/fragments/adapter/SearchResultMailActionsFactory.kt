/*
 * Builds click listeners for the mail actions offered on search results, one listener per mail id.
 * Depending on the action, a listener only logs, shows a MarkCompleteDialog built around a
 * single-mail editor factory, or starts a SearchResultAction on the shared FragmentManager. The
 * trash action picks permanent deletion or a move to trash from the folder the mail is currently
 * in.
 */
package ru.pelraro.ui.fragments.adapter

import android.view.View

import androidx.fragment.app.FragmentManager

import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.EditOperationContextImpl
import ru.pelraro.logic.content.EditorFactory
import ru.pelraro.logic.content.FolderMatcher
import ru.pelraro.ui.dialogs.MarkCompleteDialog
import ru.pelraro.ui.fragments.mailbox.MailsActionsFactory
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SearchResultMailActionsFactory")
class SearchResultMailActionsFactory(private val fragmentManager: FragmentManager) : MailsActionsFactory {

    /**
     * This listener does nothing beyond logging.
     */
    override fun createDisableAction(mailId: String) = View.OnClickListener {
        log.i("Disable action not available for SearchResultMailActionsFactory")
    }

    /**
     * The flag and read actions build identical dialogs; they differ only in the log text and the
     * markMethod passed in. commitAllowingStateLoss lets the dialog be added even after state is
     * saved, but then it is not restored.
     */
    override fun createMarkAction(markMethod: MarkOperation, mailId: String) = View.OnClickListener {
        log.i("Flag action requested for $mailId")
        val dialog = MarkCompleteDialog.newInstance(createMailsEditorFactory(mailId), markMethod)
        fragmentManager.beginTransaction()
                .add(dialog, SEARCH_ACTION_DIALOG_TAG)
                .commitAllowingStateLoss()
    }

    override fun createMarkMailAction(markMethod: MarkOperation, mailId: String) = View.OnClickListener {
        log.i("Read action requested for $mailId")
        val dialog = MarkCompleteDialog.newInstance(createMailsEditorFactory(mailId), markMethod)
        fragmentManager.beginTransaction()
                .add(dialog, SEARCH_ACTION_DIALOG_TAG)
                .commitAllowingStateLoss()
    }

    /**
     * The current folder id is passed along so the action knows the mail's source folder.
     */
    override fun createArchiveAction(mailId: String, currentFolderId: Long) = View.OnClickListener {
        log.i("Archiving requested for $mailId")
        SearchResultAction.Archive(mailId, currentFolderId).start(fragmentManager)
    }

    override fun createTrashAction(mailId: String, currentFolderId: Long) = View.OnClickListener {
        // A mail already in trash is deleted outright; a mail in any other folder is moved to
        // trash.
        if (FolderMatcher.isTrash(currentFolderId)) {
            deleteMail(mailId)
        } else {
            moveMailToTrash(mailId, currentFolderId)
        }
    }

    /**
     * This listener does nothing beyond logging.
     */
    override fun createOptionAction(mailId: String) = View.OnClickListener {
        log.i("Options action not available for SearchResultMailActionsFactory")
    }

    /**
     * The current folder id is passed along with the mail id.
     */
    override fun createMoveAction(mailId: String, currentFolderId: Long) = View.OnClickListener {
        log.i("Move to folder requested for $mailId")
        SearchResultAction.MoveToFolder(mailId, currentFolderId).start(fragmentManager)
    }

    override fun createSpamAction(mailId: String) = View.OnClickListener {
        log.i("Move to spam requested for $mailId")
        SearchResultAction.Spam(mailId).start(fragmentManager)
    }

    override fun createNoSpamAction(mailId: String) = View.OnClickListener {
        log.i("Move from spam requested for $mailId")
        SearchResultAction.UnSpam(mailId).start(fragmentManager)
    }

    /**
     * Each dialog gets a new editor context scoped to the single mail id.
     */
    private fun createMailsEditorFactory(mailId: String): EditorFactory.MailsEditorFactory {
        return EditorFactory.MailsEditorFactory(mailId, EditOperationContextImpl())
    }

    private fun deleteMail(mailId: String) {
        log.i("Deletion requested for $mailId")
        SearchResultAction.Delete(mailId).start(fragmentManager)
    }

    private fun moveMailToTrash(mailId: String, currentFolderId: Long) {
        log.i("Movement to bin requested for $mailId")
        SearchResultAction.MoveToTrash(mailId, currentFolderId).start(fragmentManager)
    }

    companion object {
        /**
         * Both mark actions add their dialogs under this one tag.
         */
        private const val SEARCH_ACTION_DIALOG_TAG = "SearchResultActionDialogTag"
        /**
         * A single logger is shared by all instances.
         */
        private val log = Log.getLog(SearchResultMailActionsFactory::class.java)
    }
}
