/*
 * Returns undo-bar texts for mail actions, each picked from a plurals resource by the count given
 * at construction. Android chooses the plural form that fits that number in the current language.
 * Only the move-to-folder text takes an argument: the destination folder string is formatted into
 * the chosen form.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import com.my.mail.R;

/**
 * Builds undo-bar texts for actions on single mails, choosing the plural form from the number of
 * mails affected.
 */
public class MailsUndoStringProvider implements UndoStringProvider {
    private static final long serialVersionUID = 1L;
    private int count;

    public MailsUndoStringProvider(int count) {
        this.count = count;
    }

    @Override
    public String getMoveToFolderMessage(Context context, String destinationFolderId) {
        // With count 1 the "one" form is chosen and the folder string fills its placeholder;
        // String.format uses the default locale.
        return String.format(context.getResources().getQuantityString(R.plurals.undoMailMovedToFolder, count), destinationFolderId);
    }

    @Override
    public String getArchiveMessage(Context context) {
        // The quantity string is returned as stored, so any placeholder in it would stay unfilled.
        return context.getResources().getQuantityString(R.plurals.undoMailArchived, count);
    }

    @Override
    public String getDeletedMessages(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMailRemoved, count);
    }

    @Override
    public String getFlagMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMailFlag, count);
    }

    @Override
    public String getMoveToTrashMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMailMovedToTrash, count);
    }

    @Override
    public String getReadMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMailRead, count);
    }

    @Override
    public String getSpamMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMailSpam, count);
    }

    @Override
    public String getUnflagMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMailUnflag, count);
    }

    @Override
    public String getUnreadMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMailUnread, count);
    }

    @Override
    public String getUnspamMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMailUnspam, count);
    }
}
