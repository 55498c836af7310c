/*
 * A base fragment that ties an access-controlled screen to its host activity. On attach it pulls
 * the activity's SimpleAccessor and InteractorAccessor, passes them to a per-fragment accessor
 * component and processor state, and builds interactor and presenter factories from them. On
 * detach and destroy it unhooks the accessor and detaches the registered detachables. Events go
 * through the accessor component, which needs an accessor set between onAttach and onDetach. The
 * factory and invoker getters return null before the first onAttach, and every lifecycle callback
 * appends to a text log that toString prints.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.my.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelraro.accessevent.AccessProcessorStateImpl;
import ru.pelraro.accessevent.AccessorComponentProvider;
import ru.pelraro.accessevent.ExtendedAccessorComponent;
import ru.pelraro.accessevent.ExtendedAccessorComponentImpl;
import ru.pelraro.accessevent.LifecycleImpl;
import ru.pelraro.interactor.InteractorFactory;
import ru.pelraro.interactor.InteractorFactoryCreator;
import ru.pelraro.logic.content.AccessStateVisitorAcceptor;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.InteractorAccessInvoker;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.presenter.PresenterFactoryCreator;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.InteractorAccessor;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.NetworkUtils;

@LogConfig(logLevel = Level.D, logTag = "AbstractAccessFragment")
@AndroidEntryPoint
public abstract class AbstractAccessFragmentCore extends Hilt_AbstractAccessFragmentCore implements AccessStateVisitorAcceptor, AccessibilityErrorDelegateProvider, AccessorComponentProvider {

    private static final Log log = Log.getLog(AbstractAccessFragmentCore.class);
    /**
     * Holds the accessor and the registered detachables. The same object is returned both as the
     * accessor component and as the event owner holder.
     */
    private final ExtendedAccessorComponentImpl accessorComponent = new ExtendedAccessorComponentImpl(AbstractAccessFragmentCore.class);
    private final LifecycleImpl lifecycle = new LifecycleImpl();
    private final AccessProcessorStateImpl processorState = new AccessProcessorStateImpl();
    /**
     * The activity cast to a dialog result receiver. It is set in onAttach, looked up again in
     * onActivityCreated if still null, and cleared in onDetach.
     */
    private ResultReceiverDialog.DialogResultReceiver resultReceiver;
    private InteractorFactory interactorFactory;
    private ru.pelraro.presenter.PresenterFactory presenterFactory;
    protected InteractorAccessInvoker accessInvoker;
    /**
     * Must be set before onAttach builds the interactor factory from it.
     */
    @Inject
    AuthOperationExecutor authOperationExecutor;
    /**
     * Lifecycle callback names in call order. Nothing in this class clears the list, so it grows
     * for the fragment's whole life. It appears in toString and so in the onAttach, onDetach and
     * onDestroy debug logs.
     */
    private List<String> lifecycleLog = new ArrayList<>();

    private void showErrorSnackbar(@Nullable SnackbarUpdater updater) {
        AbstractErrorReporter.from(getActivity()).builder().message(getString(R.string.operation_unsuccess)).snackbarUpdater(updater).asError().show();
    }

    /**
     * Picks the message by connectivity at call time: with a network it shows the generic failure
     * error, otherwise the offline message. The updater may be null.
     */
    public void showFailureSnackbar(@Nullable SnackbarUpdater updater) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showErrorSnackbar(updater);
        } else {
            showNoInternetSnackbar(updater);
        }
    }

    public void showNoInternetSnackbar(@Nullable SnackbarUpdater updater) {
        AbstractErrorReporter.from(getActivity()).builder().snackbarUpdater(updater).message(getString(R.string.mapp_restore_inet)).asOffline().show();
    }

    @Nullable
    @Override
    public AccessibilityErrorDelegate getAccessibilityErrorDelegate() {
        FragmentActivity activity = getActivity();
        return activity instanceof AccessibilityErrorDelegateProvider ? ((AccessibilityErrorDelegateProvider) activity).getAccessibilityErrorDelegate() : null;
    }

    @Override
    public void acceptVisitor(Visitor visitor) {
        // Processor state is visited before the accessor component's detachables.
        processorState.acceptVisitor(visitor);
        accessorComponent.acceptVisitor(visitor);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (resultReceiver == null) {
            resultReceiver = findResultReceiver(getActivity());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The base call comes first so the injected executor is in place before the interactor
        // factory is built from it.
        super.onAttach(activity);
        lifecycleLog.add("onAttach to " + activity);
        log.d("onAttach " + this);
        // The host activity supplies both accessors through its accessor holder.
        accessorComponent.setAccessor(getAccessor(activity));
        processorState.attachAccessor(getAccessor(activity));
        resultReceiver = findResultReceiver(activity);
        InteractorAccessor accessInvoker = findInteractorAccessor(activity);
        this.accessInvoker = accessInvoker;
        // The interactor factory is bound to this fragment through its obtainer and to the invoker
        // just taken from the activity. The presenter factory is built on top of it, so both are
        // replaced on every attach.
        interactorFactory = InteractorFactoryCreator.create(requireActivity(), InteractorObtainers.forFragment(this), accessInvoker, authOperationExecutor);
        presenterFactory = PresenterFactoryCreator.create(requireActivity(), interactorFactory);
        this.accessInvoker = accessInvoker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onCreate(savedInstanceState);
        lifecycleLog.add("onCreate");
        // Runs after the lifecycle helper has seen the saved state, and does nothing when the
        // fragment has no activity.
        processActivityIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycle.onDestroy();
        lifecycleLog.add("onDestroy");
        log.d("onDestroy " + this);
        // Detaches the registered detachables but keeps them registered; removeAll is the call
        // that also clears them.
        accessorComponent.clearDetachables();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        lifecycleLog.add("onDetach from " + getActivity());
        log.d("onDetach " + this);
        // From here on, events sent through the accessor component are dropped with a warning
        // until the next onAttach sets an accessor.
        resultReceiver = null;
        processorState.detachAccessor();
        accessorComponent.clearAccessor();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleLog.add("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleLog.add("onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycle.onSaveInstanceState(outState);
        lifecycleLog.add("onSaveInstanceState");
        // The lifecycle helper and the detachable watcher both write into the same bundle.
        accessorComponent.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleLog.add("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleLog.add("onStop");
    }

    protected void processActivityIntent() {
        if (getActivity() != null) {
            // Passes the activity's launch intent together with a fresh factory from the
            // overridable createTransitionDetachableFactory.
            getAccessorComponent().handleIntent(getActivity().getIntent(), createTransitionDetachableFactory());
        }
    }

    private AccessorHolder getAccessorHolder(Activity activity) {
        return CastUtils.cast(activity, AccessorHolder.class);
    }

    @NonNull
    @Override
    public ExtendedAccessorComponent getAccessorComponent() {
        return accessorComponent;
    }

    /**
     * Returns the same object as getAccessorComponent, exposed as the holder that
     * AbstractAccessFragment registers itself with in onCreate.
     */
    public AccessEventOwnerHolder<AccessibilityErrorDelegateProvider> getEventOwnerHolder() {
        return accessorComponent;
    }

    public InteractorAccessInvoker getInteractorAccessInvoker() {
        return accessInvoker;
    }

    public InteractorFactory getInteractorFactory() {
        return interactorFactory;
    }

    @Override
    public String toString() {
        return super.toString() + " Lifecycle_log: {" + TextUtils.join(", ", lifecycleLog) + "}";
    }

    public ru.pelraro.presenter.PresenterFactory getPresenterFactory() {
        return presenterFactory;
    }

    protected ResultReceiverDialog.DialogResultReceiver getResultReceiver() {
        return resultReceiver;
    }

    @NonNull
    public TransitionDetachableFactory createTransitionDetachableFactory() {
        return new TransitionDetachableFactory.Core<>();
    }

    protected SimpleAccessor getAccessor(Activity activity) {
        return getAccessorHolder(activity).getSimpleAccessor();
    }

    protected ResultReceiverDialog.DialogResultReceiver findResultReceiver(Activity activity) {
        return CastUtils.cast(activity, ResultReceiverDialog.DialogResultReceiver.class);
    }

    protected InteractorAccessor findInteractorAccessor(Activity activity) {
        return getAccessorHolder(activity).getInteractorAccessor();
    }
}
