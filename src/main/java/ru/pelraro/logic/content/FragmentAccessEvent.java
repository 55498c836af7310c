/*
 * Ties an access event to a fragment that supplies an error delegate and an accessor component.
 * The results of a data call go to the call handler the subclass builds from the current owner,
 * and nothing happens when there is no owner. Once a refusal is resolved, onAccessed runs the
 * event again through the owner's accessor component, and onEventComplete marks it done and
 * unregisters it there.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.pelraro.accessevent.AccessorComponentProvider;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * An access event owned by a fragment: its results go to the handler the fragment gives, and once
 * a refused access is resolved it runs again through the fragment's accessor component.
 */
public abstract class FragmentAccessEvent<F extends Fragment & AccessibilityErrorDelegateProvider & AccessorComponentProvider, C>
        extends BaseAccessEvent<F, C> {

    private static final long serialVersionUID = 1L;

    @Nullable
    private transient Context appContext;

    public FragmentAccessEvent(F fragment) {
        super(fragment);
        // The application context is kept rather than the fragment's, so the event never holds on
        // to the fragment's activity.
        appContext = fragment.requireContext().getApplicationContext();
    }

    @Override
    public void onAttach(F fragment) {
        super.onAttach(fragment);
        appContext = fragment.requireContext().getApplicationContext();
    }

    @Override
    public void handle(DataManager.Call<C> call) {
        F owner = getOwner();
        if (owner != null) {
            // Without an owner the call is dropped, so results that arrive while the fragment is
            // detached are not delivered.
            call.call(getCallHandler(owner));
        }
    }

    @Override
    public void onAccessed() {
        super.onAccessed();
        F owner = getOwner();
        if (owner != null) {
            onAccess(owner);
        }
    }

    /**
     * A cancel is not handled here: the event stays as it is.
     */
    @Override
    public boolean onCancelled() {
        return false;
    }

    /**
     * Runs the event again once the refusal it met is resolved.
     */
    protected void onAccess(@NonNull F fragment) {
        fragment.getAccessorComponent().execute(this);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onEventComplete() {
        // Marked complete before unregistering, even when there is no owner to unregister from.
        setLogicallyComplete(true);
        F owner = getOwner();
        if (owner != null) {
            owner.getAccessorComponent().unregisterDetachable(this);
        }
    }

    @NonNull
    protected abstract C getCallHandler(@NonNull F owner);

    protected F getOwnerOrThrow() throws AccessibilityException {
        F owner = getOwner();
        if (owner == null) {
            throw new AccessibilityException("The event " + this + " has no owner");
        }
        return owner;
    }

    protected Context getAppContext() {
        return appContext;
    }

    protected CommonDataManager getDataManagerOrThrow() throws AccessibilityException {
        if (appContext == null) {
            throw new AccessibilityException("The event " + this + " has no context");
        }
        return CommonDataManager.getInstance(appContext);
    }
}
