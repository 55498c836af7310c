/*
 * One text per undoable operation, each resolved with the Context passed in; a move to a folder
 * also gets the destination folder's id. Being Serializable, an implementation can travel in a
 * Bundle or Intent.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import java.io.Serializable;

/**
 * Texts of the undo bar shown after an edit operation on mails or threads.
 */
public interface UndoStringProvider extends Serializable {

    String getMoveToFolderMessage(Context context, String destinationFolderId);

    String getArchiveMessage(Context context);

    String getDeletedMessages(Context context);

    String getFlagMessage(Context context);

    String getMoveToTrashMessage(Context context);

    String getReadMessage(Context context);

    String getSpamMessage(Context context);

    String getUnflagMessage(Context context);

    String getUnreadMessage(Context context);

    String getUnspamMessage(Context context);
}
