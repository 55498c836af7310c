/*
 * Runs a headers prefetch for the context's folder id, with only the base battery and network
 * gate. On completion it replaces itself with MailListInThreadsInFolderState, so the chain moves
 * on instead of popping. A mailbox selection, a folder selection or a folder open restarts the
 * chain from the given mode.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.HeadersPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * First step of thread mode: fetch the folder's list, whose mails name their threads, then go on
 * to the headers of those threads.
 */
public class ThreadListInFolderState extends PrefetcherState {

    public ThreadListInFolderState(StateContainer stateContainer, CommonDataManager commonDataManager, MailboxContext mailboxContext) {
        super(stateContainer, commonDataManager, mailboxContext);
    }

    private void selectStateForMode(MailboxContext mailboxContext, StateContainer.Mode mode) {
        // Example: a folder opened in MAIL mode leaves thread mode for MailListInFolderState,
        // while in THREAD mode a new instance for the signalled context replaces this one.
        if (mode == StateContainer.Mode.THREAD)
            switchState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mailboxContext));
        else if (mode == StateContainer.Mode.MAIL)
            switchState(new MailListInFolderState(getStateContainer(), getDataManager(), mailboxContext));
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        return new HeadersPrefetch(getDataManager(), getMailBoxContext(), getMailBoxContext().getFolderId());
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        switchState(new MailListInThreadsInFolderState(getStateContainer(), getDataManager(), mailboxContext));
    }

    @Override
    void onMailboxSelected(MailboxContext contentId, StateContainer.Mode mode) {
        selectStateForMode(contentId, mode);
    }

    @Override
    void onFolderSelected(MailboxContext contentId, long folderId, StateContainer.Mode mode) {
        selectStateForMode(contentId, mode);
    }

    @Override
    void onFolderOpened(MailboxContext contentId, StateContainer.Mode mode) {
        selectStateForMode(contentId, mode);
    }
}
