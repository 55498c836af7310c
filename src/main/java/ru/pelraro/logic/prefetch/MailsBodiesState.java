/*
 * Mail-mode step after MailListInFolderState: it fetches the bodies of the mails in the current
 * folder. Completion leads to MailsAttachInMailboxState when attachment prefetch is allowed, and
 * otherwise to finishState. Navigation restarts at MailListInFolderState, whatever the mode
 * passed.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.BodiesInFolderPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailsBodiesState extends PrefetcherState {

    @Override
    OrdinaryPrefetch createPrefetch() {
        // Takes the data manager itself, where the thread variants pass the application context.
        return new BodiesInFolderPrefetch(getDataManager(), glideParamsProvider, getMailBoxContext());
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        if (shouldPrefetchAttachments()) {
            // The decision to fetch attachments comes from shouldPrefetchAttachments, and the next
            // state runs for the whole mailbox context.
            switchState(new MailsAttachInMailboxState(getStateContainer(), getDataManager(), mailboxContext));
        } else {
            finishState(mailboxContext);
        }
    }

    public MailsBodiesState(StateContainer mStateContainer, CommonDataManager commonDataManager, MailboxContext mailboxContext) {
        super(mStateContainer, commonDataManager, mailboxContext);
    }

    @Override
    boolean canPrefetch(PrefetcherEnvironment environment) {
        // It needs the base conditions and an acceptable connection quality.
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
