/*
 * Produces one click listener per quick action for a given mail id. The archive, move and trash
 * actions also take a folder id, and the two mark actions take a MarkOperation that says which way
 * to mark.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.view.View;

import ru.pelraro.logic.cmd.MarkOperation;

/**
 * Makes the click handlers of the quick actions on one mail of a list.
 */
public interface MailsActionsFactory {

    View.OnClickListener createDisableAction(String mailId);

    View.OnClickListener createArchiveAction(String mailId, long folderId);

    /** Flags or unflags the mail. */
    View.OnClickListener createMarkAction(MarkOperation markMethod, String mailId);

    View.OnClickListener createMoveAction(String mailId, long folderId);

    /**
     * Not-spam and spam have separate factories, and each takes only the mail id.
     */
    View.OnClickListener createNoSpamAction(String mailId);

    View.OnClickListener createOptionAction(String mailId);

    /** Marks the mail read or unread. */
    View.OnClickListener createMarkMailAction(MarkOperation markMethod, String mailId);

    View.OnClickListener createSpamAction(String mailId);

    View.OnClickListener createTrashAction(String mailId, long folderId);
}
