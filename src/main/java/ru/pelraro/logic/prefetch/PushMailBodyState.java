/*
 * Pushed on top of the current state when a new mail arrives, it prefetches that one mail's body,
 * gated on battery, network and connection quality. On completion it pops itself so the
 * interrupted state resumes. A mailbox selection, a folder selection or a folder open instead
 * replaces it with the first state of the signalled mode, leaving the interrupted state underneath
 * on the stack.
 */
package ru.pelraro.logic.prefetch;

import java.util.Collections;

import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.logic.cmd.prefetch.MailBodiesPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.push.NewMailPush;

/**
 * Fetches the body of a mail that came by push; afterwards the state it interrupted goes on, unless
 * navigation restarted the chain by mode.
 */
public class PushMailBodyState extends PrefetcherState {
    /**
     * Holds the provider passed in by the state that created this one, and the body prefetch uses
     * it.
     */
    private final GlideParamsProvider glideParamsProvider;
    private final NewMailPush newMailPush;

    private void selectStateForMode(MailboxContext mailboxContext, StateContainer.Mode mode) {
        // A mode that is neither THREAD nor MAIL, such as null, switches nothing, and this push
        // state stays on top.
        if (mode == StateContainer.Mode.THREAD)
            switchState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mailboxContext));
        else if (mode == StateContainer.Mode.MAIL)
            switchState(new MailListInFolderState(getStateContainer(), getDataManager(), mailboxContext));
    }

    public PushMailBodyState(StateContainer stateContainer, CommonDataManager commonDataManager, GlideParamsProvider glideParamsProvider,
                             MailboxContext mailboxContext, NewMailPush newMailPush) {
        super(stateContainer, commonDataManager, mailboxContext);
        this.glideParamsProvider = glideParamsProvider;
        this.newMailPush = newMailPush;
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        // A one-element list, so only the pushed mail's id is fetched.
        return new MailBodiesPrefetch(getDataManager().getApplicationContext(), glideParamsProvider, getMailBoxContext(),
                Collections.singletonList(newMailPush.getId()));
    }

    @Override
    boolean canPrefetch(PrefetcherEnvironment environment) {
        return super.canPrefetch(environment) && isConnectionQualityAcceptable(environment.getConnectionQuality());
    }

    @Override
    void onPrefetchComplete(MailboxContext contentId) {
        finishState(contentId);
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
