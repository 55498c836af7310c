/*
 * With a thread id, only that thread's mails are scanned. With null, the threads of the folder's
 * 20 newest mails are expanded to all their stored mails in any folder of the account. Either way
 * the selection happens when the group runs.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.sql.SQLException;
import java.util.Collections;

import ru.pelraro.logic.content.MailboxContext;

/**
 * Loads the attachments of one thread's mails or, without a thread, of the mails of the folder's
 * newest threads.
 */
public class AttachmentsInThreadsPrefetch extends OrdinaryPrefetch {
    private final String threadId;

    public AttachmentsInThreadsPrefetch(Context context, MailboxContext mailboxContext, String threadId) {
        super(context, mailboxContext);
        this.threadId = threadId;
    }

    @Override
    void addPrefetchCommands() throws SQLException {
        addAttachments(selectThreadMailIds(threadId != null ? Collections.singletonList(threadId)
                : selectFolderThreadIds(getMailboxContext().getFolderId())));
    }
}
