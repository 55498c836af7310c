/*
 * A result arriving through onRequestResult passes to onActivityResult and then to
 * handleActivityResult, so a subclass can override either level. The fragment also owns a
 * coroutine scope bounded by onDestroy: it is made on first use and cancelled and dropped there,
 * so a later getFragmentScope call makes a new one.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import ru.pelraro.accessevent.AccessorComponentProvider;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.ui.fragments.mailbox.BaseMailFragment;
import ru.pelraro.util.log.Log;

/**
 * The root of the access fragments: request results arrive as onActivityResult(RequestCode, ...)
 * and go on to handleActivityResult.
 */
public abstract class AccessFragment extends BaseMailFragment implements AccessibilityErrorDelegateProvider, AccessorComponentProvider {

    private static final Log LOG = Log.getLog(AccessFragment.class);

    @Nullable
    private CoroutineScope fragmentScope;

    @Override
    public void onRequestResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void onActivityResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty by default. A subclass overriding it gets every result unless a subclass also
     * overrides onActivityResult without calling super.
     */
    public void handleActivityResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
    }

    public void startActivityForResult(Intent intent, RequestCode requestCode) {
        // Any ActivityNotFoundException reaches the caller here, unlike startForResult.
        startActivityWithRequestCode(intent, requestCode);
    }

    /**
     * For an intent another app answers: when no app does, nothing is started.
     */
    public void startForResult(Intent intent, RequestCode requestCode) {
        try {
            startActivityWithRequestCode(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // Only logged, so the caller gets neither a result nor an error for this request.
            LOG.w("No activity for " + intent, e);
        }
    }

    /**
     * The host activity as the mail activity type the caller expects, or null while detached.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <A extends FragmentActivity> A getBaseActivity() {
        // An unchecked cast: the type comes from the call site, so asking for the wrong activity
        // type fails with ClassCastException where the result is used.
        return (A) getActivity();
    }

    @Nullable
    public AccessibilityErrorDelegate getAccessErrorDelegate() {
        // May be null, and the holder built below then gets no delegate.
        return getAccessibilityErrorDelegate();
    }

    /**
     * A holder that hands refused accesses to the screen's error delegate, with nothing to run again.
     */
    public AccessCallBackHolder getAccessCallBackHolder() {
        // A new holder on every call.
        return new AccessCallBackHolder(getAccessErrorDelegate(), null);
    }

    public ViewModelProvider.Factory getViewModelFactory(Activity activity) {
        // The application-scoped AndroidViewModelFactory; the activity supplies only its
        // Application, which view models built by it receive.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
    }

    /**
     * Coroutines of the fragment, on the main thread, cancelled when it is destroyed.
     */
    public CoroutineScope getFragmentScope() {
        // Made only on the first call, so a fragment that never uses coroutines creates no scope.
        if (fragmentScope == null) {
            fragmentScope = CoroutineScopeKt.MainScope();
        }
        return fragmentScope;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentScope != null) {
            // Cancelling with a null cause stops every coroutine started in the scope. Clearing
            // the field makes a later call create a new scope rather than return the cancelled
            // one.
            CoroutineScopeKt.cancel(fragmentScope, null);
            fragmentScope = null;
        }
    }
}
