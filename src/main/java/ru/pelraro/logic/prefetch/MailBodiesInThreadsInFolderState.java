/*
 * Fetches mail bodies for the threads of the current folder; MailListInThreadsInFolderState moves
 * here when its header step completes. On completion it goes to the thread attachments state when
 * shouldPrefetchAttachments allows, or finishes. It runs only under acceptable connection quality.
 * Every navigation signal returns to ThreadListInFolderState and ignores the mode argument.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.logic.cmd.prefetch.MailsBodiesInThreadInFolderPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailBodiesInThreadsInFolderState extends PrefetcherState {
    /**
     * Hides the inherited field of the same name, and createPrefetch reads this copy. It is set
     * from the value the previous state passes in.
     */
    private GlideParamsProvider glideParamsProvider;

    public MailBodiesInThreadsInFolderState(StateContainer mStateContainer, CommonDataManager commonDataManager, GlideParamsProvider glideParamsProvider, MailboxContext mailboxContext) {
        super(mStateContainer, commonDataManager, mailboxContext);
        this.glideParamsProvider = glideParamsProvider;
    }

    @Override
    void onFolderOpened(MailboxContext mailBoxContext, StateContainer.Mode mode) {
        switchState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mailBoxContext));
    }

    @Override
    void onFolderSelected(MailboxContext mailBoxContext, long folderId, StateContainer.Mode mode) {
        switchState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mailBoxContext));
    }

    @Override
    void onMailboxSelected(MailboxContext mailBoxContext, StateContainer.Mode mode) {
        switchState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mailBoxContext));
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        return new MailsBodiesInThreadInFolderPrefetch(getDataManager().getApplicationContext(), glideParamsProvider, getMailBoxContext());
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        // The next state gets the callback's mailboxContext rather than getMailBoxContext().
        if (shouldPrefetchAttachments()) {
            switchState(new MailsAttachInThreadsInFolderState(getStateContainer(), getDataManager(), mailboxContext));
        } else {
            finishState(mailboxContext);
        }
    }

    @Override
    boolean canPrefetch(PrefetcherEnvironment environment) {
        // Same gate as the other body states: the base conditions plus an acceptable connection
        // quality.
        return super.canPrefetch(environment) && isConnectionQualityAcceptable(environment.getConnectionQuality());
    }
}
