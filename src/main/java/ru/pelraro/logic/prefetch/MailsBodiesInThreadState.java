/*
 * Fetches the bodies of the mails in one thread, chosen by threadId. When done it moves to
 * MailsAttachmentsInThreadState for the same thread if attachments should be prefetched, and
 * otherwise finishes. It runs only under acceptable connection quality, and navigation returns to
 * ThreadListInFolderState.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.BodiesInThreadPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailsBodiesInThreadState extends PrefetcherState {
    /**
     * The thread id is carried both to the body prefetch and to the attachments state that
     * follows.
     */
    private final String threadId;

    public MailsBodiesInThreadState(StateContainer mStateContainer, CommonDataManager commonDataManager, MailboxContext mailboxContext, String threadId) {
        super(mStateContainer, commonDataManager, mailboxContext);
        this.threadId = threadId;
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        return new BodiesInThreadPrefetch(getDataManager().getApplicationContext(), glideParamsProvider, getMailBoxContext(), threadId);
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        if (shouldPrefetchAttachments()) {
            // The same threadId is passed on, so attachments are fetched for the thread whose
            // bodies just finished.
            switchState(new MailsAttachmentsInThreadState(getStateContainer(), getDataManager(), mailboxContext, threadId));
        } else {
            finishState(mailboxContext);
        }
    }

    @Override
    boolean canPrefetch(PrefetcherEnvironment environment) {
        // It needs the base conditions and an acceptable connection quality.
        return super.canPrefetch(environment) && isConnectionQualityAcceptable(environment.getConnectionQuality());
    }

    @Override
    void onMailboxSelected(MailboxContext mailBoxContext, StateContainer.Mode mode) {
        switchState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mailBoxContext));
    }

    @Override
    void onFolderSelected(MailboxContext mailBoxContext, long folderId, StateContainer.Mode mode) {
        switchState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mailBoxContext));
    }

    @Override
    void onFolderOpened(MailboxContext mailBoxContext, StateContainer.Mode mode) {
        switchState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mailBoxContext));
    }
}
