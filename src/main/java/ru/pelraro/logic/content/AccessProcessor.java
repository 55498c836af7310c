/*
 * Collects AccessCallBacks and settles them all at once, with onAccessed through retryAccess or
 * onCancelled through cancelAccess. If the host state is not good enough, which by default means
 * no host is set, the action is kept as pending. notifyHostStateChanged runs it again, and setHost
 * calls that whenever a non-null host arrives. Only one action can be pending, and a later one
 * replaces the earlier.
 */
package ru.pelraro.logic.content;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * @param <H> the type of the processor host, set through {@link #setHost(Object)}
 */
@LogConfig(logLevel = Level.D, logTag = "AccessProcessor")
public abstract class AccessProcessor<H> implements Serializable {

    /**
     * Only the pending action survives serialization; host and callbacks are transient, the host
     * starts out null and the callback list starts out empty after deserialization.
     */
    private static final long serialVersionUID = -365528203830073937L;

    private static final transient Log LOG = Log.getLog(AccessProcessor.class);

    private transient H mHost;

    @Nullable
    private Action mPendingAction;

    private transient List<AccessCallBack> mCallBacks = new ArrayList<>();

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Transient fields are not restored by deserialization, so without this the list would be
        // null and the first performAction would throw a NullPointerException.
        mCallBacks = new ArrayList<>();
    }

    private boolean performAction(Action action) {
        LOG.d("performAction, action = " + action);
        // Cleared first so that a performed or dropped action is not replayed. With no callbacks
        // the action is discarded and still reports success.
        mPendingAction = null;
        if (mCallBacks.isEmpty()) {
            LOG.d("performAction, mCallBacks.isEmpty");
            return true;
        }

        boolean stateGoodEnoughForProblemResolve = isStateGoodEnoughForProblemResolve();
        LOG.d("performAction, stateGoodEnoughForProblemResolve = " + stateGoodEnoughForProblemResolve);
        if (stateGoodEnoughForProblemResolve) {
            // Callbacks are copied and the list cleared before running them, so a callback added
            // during perform waits for the next action instead of changing the list under
            // iteration.
            List<AccessCallBack> copyCallBacks = new ArrayList<>(mCallBacks);
            mCallBacks.clear();
            for (AccessCallBack callback : copyCallBacks) {
                LOG.d("performAction, callback = " + callback);
                action.perform(callback);
            }
            return true;
        }

        // false tells the caller that the action was deferred, e.g. cancelAccess with callbacks
        // registered but no host set.
        mPendingAction = action;
        return false;
    }

    /**
     * Notify processor about change host state and attempts perform {@link #mPendingAction}
     */
    public void notifyHostStateChanged() {
        if (mPendingAction != null) {
            performAction(mPendingAction);
        }
    }

    public void setHost(@Nullable H host) {
        LOG.d("setHost from " + mHost + " to " + host);
        mHost = host;
        if (mHost != null) {
            notifyHostStateChanged();
        }
    }

    protected void addAccessCallback(@Nullable AccessCallBack callback) {
        if (callback != null) {
            mCallBacks.add(callback);
        }
    }

    protected boolean cancelAccess() {
        return performAction(Action.CANCEL);
    }

    public void clear() {
        mCallBacks.clear();
    }

    protected H getHost() {
        return mHost;
    }

    public boolean hasPendingActions() {
        return mPendingAction != null;
    }

    /**
     * Subclasses can override this to demand more of the host before callbacks run.
     */
    protected boolean isStateGoodEnoughForProblemResolve() {
        return mHost != null;
    }

    protected boolean retryAccess() {
        return performAction(Action.ACCESS);
    }

    private enum Action {

        ACCESS {
            @Override
            public void perform(AccessCallBack callback) {
                callback.onAccessed();
            }
        },
        CANCEL {
            @Override
            public void perform(AccessCallBack callback) {
                callback.onCancelled();
            }
        };

        public abstract void perform(AccessCallBack callback);
    }

}
