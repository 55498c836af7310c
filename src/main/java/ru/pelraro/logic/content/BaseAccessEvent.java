/*
 * An access event that records the kind of its latest access failure and forwards each failure to
 * the AccessibilityErrorDelegate obtained from its owner. acceptVisitor reports the recorded
 * ErrorState, which CompositeAccessProcessor uses to queue the event on the matching processor. A
 * delegate that receives a retryable failure makes the event not logically complete until
 * onAccessed sets it back. The delegate is dropped on detach and fetched again on attach.
 */
package ru.pelraro.logic.content;

import java.util.List;
import java.util.Objects;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "BaseAccessEvent")
public abstract class BaseAccessEvent<T extends AccessibilityErrorDelegateProvider, C>
    extends DetachableCallback<T, C>
    implements AccessEvent<T>, AccessStateVisitorAcceptor {

    private static final long serialVersionUID = 4528590624445662713L;

    private static final transient Log log = Log.getLog(BaseAccessEvent.class);

    private final Recoverable mRecoverable;
    /**
     * Starts true. It becomes false only when a delegate was handed an activity, auth, data
     * manager, folder or permission failure, and onAccessed sets it back.
     */
    private boolean mIsLogicallyComplete = true;
    private transient AccessibilityErrorDelegate errorDelegate;
    /**
     * OK initially and after onAccessed; otherwise the last failure reported, which visitors
     * receive.
     */
    private AccessStateVisitorAcceptor.ErrorState mErrorState = ErrorState.OK;

    public BaseAccessEvent(T fragment) {
        this(fragment, new Recoverable.True());
    }

    /**
     * The delegate taken here may be null, unlike in onAttach, where a null delegate throws.
     */
    public BaseAccessEvent(T fragment, Recoverable recoverable) {
        super(fragment);
        mRecoverable = recoverable;
        errorDelegate = fragment.getAccessibilityErrorDelegate();
    }

    @Override
    public void onAccessed() {
        setErrorState(ErrorState.OK);
        mIsLogicallyComplete = true;
    }

    private void setErrorState(ErrorState state) {
        mErrorState = state;
    }

    @Override
    public void acceptVisitor(Visitor visitor) {
        visitor.onAccessEventVisited(this, mErrorState);
    }

    /**
     * Unrecoverable: the state is recorded, but the completeness flag is left as it was.
     */
    @Override
    public void onAccessibilityException(AccessCallBack accessCallBack) {
        setErrorState(ErrorState.UNRECOVERABLE_ACCESS_ERROR);
        if (errorDelegate != null) {
            errorDelegate.onAccessibilityException(accessCallBack);
        }
    }

    @Override
    public void onActivityNotResumed(AccessCallBack accessCallBack) {
        // The state is recorded even without a delegate; the flag drops only when a delegate
        // actually received the failure.
        setErrorState(ErrorState.ACTIVITY_NOT_RESUMED);
        if (errorDelegate != null) {
            errorDelegate.onActivityNotResumed(accessCallBack);
            log.d("Event hasn't been logically completed yet");
            mIsLogicallyComplete = false;
        }
    }

    @Override
    public void onAuthAccessDenied(AccessCallBack callBack, MailboxProfile mailboxProfile) {
        setErrorState(ErrorState.AUTH_ACCESS_DENIED);
        log.d("onAuthAccessDenied callback = " + callBack + " errorDelegate = " + errorDelegate);
        if (errorDelegate != null) {
            errorDelegate.onAuthAccessDenied(callBack, mailboxProfile);
            log.d("Event " + this + " hasn't been logically completed yet");
            mIsLogicallyComplete = false;
        }
    }

    /**
     * Unlike the other failures, this one marks the event complete even when a delegate exists.
     */
    @Override
    public void onCannotResolveFolder(AccessCallBack accessCallBack, long unresolvedFolderId) {
        setErrorState(ErrorState.UNRECOVERABLE_ACCESS_ERROR);
        mIsLogicallyComplete = true;
        if (errorDelegate != null) {
            errorDelegate.onCannotResolveFolder(accessCallBack, unresolvedFolderId);
        }
    }

    @Override
    public void onDataManagerNotReady(AccessCallBack accessCallBack, DataManager dm) {
        setErrorState(ErrorState.DM_ACCESS_DENIED);
        if (errorDelegate != null) {
            errorDelegate.onDataManagerNotReady(accessCallBack, dm);
            log.d("Event hasn't been logically completed yet");
            mIsLogicallyComplete = false;
        }
    }

    /**
     * Dropping the delegate means failures reported while detached only record the state.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        errorDelegate = null;
    }

    /**
     * A null folder records the state but neither notifies the delegate nor changes the flag.
     */
    @Override
    public void onFolderAccessDenied(AccessCallBack callBack, MailBoxFolder folder) {
        setErrorState(ErrorState.FOLDER_ACCESS_DENIED);
        if (errorDelegate != null) {
            if (folder != null) {
                errorDelegate.onFolderAccessDenied(callBack, folder);
                log.d("Event hasn't been logically completed yet");
                mIsLogicallyComplete = false;
            }
        }
    }

    @Override
    public void onPermissionDenied(AccessCallBack callBack, List<Permission> permissions) {
        setErrorState(ErrorState.PERMISSION_ACCESS_DENIED);
        if (errorDelegate != null) {
            errorDelegate.onPermissionDenied(callBack, permissions);
            log.d("Event hasn't been logically completed yet");
            mIsLogicallyComplete = false;
        }
    }

    @Override
    public String toString() {
        return "BaseAccessEvent{" +
                "super.toString()=" + super.toString() +
                "mFragment=" + getOwner() +
                "mIsRecoverable=" + mRecoverable +
                '}';
    }

    @Override
    public abstract boolean onCancelled();

    /**
     * The base attach runs before the checks. A null fragment or a null delegate throws
     * NullPointerException, and the delegate's message reads "activity==null".
     */
    @Override
    public void onAttach(T fragment) {
        super.onAttach(fragment);
        Objects.requireNonNull(fragment, "fragment==null");
        AccessibilityErrorDelegate delegate = fragment.getAccessibilityErrorDelegate();
        Objects.requireNonNull(delegate, "activity==null");
        errorDelegate = delegate;
    }

    protected final boolean isLogicallyComplete() {
        return mIsLogicallyComplete;
    }

    public void setLogicallyComplete(boolean logicallyComplete) {
        mIsLogicallyComplete = logicallyComplete;
    }

    public Recoverable isRecoverable() {
        return mRecoverable;
    }

    /**
     * Only logs; the state and the flag are untouched.
     */
    @Override
    public void onAccessDenied() {
        log.d("onAccessedDenied this " + this);
    }

    @Override
    public abstract void access(AccessCallBackHolder callBacks) throws AccessibilityException;

    public abstract void onEventComplete();
}
