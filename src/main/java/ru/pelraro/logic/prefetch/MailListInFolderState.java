/*
 * First step of mail-mode prefetch: it loads headers for the context's folder, then hands over to
 * MailsBodiesState. Navigation signals re-enter by mode. Even a MAIL-mode signal puts a fresh
 * MailListInFolderState in place, and Prefetcher.dispatch compares that new instance with the old
 * one to decide whether to start a prefetch.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.HeadersPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailListInFolderState extends PrefetcherState {

    /**
     * THREAD leads to the thread-list state. MAIL builds a new instance of this same class rather
     * than keeping the current one.
     */
    private void selectStateForMode(MailboxContext mailboxContext, StateContainer.Mode mode) {
        if (mode == StateContainer.Mode.THREAD)
            switchState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mailboxContext));
        else if (mode == StateContainer.Mode.MAIL)
            switchState(new MailListInFolderState(getStateContainer(), getDataManager(), mailboxContext));
    }

    public MailListInFolderState(StateContainer mStateContainer, CommonDataManager commonDataManager, MailboxContext mailboxContext) {
        super(mStateContainer, commonDataManager, mailboxContext);
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        // The folder id comes from the context itself; the folderId given to onFolderSelected is
        // not used here.
        return new HeadersPrefetch(getDataManager(), getMailBoxContext(), getMailBoxContext().getFolderId());
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        // Once headers are in, bodies for the same folder follow.
        switchState(new MailsBodiesState(getStateContainer(), getDataManager(), mailboxContext));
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
