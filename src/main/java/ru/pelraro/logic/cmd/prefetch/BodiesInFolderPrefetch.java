/*
 * Picks the folder's 20 newest stored mails when the group runs and queues a body load for each;
 * the provider also turns on thumbnail preloading for their attachments. The data manager serves
 * only to supply the application context.
 */
package ru.pelraro.logic.cmd.prefetch;

import java.sql.SQLException;

import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;

/**
 * Loads the bodies of the folder's newest mails.
 */
public class BodiesInFolderPrefetch extends OrdinaryPrefetch {
    private final GlideParamsProvider glideParamsProvider;

    public BodiesInFolderPrefetch(DataManager dataManager, GlideParamsProvider glideParamsProvider, MailboxContext mailboxContext) {
        super(dataManager.getApplicationContext(), mailboxContext);
        this.glideParamsProvider = glideParamsProvider;
    }

    @Override
    void addPrefetchCommands() throws SQLException {
        addBodies(selectFolderMailIds(getMailboxContext().getFolderId()), glideParamsProvider);
    }
}
