/*
 * In mail mode, runs an attachments prefetch for the context's folder, but only when the base
 * checks pass and connection quality is not POOR. When the prefetch completes, the state pops
 * itself off the container's stack and uncovers whatever lay beneath. A mailbox selection, a
 * folder selection or a folder open instead replaces it with a fresh MailListInFolderState for the
 * signalled context.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.AttachmentsInFolderPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Last step of mail mode for a folder: the attachments of the folder's newest mails.
 */
public class MailsAttachInMailboxState extends PrefetcherState {

    public MailsAttachInMailboxState(StateContainer stateContainer, CommonDataManager commonDataManager, MailboxContext mailboxContext) {
        super(stateContainer, commonDataManager, mailboxContext);
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        return new AttachmentsInFolderPrefetch(getDataManager().getApplicationContext(), getMailBoxContext());
    }

    @Override
    boolean canPrefetch(PrefetcherEnvironment environment) {
        // Attachments are heavy: connection quality must be acceptable as well.
        return super.canPrefetch(environment) && isConnectionQualityAcceptable(environment.getConnectionQuality());
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        // Popping rather than replacing ends the mail-mode chain here.
        finishState(mailboxContext);
    }

    @Override
    void onMailboxSelected(MailboxContext contentId, StateContainer.Mode mode) {
        // The mode argument is ignored, because this state only ever restarts the mail-mode chain.
        switchState(new MailListInFolderState(getStateContainer(), getDataManager(), contentId));
    }

    @Override
    void onFolderSelected(MailboxContext contentId, long folderId, StateContainer.Mode mode) {
        switchState(new MailListInFolderState(getStateContainer(), getDataManager(), contentId));
    }

    @Override
    void onFolderOpened(MailboxContext contentId, StateContainer.Mode mode) {
        switchState(new MailListInFolderState(getStateContainer(), getDataManager(), contentId));
    }
}
