/*
 * Runs each access through a fresh PersistentHolderAccessor whose callback holder pairs the error
 * delegate set at that moment with a retry callback. When the access is later granted, the retry
 * calls access again, so it starts over with whatever delegate is current then.
 */
package ru.pelraro.ui.fragments;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.InteractorAccessInvoker;
import ru.pelraro.logic.content.PersistentHolderAccessor;

/**
 * The activity's invoker of interactor accesses, kept across its recreation: a refused access goes
 * to the error delegate of the current activity and is run again once it is resolved.
 */
public class InteractorAccessor implements InteractorAccessInvoker {

    private final DataManager dataManager;
    @Nullable
    private AccessibilityErrorDelegate errorDelegate;

    public InteractorAccessor(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * May be null; access passes it on as it is at call time.
     */
    public void setErrorDelegate(@Nullable AccessibilityErrorDelegate errorDelegate) {
        this.errorDelegate = errorDelegate;
    }

    @Override
    public boolean access(final Access access) {
        AccessCallBack retry = new AccessCallBack() {
            @Override
            public void onAccessed() {
                // Starts a whole new access rather than resuming the old one, so a second refusal
                // is handled the same way as the first.
                access(access);
            }

            @Override
            public boolean onCancelled() {
                return true;
            }
        };
        return new PersistentHolderAccessor(new AccessCallBackHolder(errorDelegate, retry), dataManager).access(access);
    }
}
