/*
 * Base of the prefetch state machine, whose states sit on a StateContainer stack. switchState
 * replaces the top, finishState pops it so the state beneath resumes, and onNewMail pushes a
 * push-body state on top. Subclasses supply the prefetch and what happens when it completes. By
 * default mailbox and folder signals do nothing, a selected mail leads to a body state for the
 * current mode, and a closed context leads to idle.
 */
package ru.pelraro.logic.prefetch;

import android.content.Context;

import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.List;

import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.network_state.NetworkStateReceiver;
import ru.pelraro.util.push.NewMailPush;

/**
 * A step of the prefetch machine: it makes the prefetch to run and, on each signal, says which
 * state comes next. A new mail interrupts the current state (it is resumed after the mail's body);
 * a selected mail or thread replaces it.
 */
public abstract class PrefetcherState {

    private final StateContainer stateContainer;
    private final CommonDataManager dataManager;
    private final MailboxContext mailboxContext;
    /**
     * Built once for each state from the application context and handed to the push-body state
     * that onNewMail creates.
     */
    protected final GlideParamsProvider glideParamsProvider;

    protected PrefetcherState(StateContainer stateContainer, CommonDataManager dataManager, MailboxContext mailboxContext) {
        this.stateContainer = stateContainer;
        this.dataManager = dataManager;
        this.mailboxContext = mailboxContext;
        this.glideParamsProvider = new GlideParamsProvider(dataManager.getApplicationContext());
    }

    abstract OrdinaryPrefetch createPrefetch();

    abstract void onPrefetchComplete(MailboxContext contentId);

    // No prefetch on a low battery or without a connection.
    boolean canPrefetch(PrefetcherEnvironment environment) {
        // The overrides call super first and then add the connection-quality test, so this battery
        // and network rule holds for them too.
        return environment.getBatteryState() != BatteryStateReceiver.BatteryState.LOW
                && environment.getNetworkState() != NetworkStateReceiver.NetworkState.NONE;
    }

    boolean isConnectionQualityAcceptable(ConnectionQuality connectionQuality) {
        // Only POOR is rejected, so every other quality passes, including UNKNOWN.
        return connectionQuality != ConnectionQuality.POOR;
    }

    // As the attachments setting says: always, never, or only on an unmetered connection.
    boolean shouldPrefetchAttachments() {
        Context context = dataManager.getApplicationContext();
        BaseSettingsActivity.PrefetchAttach prefetchAttach = BaseSettingsActivity.getPrefetchAttach(context);
        return prefetchAttach == BaseSettingsActivity.PrefetchAttach.ALWAYS
                || (prefetchAttach == BaseSettingsActivity.PrefetchAttach.WIFI
                && NetworkStateReceiver.getNetworkState(context) == NetworkStateReceiver.NetworkState.WIFI);
    }

    void switchState(PrefetcherState state) {
        // Replaces only the top of the stack, so whatever lies beneath it stays there.
        stateContainer.replaceState(state);
    }

    void finishState(MailboxContext contentId) {
        // Removes this state from the top so the state beneath it, if any, comes back.
        stateContainer.popState(contentId);
    }

    public StateContainer getStateContainer() {
        return stateContainer;
    }

    public CommonDataManager getDataManager() {
        return dataManager;
    }

    public MailboxContext getMailBoxContext() {
        return mailboxContext;
    }

    void onMailboxSelected(MailboxContext contentId, StateContainer.Mode mode) {
    }

    void onFolderSelected(MailboxContext contentId, long folderId, StateContainer.Mode mode) {
    }

    void onFolderOpened(MailboxContext contentId, StateContainer.Mode mode) {
    }

    void onNewMail(MailboxContext mailBoxContext, NewMailPush newMailPush) {
        // Pushing keeps the current state beneath, so it comes back once the push-body state
        // finishes.
        stateContainer.pushState(new PushMailBodyState(stateContainer, dataManager, glideParamsProvider, mailBoxContext, newMailPush));
    }

    // In thread mode the id is a thread's.
    void onMailSelected(MailboxContext contentId, String mailId) {
        // Example: in THREAD mode an opened thread's id goes to MailsBodiesInThreadState, and in
        // MAIL mode a mail id goes to NearbyBodiesState.
        if (stateContainer.getMode(contentId) == StateContainer.Mode.THREAD) {
            switchState(new MailsBodiesInThreadState(stateContainer, dataManager, contentId, mailId));
        } else {
            switchState(new NearbyBodiesState(stateContainer, dataManager, contentId, mailId));
        }
    }

    void onMailIdsChanged(Context context, MailboxContext mailBoxContext, List<String> mailIds) {
    }

    void onMailChanged(MailboxContext mailBoxContext, String mailId) {
    }

    void onRefreshRequested(Context context, MailboxContext mailboxContext) {
        // A refresh counts as opening the folder again in its current mode, so each state reacts
        // as it does to onFolderOpened.
        onFolderOpened(mailboxContext, stateContainer.getMode(mailboxContext));
    }

    // The account's context is gone: nothing more is prefetched for it.
    void onContextClosed(MailboxContext mailboxContext) {
        switchState(new IdlePrefectherState(stateContainer, dataManager));
    }
}
