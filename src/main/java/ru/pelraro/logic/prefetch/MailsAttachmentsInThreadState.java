/*
 * Runs an attachments prefetch scoped by a thread id, gated on the base battery and network checks
 * and on connection quality not being POOR. When it completes, it pops itself so the state below
 * it on the stack resumes. A mailbox selection, a folder selection or a folder open replaces it
 * with ThreadListInFolderState, which restarts thread mode for the signalled context whatever mode
 * is passed.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.AttachmentsInThreadsPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Prefetches the attachments of one thread's mails after their bodies.
 */
public class MailsAttachmentsInThreadState extends PrefetcherState {
    /**
     * Passed unchanged to the prefetch, and it may be null, as the folder-wide subclass passes.
     */
    private final String threadId;

    public MailsAttachmentsInThreadState(StateContainer stateContainer, CommonDataManager commonDataManager, MailboxContext mailboxContext, String threadId) {
        super(stateContainer, commonDataManager, mailboxContext);
        this.threadId = threadId;
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        return new AttachmentsInThreadsPrefetch(getDataManager().getApplicationContext(), getMailBoxContext(), threadId);
    }

    @Override
    boolean canPrefetch(PrefetcherEnvironment environment) {
        // Attachments are heavy: connection quality must be acceptable as well.
        return super.canPrefetch(environment) && isConnectionQualityAcceptable(environment.getConnectionQuality());
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        // Popping rather than switching lets an interrupted state below continue.
        finishState(mailboxContext);
    }

    @Override
    void onMailboxSelected(MailboxContext contentId, StateContainer.Mode mode) {
        switchState(new ThreadListInFolderState(getStateContainer(), getDataManager(), contentId));
    }

    @Override
    void onFolderSelected(MailboxContext contentId, long folderId, StateContainer.Mode mode) {
        switchState(new ThreadListInFolderState(getStateContainer(), getDataManager(), contentId));
    }

    @Override
    void onFolderOpened(MailboxContext contentId, StateContainer.Mode mode) {
        switchState(new ThreadListInFolderState(getStateContainer(), getDataManager(), contentId));
    }
}
