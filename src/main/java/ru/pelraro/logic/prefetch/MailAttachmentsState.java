/*
 * Fetches the attachments of one mail; NearbyBodiesState moves here when attachment prefetch is
 * allowed. It starts only when the base checks pass and the connection quality is acceptable. On
 * completion it goes to SmartReplyState if that feature is enabled and otherwise finishes. Any
 * mailbox or folder navigation restarts at MailListInFolderState, whatever the mode.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.MailAttachmentsPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailAttachmentsState extends PrefetcherState {
    /**
     * The mail whose attachments are fetched, handed over by NearbyBodiesState.
     */
    private final String mailId;

    public MailAttachmentsState(StateContainer stateContainer, CommonDataManager commonDataManager, MailboxContext mailboxContext, String mailId) {
        super(stateContainer, commonDataManager, mailboxContext);
        this.mailId = mailId;
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        return new MailAttachmentsPrefetch(getDataManager().getApplicationContext(), getMailBoxContext(), mailId);
    }

    @Override
    boolean canPrefetch(PrefetcherEnvironment environment) {
        // Both checks must hold. On a poor connection the state stays on top with nothing running,
        // until Prefetcher receives a new quality and calls startPrefetch again.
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

    @Override
    void onPrefetchComplete(MailboxContext contentId) {
        if (SmartReplyState.isEnabled(getDataManager().getApplicationContext())) {
            // SmartReplyState gets this state's own context, not the contentId passed to the
            // callback.
            switchState(new SmartReplyState(getStateContainer(), getDataManager(), getMailBoxContext()));
        } else {
            finishState(contentId);
        }
    }
}
