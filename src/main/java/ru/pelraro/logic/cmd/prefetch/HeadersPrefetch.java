/*
 * Unlike most prefetches, the sync is queued in the constructor, so the folder is fixed when the
 * object is built and nothing is selected from the database. The folder id passed in may differ
 * from the mailbox context's folder.
 */
package ru.pelraro.logic.cmd.prefetch;

import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.sync.SyncFolderMailsCmd;

/**
 * Loads the newest page of the folder's mail headers from the server into the database.
 */
public class HeadersPrefetch extends OrdinaryPrefetch {

    public HeadersPrefetch(DataManager dataManager, MailboxContext mailboxContext, long folderId) {
        super(dataManager.getApplicationContext(), mailboxContext);
        addCommand(new SyncFolderMailsCmd(getContext(),
                new LoadMailsParams<>(mailboxContext, dataManager, folderId, 0, MAILS_LIMIT, null, false, true, true)));
    }
}
