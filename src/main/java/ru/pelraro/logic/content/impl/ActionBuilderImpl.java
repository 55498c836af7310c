/*
 * Fluent builder that collects access requirements (folders to check, a callback holder, and
 * whether the authorized-access check runs) and applies them to the data manager in performChecks.
 * Each setter returns the builder as T, so subclasses keep their own type in call chains.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ActionBuilder;
import ru.pelraro.logic.content.DataManager;

/**
 * Builds the actions a screen asks of the data manager.
 */
public class ActionBuilderImpl<T extends ActionBuilder<?>> implements ActionBuilder<T> {

    private final DataManager dataManager;
    private final List<Long> pendingAccessFolders = new ArrayList<>();
    private AccessCallBackHolder callBackHolder;
    private boolean authorizedAccessCheck = true;

    public ActionBuilderImpl(Context context, DataManager dataManager) {
        this.dataManager = dataManager;
    }

    protected DataManager getDataManager() {
        return dataManager;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // Unchecked cast: T is meant to be the subclass itself; otherwise the cast fails where the
        // result is used.
        return (T) this;
    }

    @Override
    public T withAccessCallBack(AccessCallBackHolder callBackHolder) {
        this.callBackHolder = callBackHolder;
        return self();
    }

    @Override
    public T withPendingAccessCheck(long folderId) {
        pendingAccessFolders.add(folderId);
        return self();
    }

    @Override
    public T withoutAuthorizedAccessCheck() {
        // Stays off for every later performChecks call; nothing turns it back on.
        authorizedAccessCheck = false;
        return self();
    }

    /** Runs the checks set so far and clears the folder list, so the builder can be reused. */
    @Override
    public void performChecks() throws AccessibilityException {
        // The ids are copied out and the list cleared before any check runs, so the list is empty
        // afterwards even if a check throws.
        long[] folderIds = new long[pendingAccessFolders.size()];
        for (int i = 0; i < folderIds.length; i++) {
            folderIds[i] = pendingAccessFolders.get(i);
        }
        pendingAccessFolders.clear();
        if (authorizedAccessCheck) {
            // Runs before the folder check; if it throws, the folder ids already taken are
            // dropped.
            dataManager.checkAccess();
        }
        if (folderIds.length > 0) {
            // Skipped when no folder was added; the holder may still be null if withAccessCallBack
            // was never called.
            dataManager.checkFolderAccess(callBackHolder, folderIds);
        }
    }
}
