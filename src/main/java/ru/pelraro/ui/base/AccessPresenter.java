/*
 * Wires a CompositeAccessProcessor, an InteractorAccessor and the activity's BaseViewImpl
 * together, and passes the activity's lifecycle and results on to the processor. The host must
 * call onResume, onPause and onDestroy in step with its own lifecycle. The processor holds the
 * view as its host only between resume and pause, so refused accesses wait while the screen is in
 * the background. Permission, folder login and folder selection results go straight to the
 * processor.
 */
package ru.pelraro.ui.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.CompositeAccessProcessor;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.ui.fragments.InteractorAccessor;

/**
 * Joins an activity's accessors to its access processors: refused accesses go to the processors,
 * which resolve them while the activity is resumed.
 */
public class AccessPresenter {

    private final CompositeAccessProcessor processor;
    private final InteractorAccessor interactorAccessor;
    private final BaseViewImpl view;
    private final SimpleAccessor simpleAccessor;

    public AccessPresenter(CompositeAccessProcessor processor, InteractorAccessor interactorAccessor, BaseViewImpl view) {
        this.processor = processor;
        this.interactorAccessor = interactorAccessor;
        this.view = view;
        this.simpleAccessor = new SimpleAccessor(view.getDataManager());
        // Links the two both ways: the processor drives the accessor, and the accessor reports
        // refused accesses to the processor. onDestroy undoes the second link.
        processor.setInteractorAccessor(interactorAccessor);
        interactorAccessor.setErrorDelegate(processor);
    }

    public void onResume() {
        view.setResumed(true);
        processor.setHost(view);
        // Runs after the host is set, so the pending actions resumed here act on this view.
        processor.onActivityResumed();
    }

    public void onPause() {
        view.setResumed(false);
        // The host is cleared so the processor does not act on a paused screen.
        processor.setHost(null);
    }

    public void onAccessGranted() {
        // Sets the host again without marking the view resumed.
        processor.setHost(view);
    }

    public void onDestroy() {
        processor.setHost(null);
        interactorAccessor.setErrorDelegate(null);
    }

    /**
     * After a recreation the restored fragments' events are queued again in the processors by the
     * state they were left in.
     */
    public void restoreState() {
        // The processor acts as the visitor that each fragment hands its events to.
        view.visitFragments(processor);
    }

    public void reset() {
        processor.clear();
    }

    /**
     * True while actions or folder access events wait in the processor.
     */
    public boolean hasPendingAccess() {
        return processor.hasPendingActions() || processor.hasPendingFolderAccessEvents();
    }

    public void handlePermissionResult(boolean granted) {
        processor.onPermissionGrantedResult(granted);
    }

    public void onFolderLoginCompleted(MailBoxFolder folder) {
        processor.onFolderLoginCompleted(folder);
    }

    public void onFolderLoginDenied() {
        processor.onFolderLoginDenied();
    }

    public void setSelectedFolder(@Nullable MailBoxFolder folder) {
        // A null folder leaves both the stored folder id and the processor unchanged.
        if (folder != null) {
            view.getDataManager().setFolderId(folder.getId());
            processor.onFolderRefreshed(folder);
        }
    }

    @NonNull
    public SimpleAccessor getSimpleAccessor() {
        return simpleAccessor;
    }

    @NonNull
    public InteractorAccessor getInteractorAccessor() {
        return interactorAccessor;
    }

    @NonNull
    public AccessibilityErrorDelegate getAccessibilityErrorDelegate() {
        return processor;
    }
}
