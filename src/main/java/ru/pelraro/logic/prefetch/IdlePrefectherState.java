/*
 * Resting state of the prefetch state machine: it runs no prefetch of its own and waits for a
 * signal that moves it into a working state. Because createPrefetch returns null,
 * Prefetcher.startPrefetch stores nothing while this state is on top. Mailbox, folder-selected and
 * folder-opened signals choose the thread-list or mail-list state by mode, and a new-mail push
 * moves to PushMailBodyState.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.push.NewMailPush;

public class IdlePrefectherState extends PrefetcherState{
    /**
     * The mode comes from Prefetcher.getMode; if it is neither THREAD nor MAIL, the state stays as
     * it is.
     */
    private void selectStateForMode(MailboxContext contentId, StateContainer.Mode mode) {
        if (mode == StateContainer.Mode.THREAD)
            switchState(new ThreadListInFolderState(getStateContainer(), getDataManager(), contentId));
        else if (mode == StateContainer.Mode.MAIL)
            switchState(new MailListInFolderState(getStateContainer(), getDataManager(), contentId));
    }

    public IdlePrefectherState(StateContainer mStateContainer, CommonDataManager commonDataManager) {
        // The mailbox context is null, so this state has none of its own, and getMailBoxContext
        // throws instead of returning it.
        super(mStateContainer, commonDataManager, null);
    }

    @Override
    void onNewMail(MailboxContext mailBoxContext, NewMailPush newMailPush) {
        switchState(new PushMailBodyState(getStateContainer(), getDataManager(), glideParamsProvider, mailBoxContext, newMailPush));
    }

    /**
     * Nothing is done here, because no prefetch runs from this state.
     */
    @Override
    void onPrefetchComplete(MailboxContext contentId) {
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        return null;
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

    @Override
    public MailboxContext getMailBoxContext() {
        throw new UnsupportedOperationException("In IdlePrefectherState getMailBoxContext should not be used");
    }
}
