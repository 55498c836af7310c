/*
 * Selects, when the group runs, every stored mail of the account whose thread id matches, newest
 * first and without a limit, and queues a body load with thumbnail preloading for each. A thread
 * with no stored mails queues nothing.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.sql.SQLException;
import java.util.Collections;

import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.logic.content.MailboxContext;

/**
 * Loads the bodies of one thread's mails.
 */
public class BodiesInThreadPrefetch extends OrdinaryPrefetch {
    private final GlideParamsProvider glideParamsProvider;
    private final String threadId;

    public BodiesInThreadPrefetch(Context context, GlideParamsProvider glideParamsProvider, MailboxContext mailboxContext, String threadId) {
        super(context, mailboxContext);
        this.glideParamsProvider = glideParamsProvider;
        this.threadId = threadId;
    }

    @Override
    void addPrefetchCommands() throws SQLException {
        addBodies(selectThreadMailIds(Collections.singletonList(threadId)), glideParamsProvider);
    }
}
