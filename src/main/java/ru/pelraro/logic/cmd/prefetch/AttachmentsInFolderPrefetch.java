/*
 * The mail ids are chosen when the group runs, so the 20 newest mails stored in the folder at that
 * moment are used, and the new stable attachments of each are queued.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.sql.SQLException;

import ru.pelraro.logic.content.MailboxContext;

/**
 * Loads the attachments of the folder's newest mails.
 */
public class AttachmentsInFolderPrefetch extends OrdinaryPrefetch {

    public AttachmentsInFolderPrefetch(Context context, MailboxContext mailboxContext) {
        super(context, mailboxContext);
    }

    @Override
    void addPrefetchCommands() throws SQLException {
        addAttachments(selectFolderMailIds(getMailboxContext().getFolderId()));
    }
}
