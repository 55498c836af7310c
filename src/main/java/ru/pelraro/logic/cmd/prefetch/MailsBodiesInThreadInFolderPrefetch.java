/*
 * Takes the threads of the folder's 20 newest mails and loads bodies for every stored mail of
 * those threads, across folders and without a limit, so the count can exceed 20. The selection
 * happens when the group runs.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.sql.SQLException;

import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.logic.content.MailboxContext;

/**
 * Loads the bodies of all the mails of the folder's newest threads.
 */
public class MailsBodiesInThreadInFolderPrefetch extends OrdinaryPrefetch {
    private final GlideParamsProvider glideParamsProvider;

    public MailsBodiesInThreadInFolderPrefetch(Context context, GlideParamsProvider glideParamsProvider, MailboxContext mailboxContext) {
        super(context, mailboxContext);
        this.glideParamsProvider = glideParamsProvider;
    }

    @Override
    void addPrefetchCommands() throws SQLException {
        addBodies(selectThreadMailIds(selectFolderThreadIds(getMailboxContext().getFolderId())), glideParamsProvider);
    }
}
