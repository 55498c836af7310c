/*
 * Builds a plain OrdinaryPrefetch holding one smart-reply command for the context. It keeps only
 * the base battery and network gate and pops itself when done. A mailbox selection, a folder
 * selection or a folder open restarts mail mode with MailListInFolderState, whatever mode is
 * passed.
 */
package ru.pelraro.logic.prefetch;

import android.content.Context;

import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.cmd.prefetch.PrefetchSmartReplyCmd;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.utils.TimeUtils;

/**
 * Last step of mail mode: loads ahead the smart replies of the account's fresh unread mails.
 */
public class SmartReplyState extends PrefetcherState {

    public SmartReplyState(StateContainer stateContainer, CommonDataManager commonDataManager, MailboxContext mailboxContext) {
        super(stateContainer, commonDataManager, mailboxContext);
    }

    // Smart replies exist only for accounts with the feature.
    public static boolean isEnabled(Context context) {
        // Static and reading the shared CommonDataManager instance, so callers can check it before
        // they create this state.
        return CommonDataManager.getInstance(context).isFeatureEnabled(MailFeature.SMART_REPLY, context);
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        OrdinaryPrefetch prefetch = new OrdinaryPrefetch(getDataManager().getApplicationContext(), getMailBoxContext());
        // The time object is created here, so each call to createPrefetch gets a fresh one.
        prefetch.addCommand(new PrefetchSmartReplyCmd(getDataManager().getApplicationContext(), getMailBoxContext(), new TimeUtils.Time()));
        return prefetch;
    }

    @Override
    void onPrefetchComplete(MailboxContext contentId) {
        finishState(contentId);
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
