package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Predicate;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.my.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.logic.folders.OpenItemAction;
import ru.pelraro.logic.folders.ThreadMessagesController;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.ui.EditModeListener;
import ru.pelraro.ui.MailsFragmentListener;
import ru.pelraro.ui.NavigationIconSetter;
import ru.pelraro.ui.OnBackPressedCallback;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.SetTagInterface;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.MailList;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.CommonMailListAdapter;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.ThreadMailItemViewHolderViews;
import ru.pelraro.ui.fragments.mailbox.list.ItemsListView;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.tutorial.TutorialManager;
import ru.pelraro.ui.fragments.view.CounterDrawable;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfiguration;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.ui.quickactions.QuickActionDialog;
import ru.pelraro.ui.fragments.mailbox.list.AdsLoadCause;
import ru.pelraro.ui.quickactions.folders.FoldersWatcher;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.CastUtils;

@AndroidEntryPoint
@LogConfig(logTag = "MailsAbstractFragment", logLevel = Level.V)
public abstract class MailsAbstractFragment
        extends Hilt_MailsAbstractFragment
        implements OnMailItemSelectedListener, OnBackPressedCallback, AdapterEventsService.QuickActionsListener,
        ItemClickListener<MailHeaderViewHolder<ThreadMailItemViewHolderViews, ? extends MailItem<?>>>, CommonMailListAdapter.OnMailListItemSelectionListener, NavigationDrawableResolver, FragmentPaymentPlatesDelegate.Listener, ItemsListView {

    private static final Log LOG = Log.getLog(MailsAbstractFragment.class);

    /**
     * Made on first use in getCounterDrawable and also stored as a tag on the activity's toolbar
     * view, so the toolbar can reach the same instance.
     */
    private CounterDrawable mCounterDrawable;
    /**
     * Keeps edit mode on even when nothing is selected; it is saved and restored under the
     * "extra_meta_thread_edit_tutorial" key.
     */
    private boolean metaThreadEdit;
    /**
     * The bundle seen in onViewCreated. It is read by isEditMode ("edit_state"), restoreSelection
     * and setupController, and it is dropped only after restoreSelection reports that the adapter
     * took the selection back. setupController runs from onCreateView, before onViewCreated, so it
     * only sees a bundle kept from an earlier view of this instance.
     */
    private Bundle savedState;
    private MailsFragmentListener fragmentListener;
    /**
     * Taken from the MailApplication in onAttach; the current folder id comes from it, not from
     * this fragment.
     */
    private CommonDataManager dataManager;
    private MsgIdsGetter msgIdsGetter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Set in onCreateView and cleared in onDestroyView; the header pre-draw listener is removed
     * through its observer.
     */
    ViewGroup container;
    private View rootView;

    /**
     * A new instance is created on each onResume and removed in onPause, so no pending prefetch
     * outlives a pause.
     */
    private RecyclerViewOnScrollListener scrollListener;
    /**
     * Supplies the per-folder delay, in milliseconds for postDelayed, before visible snippets are
     * prefetched.
     */
    private Configuration.PrefetcherDelayConfig prefetcherDelayConfig;
    private PullToRefreshListener pullToRefreshListener;
    /**
     * Null before onCreateView and after onDestroyView. Many methods below dereference it without
     * a check, so they may only run while the view exists.
     */
    private BaseMessagesController<?> controller;
    /**
     * A header that arrived while no controller existed; setupController applies it when the
     * controller is created.
     */
    private HeaderInfo pendingHeader;
    /**
     * Created lazily by getShowRule so the same object is passed to addShowRule on resume and to
     * removeShowRule on pause.
     */
    private ToolBarAnimator.ShowRule showRule;
    private FoldersWatcher foldersWatcher;
    private MailsListAnalytics analytics;
    @Nullable
    private TrustedMailsAnalyticsHandler trustedAnalyticsHandler;
    private TrustedMailsAnalyticsDelegate trustedMailsAnalyticsDelegate;
    /**
     * Built on first use around the controller that is current at that moment.
     */
    private NextTabletLandscapeItemSelector nextItemSelector;
    @Nullable
    private ViewTreeObserver.OnPreDrawListener headerPreDrawListener;

    /**
     * Injected by Hilt before onAttach runs and passed on to the payment plates delegate.
     */
    @Inject
    AuthOperationExecutor authExecutor;

    /**
     * Created in onAttach; the payment callbacks, extras and payment activity results are
     * forwarded to it.
     */
    protected FragmentPaymentPlatesDelegate<MailsAbstractFragment> paymentPlatesDelegate;

    /**
     * Tracks whether an open quick-actions row ended with an action or was closed without one, for
     * analytics.
     */
    QuickActionsObserver quickActionsObserver = new QuickActionsObserver();
    /**
     * Handed to the MailList so quick actions are only allowed outside edit mode.
     */
    private final MailList.QaEnableInfo qaEnableInfo = () -> isNotEditMode();
    // the marked mails are read again from the database
    private final OnCommandCompleted markCallback = command -> { if (getController() != null) getController().onResume(); };
    /**
     * Owns the actions handler that every quick action and edit-mode menu item goes through.
     */
    protected final MailAbstractFragmentDelegate abstractDelegate = new MailAbstractFragmentDelegate(this);
    /**
     * Taken from the activity in onAttach; getToolbarTheme reads the theme toolbar configuration
     * from it.
     */
    private ToolbarConfigurationResolver toolbarConfigResolver;

    /**
     * Created once per fragment instance in the constructor, so the same decoration is added to
     * each new RecyclerView.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    private ViewTreeObserver.OnPreDrawListener controllerPreDrawListener;

    /**
     * Builds the decoration and the controller pre-draw listener once, because they must outlive
     * view recreation and be removed by identity.
     */
    public MailsAbstractFragment() {
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildViewHolder(view).getPosition() == 0) {
                    // Set offset for first element, so if we show header,
                    // we shift first element accordingly to header height
                    outRect.top = getTopOffset();
                    outRect.bottom = 0;
                } else {
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        };

        // Before every frame of the list it pushes the current header height into the controller.
        // Returning true lets the frame draw. It is added in setupController and removed in
        // detachController.
        controllerPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                BaseMessagesController controller = MailsAbstractFragment.this.controller;
                if (controller != null) {
                    controller.setTopOffset(getTopOffset());
                }
                return true;
            }
        };
    }

    @NonNull
    protected ToolBarAnimator.ShowRule createShowRule() {
        // Subclasses may override this to give the toolbar animator a different rule.
        return new MailsToolBarShowRule();
    }

    /**
     * Called from updateFolderTitle outside edit mode. The folder is null when neither the caller
     * nor getFolder supplies one.
     */
    protected abstract void onFolderChanged(@Nullable MailBoxFolder folder);

    /**
     * Called from onCreateView with the saved bundle. It must not return null, because
     * initController calls setup and initialize on the result at once.
     */
    protected abstract BaseMessagesController<?> createController(@Nullable Bundle state);

    protected abstract boolean supportsEditMode();

    /**
     * The layout must hold a SwipeRefreshLayout with id swipe and a MailList with id
     * recycler_view; onCreateView casts the list to MailList.
     */
    protected abstract int getLayoutResId();

    /**
     * Its configuration supplies the navigation icon, its tint and the navigation drawable.
     */
    protected abstract ToolbarManager getToolbarManager();

    /**
     * The activity must provide ToolbarConfigurationResolver and MailsFragmentListener, and its
     * application context must be the MailApplication. The trusted-mail helpers are created only
     * when the config enables them. Otherwise both trusted fields stay null and later code such as
     * handleActivityResult checks for that.
     */
    @Override
    public void onAttach(Activity activity) {
        // The resolver is taken before super.onAttach, so it already exists when the base attach
        // logic runs.
        toolbarConfigResolver = CastUtils.castTo(activity, ToolbarConfigurationResolver.class);
        super.onAttach(activity);
        dataManager = ((MailApplication) activity.getApplicationContext()).getDataManager();
        msgIdsGetter = new MsgIdsGetter();
        fragmentListener = CastUtils.castTo(activity, MailsFragmentListener.class);
        analytics = new MailsListAnalytics(activity);
        Configuration configuration = ConfigurationRepository.getInstance(requireContext()).getConfiguration();
        Configuration.TrustedMailConfig trustedMailConfig = configuration.getTrustedMailConfig();
        if (trustedMailConfig != null && trustedMailConfig.isEnabled()) {
            trustedMailsAnalyticsDelegate = new TrustedMailsAnalyticsDelegate(getContext().getApplicationContext());
            final TrustedMailsAnalyticsHandler trustedHandler = new TrustedMailsAnalyticsHandler(requireContext().getApplicationContext());
            trustedAnalyticsHandler = trustedHandler;
            analytics.attachTrustedHandler(trustedHandler);
        }
        prefetcherDelayConfig = configuration.getPrefetcherDelayConfig();
        // Built last, because it needs the activity, the interactor source, the view-model factory
        // and the injected auth executor.
        paymentPlatesDelegate = new FragmentPaymentPlatesDelegate<>(this, requireActivity(), InteractorObtainers.forFragment(this), getViewModelFactory(activity), authExecutor);
    }

    public CommonDataManager getDataManager() {
        return dataManager;
    }

    /**
     * Reads the data manager's current folder, so every fragment sharing that manager sees the
     * same id.
     */
    public long getFolderId() {
        return dataManager.getCurrentFolderId();
    }

    /**
     * Back is consumed only while in edit mode: the selection is dropped and the reason is logged.
     * Otherwise false lets the activity handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (isEditMode()) {
            logDisablingEditMode(DisablingEditModeReason.SYSTEM_BACK_BUTTON);
            exitEditMode();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        foldersWatcher = new FoldersWatcher(
                new ViewModelObtainer(this, this, null),
                ConfigurationRepository.getInstance(requireContext()).getConfiguration().getFolderConfiguration(),
                getViewModelFactory(requireActivity())
        );
        // the toolbar's up arrow (and the edit mode's actions) come to the list
        setHasOptionsMenu(true);
    }

    /**
     * In edit mode the controller's edit-mode menu is inflated; otherwise its menu is hidden, so
     * the normal toolbar stays clean.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (isEditMode()) {
            getEditModeController().createOptionsMenu(menu, inflater);
        } else {
            getEditModeController().hideMenu();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe);
        final Context context = container.getContext();
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.swipe1),
                ContextCompat.getColor(context, R.color.swipe2),
                ContextCompat.getColor(context, R.color.swipe3),
                ContextCompat.getColor(context, R.color.swipe4)
        );
        // The colour under the spinner circle, resolved against the container's context like the
        // four spinner colours above.
        final int progressBackground = R.color.bg_popup;
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(context, progressBackground));
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LOG.d("onCreateView , mRecyclerView = " + recyclerView);
        recyclerView.setHasFixedSize(true);

        // Change animations are turned off, so rebinding a row only updates it in place and does
        // not cross-fade it.
        final SimpleItemAnimator animator = new SimpleAnimation();
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);
        recyclerView.addItemDecoration(itemDecoration);

        // Predictive item animations are turned off for this list's layout manager.
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        // Turns off the edge glow and stretch when the list is pulled past its ends.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ((MailList) recyclerView).setQaEnableInfo(qaEnableInfo);
        // The controller is created only after the layout manager, decoration and quick-actions
        // gate are set.
        initController(savedInstanceState);

        // Kept so onDestroyView can remove the header pre-draw listener through this container's
        // observer.
        this.container = container;
        // The delegate is told the view exists only after the controller is ready, so it can reach
        // the adapter.
        abstractDelegate.onViewCreated();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The watcher outlives the view but not the fragment, so its controller link is dropped
        // here.
        if (foldersWatcher != null) {
            foldersWatcher.setController(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the one-shot header listener in case it never fired, before the container
        // reference is cleared.
        container.getViewTreeObserver().removeOnPreDrawListener(headerPreDrawListener);
        container = null;
        rootView = null;
        // The controller goes last: detachController still needs the RecyclerView and the adapter
        // events service.
        destroyController();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so getTopOffset and the header listener stop using a detached activity; the
        // header listener checks for null.
        fragmentListener = null;
    }

    /**
     * The order matters: create, then setupController (pending header, listeners, restored adapter
     * events), then initialize, then link the folders watcher and let it update once.
     */
    private void initController(@Nullable Bundle savedInstanceState) {
        controller = createController(savedInstanceState);
        setupController();
        controller.initialize();
        foldersWatcher.setController(controller);
        foldersWatcher.update();
    }

    /**
     * Listeners are detached before destroy. Setting the field to null makes isEditMode and
     * hasSelectedItems fall back to no selection.
     */
    private void destroyController() {
        if (controller != null) {
            LOG.d("destroyController");
            detachController(controller);
            controller.destroy();
            controller = null;
        }
    }

    /**
     * The selector is created once and reused by later getHeaderFor calls.
     */
    private NextTabletLandscapeItemSelector getNextItemSelector() {
        if (nextItemSelector == null) {
            nextItemSelector = new NextTabletLandscapeItemSelector(getController());
        }
        return nextItemSelector;
    }

    /**
     * Asks the selector for the header that follows the current one, using the factory it is
     * given.
     */
    public HeaderInfo getHeaderFor(HeaderInfo currentHeader, EditorFactory factory) {
        return getNextItemSelector().getNextHeader(currentHeader, factory);
    }

    /**
     * Edit-mode menu items go first. If one is handled and edit mode ends as a result, the reason
     * is logged: the select-all item counts as unselecting all, any other item counts as a
     * performed action. The up arrow leaves edit mode when in it, and otherwise asks the activity
     * to navigate up.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isEditMode() && getEditModeController().handleMenuItem(item, abstractDelegate.getActionsHandler())) {
            if (!isEditMode()) {
                if (item.getItemId() == R.id.toolbar_action_select_all) {
                    logDisablingEditMode(DisablingEditModeReason.TOOLBAR_UNSELECT_ALL);
                } else {
                    logDisablingEditMode(DisablingEditModeReason.ACTION_PERFORMED);
                }
            }
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                if (isEditMode()) {
                    logDisablingEditMode(DisablingEditModeReason.SOFT_BACK_BUTTON);
                    exitEditMode();
                } else {
                    fragmentListener.navigateUp();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reverses onResume/createScrollListener. The activity must implement ToolbarAnimatorFactory,
     * and the show rule is removed by the same cached instance.
     */
    @Override
    public void onPause() {
        ((ToolbarAnimatorFactory) getActivity()).getInnerScrollListenerDelegate().removeShowRule(getShowRule());
        if (scrollListener != null) {
            // A pending prefetch is cancelled so it cannot fire while the screen is paused.
            scrollListener.cancelPrefetch();
            recyclerView.removeOnScrollListener(scrollListener);
        }
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Outside edit mode the menu is left untouched here; onCreateOptionsMenu has already
        // hidden it.
        if (isEditMode()) {
            getEditModeController().prepareOptionsMenu(menu);
        }
    }

    @Override
    public void onResume() {
        // Each resume adds a fresh scroll listener and show rule, schedules a one-shot adapter
        // rebind on the next frame, stops the start and resume timers for this controller's key,
        // and asks for ads.
        super.onResume();

        getController().onResume();

        scrollListener = createScrollListener();
        recyclerView.addOnScrollListener(scrollListener);
        setupAdapterRefresh();
        setMenuVisibility(true);

        // The monitor is looked up by the controller's key, so each list kind has its own start
        // and resume timers.
        final PerformanceMonitor performanceMonitor = PerformanceMonitor.getInstance(controller.getKey());
        performanceMonitor.getStartMonitor().stop();
        performanceMonitor.getResumeMonitor().stop();
        controller.onResume();
        onAdsLoadRequested(AdsLoadCause.SCREEN_RESUMED);
    }

    /**
     * The keys written here are read back by onViewCreated, restoreSelection and isEditMode. The
     * adapter's select-all and selection state are saved only while a controller exists.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("edit_state", isEditMode());
        outState.putBoolean("extra_meta_thread_edit_tutorial", metaThreadEdit);
        if (getController() != null) {
            outState.putBoolean("edit_state_select_all", getAdapter().isSelectAllChecked());
            outState.putBoolean("real_edit_state_select_all", getAdapter().isAllMailsSelected());
            outState.putSerializable("extra_selected_state", getController().getAdapter().getSelectedState());
        }
        final BaseMessagesController<?> controller = getController();
        // Only thread controllers have a state holder, so plain lists skip this step.
        if (controller instanceof ThreadMessagesController) {
            final ThreadMessagesController threadController = (ThreadMessagesController) controller;
            threadController.getStateHolder().saveState(outState);
        }
        if (controller != null) {
            getAdapterEventsService().saveState(outState);
        }
        analytics.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getController().onStart();
    }

    /**
     * This runs after onCreateView, so the controller already exists. Restoring selection before
     * deciding edit mode lets a restored selection turn edit mode back on.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            savedState = savedInstanceState;
            metaThreadEdit = savedInstanceState.getBoolean("extra_meta_thread_edit_tutorial");
            restoreSelection();
            analytics.onRestoreInstanceState(savedInstanceState);
            final BaseMessagesController<?> controller = getController();
            if (controller instanceof ThreadMessagesController) {
                final ThreadMessagesController threadController = (ThreadMessagesController) controller;
                threadController.getStateHolder().restoreState(savedInstanceState);
            }
        }
        // For example, after a rotation with two mails selected, the restored count is 2, so edit
        // mode comes back without logging a reason. With nothing selected and no meta flag, the
        // toolbar is put in normal mode instead.
        if (metaThreadEdit || getController().getAdapter().getSelectedCount() > 0) {
            enableEditModeInternal(null, /* updatingDataSetAllowed */true);
        } else {
            disableEditMode(null, /* updatingDataSetAllowed */true);
        }
    }

    /**
     * Each single-mail quick action builds an editor for just this id, gets the undo text sized by
     * that editor's count, and passes both to the actions handler. markDismissed then stops the
     * closing row from being logged as closed without an action.
     */
    protected void moveToTrash(String mailId) {
        final EditorFactory editor = getEditModeController().createEditorFactory(
                Collections.singletonList(mailId));
        final UndoStringProvider message = getEditModeController().getUndoStringProvider(editor.getCount());
        abstractDelegate.getActionsHandler().moveMailsToTrash(Collections.emptyList(), getFolderId(), editor, message);
        quickActionsObserver.markDismissed();
    }

    protected void archiveMail(String mailId) {
        EditorFactory editor = getEditModeController().createEditorFactory(Collections.singletonList(mailId));
        UndoStringProvider message = getEditModeController().getUndoStringProvider(editor.getCount());
        abstractDelegate.getActionsHandler().archiveMails(editor, message, getFolderId());
        quickActionsObserver.markDismissed();
    }

    /**
     * Runs for the trash action when the current folder is the trash itself.
     */
    protected void deleteMail(String mailId) {
        final EditorFactory editor = getEditModeController().createEditorFactory(
                Collections.singletonList(mailId));
        final UndoStringProvider message = getEditModeController().getUndoStringProvider(editor.getCount());
        abstractDelegate.getActionsHandler().deleteMails(editor, message);
        quickActionsObserver.markDismissed();
    }

    /**
     * A mark gets no undo text. markCallback resumes the controller once the command completes, so
     * the marked mails show their new state.
     */
    protected void markMail(MarkOperation method, String mailId) {
        final EditorFactory editor = getEditModeController().createEditorFactory(
                Collections.singletonList(mailId));
        abstractDelegate.getActionsHandler().markMails(editor, method, markCallback);
        quickActionsObserver.markDismissed();
    }

    protected void markSpam(String mailId) {
        final EditorFactory editor = getEditModeController().createEditorFactory(
                Collections.singletonList(mailId));
        final UndoStringProvider message = getEditModeController().getUndoStringProvider(editor.getCount());
        abstractDelegate.getActionsHandler().spamMails(editor, message);
        quickActionsObserver.markDismissed();
    }

    protected void markNotSpam(String mailId) {
        final EditorFactory editor = getEditModeController().createEditorFactory(
                Collections.singletonList(mailId));
        final UndoStringProvider message = getEditModeController().getUndoStringProvider(editor.getCount());
        abstractDelegate.getActionsHandler().unspamMails(editor, message);
        quickActionsObserver.markDismissed();
    }

    /**
     * Null when the data manager has no folder for the current id.
     */
    protected String getFolderName() {
        final ContextualMailBoxFolder folder = getFolder();
        return folder != null ? folder.getName(getActivity()) : null;
    }

    @Override
    public CounterDrawable getCounterDrawable() {
        if (mCounterDrawable == null) {
            mCounterDrawable = createCounterDrawable();

            final Activity activity = getActivity();
            // A missing activity or a layout with no toolbar only skips the tag; the drawable is
            // still returned.
            final Toolbar toolbar = activity == null ? null : (Toolbar) activity.findViewById(R.id.toolbar);
            if (toolbar != null) {
                toolbar.setTag(R.id.toolbar_counter_drawable_tag, mCounterDrawable);
            }
        }
        return mCounterDrawable;
    }

    /**
     * The target folder comes from the edit-mode controller for this single id.
     */
    protected void moveMail(String mailId, long fromFolderId) {
        final EditorFactory editor = getEditModeController().createEditorFactory(
                Collections.singletonList(mailId));
        final UndoStringProvider message = getEditModeController().getUndoStringProvider(editor.getCount());
        final long folderId = getEditModeController().getFolderIdForMails(Collections.singletonList(mailId));
        abstractDelegate.getActionsHandler().moveMails(folderId, editor, message);
        quickActionsObserver.markDismissed();
    }

    private CounterDrawable createCounterDrawable() {
        return new CounterDrawable(getActivity());
    }

    /**
     * Throws if called while no controller exists, that is, outside the time from onCreateView to
     * onDestroyView.
     */
    @NotNull
    public BaseMailMessagesAdapter<?> getAdapter() {
        return getController().getAdapter();
    }

    public MailsFragmentListener getFragmentListener() {
        return fragmentListener;
    }

    /**
     * With no controller yet, the header waits in pendingHeader. Otherwise it is shown only when
     * the activity reports hasOverlay, and null is passed to the adapter in the other case.
     */
    public void setHeaderInfo(HeaderInfo headerInfo) {
        if (controller == null) {
            pendingHeader = headerInfo;
        } else {
            pendingHeader = null;
            controller.getAdapter().setHeaderInfo(hasActivityListener() ? headerInfo : null);
        }
    }

    @Override
    public void onMailMessageSelected(@NonNull MailMessage mailMessage, int position) {
        openItem(mailMessage, position);
    }

    @Override
    public void onThreadRepresentationSelected(@NonNull MailThreadRepresentation mailThreadRepresentation, int position) {
        openItem(mailThreadRepresentation, position);
    }

    @Override
    public void onMetaThreadSelected(@NonNull MetaThread metaThread, int position) {
        openItem(metaThread, position);
    }

    @Override
    public void onItemClick(MailHeaderViewHolder<ThreadMailItemViewHolderViews, ? extends MailItem<?>> holder) {
        openItem(holder.getItem(), holder.getItemPosition());
    }

    /**
     * The count is stored both in the drawable and as a tag on the toolbar under the counter id.
     */
    protected void setCounter(long counter) {
        getCounterDrawable().setCount(counter);

        Activity activity = getActivity();
        Toolbar toolbar = activity == null ? null : (Toolbar) activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTag(R.id.counter, counter);
        }
    }

    protected boolean isSettingsEnabled() {
        return BaseSettingsActivity.isEnabled(getContext());
    }

    /**
     * Worked cases: old 3, current 2 with select-all on turns select-all off, since one mail was
     * unselected. Old 0, current 1 enters edit mode; for an avatar or long click outside
     * meta-thread edit it logs the reason and shows the tutorial. Old 1, current 0 clears the meta
     * flag, leaves edit mode and logs last-item-click for click reasons. Old 2, current 3 changes
     * neither mode. The controller always receives the new count.
     */
    @Override
    public void onSelectionChanged(final int old, final int current,
                                   @NonNull final SelectionChangedReason reason,
                                   final boolean updatingDataSetAllowed) {
        if (old - current > 0 && isSelectAll()) {
            getAdapter().setSelectAllChecked(false);
        }
        if (old == 0 && current != 0) {
            enableEditMode(updatingDataSetAllowed);

            if (!metaThreadEdit) {
                switch (reason) {
                    case AVATAR_CLICK:
                        logEnablingEditMode(EnablingEditModeReason.AVATAR_TAP);
                        TutorialManager.getInstance(getContext()).showTutorial();
                        break;
                    case LONG_ITEM_CLICK:
                        logEnablingEditMode(EnablingEditModeReason.LONG_ITEM_CLICK);
                        TutorialManager.getInstance(getContext()).showTutorial();
                        break;
                }
            }
        } else if (old != 0 && current == 0) {
            setMetaThreadEdit(false);
            disableEditMode(null, /* updatingDataSetAllowed */updatingDataSetAllowed);

            switch (reason) {
                case AVATAR_CLICK:
                case LONG_ITEM_CLICK:
                case ITEM_CLICK:
                    logDisablingEditMode(DisablingEditModeReason.LAST_ITEM_CLICK);
                    break;
            }
        }
        getController().onSelectionCountChanged(current);
    }

    /**
     * The action bar is reset to a plain title with an up arrow. setDisplayOptions replaces every
     * display option, so the empty custom view set just before is not shown. The activity must be
     * an AppCompatActivity.
     */
    @SuppressLint("RestrictedApi")
    protected void setActionBarTitle(String title) {
        final ActionBar ab = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(true);
            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            ab.setTitle(title);
            ab.setCustomView(new View(getActivity()));
            ab.setDisplayOptions(
                    ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            ab.getCustomView().invalidate();
            ab.invalidateOptionsMenu();
        }
    }

    /**
     * Safe to call after detach: with no activity it does nothing.
     */
    protected void invalidateMenu() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Given the folder's message count and the number selected, as worked out in
     * updateFolderTitle.
     */
    public abstract String formatTitle(int all, int selected);

    public List<String> getSelectedIds() {
        return getAdapter().getSelectedIds();
    }

    /**
     * Needs an attached activity; updateFolderTitle checks for one before calling it.
     */
    protected void updateTitle(int all, int selected) {
        setActionBarTitle(formatTitle(all, selected));
        getActivity().invalidateOptionsMenu();
    }

    /**
     * The current folder is returned only when the adapter marks every mail in it as selected; any
     * partial selection gives an empty list.
     */
    protected List<MailBoxFolder> getSelectedFolders() {
        if (getAdapter().isAllMailsSelected()) {
            return Collections.singletonList(getFolder());
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Reads hasOverlay from the activity, which must implement MailsFragmentListener.
     */
    private boolean hasActivityListener() {
        return ((MailsFragmentListener) getActivity()).hasOverlay();
    }

    /**
     * The activity hears about it first if it listens, then the observer resets its dismissed flag
     * for this row.
     */
    @Override
    public void onQuickActionsOpened(QuickActionsAdapter.QaHolder qaHolder) {

        final Activity activity = getActivity();
        if (activity instanceof AdapterEventsService.QuickActionsListener) {
            ((AdapterEventsService.QuickActionsListener) activity).onQuickActionsOpened(qaHolder);
        }
        quickActionsObserver.onQuickActionsOpened(qaHolder);
    }

    @Override
    public void onQuickActionsClosed(QuickActionsAdapter.QaHolder qaHolder) {

        final Activity activity = getActivity();
        if (activity instanceof AdapterEventsService.QuickActionsListener) {
            ((AdapterEventsService.QuickActionsListener) activity).onQuickActionsClosed(qaHolder);
        }
        quickActionsObserver.onQuickActionsClosed();
    }

    /**
     * Example: a folder of 120 mails in edit mode with select-all on and 2 meta threads among the
     * selected ids gives updateTitle(120, 122). Without select-all, 5 selected rows give (120, 5),
     * and a null folder counts as 0. Outside edit mode the subclass redraws its folder header. The
     * folder name is put into the toolbar tag in both cases.
     */
    @Override
    public void updateFolderTitle(@Nullable MailBoxFolder folder) {
        if (getActivity() != null) {
            if (folder == null) {
                folder = getFolder();
            }
            if (isEditMode()) {
                int unselected = folder == null ? 0 : folder.getMessagesCount();
                int selected = isSelectAll() ? unselected + getAdapter().findItemsByIds(MetaThread.class, getSelectedIds()).size() : getAdapter().getSelectedCount();

                updateTitle(unselected, selected);
            } else {
                onFolderChanged(folder);
            }
            setToolBarTag(getFolderName());
        }
    }

    /**
     * Lazily created once, so the rule added on resume can be removed on pause.
     */
    ToolBarAnimator.ShowRule getShowRule() {
        if (showRule == null) {
            showRule = createShowRule();
        }
        return showRule;
    }

    /**
     * Needs fragmentListener, so it only works while the fragment is attached.
     */
    protected int getTopOffset() {
        return fragmentListener.getHeaderOffset();
    }

    /**
     * The listener runs once, on the first pre-draw after layout, when the header has its size. It
     * places the refresh spinner below the header: for example a 56 px offset, 4 px shadow and 8
     * px padding put the spinner's end position at 68 px. It skips this when the fragment has
     * already detached.
     */
    void setupHeaderOffset(final ViewGroup headerContainer) {
        headerPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                headerContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                if (fragmentListener == null) {
                    return true;
                }
                swipeRefreshLayout.setProgressViewOffset(false,
                        0,
                        getTopOffset()
                                + getContext().getResources()
                                .getDimensionPixelSize(R.dimen.shadow_height)
                                + getContext().getResources()
                                .getDimensionPixelSize(R.dimen.list_boundary_padding));
                return true;
            }
        };
        headerContainer.getViewTreeObserver().addOnPreDrawListener(headerPreDrawListener);
    }

    /**
     * Applies any header that arrived early, starts feeding the header offset to the controller,
     * listens to adapter events, and restores their state from a kept bundle.
     */
    protected void setupController() {
        setHeaderInfo(pendingHeader);
        recyclerView.getViewTreeObserver().addOnPreDrawListener(
                controllerPreDrawListener);
        getAdapterEventsService().addListener(this);
        if (savedState != null) {
            getAdapterEventsService().restoreState(savedState);
        }
    }

    /**
     * Closes any open quick-actions row, and only does so once the list has an adapter.
     */
    public void refreshItems() {
        if (recyclerView.getAdapter() != null) {
            getAdapterEventsService().closeQuickActions();
        }
    }

    /**
     * Undoes what setupController registered on the RecyclerView and the adapter events service.
     */
    protected void detachController(@NotNull BaseMessagesController controller) {
        recyclerView.getViewTreeObserver().removeOnPreDrawListener(
                controllerPreDrawListener);
        getAdapterEventsService().removeListener(this);
    }

    /**
     * In edit mode the open quick actions are closed and the navigation icon redrawn; otherwise
     * only the menu is rebuilt.
     */
    public void updateToolbar() {
        if (isEditMode()) {
            refreshItems();
            updateNavigationIcon();
        } else {
            invalidateMenu();
        }
    }

    /**
     * Edit mode is checked first, so the adapter is not queried when no edit mode applies.
     */
    private boolean isSelectAll() {
        return isEditMode() && getAdapter().isAllMailsSelected();
    }

    /**
     * Any one of three sources is enough. For example, right after a rotation the bundle's
     * "edit_state" keeps edit mode on until restoreSelection drops savedState.
     */
    public boolean isEditMode() {
        return metaThreadEdit || (controller != null && getAdapter().getSelectedCount() > 0) || (savedState != null && savedState.getBoolean("edit_state"));
    }

    /**
     * The selection and meta flag are not cleared here. Callers do that first, so updateToolbar
     * takes the normal branch.
     */
    protected void disableEditMode(@Nullable DisablingEditModeReason reason, boolean updatingDataSetAllowed) {
        if (reason != null) {
            logDisablingEditMode(reason);
        }
        if (getActivity() instanceof EditModeListener) {
            ((EditModeListener) getActivity()).onEditModeChanged(false);
        }
        updateToolbar();
    }

    /**
     * Selection and flag are cleared before disableEditMode, so isEditMode is already false when
     * the toolbar is refreshed.
     */
    protected void cancelMetaThreadEdit() {
        getAdapter().clearSelection();
        setMetaThreadEdit(false);
        disableEditMode(DisablingEditModeReason.META_THREAD_CANCEL_EDIT, /* updatingDataSetAllowed */true);
    }

    /**
     * The icon is tinted with the configuration's colour for the false case, and the activity's
     * menu is rebuilt. The activity must be an AppCompatActivity with a support action bar.
     */
    @SuppressLint("RestrictedApi")
    private void updateNavigationIcon() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof NavigationIconSetter) {
                final ToolbarConfiguration configuration = getToolbarManager().getConfiguration();
                Drawable drawable = AppCompatResources.getDrawable(activity, configuration.getNavigationIconRes());
                if (drawable != null) {
                    drawable.setTint(configuration.getNavigationIconColor(false));
                }
                ((NavigationIconSetter) activity).setNavigationIcon(drawable);
            }
            ((AppCompatActivity) activity).getSupportActionBar().invalidateOptionsMenu();
        }
    }

    /**
     * Unlike enableEditMode, it reports no folder analytics; a null reason logs nothing.
     */
    protected void enableEditModeInternal(@Nullable EnablingEditModeReason reason, boolean updatingDataSetAllowed) {
        if (reason != null) {
            logEnablingEditMode(reason);
        }
        if (getActivity() instanceof EditModeListener) {
            ((EditModeListener) getActivity()).onEditModeChanged(true);
        }
        updateToolbar();
    }

    /**
     * The flag is set first, so isEditMode is true even with nothing selected when updateToolbar
     * runs.
     */
    protected void startMetaThreadEdit() {
        setMetaThreadEdit(true);
        enableEditModeInternal(EnablingEditModeReason.META_THREAD_EDIT, /* updatingDataSetAllowed */true);
    }

    /**
     * Order matters: with the flag and selection gone first, disableEditMode's toolbar refresh
     * sees normal mode.
     */
    private void exitEditMode() {
        setMetaThreadEdit(false);
        getAdapter().clearSelection();
        disableEditMode(null, /* updatingDataSetAllowed */true);
    }

    /**
     * Besides entering edit mode, it reports whether the current folder is a meta folder.
     */
    private void enableEditMode(boolean updatingDataSetAllowed) {
        enableEditModeInternal(null, updatingDataSetAllowed);
        MailAppDependencies
                .analytics(getContext())
                .enableEditModeWithMessageListAnalytic(getFolderMetaKey());
    }

    protected EditModeController getEditModeController() {
        return getController().getEditModeController();
    }

    /**
     * Only displayed rows that are mail items and unread count here; header and other rows are
     * skipped. The ids are turned into strings.
     */
    List<String> getUnreadIds() {
        final List<? extends MailListItem<?>> displayedItems = getAdapter().getDisplayedItems();
        final List<String> unreadIds = new ArrayList<String>(displayedItems.size());
        for (final MailListItem<?> item : displayedItems) {
            if (item instanceof MailItem && ((MailItem<?>) item).isUnread()) {
                unreadIds.add(item.getId().toString());
            }
        }
        return unreadIds;
    }

    protected BaseMessagesController<?> getController() {
        return controller;
    }

    /**
     * May return null; callers here check the result before use.
     */
    protected ContextualMailBoxFolder getFolder() {
        return dataManager.getFolder(new AccessCallBackHolder(getAccessErrorDelegate(), null), getFolderId());
    }

    /**
     * The same cached listener is attached each time this is called.
     */
    protected void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(getPullToRefreshListener());
    }

    protected PullToRefreshListener getPullToRefreshListener() {
        if (pullToRefreshListener == null) {
            pullToRefreshListener = new PullToRefreshListener();
        }
        return pullToRefreshListener;
    }

    /**
     * Safe before the view exists. It makes the first row's offset be measured again after the
     * header height changes.
     */
    public void invalidateItemDecorations() {
        RecyclerView x = recyclerView;
        if (x != null) {
            x.invalidateItemDecorations();
        }
    }

    /**
     * Example: a folder of 200 mails with 50 loaded is true, so scrolling to the end loads more. A
     * null folder is false.
     */
    public boolean hasUnloadedMessages() {
        MailBoxFolder folder = getFolder();
        return folder != null && folder.getMessagesCount() > getAdapter().getLoadedCount();
    }

    public void notifyDataChanged() {
        getAdapter().notifyDataSetChanged();
    }

    public PaymentPlatesPresenterFactory getPaymentPlatesFactory() {
        return paymentPlatesDelegate.getPresenterFactory();
    }

    /**
     * Each action is bound to one mail id. The archive and trash factories take a folder id but
     * build their actions from the id alone. Both mark factories produce the same MarkMailAction.
     */
    private final MailsActionsFactory actionsFactory = new MailsActionsFactory() {
        @Override
        public View.OnClickListener createDisableAction(String mailId) {
            return new DisableAction(mailId);
        }

        @Override
        public MailItemAction createArchiveAction(String mailId, long folderId) {
            return new ArchiveAction(mailId);
        }

        @Override
        public MailItemAction createMarkAction(final MarkOperation markMethod, String mailId) {
            return new MarkMailAction(markMethod, mailId);
        }

        @Override
        public MailItemAction createMoveAction(String mailId, long folderId) {
            return new MoveAction(mailId, folderId);
        }

        @Override
        public MailItemAction createNoSpamAction(String mailId) {
            return new NoSpamAction(mailId);
        }

        @Override
        public MailItemAction createOptionAction(String mailId) {
            return new OptionAction(mailId);
        }

        @Override
        public MailItemAction createMarkMailAction(final MarkOperation markMethod, String mailId) {
            return new MarkMailAction(markMethod, mailId);
        }

        @Override
        public MailItemAction createSpamAction(String mailId) {
            return new SpamAction(mailId);
        }

        @Override
        public MailItemAction createTrashAction(String mailId, long folderId) {
            return new TrashAction(mailId);
        }
    };

    MailsActionsFactory getActionsFactory() {
        return actionsFactory;
    }

    @Override
    public void onExtrasChanged(@Nullable Bundle extras) {
        paymentPlatesDelegate.onExtrasChanged(extras);
    }

    @Override
    public void onExternalExtras(@Nullable Bundle extras) {
        paymentPlatesDelegate.onExternalExtras(extras);
    }

    /**
     * Ignored once the view is gone. Payment results go only to the payment delegate. On RESULT_OK
     * the selection is cleared, entity dialog results go to the activity, and move, spam or
     * archive are logged as ending edit mode. Every other result also reaches super.
     */
    @Override
    public void handleActivityResult(RequestCode request, int resultCode, Intent data) {
        if (rootView == null) {
            return;
        }
        if (request == RequestCode.GOOGLE_PAY) {
            paymentPlatesDelegate.onActivityResult(resultCode, data);
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (isEditMode()) {
                getAdapter().clearSelection();
            }

            EntityAction action = EntityAction.from(request);
            if (action != null) {
                ResultReceiverDialog.DialogResultReceiver resultReceiver = (ResultReceiverDialog.DialogResultReceiver) getActivity();
                if (resultReceiver == null) {
                    // getActivity is null once the fragment is detached. The exception carries the
                    // intent's metadata list so the report shows what was being handled.
                    throw new NonAttachableFragmentException(data.getStringArrayListExtra("state_meta_data_key"));
                } else {
                    resultReceiver.onDialogResult(request, resultCode, data);
                }
                if (action == EntityAction.MOVE || action == EntityAction.SPAM || action == EntityAction.ARCHIVE) {
                    logDisablingEditMode(DisablingEditModeReason.ACTION_PERFORMED);
                }
            }

            if (request == RequestCode.MOVE_DIALOG
                    && data != null
                    && trustedMailsAnalyticsDelegate != null) {
                // -1 marks a missing extra; any id from 0 up counts as valid.
                long folderId = data.getLongExtra("folder_id", -1L);
                if (folderId > -1) {
                    final Serializable factory = data.getSerializableExtra("editor_factory");
                    // The moved ids come from the serialized editor; anything else under that key
                    // is skipped.
                    if (factory instanceof EditorFactory) {
                        final List<String> movedMailIds = ((EditorFactory) factory).getMailsIds();
                        trustedMailsAnalyticsDelegate
                                .onMailsMoved(getAdapter().getDisplayedItems(), movedMailIds, folderId);
                    }
                }
            }

        }
        super.handleActivityResult(request, resultCode, data);
    }

    /**
     * A fresh open action is passed each time; it decides between a thread screen and a single
     * message.
     */
    private void openItem(MailListItem<?> item, int position) {
        controller.openItem(item, position, new OpenItemActionImpl());
    }

    @Override
    public void onPaymentMethodSelected(@NotNull PaymentMethod method, @Nullable Bundle extras) {
        paymentPlatesDelegate.onPaymentMethodSelected(method, extras);
    }

    @Override
    public void onPaymentSuccess() {
        paymentPlatesDelegate.onPaymentSuccess();
    }

    @Override
    public void onPaymentFailure() {
        paymentPlatesDelegate.onPaymentFailure();
    }

    public Drawable getNavigationDrawable() {
        return getToolbarManager().getConfiguration().getDrawable(this);
    }

    /**
     * The activity must implement SetTagInterface.
     */
    public void setToolBarTag(String toolBarTag) {
        ((SetTagInterface) getActivity()).setTag(toolBarTag);
    }

    /**
     * Turns the current folder into the "yes"/"no" flag sent with quick-action and edit-mode
     * analytics.
     */
    protected String getFolderMetaKey() {
        return ContextualMailBoxFolder.isMetaFolder(getFolderId()) ? "yes" : "no";
    }

    /**
     * Unlike getAdapter, this is safe while no controller exists.
     */
    public boolean hasSelectedItems() {
        return controller != null && getAdapter().hasSelection();
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {

    }

    /**
     * The view is looked up in the activity, so it is null when the activity's layout has no such
     * id.
     */
    protected View getCoordinatorLayout() {
        return getActivity().findViewById(R.id.coordinator_layout);
    }

    protected ThemeToolbarConfiguration getToolbarTheme() {
        return toolbarConfigResolver.getThemeToolbarConfiguration();
    }

    @Nullable
    protected TrustedMailsAnalyticsHandler getTrustedAnalyticsHandler() {
        return trustedAnalyticsHandler;
    }

    public TrustedMailsAnalyticsDelegate getTrustedMailsDelegate() {
        return trustedMailsAnalyticsDelegate;
    }

    protected MailsListAnalytics getAnalytics() {
        return analytics;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public MailAbstractFragmentDelegate getAbstractDelegate() {
        return abstractDelegate;
    }

    /**
     * A one-shot listener rebinds every row on the first frame after resume and then removes
     * itself. The controller check covers a view destroyed before that frame.
     */
    protected void setupAdapterRefresh() {
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (controller != null) {
                    getAdapter().notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    /**
     * The controller's events holder must return an AdapterEventsService, or this cast throws.
     */
    protected AdapterEventsService getAdapterEventsService() {
        return (AdapterEventsService) getController().getEventsHolder().getAdapterService();
    }

    /**
     * Writes a holder into log output as its item position.
     */
    public static class HolderEvaluator implements LogEvaluator<MailHeaderViewHolder<ThreadMailItemViewHolderViews, ? extends MailItem<?>>> {
        @Override
        public String evaluate(MailHeaderViewHolder<ThreadMailItemViewHolderViews, ? extends MailItem<?>> mailHeaderViewHolder) {
            return String.valueOf(mailHeaderViewHolder.getItemPosition());
        }

        @Override
        public boolean abort() {
            return false;
        }
    }

    /**
     * Only rows that are currently attached are read. Example: 8 children, one a header holder
     * with a non-mail item, give 7 message ids.
     */
    public static class MsgIdsGetter {
        public List<String> getMessageIds(RecyclerView recyclerView) {
            List<String> result = new ArrayList<String>();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if (viewHolder instanceof MailHeaderViewHolder) {
                    MailListItem mailListItem = ((MailHeaderViewHolder) viewHolder).getItem();
                    if (mailListItem instanceof MailItem) {
                        result.add(((MailItem) mailListItem).getMailMessageId());
                    }
                }
            }
            return result;
        }
    }

    /**
     * The run is delayed, so it checks isAdded first. It then hands the ids of the currently
     * visible mails to the data manager.
     */
    private class DelayedSnippetsPrefetch implements Runnable {
        @Override
        public void run() {
            if (isAdded()) {
                List<String> ids = msgIdsGetter.getMessageIds(getRecyclerView());
                dataManager.markMessages(ids);
            }
        }
    }

    /**
     * Adds snippet prefetch, closing of quick actions and loading of more pages on top of the
     * toolbar animator's scroll handling.
     */
    private class RecyclerViewOnScrollListener extends ToolBarAnimatorImpl.RecyclerViewOnScrollListener {

        RecyclerViewOnScrollListener(Context context, ToolBarAnimator.InnerScrollListenerDelegate innerScrollListenerDelegate) {
            super(context, innerScrollListenerDelegate);
        }

        private DelayedSnippetsPrefetch delayedSnippetsPrefetch;

        /**
         * Cancels first, so at most one prefetch is pending; the delay depends on the current
         * folder.
         */
        private void schedulePrefetch(RecyclerView recyclerView) {
            cancelPrefetch();
            delayedSnippetsPrefetch = new DelayedSnippetsPrefetch();
            long delay = prefetcherDelayConfig.getDelay(getFolderId());
            recyclerView.postDelayed(delayedSnippetsPrefetch, delay);
        }

        /**
         * Does nothing when no prefetch has been scheduled yet or the list is gone.
         */
        void cancelPrefetch() {
            if (getRecyclerView() != null
                    && delayedSnippetsPrefetch != null) {
                getRecyclerView().removeCallbacks(delayedSnippetsPrefetch);
            }
        }


        @Override
        public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
            // When the list comes to rest, the prefetch is scheduled. Any drag or fling cancels it
            // and closes open quick actions. Scroll analytics are tracked on every state change
            // while an adapter is set.
            super.onScrollStateChanged(recyclerView, newState);
            if (recyclerView.getAdapter() != null) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    schedulePrefetch(recyclerView);
                } else {
                    cancelPrefetch();
                    refreshItems();
                }
                analytics.trackScroll(recyclerView, getAdapter());
            }
        }

        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // scrolled to the list's end while the folder holds more mails: the next page comes
            if (dy > 0 && !recyclerView.canScrollVertically(1) && hasUnloadedMessages()) {
                getController().loadMore();
            }
        }

    }

    /**
     * Used through qaEnableInfo, which lets the list allow quick actions only outside edit mode.
     */
    private boolean isNotEditMode() {
        return !isEditMode();
    }

    /**
     * Gives a three-way answer over the adapter's mail items: 1 if all match, 0 if none match, -1
     * if they are mixed or there are no mail items. Example: unread, unread, read returns -1 at
     * the third mail; read, read returns 0.
     */
    private int checkAllMatch(Predicate<MailItem<?>> criteria) {
        int result = -1;
        for (MailListItem<?> item : getAdapter().getItems()) {
            if (item instanceof MailItem) {
                int res = criteria.test((MailItem<?>) item) ? 1 : 0;
                if (result < 0) {
                    result = res;
                } else if (result == 0 && res == 1 || result == 1 && res == 0) {
                    return -1;
                }
            }
        }
        return result;
    }

    /**
     * The answer is checkAllMatch's three-way code for unread, not a count.
     */
    int countUnread() {
        return checkAllMatch(new Predicate<MailItem<?>>() {
            @Override
            public boolean test(MailItem<?> item) {
                return item.isUnread();
            }
        });
    }

    int countUnflagged() {
        return checkAllMatch(new Predicate<MailItem<?>>() {
            @Override
            public boolean test(MailItem<?> item) {
                return !item.isFlagged();
            }
        });
    }

    /**
     * A mail counts as unsent when its send date is 0 and it is not in the outbox folder.
     */
    int countUnsent() {
        return checkAllMatch(new Predicate<MailItem<?>>() {
            @Override
            public boolean test(MailItem<?> item) {
                return item.getSendDate() == 0L && !ContextualMailBoxFolder.isOutbox(item.getFolderId());
            }
        });
    }

    class QuickActionsObserver {

        private boolean dismissed;

        private boolean opened;

        void onQuickActionsClosed() {
            // Logs only when the row was really open and no action marked it dismissed before
            // closing.
            if (!dismissed && opened) {
                MailAppDependencies
                        .analytics(getContext())
                        .onClosedWithoutAction(getFolderMetaKey());
            }
        }

        void onQuickActionsOpened(QuickActionsAdapter.QaHolder qaHolder) {
            dismissed = false;
            // A new opening resets the dismissed flag; the adapter decides whether this holder's
            // actions are in fact open.
            opened = getController().getAdapter().isQuickActionsOpened(qaHolder);
        }

        boolean isDismissed() {
            return dismissed;
        }

        void markDismissed() {
            dismissed = true;
        }
    }

    /**
     * The rule applies only outside edit mode, with neither the first row nor a last row of
     * non-zero view type on screen.
     */
    public class MailsToolBarShowRule implements ToolBarAnimator.ShowRule {

        public boolean isLastItemVisible(RecyclerView recyclerView) {
            View lastCellView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            // The last attached child must sit at the adapter's final position. In addition, that
            // final item's view type must not be 0.
            final boolean isLastItem = lastCellView != null && recyclerView.getChildViewHolder(lastCellView).getPosition() == recyclerView.getAdapter().getItemCount() - 1;
            final int lastItemViewType = recyclerView.getAdapter().getItemViewType(recyclerView.getAdapter().getItemCount() - 1);
            return isLastItem && lastItemViewType != 0;
        }

        public boolean isFirstItemVisible(RecyclerView recyclerView) {
            View topChild = recyclerView.getChildAt(0);
            // An empty adapter or a list with no children counts as showing its first row.
            return recyclerView.getAdapter().getItemCount() == 0 || topChild == null ||
                    recyclerView.getChildViewHolder(topChild).getPosition() == 0;
        }

        @Override
        public boolean isApplicable() {
            return !isEditMode() && !isFirstItemVisible(recyclerView) && !isLastItemVisible(recyclerView);
        }
    }

    /**
     * A system folder reports its numeric id, any other folder "user", and no folder the string
     * "null".
     */
    protected String getFolderType() {
        String folderType;
        MailBoxFolder folder = getFolder();
        if (folder != null) {
            folderType = (folder.isSystem() ? String.valueOf(folder.getId()) : "user");
        } else {
            folderType = "null";
        }
        return folderType;
    }

    protected final void logEnablingEditMode(EnablingEditModeReason reason) {
        MailAppDependencies.analytics(getContext())
                .logEnablingEditMode(reason.toString(), getFolderType());
    }

    protected final void logDisablingEditMode(DisablingEditModeReason reason) {
        MailAppDependencies.analytics(getContext())
                .logDisablingEditMode(reason.toString(), getFolderType());
    }

    /**
     * A select-all bundle restores through restoreSelectAllState, and a plain edit bundle through
     * restoreSelectedState. The real select-all flag is applied either way. Only when the adapter
     * returns true are the rows rebound and savedState dropped, which also stops isEditMode from
     * reading "edit_state".
     */
    protected void restoreSelection() {
        if (savedState != null) {
            final boolean selectAll = savedState.getBoolean("edit_state_select_all");
            final boolean realSelectAll = savedState.getBoolean("real_edit_state_select_all");
            final boolean editState = savedState.getBoolean("edit_state");
            final BaseMailMessagesAdapter.StateList state = (BaseMailMessagesAdapter.StateList) savedState.getSerializable("extra_selected_state");

            final BaseMailMessagesAdapter<?> adapter = getAdapter();
            boolean clear = false;
            if (selectAll) {
                clear = adapter.restoreSelectAllState(state);
            } else if (editState) {
                clear = adapter.restoreSelectedState(state);
            }
            adapter.setAllMailsSelected(realSelectAll);
            if (clear) {
                getAdapter().notifyDataSetChanged();
                savedState = null;
            }
        }
    }

    private void setMetaThreadEdit(boolean edit) {
        this.metaThreadEdit = edit;
    }

    /**
     * The show rule is registered with the activity's delegate on each resume and removed again in
     * onPause.
     */
    private RecyclerViewOnScrollListener createScrollListener() {
        ToolBarAnimator.InnerScrollListenerDelegate delegate = ((ToolbarAnimatorFactory) getActivity()).getInnerScrollListenerDelegate();
        delegate.addShowRule(getShowRule());
        return new RecyclerViewOnScrollListener(getContext(), delegate);
    }

    /**
     * Folder ids are listed in display order, with runs of the same id collapsed. Example: mails
     * in folders 5, 5, 7, 5 give [5, 7, 5].
     */
    public List<Long> getFolderIds() {
        List<Long> result = new ArrayList<>();
        Long currentId = null;
        for (MailListItem<?> item : getAdapter().getItems()) {
            if (item instanceof MailItem) {
                long folderId = ((MailItem<?>) item).getFolderId();
                if (currentId == null || currentId != folderId) {
                    currentId = folderId;
                    result.add(currentId);
                }
            }
        }
        return result;
    }

    /**
     * The message includes the metadata list passed in, so crash reports show which result could
     * not be delivered.
     */
    private static class NonAttachableFragmentException extends IllegalStateException {
        private static final long serialVersionUID = -1787818555918605528L;
        private final List<String> mMetaData;

        private NonAttachableFragmentException(@NotNull List<String> metaData) {
            mMetaData = metaData;
        }

        @Override
        public String getMessage() {
            return toString();
        }

        @Override
        public String toString() {
            return super.toString() + " MetaData : " + Arrays.toString(mMetaData.toArray());
        }
    }

    /**
     * Shows a notification text through the app reporter instead of acting on the mail.
     */
    public class DisableAction extends MailItemAction {
        public DisableAction(String mailId) {
            super(mailId);
        }

        @Override
        public void performAction(String mailId) {
            final AppReporter reporter = AppReporter.getReporter(requireContext());
            reporter.start()
                    .setText(R.string.disable_action_notification)
                    .start()
                    .send();
        }
    }

    /**
     * Opens the quick-action dialog in the bottom sheet container on the back stack, so Back
     * closes it.
     */
    public class OptionAction extends MailItemAction {
        public OptionAction(String mailId) {
            super(mailId);
        }

        @Override
        public void performAction(String mailId) {
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .add(R.id.bottom_sheet_container, QuickActionDialog.newInstance(false), null)
                    .commit();
        }
    }

    public class ArchiveAction extends MailItemAction {
        public ArchiveAction(String mailId) {
            super(mailId);
        }

        /**
         * The false argument is passed to each trusted and official click report from this screen.
         */
        @Override
        public void onOfficialMailClick(String mailId) {
            MailAppDependencies
                    .analytics(getContext())
                    .onOfficialMailClickArchive(false, mailId);
        }

        @Override
        public void onTrustedMailClick(String mailId) {
            MailAppDependencies
                    .analytics(getContext())
                    .onTrustedMailClickArchive(false, mailId);
        }

        @Override
        public void performAction(String mailId) {
            archiveMail(mailId);
        }
    }

    public final class TrashAction extends MailItemAction {
        public TrashAction(String mailId) {
            super(mailId);
        }

        @Override
        public void performAction(String mailId) {
            // In the trash folder the mail is deleted; in any other folder it is moved to the
            // trash.
            if (FolderMatcher.isTrash(getFolderId())) {
                deleteMail(mailId);
            } else {
                moveToTrash(mailId);
            }
        }

        @Override
        public void onTrustedMailClick(String mailId) {
            MailAppDependencies
                    .analytics(getContext())
                    .onTrustedMailClickDelete(false, mailId);
        }

        @Override
        public void onOfficialMailClick(String mailId) {
            MailAppDependencies
                    .analytics(getContext())
                    .onOfficialMailClickDelete(false, mailId);
        }
    }

    public class SpamAction extends MailItemAction {
        public SpamAction(String mailId) {
            super(mailId);
        }

        @Override
        public void onOfficialMailClick(String mailId) {
            MailAppDependencies
                    .analytics(getContext())
                    .onOfficialMailClickSpam(false, mailId);
        }

        @Override
        public void onTrustedMailClick(String mailId) {
            MailAppDependencies
                    .analytics(getContext())
                    .onTrustedMailClickSpam(false, mailId);
        }

        @Override
        public void performAction(String mailId) {
            markSpam(mailId);
        }
    }

    public class NoSpamAction extends MailItemAction {
        /**
         * The private constructor is still reachable from actionsFactory, which lives in the same
         * outer class.
         */
        private NoSpamAction(String mailId) {
            super(mailId);
        }

        @Override
        public void performAction(String mailId) {
            markNotSpam(mailId);
        }
    }

    public final class MoveAction extends MailItemAction {
        /**
         * Kept from the factory and handed to moveMail.
         */
        private final long fromFolderId;

        public MoveAction(String mailId, long folderId) {
            super(mailId);
            this.fromFolderId = folderId;
        }

        @Override
        public void performAction(String mailId) {
            moveMail(mailId, fromFolderId);
        }
    }

    public class MarkMailAction extends MailItemAction {

        private final MarkOperation markOperation;

        public MarkMailAction(@NonNull MarkOperation method, String mailId) {
            super(mailId);
            this.markOperation = method;
        }

        @Override
        public void onOfficialMailClick(String mailId) {
            // Only read-state operations are reported; the last argument tells whether the mail is
            // being marked unread.
            if (markOperation == MarkOperation.UNREAD_SET
                    || markOperation == MarkOperation.UNREAD_UNSET) {
                MailAppDependencies
                        .analytics(getContext())
                        .onOfficialMailClickMarkRead(false, mailId, markOperation == MarkOperation.UNREAD_SET);
            }
        }

        @Override
        public void onTrustedMailClick(String mailId) {
            if (markOperation == MarkOperation.UNREAD_SET
                    || markOperation == MarkOperation.UNREAD_UNSET) {
                MailAppDependencies
                        .analytics(getContext())
                        .onTrustedMailClickMarkRead(false, mailId, markOperation == MarkOperation.UNREAD_SET);
            }
        }

        @Override
        public void performAction(String mailId) {
            markMail(markOperation, mailId);
        }
    }

    /**
     * The mail id is fixed at creation, and a null id is rejected at once. On click the item is
     * looked up again by id, so a mail that has left the adapter triggers nothing. When trusted
     * mail is enabled, exactly one hook runs, trusted before official, before the action itself.
     */
    public abstract class MailItemAction implements View.OnClickListener {

        private String mailId;

        public MailItemAction(String mailId) {
            if (mailId == null) {
                throw new IllegalArgumentException("mailId is empty");
            }
            this.mailId = mailId;
        }

        public abstract void performAction(String mailId);

        public void onTrustedMailClick(String mailId) {
            // do nothing
        }

        public void onOfficialMailClick(String mailId) {
            // do nothing
        }

        @Override
        public void onClick(View view) {
            final MailItem<?> wrapper = getItem();
            if (wrapper != null) {
                if (ConfigurationRepository.getInstance(getContext())
                        .getConfiguration()
                        .getTrustedMailConfig()
                        .isEnabled()) {
                    if (wrapper.isTrustedMail()) {
                        onTrustedMailClick(mailId);
                    } else if (wrapper.isOfficialMail()) {
                        onOfficialMailClick(mailId);
                    }
                }
                performAction(mailId);
            }
        }

        private MailItem<?> getItem() {
            return getController().getAdapter().getItemById(MailItem.class, mailId);
        }
    }

    protected class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refreshItems();
            PerformanceMonitor.getInstance(getContext().getApplicationContext()).getRefreshMonitor().start();
            if (!Animations.isAnimationEnabled(getContext())) {
                swipeRefreshLayout.setRefreshing(false);
            }
            getController().refresh();
        }
    }

    private class OpenItemActionImpl implements OpenItemAction {

        @Override
        public void open(@NonNull HeaderInfo headerInfo) {
            // A header with several messages opens a thread screen on the back stack; a single
            // message goes to the activity as a message event.
            if (headerInfo.hasMultipleMessages()) {
                // a thread of several mails shows them in the list's place
                getParentFragmentManager().beginTransaction()
                        .replace(((View) requireView().getParent()).getId(), ThreadMessagesFragment.newInstance(headerInfo))
                        .addToBackStack(null)
                        .commit();
                return;
            }
            MailViewFragment.GetMessageEvent event = new MailViewFragment.GetMessageEvent(MailsAbstractFragment.this, headerInfo, false);
            fragmentListener.openMessage(event);
        }
    }

    /** A result's extras go on to the payment plates, as other external extras do. */
    protected void onFragmentResultExtra(@Nullable Intent data) {
        // A null intent is passed on as null extras.
        onExternalExtras(data != null ? data.getExtras() : null);
    }
}
