/*
 * Immutable value object handed to the commands that load or sync a mail list. Every field is
 * fixed at construction and read through getters. The type parameter lets the container id be
 * whatever key type the container uses.
 */
package ru.pelraro.logic.cmd;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;

/**
 * What a mail list load or sync asks for: the account, the container (folder id, thread id, ...),
 * the page (offset and limit) and, for a sync, the time the container's mails must be newer than
 * and how the sync runs.
 */
public class LoadMailsParams<T> {

    private final MailboxContext mailboxContext;
    private final DataManager dataManager;
    private final T containerId;
    private final int offset;
    private final int limit;
    /**
     * A boxed Long so that null can mean no bound; the short constructor always leaves it null.
     */
    private final Long lastModified;
    private final boolean refresh;
    private final boolean prefetch;
    private final boolean background;

    /**
     * Shortcut for a plain page load: no lastModified bound, and refresh, prefetch and background
     * all false; the caller still chooses the page.
     */
    public LoadMailsParams(MailboxContext mailboxContext, DataManager dataManager, T containerId, int offset, int limit) {
        this(mailboxContext, dataManager, containerId, offset, limit, null, false, false, false);
    }

    public LoadMailsParams(MailboxContext mailboxContext, DataManager dataManager, T containerId, int offset, int limit,
                           Long lastModified, boolean refresh, boolean prefetch, boolean background) {
        this.mailboxContext = mailboxContext;
        this.dataManager = dataManager;
        this.containerId = containerId;
        this.offset = offset;
        this.limit = limit;
        this.lastModified = lastModified;
        this.refresh = refresh;
        this.prefetch = prefetch;
        this.background = background;
    }

    public MailboxContext getMailboxContext() {
        return mailboxContext;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public T getContainerId() {
        return containerId;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isPrefetch() {
        return prefetch;
    }

    public boolean isBackground() {
        return background;
    }
}
