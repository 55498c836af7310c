/*
 * Per-account state machine that drives background prefetching. States sit on a stack whose top is
 * active. Each signal is wrapped in a DispatchSignal and applied to the top state, which may push,
 * replace or pop through the StateContainer methods here; if the top changes, its prefetch starts.
 * A prefetch runs on the request arbiter at low priority, and its completion, observed on the
 * observe scheduler, advances the state through onPrefetchComplete, so headers, bodies and
 * attachments run step by step. Battery, network and connection-quality changes restart the
 * current state's prefetch, and this class is also the environment that states check in
 * canPrefetch.
 */
package ru.pelraro.logic.prefetch;

import android.content.Context;

import androidx.annotation.Keep;

import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Priority;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.network_state.NetworkStateReceiver;
import ru.pelraro.util.push.NewMailPush;

@LogConfig(logLevel = Level.D, logTag = "ContentPrefetcher")
public class Prefetcher implements PrefetchSignals, StateContainer, PrefetcherEnvironment {

    private static final Log log = Log.getLog(Prefetcher.class);
    private final CommonDataManager dataManager;
    /**
     * The first element is the active state. The constructor seeds it, and push, replace and pop
     * here never leave it empty because popState refills it with an idle state.
     */
    private final Deque<PrefetcherState> stateStack = new ArrayDeque<>();
    /**
     * This field and currentFuture refer to the top state's running prefetch; both are null when
     * nothing runs.
     */
    private OrdinaryPrefetch currentPrefetch;
    private ObservableFuture currentFuture;
    private BatteryStateReceiver.BatteryState batteryState;
    private NetworkStateReceiver.NetworkState networkState;
    private final Context context;
    private final RequestArbiter requestArbiter;

    private ConnectionQuality connectionQuality;

    public Prefetcher(Context context, CommonDataManager dataManager, BatteryStateReceiver.BatteryState batteryState,
                      NetworkStateReceiver.NetworkState networkState, ConnectionQuality connectionQuality, RequestArbiter requestArbiter) {
        if (dataManager == null) {
            throw new IllegalArgumentException("dataManager == null");
        }
        this.context = context;
        this.requestArbiter = requestArbiter;
        log.d("Prefetcher()");
        this.batteryState = batteryState;
        this.networkState = networkState;
        this.connectionQuality = connectionQuality;
        this.dataManager = dataManager;
        // The stack starts with IdlePrefectherState and startPrefetch is not called, so nothing is
        // fetched until a signal arrives.
        initStateStack();
        log.d("Prefetcher() end");
    }

    /**
     * Used for user and push signals: the running prefetch is released before the signal is
     * applied. If the top state does not change, dispatch starts nothing, and prefetching stays
     * stopped until the next signal or environment change.
     */
    private void resetAndDispatch(DispatchSignal signal) {
        releaseCurrentPrefetch();
        dispatch(signal);
    }

    /**
     * Stops work through the prefetch's own release. cancelPrefetch instead cancels the future and
     * does not call release.
     */
    private void releaseCurrentPrefetch() {
        if (currentPrefetch != null) {
            currentPrefetch.release();
            currentPrefetch = null;
            currentFuture = null;
        }
    }

    private void cancelPrefetch() {
        // This acts only when both a prefetch and its future are set.
        if (currentPrefetch != null && currentFuture != null) {
            currentFuture.cancel();
            currentPrefetch = null;
            currentFuture = null;
        }
    }

    private void dispatch(DispatchSignal signal) {
        // The stack is never empty here, so peek returns a state and getClass below does not meet
        // null.
        PrefetcherState previousState = stateStack.peek();
        signal.apply(previousState);
        PrefetcherState currentState = stateStack.peek();
        log.d("Switch from " + previousState.getClass().getSimpleName() + " to " + currentState.getClass().getSimpleName());
        // States switch by putting new instances in place. When the top is still equal, the signal
        // changed nothing, and any running prefetch is left alone; for example, onPrefetchComplete
        // on the idle state keeps it on top.
        if (!previousState.equals(currentState)) {
            startPrefetch(currentState);
        }
    }

    private void startPrefetch(final PrefetcherState state) {
        // Both must hold: the data manager's current context has a profile, and the state accepts
        // the present battery, network and quality. Otherwise the state waits for an environment
        // change.
        if (hasNetworkState() && state.canPrefetch(Prefetcher.this)) {
            OrdinaryPrefetch prefetch = state.createPrefetch();
            // Null, as from the idle state, means there is nothing to run and the fields keep
            // their cleared values.
            if (prefetch != null) {
                currentPrefetch = prefetch;
                currentFuture = prefetch.execute(requestArbiter, Priority.LOW).observe(Schedulers.observeScheduler(), new CompleteObserver<Object>() {
                    @Override
                    public void onComplete() {
                        // Completions are ignored for a state that is no longer on top, so a late
                        // callback from an abandoned step cannot advance the new state.
                        if (state == stateStack.peek()) {
                            currentPrefetch = null;
                            currentFuture = null;
                            // Fields are cleared first, and then advanceState lets the finished
                            // state choose the next step, which dispatch starts.
                            advanceState(state.getMailBoxContext());
                        }
                    }
                });
            }
        }
    }

    private void initStateStack() {
        // Called only from the constructor; a non-empty stack means the setup order was broken.
        if (!stateStack.isEmpty()) {
            throw new IllegalStateException();
        }
        stateStack.push(new IdlePrefectherState(this, dataManager));
    }

    public void onNetworkStateChanged(final NetworkStateReceiver.NetworkState networkState) {
        // Only a real change restarts work: the prefetch is released and the same top state is
        // tried again. For example, a state refused on the old network may now start.
        if (this.networkState != networkState) {
            releaseCurrentPrefetch();
            this.networkState = networkState;
            startPrefetch(stateStack.peek());
        }
    }

    @Override
    public void popState(MailboxContext contentId) {
        // This removes the top; if the stack is then empty, an idle state keeps peek non-null.
        // contentId is not used.
        stateStack.removeFirst();
        if(stateStack.isEmpty()){
            pushState(new IdlePrefectherState(this, dataManager));
        }
    }

    @Override
    public void replaceState(PrefetcherState prefetcherState) {
        // Swaps only the top and leaves the states below. The running prefetch is not stopped
        // here, and the new state's prefetch starts only if dispatch sees the change.
        stateStack.removeFirst();
        stateStack.addFirst(prefetcherState);
    }



    @Keep
    boolean isIdle() {
        final PrefetcherState state = stateStack.peek();
        // Null also counts as idle, although the stack methods here always keep a state on it.
        return state == null || state instanceof IdlePrefectherState;
    }

    public Mode getMode(MailboxContext contentId) {
        // THREAD only when threads are enabled for the context's profile and the folder id allows
        // threads; otherwise MAIL.
        if (ThreadPreferenceActivity.isThreadsEnabled(context, contentId.getProfile())
                && MailBoxFolder.isThreadEnabled(contentId.getFolderId())) {
            return Mode.THREAD;
        }
        return Mode.MAIL;
    }

    public void onBatteryStateChanged(final BatteryStateReceiver.BatteryState batteryState) {
        // Same restart rule as network changes: equal values do nothing.
        if (this.batteryState != batteryState) {
            releaseCurrentPrefetch();
            this.batteryState = batteryState;
            startPrefetch(stateStack.peek());
        }
    }

    public void resetToIdle(MailboxContext contentId) {
        // This cancels and puts idle on top without dispatching, so no new prefetch starts and any
        // states below stay in place.
        cancelPrefetch();
        replaceState(new IdlePrefectherState(Prefetcher.this, dataManager));
    }

    public void onConnectionQualityChanged(ConnectionQuality connectionQuality) {
        // The stored quality is what getConnectionQuality gives states in canPrefetch, so it is
        // updated before startPrefetch.
        if (this.connectionQuality != connectionQuality) {
            releaseCurrentPrefetch();
            this.connectionQuality = connectionQuality;
            startPrefetch(stateStack.peek());
        }
    }

    public void onContextClosed(final MailboxContext mailboxContext) {
        // Cancels through the future instead of releasing, then lets the top state react to the
        // closed context.
        cancelPrefetch();
        dispatch(new DispatchSignal() {
            @Override
            public void apply(PrefetcherState state) {
                state.onContextClosed(mailboxContext);
            }
        });
    }

    // true while the current mailbox context has a profile
    private boolean hasNetworkState() {
        // Uses the data manager's current mailbox context, not the context of the state being
        // started.
        return getDataManager().getMailboxContext().getProfile() != null;
    }

    public void onMailIdsChanged(final MailboxContext mailBoxContext, final List<String> mailIds) {
        resetAndDispatch(new DispatchSignal() {
            @Override
            public void apply(PrefetcherState state) {
                state.onMailIdsChanged(context, mailBoxContext, mailIds);
            }
        });
    }

    public void advanceState(final MailboxContext contentId) {
        // Called from the completion callback after the fields were cleared, so nothing is
        // released first.
        dispatch(new DispatchSignal() {
            @Override
            public void apply(PrefetcherState state) {
                state.onPrefetchComplete(contentId);
            }
        });
    }

    public void onFolderOpened(final MailboxContext mailBoxContext) {
        resetAndDispatch(new DispatchSignal() {
            @Override
            public void apply(PrefetcherState state) {
                // The mode is computed from this context when the signal is applied, so settings
                // changes take effect on the next signal.
                state.onFolderOpened(mailBoxContext, getMode(mailBoxContext));
            }
        });
    }

    public void onNewMail(final MailboxContext mailBoxContext, final NewMailPush newMailPush) {
        resetAndDispatch(new DispatchSignal() {
            @Override
            public void apply(PrefetcherState state) {
                state.onNewMail(mailBoxContext, newMailPush);
            }
        });
    }

    public void onMailChanged(final MailboxContext mailBoxContext, final String mailId) {
        resetAndDispatch(new DispatchSignal() {
            @Override
            public void apply(PrefetcherState state) {
                state.onMailChanged(mailBoxContext, mailId);
            }
        });
    }

    @Override
    public ConnectionQuality getConnectionQuality() {
        return connectionQuality;
    }

    @Override
    public BaseSettingsActivity.PrefetchAttach getPrefetchAttach() {
        // Read from settings on each call.
        return BaseSettingsActivity.getPrefetchAttach(context);
    }

    @Override
    public void pushState(PrefetcherState prefetcherState) {
        // The new top becomes active only when dispatch sees the change and starts its prefetch.
        stateStack.addFirst(prefetcherState);
    }

    @Override
    public BatteryStateReceiver.BatteryState getBatteryState() {
        return batteryState;
    }

    @Override
    public NetworkStateReceiver.NetworkState getNetworkState() {
        return networkState;
    }

    public CommonDataManager getDataManager() {
        return dataManager;
    }

    public void onMailboxSelected(final MailboxContext contentId) {
        resetAndDispatch(new DispatchSignal() {
            @Override
            public void apply(PrefetcherState state) {
                state.onMailboxSelected(contentId, getMode(contentId));
            }
        });
    }

    public void onFolderSelected(final MailboxContext contentId, final long folderId) {
        resetAndDispatch(new DispatchSignal() {
            @Override
            public void apply(PrefetcherState state) {
                state.onFolderSelected(contentId, folderId, getMode(contentId));
            }
        });
    }

    public void onMailSelected(final MailboxContext contentId, final String mailId) {
        resetAndDispatch(new DispatchSignal() {
            @Override
            public void apply(PrefetcherState state) {
                state.onMailSelected(contentId, mailId);
            }
        });
    }

    public void onRefreshRequested(final MailboxContext mailboxContext) {
        resetAndDispatch(new DispatchSignal() {
            @Override
            public void apply(PrefetcherState state) {
                state.onRefreshRequested(context, mailboxContext);
            }
        });
    }

    /**
     * One signal, applied to the top state by dispatch; each public event method wraps its
     * callback in one of these.
     */
    interface DispatchSignal {
        void apply(PrefetcherState state);
    }
}
