/*
 * Base AccessEvent tied to an Activity: onAttach sets the activity, onDetach clears it, and
 * isEmpty reports whether none is held. Subclasses implement access. Of the other callbacks, only
 * onAccessDenied and onCancelled do anything here: they log, and onCancelled also returns true.
 */
package ru.pelraro.logic.content;

import android.app.Activity;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ActivityAccessEvent")
public abstract class AuthAccessEvent<T extends Activity> implements AccessEvent<T> {

    private static final long serialVersionUID = 4528590624445662713L;

    private static final transient Log LOG = Log.getLog(BaseAccessEvent.class);

    /**
     * Transient, so if the event is serialized the activity is not written, and after
     * deserialization isEmpty stays true until onAttach is called again.
     */
    private transient T activity;

    /**
     * Unlike onAttach, the constructor accepts null, which leaves the event empty.
     */
    public AuthAccessEvent(T mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onAttach(T reference) {
        // Null is rejected here; clearing the activity goes through onDetach instead.
        if (reference == null) {
            throw new IllegalArgumentException("reference == null");
        }
        this.activity = reference;
    }

    @Override
    public abstract void access(AccessCallBackHolder callBackHolder) throws AccessibilityException;

    /**
     * Null after onDetach, so subclasses should check isEmpty or test for null before use.
     */
    protected T getActivity() {
        return activity;
    }

    @Override
    public boolean isEmpty() {
        return activity == null;
    }

    @Override
    public void onAccessDenied() {
        LOG.d("onAccessedDenied this " + this);
    }

    @Override
    public void onAccessed() {
    }

    @Override
    public void onAccessibilityException(AccessCallBack accessCallBack) {
    }

    @Override
    public void onActivityNotResumed(AccessCallBack accessCallBack) {
    }

    @Override
    public void onAuthAccessDenied(AccessCallBack callback, MailboxProfile profile) {
    }

    @Override
    public boolean onCancelled() {
        LOG.d("onCancelled this " + this);
        return true;
    }

    @Override
    public void onCannotResolveFolder(AccessCallBack mAccessCallBack, long unresolvedFolderId) {
    }

    @Override
    public void onDataManagerNotReady(AccessCallBack accessCallBack, DataManager dataManager) {
    }

    @Override
    public void onDetach() {
        activity = null;
    }

    @Override
    public void onFolderAccessDenied(AccessCallBack callback, MailBoxFolder folder) {
    }

    @Override
    public void onPermissionDenied(AccessCallBack callBack, List<Permission> permissions) {
    }
}
