/*
 * Builds the localized text shown when an action on one or more threads can be undone. Each method
 * picks a plural resource for its action, and Android chooses the grammatical form from the stored
 * thread count. Only the move-to-folder message also fills in the folder argument.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import com.my.mail.R;

class ThreadsUndoStringProvider implements UndoStringProvider {
    private static final long serialVersionUID = 8563672583554681068L;
    /**
     * Selects the plural quantity. For example, in English a count of 1 picks the "one" string and
     * a count of 5 picks the "other" string.
     */
    private int count;

    ThreadsUndoStringProvider(int count) {
        this.count = count;
    }

    @Override
    public String getMoveToFolderMessage(Context context, String destinationFolderId) {
        // getQuantityString first picks the plural form for count, then String.format substitutes
        // destinationFolderId into that string's placeholder.
        return String.format(context.getResources().getQuantityString(R.plurals.undoThreadMovedToFolder, count), destinationFolderId);
    }

    @Override
    public String getArchiveMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoThreadArchived, count);
    }

    @Override
    public String getDeletedMessages(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoThreadRemoved, count);
    }

    @Override
    public String getFlagMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoThreadFlag, count);
    }

    @Override
    public String getMoveToTrashMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoThreadMovedToTrash, count);
    }

    @Override
    public String getReadMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoThreadRead, count);
    }

    @Override
    public String getSpamMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoThreadSpam, count);
    }

    @Override
    public String getUnflagMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoThreadUnflag, count);
    }

    @Override
    public String getUnreadMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoThreadUnread, count);
    }

    @Override
    public String getUnspamMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoThreadUnspam, count);
    }
}
