/*
 * Loads headers for the threads of the current folder, then moves to
 * MailBodiesInThreadsInFolderState and passes on the inherited image-loading parameters. Every
 * navigation signal sends control to ThreadListInFolderState, whatever the mode.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.HeadersInThreadsInFolderPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailListInThreadsInFolderState extends PrefetcherState {

    public MailListInThreadsInFolderState(StateContainer mStateContainer, CommonDataManager commonDataManager, MailboxContext mailboxContext) {
        super(mStateContainer, commonDataManager, mailboxContext);
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        return new HeadersInThreadsInFolderPrefetch(getDataManager().getApplicationContext(), getMailBoxContext());
    }

    @Override
    void onPrefetchComplete(MailboxContext contentId) {
        // The inherited glideParamsProvider is handed over, and the next state keeps it in its own
        // field for its body prefetch.
        switchState(new MailBodiesInThreadsInFolderState(getStateContainer(), getDataManager(), glideParamsProvider, contentId));
    }

    @Override
    void onMailboxSelected(MailboxContext contentId, StateContainer.Mode mode) {
        // The mode is not consulted; the thread-list state restarts the thread chain.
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
