/*
 * Fetches the bodies of mails around a given mail, starting from mailId. On completion it takes
 * the first available optional step: attachments for that mail, else smart replies, else finish.
 * MailAttachmentsState may in turn go on to SmartReplyState. It runs only with acceptable
 * connection quality, and navigation restarts at MailListInFolderState.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.cmd.prefetch.PrefetchNearbyBodies;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class NearbyBodiesState extends PrefetcherState {
    /**
     * The anchor mail for the nearby bodies; its attachments are the next step when that is
     * allowed.
     */
    private final String mailId;

    public NearbyBodiesState(StateContainer mStateContainer, CommonDataManager commonDataManager, MailboxContext mailboxContext, String mailId) {
        super(mStateContainer, commonDataManager, mailboxContext);
        this.mailId = mailId;
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        return new PrefetchNearbyBodies(getDataManager().getApplicationContext(), getMailBoxContext(), glideParamsProvider, mailId);
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        // Attachments come first. If they are chosen, whether smart replies follow is decided
        // later by MailAttachmentsState.
        if (shouldPrefetchAttachments()) {
            switchState(new MailAttachmentsState(getStateContainer(), getDataManager(), mailboxContext, mailId));
        } else if (SmartReplyState.isEnabled(getDataManager().getApplicationContext())) {
            // SmartReplyState gets this state's context, not the callback argument.
            switchState(new SmartReplyState(getStateContainer(), getDataManager(), getMailBoxContext()));
        } else {
            finishState(mailboxContext);
        }
    }

    @Override
    boolean canPrefetch(PrefetcherEnvironment environment) {
        return super.canPrefetch(environment) && isConnectionQualityAcceptable(environment.getConnectionQuality());
    }

    @Override
    void onMailboxSelected(MailboxContext contentId, StateContainer.Mode mode) {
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
