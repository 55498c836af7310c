/*
 * Every signal carries the mailbox context it concerns, so one receiver can tell accounts and
 * folders apart.
 */
package ru.pelraro.logic.prefetch;

import java.util.List;

import ru.pelraro.logic.content.MailboxContext;

/**
 * What the data manager tells a prefetcher about the user's moves and the mailbox.
 */
public interface PrefetchSignals {

    void onMailboxSelected(MailboxContext contentId);

    void onFolderSelected(MailboxContext contentId, long folderId);

    void onFolderOpened(MailboxContext mailBoxContext);

    /**
     * Callers may pass a thread id here as well as a mail id.
     */
    void onMailSelected(MailboxContext contentId, String mailId);

    void onMailIdsChanged(MailboxContext mailBoxContext, List<String> mailIds);

    void onContextClosed(MailboxContext mailboxContext);

    void resetToIdle(MailboxContext contentId);
}
