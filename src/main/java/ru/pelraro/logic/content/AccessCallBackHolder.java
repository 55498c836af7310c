/*
 * Pairs one AccessCallBack with an AccessibilityErrorDelegate and forwards each access problem to
 * that delegate together with the callback. The delegate is held weakly: once it has been
 * collected, every notify method does nothing and getErrorListener returns null.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.error_resolver.AccessibilityHolder;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "AccessCallBackHolder")
public class AccessCallBackHolder implements AccessibilityHolder {

    private static final Log LOG = Log.getLog(AccessCallBackHolder.class);

    private AccessCallBack accessCallBack;
    /**
     * Weak so that the holder alone does not keep the delegate reachable; each notify method reads
     * it once into a local before the null check.
     */
    private final WeakReference<AccessibilityErrorDelegate> errorListenerRef;

    public AccessCallBackHolder(AccessibilityErrorDelegate errorListener, AccessCallBack accessCallBack) {
        this.errorListenerRef = new WeakReference<>(errorListener);
        this.accessCallBack = accessCallBack;
    }

    public void notifyAccessibilityException() {
        AccessibilityErrorDelegate listener = errorListenerRef.get();
        if (listener != null) {
            listener.onAccessibilityException(accessCallBack);
        }
    }

    public void notifyActivityNotResumed() {
        AccessibilityErrorDelegate listener = errorListenerRef.get();
        LOG.d("onActivityNotResumed mErrorListener.get() = " + listener);
        if (listener != null) {
            listener.onActivityNotResumed(accessCallBack);
        }
    }

    public void notifyAuthAccessDenied(MailboxProfile profile) {
        AccessibilityErrorDelegate listener = errorListenerRef.get();
        LOG.d("onAuthAccessDenied mErrorListener.get() = " + listener);
        if (listener != null) {
            listener.onAuthAccessDenied(accessCallBack, profile);
        }
    }

    public void notifyCannotResolveFolder(long unresolvedFolderId) {
        AccessibilityErrorDelegate listener = errorListenerRef.get();
        if (listener != null) {
            listener.onCannotResolveFolder(accessCallBack, unresolvedFolderId);
        }
    }

    public void notifyDataManagerNotReady(DataManager dataManager) {
        AccessibilityErrorDelegate listener = errorListenerRef.get();
        if (listener != null) {
            listener.onDataManagerNotReady(accessCallBack, dataManager);
        }
    }

    public void notifyFolderAccessDenied(MailBoxFolder folder) {
        AccessibilityErrorDelegate listener = errorListenerRef.get();
        // A null folder is also dropped here, unlike the other notifications, which pass their
        // arguments through unchecked.
        if (listener != null && folder != null) {
            listener.onFolderAccessDenied(accessCallBack, folder);
        }
    }

    /**
     * The permission list goes to the delegate exactly as passed, with no copy.
     */
    public void notifyPermissionDenied(List<Permission> permissions) {
        AccessibilityErrorDelegate listener = errorListenerRef.get();
        LOG.d("onPermissionDenied mErrorListener.get() = " + listener);
        if (listener != null) {
            listener.onPermissionDenied(accessCallBack, permissions);
        }
    }

    public AccessCallBack getAccessCallBack() {
        return accessCallBack;
    }

    @Nullable
    public AccessibilityErrorDelegate getErrorListener() {
        return errorListenerRef.get();
    }

    @Override
    public String toString() {
        // Prints the WeakReference object itself, not the delegate it points to.
        return "Holder[accessCallback = " + accessCallBack + " errorListener = " + errorListenerRef + "]";
    }
}
