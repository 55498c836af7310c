/*
 * Combines seven specialized access processors behind one host and one AccessibilityErrorDelegate.
 * Each failure callback is forwarded to the matching processor. Every processor is registered
 * under an ErrorState, so when an event reports its state through acceptVisitor,
 * onAccessEventVisited queues the event on that state's processor. clear, notifyHostStateChanged
 * and setHost run the base method and then every registered processor in registration order.
 * HostComposition joins the sub-processors' host interfaces so that one object can serve all of
 * them.
 */
package ru.pelraro.logic.content;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.ui.FolderPasswordDialogHost;
import ru.pelraro.ui.fragments.InteractorAccessor;

public class CompositeAccessProcessor extends AccessProcessor<CompositeAccessProcessor.HostComposition>
    implements AccessibilityErrorDelegate, FolderPasswordDialogHost, AccessStateVisitorAcceptor.Visitor {

    private static final long serialVersionUID = 9085024615236691742L;

    private final PermissionAccessProcessor mPermissionAccessProcessor = new PermissionAccessProcessor();
    private final FolderAccessProcessor mFolderAccessProcessor = new FolderAccessProcessor();
    private final AuthAccessProcessor mAuthAccessProcessor = new AuthAccessProcessor();
    private final DataManagerAccessProcessor mDataManagerAccessProcessor = new DataManagerAccessProcessor();
    private final ActivityResumedAccessProcessor mActivityResumedAccessProcessor = new ActivityResumedAccessProcessor();
    private final AccessibilityExceptionProcessor mAccessibilityExceptionProcessor = new AccessibilityExceptionProcessor();
    private final FolderResolveProcessor mFolderResolveProcessor = new FolderResolveProcessor();

    /**
     * The list keeps registration order for the fan-out calls. The Hashtable maps each ErrorState
     * to one processor and rejects null keys and values.
     */
    private final List<AccessProcessor<? super HostComposition>> mAllProcessors = new ArrayList<>();
    private final Map<AccessStateVisitorAcceptor.ErrorState, AccessProcessor<?>> mTrackingMap = new Hashtable<>();

    public CompositeAccessProcessor() {
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.DM_ACCESS_DENIED, mDataManagerAccessProcessor);
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.PERMISSION_ACCESS_DENIED, mPermissionAccessProcessor);
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.AUTH_ACCESS_DENIED, mAuthAccessProcessor);
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.FOLDER_ACCESS_DENIED, mFolderAccessProcessor);
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.ACTIVITY_NOT_RESUMED, mActivityResumedAccessProcessor);
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.FOLDER_NOT_RESOLVED, mFolderResolveProcessor);
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.UNRECOVERABLE_ACCESS_ERROR, mAccessibilityExceptionProcessor);
    }

    /**
     * Registering the same state twice would replace the map entry but keep both processors in the
     * fan-out list.
     */
    private void registerProcessor(AccessStateVisitorAcceptor.ErrorState processingState,
            AccessProcessor<? super HostComposition> processor) {
        mAllProcessors.add(processor);
        mTrackingMap.put(processingState, processor);
    }

    @Override
    public void clear() {
        super.clear();
        for (AccessProcessor<? super HostComposition> provider : mAllProcessors) {
            provider.clear();
        }
    }

    @Override
    public void notifyHostStateChanged() {
        super.notifyHostStateChanged();
        for (AccessProcessor<?> provider : mAllProcessors) {
            provider.notifyHostStateChanged();
        }
    }

    /**
     * States with no registered processor, such as OK, are ignored, so the event is not queued
     * anywhere.
     */
    @Override
    public void onAccessEventVisited(AccessEvent event, AccessStateVisitorAcceptor.ErrorState errorState) {
        AccessProcessor processor = mTrackingMap.get(errorState);
        if (processor != null) {
            processor.addAccessCallback(event);
        }
    }

    /**
     * A null host is passed to every sub-processor as well, detaching all of them together.
     */
    @Override
    public void setHost(@Nullable HostComposition host) {
        super.setHost(host);
        for (AccessProcessor<? super HostComposition> provider : mAllProcessors) {
            provider.setHost(host);
        }
    }

    /**
     * Clears only the folder processor's pending actions; the other processors keep their queues.
     */
    public void cancelFolderAccess() {
        mFolderAccessProcessor.clear();
    }

    public boolean hasPendingFolderAccessEvents() {
        return mFolderAccessProcessor.hasPendingActions();
    }

    @Override
    public void onAccessibilityException(AccessCallBack accessCallBack) {
        mAccessibilityExceptionProcessor.onAccessibilityException(accessCallBack);
    }

    @Override
    public void onActivityNotResumed(AccessCallBack accessCallBack) {
        mActivityResumedAccessProcessor.onActivityNotResumed(accessCallBack);
    }

    public void onActivityResumed() {
        mActivityResumedAccessProcessor.onActivityResumed();
    }

    @Override
    public void onAuthAccessDenied(AccessCallBack callBack, MailboxProfile mailboxProfile) {
        mAuthAccessProcessor.onAuthAccessDenied(callBack, mailboxProfile);
    }

    /**
     * Only the unresolved folder id reaches the folder-resolve processor; the callback is not
     * passed on.
     */
    @Override
    public void onCannotResolveFolder(AccessCallBack accessCallBack, long unresolvedFolderId) {
        mFolderResolveProcessor.onCannotResolveFolder(unresolvedFolderId);
    }

    @Override
    public void onDataManagerNotReady(AccessCallBack accessCallBack, DataManager dm) {
        mDataManagerAccessProcessor.onDataManagerNotReady(accessCallBack, dm);
    }

    @Override
    public void onFolderAccessDenied(AccessCallBack callBack, MailBoxFolder folder) {
        mFolderAccessProcessor.onFolderAccessDenied(callBack, folder);
    }

    @Override
    public void onFolderLoginCancelled(MailBoxFolder folder) {
        mFolderAccessProcessor.onFolderLoginCancelled(folder);
    }

    @Override
    public void onFolderLoginCompleted(MailBoxFolder folder) {
        mFolderAccessProcessor.onFolderLoginCompleted(folder);
    }

    @Override
    public void onFolderLoginDenied() {
        mFolderAccessProcessor.onFolderLoginDenied();
    }

    public void onFolderRefreshed(MailBoxFolder folder) {
        mFolderAccessProcessor.onFolderRefreshed(folder);
    }

    @Override
    public void onPermissionDenied(AccessCallBack accessCallBack, List<Permission> permissions) {
        mPermissionAccessProcessor.onPermissionDenied(accessCallBack, permissions);
    }

    public void onPermissionGrantedResult(boolean granted) {
        mPermissionAccessProcessor.onPermissionGrantedResult(granted);
    }

    public void setInteractorAccessor(@NotNull InteractorAccessor interactorAccessor) {
        mFolderAccessProcessor.setInteractorAccessor(interactorAccessor);
    }

    /**
     * One host object must implement all seven sub-processor host interfaces, because the same
     * host is handed to each processor.
     */
    public interface HostComposition extends
            DataManagerAccessProcessor.Host,
            PermissionAccessProcessor.Host,
            AuthAccessProcessor.Host,
            AccessibilityExceptionProcessor.Host,
            FolderAccessProcessor.Host,
            FolderResolveProcessor.Host,
            ActivityResumedAccessProcessor.Host {
    }
}
