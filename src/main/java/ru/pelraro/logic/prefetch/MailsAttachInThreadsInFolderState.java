package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.AttachmentsInThreadsPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Last step of thread mode for a folder: the attachments of the mails of its newest threads.
 */
public class MailsAttachInThreadsInFolderState extends PrefetcherState {

    public MailsAttachInThreadsInFolderState(StateContainer stateContainer, CommonDataManager commonDataManager, MailboxContext mailboxContext) {
        super(stateContainer, commonDataManager, mailboxContext);
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        return new AttachmentsInThreadsPrefetch(getDataManager().getApplicationContext(), getMailBoxContext(), null);
    }

    @Override
    boolean canPrefetch(PrefetcherEnvironment environment) {
        // Attachments are heavy: connection quality must be acceptable as well.
        return super.canPrefetch(environment) && isConnectionQualityAcceptable(environment.getConnectionQuality());
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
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
