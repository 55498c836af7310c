/*
 * Central data manager for the mail app, extended by concrete subclasses. It keeps the active
 * account and folder in one mailbox context and holds two caches. The first is the UI-facing
 * MailCache. The second is a DoubledObjectCache that every ORM DAO uses; its operations reach
 * MailCache only through a handler that filters out accounts which are not enabled. Work runs as
 * commands on the request arbiter, with completion callbacks delivered on the main thread.
 * Construction starts an asynchronous initialization command group. Callers can block on it,
 * observe it or queue runnables until onInitialized finishes. Account switches rebuild the
 * context, caches, prefetcher state and shortcuts. Per-account facts such as unread counts,
 * account type, transport and parental mode come from account manager user data.
 */
package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ObjectCache;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Transformer;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.arbiter.SynchronousExecutorSelector;
import ru.pelraro.arbiter.TransportChangeExecutorSelector;
import ru.pelraro.auth.AccountManagerListener;
import ru.pelraro.logic.content.ad.AdStatisticsBuilder;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.BypassAccountManagerWrapper;
import ru.pelraro.auth.util.CurrentAccountUtils;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cache.CacheHandler;
import ru.pelraro.data.cache.CacheObjectHolder;
import ru.pelraro.data.cache.DoubledObjectCache;
import ru.pelraro.data.cache.IndexHolder;
import ru.pelraro.data.cache.MailCache;
import ru.pelraro.data.cache.SynchronizedIndexHolder;
import ru.pelraro.data.cache.UpdatableIndexedObjectsCache;
import ru.pelraro.data.cmd.LoadAddressViewModelsCmd;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.ChangeLocalNotificationFilterDbCmd;
import ru.pelraro.data.cmd.database.ClearUndoOperations;
import ru.pelraro.data.cmd.database.EditMailsDbCmd;
import ru.pelraro.data.cmd.database.GetMailsAndThreadRepresentaionsByIds;
import ru.pelraro.data.cmd.database.LoadAccountsInMailCacheCmd;
import ru.pelraro.data.cmd.database.LoadAddressViewModelsMutedStatusDbCmd;
import ru.pelraro.data.cmd.database.LoadFolders;
import ru.pelraro.data.cmd.database.LoadLocalNotificationFiltersDbCmd;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.database.TrimCacheCommand;
import ru.pelraro.data.cmd.fs.LoadDomainsList;
import ru.pelraro.data.cmd.imap.ImapActivationStateProvider;
import ru.pelraro.data.cmd.imap.ImapActivationStateProviderImpl;
import ru.pelraro.data.cmd.server.PingPongHostProvider;
import ru.pelraro.data.cmd.server.RefreshUserDataCmd;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.SendPongCmd;
import ru.pelraro.data.cmd.server.pusher.SyncPortalAppsPushSettingsCommand;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.LocalNotificationFilter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.OrderItemImpl;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.data.entities.ThreadLabel;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.imageloader.cmd.SaveImageCommand;
import ru.pelraro.logic.analytics.NotificationAnalyticsCommand;
import ru.pelraro.logic.analytics.NotificationAnalyticsManager;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.child.ParentalModeStorageMapper;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.SwitchTransportCleanupCommand;
import ru.pelraro.logic.cmd.attachments.AdaptAttachmentsCommand;
import ru.pelraro.logic.cmd.prefetch.PrefetchSmartReplyCmd;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessError;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.MailboxProfileResourceObserver;
import ru.pelraro.logic.content.NetworkManager;
import ru.pelraro.logic.content.NetworkManagerImpl;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionAccess;
import ru.pelraro.logic.content.PersistentHolderAccessor;
import ru.pelraro.logic.content.RefreshAccounts;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.content.VirtualFoldersContainer;
import ru.pelraro.logic.design.DesignManager;
import ru.pelraro.logic.design.ThemeManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.navigation.ClickerTokenManagerImpl;
import ru.pelraro.logic.prefetch.Prefetcher;
import ru.pelraro.logic.prefetch.PrefetcherManager;
import ru.pelraro.logic.prefetch.PrefetcherStateListener;
import ru.pelraro.logic.pushfilters.PushFilterEditor;
import ru.pelraro.logic.repository.MailEntityRepositoryFactory;
import ru.pelraro.logic.shrink.service.ShrinkCommand;
import ru.pelraro.logic.sync.CheckInstalledPackagesCommand;
import ru.pelraro.logic.sync.DefaultSyncCommandBuilder;
import ru.pelraro.logic.sync.OfflineSyncCommand;
import ru.pelraro.logic.sync.PollLocalPushesCommand;
import ru.pelraro.logic.sync.PushFolderSyncWorker;
import ru.pelraro.logic.sync.SendRadarLogsWorker;
import ru.pelraro.logic.sync.SyncCancelledTransactionsWorker;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.logic.sync.UpdateMailToMyselfShortcut;
import ru.pelraro.logic.usecase.CalculateCounterUseCase;
import ru.pelraro.logic.usecase.LoadFoldersUseCase;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.logic.usecase.LoadRepresentationUseCase;
import ru.pelraro.logic.usecase.SearchMessagesUseCase;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.mailbox.cmd.Scheduler;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.mailbox.cmd.SimultaneousCommandGroup;
import ru.pelraro.mailbox.cmd.SingleCommandCallback;
import ru.pelraro.portal.PortalManager;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.ui.auth.ConsentManagerDependencies;
import ru.pelraro.ui.fragments.adapter.PlateStatePreference;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.ui.fragments.utils.WebViewUtil;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.util.ShortcutUpdater;
import ru.pelraro.util.UserEntranceCounter;
import ru.pelraro.util.analytics.AppStartStatisticSendCommand;
import ru.pelraro.util.analytics.storage.StorageAnalyticsCommandV3;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.background.StartServiceWorker;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.NotificationChannelsCompat;
import ru.pelraro.util.push.OrderPush;
import ru.pelraro.util.push.PushTokenCheckCommand;
import ru.pelraro.util.push.SendAllPongRequestWorker;
import ru.pelraro.util.push.UpdateOrderStatusWorker;
import ru.pelraro.util.push.UpdatePaymentMetaPushMessage;
import ru.pelraro.util.push.UpdatePaymentMetaWorker;
import ru.pelraro.util.push.remote_exec.RemoteExecutionWorker;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.NetworkUtils;
import ru.pelraro.utils.TimeUtils;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;
import ru.pelraro.widget.AppWidgetHelper;

/**
 * Constructing an instance resolves the last active profile and starts initialization at once, so
 * subclass constructors run after the init command is already queued. Most public queries read
 * either the in-memory caches or the account manager's user data for the app's account type.
 */
@LogConfig(
        logLevel = Level.D,
        logTag = "CommonDataManager"
)
public abstract class CommonDataManager extends ResourceObservable implements DataManager, FoldersManager, StackedActivityLifecycleHandler.AppVisibilityListener {
    private static final Log LOG = Log.getLog(CommonDataManager.class);

    private final Application application;
    /**
     * The single mutable context for the active profile and folder. setAccount, applyProfile,
     * setFolderId and setTheme change it. getMailboxContext hands out a converted view of it,
     * while context listeners receive the object itself.
     */
    private final BaseMailboxContext baseMailboxContext;
    private final MailboxAccessChecker mailboxAccessChecker;

    protected final RequestArbiter requestArbiter;
    /**
     * UI-side cache of profiles, folders, messages, threads and thread representations. The
     * ContextualCacheHandler forwards DoubledObjectCache operations into it.
     * extractLastActiveProfile fills its profile part during construction.
     */
    private final MailCache mailCache;
    /**
     * The object cache that InitDoubleObjectCache installs on the ORM DAOs. Its changes go through
     * ContextualCacheHandler before they reach mailCache, and its index holders are copies of
     * mailCache's indexes.
     */
    private final DoubledObjectCache doubledObjectCache;
    /**
     * A HashSet, so adding the same listener twice registers it once and one remove drops it.
     * notifyContextChanged walks it on each profile, transport or folder refresh.
     */
    private final Set<DataManager.ContextChangedListener> contextChangedListeners;
    private final ExecutorSelector syncExecutorSelector;
    private final ExecutorSelector transportExecutorSelector;
    private final ObservableContent observableContent;
    private final MailEntityRepositoryFactory mailEntityRepositoryFactory;
    protected final PaymentRepository paymentRepository;
    private final ImapActivationStateProvider imapActivationStateProvider;
    private final NetworkManager networkManager;
    /**
     * Assigned once in the constructor from initDataManager. awaitInitialization blocks on it and
     * observeInitialization attaches observers to it.
     */
    private ObservableFuture<Object> initFuture;
    private final Handler mainHandler;
    private final PrefetcherStateListener prefetcherStateListener;
    /**
     * Becomes true only inside onInitialized, which runs on the main thread after the init command
     * succeeds. It decides whether runWhenInitialized runs a runnable now or queues it.
     */
    private boolean initialized;
    /**
     * Copied from the init command's isAllAccountsLoaded when initialization finishes. It stays
     * false before that.
     */
    private boolean allAccountsInAccountManager;
    /**
     * True only while setAccount clears mailCache for a removed profile. During that time
     * notifyResourceInvalidated sends notifyCleanedUp instead of ordinary invalidations.
     */
    private boolean isClearingCache;
    /**
     * Null until the LoadDomainsList step of InitDataManager returns a Set. Until then getDomains
     * returns null to logAccountAnalytics and other callers.
     */
    private Set<String> domains;
    private final AsyncDbHandler asyncDbHandler;
    /**
     * Runnables queued before initialization, held weakly. A runnable with no other strong
     * reference can be collected and is then silently skipped by runPendingRunnables.
     */
    private List<WeakReference<Runnable>> pendingRunnables;

    @Nullable
    public static Date getPrivacyPolicyAcceptanceDate(Context context) {
        // The acceptance time is stored as epoch milliseconds under a fixed key in the default
        // shared preferences. A missing key reads as 0.
        long storedValue = PreferenceManager.getDefaultSharedPreferences(context)
                .getLong("privacy_policy_acceptance_date", 0L);
        // Zero, whether stored or defaulted, means no recorded acceptance and maps to null. Any
        // other value, for example 1000, becomes a Date 1000 ms after the epoch.
        return storedValue != 0L ? new Date(storedValue) : null;
    }

    public static boolean isPrivacyAgreementAccepted(Context appContext, String login) {
        // Either source counts. A locally recorded date, or the account-level synced flag for this
        // login, is enough for true.
        return getPrivacyPolicyAcceptanceDate(appContext) != null || isPrivacyAgreementAcceptanceSynced(appContext, login);
    }

    public static boolean isPrivacyAgreementAcceptanceSynced(Context appContext, String login) {
        Account account = new Account(login, "com.my.mail");
        // Boolean.parseBoolean is true only for the text "true" in any letter case. A missing
        // user-data value (null) or anything else yields false.
        return Boolean.parseBoolean(Authenticator.getAccountManager(appContext)
                .getUserData(account, "is_synced_account_acceptance_privacy_agreement"));
    }

    CommonDataManager(Application application, String activeLogin) {
        // The field initializers here run before anything that might queue runnables or post to
        // the main thread. The order below matters. mailCache must exist before
        // MyDoubledObjectCache copies its index holders, and both caches must exist before
        // extractLastActiveProfile writes into them.
        this.pendingRunnables = new ArrayList<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.initialized = false;
        this.application = application;
        // The context starts without a profile. The resolved profile is set only after the caches
        // exist and the account manager has been read.
        this.baseMailboxContext = new BaseMailboxContext(null);
        this.mailboxAccessChecker = new MailboxAccessChecker(getApplicationContext(), baseMailboxContext, this);
        this.asyncDbHandler = new AsyncDbHandler();
        this.requestArbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
        setUriMapper(new MailUriMapper());
        prefetcherStateListener = createPrefetcherListener();
        // Both caches are built before the profile is resolved, because profile extraction stores
        // every account's profile in mailCache.
        mailCache = new MailCache(baseMailboxContext, this);
        // The handler wraps mailCache as its UI cache. It decides which DoubledObjectCache
        // operations pass through to it.
        ContextualCacheHandler cacheHandler = new ContextualCacheHandler(mailCache);
        doubledObjectCache = new MyDoubledObjectCache(cacheHandler);
        contextChangedListeners = new HashSet<>();
        syncExecutorSelector = new SynchronousExecutorSelector();
        transportExecutorSelector = new TransportChangeExecutorSelector();
        observableContent = new ObservableContent(this);

        AccessorFactory accessorFactory = new AccessorFactory(this);
        this.mailEntityRepositoryFactory = new MailEntityRepositoryFactory(application, this, accessorFactory);
        paymentRepository = new PaymentRepository(application.getApplicationContext(), requestArbiter);
        imapActivationStateProvider = new ImapActivationStateProviderImpl();
        networkManager = new NetworkManagerImpl(application);
        // Resolves the profile from the account manager, falling back to a login-only profile when
        // no accounts are registered. It may return null when there are no accounts and
        // activeLogin is empty.
        MailboxProfile activeProfile = extractLastActiveProfile(activeLogin);
        baseMailboxContext.setProfile(activeProfile);
        // The current-account record is written only for a profile that has a login. A null
        // profile leaves the stored current account untouched.
        if (activeProfile != null && activeProfile.getLogin() != null) {
            setCurrentAccount(activeProfile.getLogin());
        }
        LOG.d("Setting last active profile " + activeProfile);
        // Init must start after the profile is set, so that InitDataManager can add a LoadFolders
        // step for the current login.
        initFuture = initDataManager();
        initPrefetcherState();
        // A non-null profile with no registered accounts can only be the temporary profile built
        // from activeLogin. In that case profiles are loaded into the cache asynchronously.
        if (activeProfile != null && !hasAccountsLoaded()) {
            loadLastActiveProfile();
        }
    }

    private void initPrefetcherState() {
        // The prefetcher listener is told about the current folder only when a profile exists.
        // With no account there is nothing to prefetch.
        MailboxProfile startProfile = getMailboxContext().getProfile();
        if (startProfile != null) {
            prefetcherStateListener.onFolderChanged(getCurrentFolderId());
        }
    }

    @Override
    public void saveImage(@NonNull Bitmap image, @NonNull Uri destination, @NonNull String name) {
        // The save runs as a command with no completion callback, so the caller learns nothing
        // about success or failure.
        SaveImageCommand.Params params = new SaveImageCommand.Params(image, destination, name);
        executeCommand(new SaveImageCommand(getApplicationContext().getContentResolver(), params));
    }

    private void syncPortalAppsPushSettings() {
        executeCommand(new SyncPortalAppsPushSettingsCommand(getApplicationContext()));
    }

    private void loadMutedStatus(final DataManager.Callback<DataManager.LoadAddressesListener> callback,
                                 final List<AddressViewModel> addresses) {
        // Second stage of loadAddresses. It queries the database for the mute state of the already
        // built address view models of the current login.
        LoadAddressViewModelsMutedStatusDbCmd.Params params = new LoadAddressViewModelsMutedStatusDbCmd.Params(getCurrentLogin(), addresses);
        executeCommandWithCallback(new LoadAddressViewModelsMutedStatusDbCmd(application, params),
                command -> onMutedStatusLoaded(callback, addresses, command));
    }

    private void updateClickerToken(@NonNull final MailboxProfile profile) {
        // The feature is evaluated in a throwaway context built from the given profile, not the
        // current context. This lets it run for a profile that is being activated.
        if (isFeatureEnabledForProfile(profile, MailFeature.CLICKER_TOKEN, getApplicationContext())) {
            ClickerTokenManagerImpl.getInstance(application).refreshToken(profile.getLogin());
        }
    }

    private void updatePortalState(@NonNull final MailboxProfile profile) {
        if (isFeatureEnabledForProfile(profile, MailFeature.PORTAL, getApplicationContext())) {
            Locator.locate(application, PortalManager.class).update(false);
        }
    }

    private boolean isOAuthAccount(MailboxProfile profile) {
        AccountManagerWrapper accountManager = Authenticator.getAccountManager(getApplicationContext());
        // Reads the "type" user data of the login's account. A missing value never equals the
        // OAUTH name, so the result is false.
        String type = accountManager.getUserData(new Account(profile.getLogin(), "com.my.mail"), "type");
        return Authenticator.Type.OAUTH.toString().equals(type);
    }

    private void updateTransportType(MailboxProfile newProfile) {
        // The account manager's stored transport is the reference. When the profile disagrees, the
        // stored value is passed to switchTransport as the transport to roll back to if cleanup
        // fails.
        MailboxProfile.TransportType transportFromAccount = getTransportTypeFromAccount(newProfile);
        if (newProfile.getTransportType() != transportFromAccount) {
            switchTransport(newProfile, transportFromAccount);
        }
    }

    private void rollbackTransport(MailboxProfile currentProfile, MailboxProfile.TransportType oldTransport) {
        // Image loading is stopped first so nothing keeps loading for the failed transport. The
        // profile copy with the old transport is then applied, which restarts the prefetcher and
        // notifies listeners.
        stopImageLoader();
        applyProfile(currentProfile.switchTransport(oldTransport));
    }

    private void switchTransport(final MailboxProfile profile, final MailboxProfile.TransportType oldTransport) {
        // Every folder, message, thread and representation entry is dropped from both caches, so
        // no data loaded through the previous transport stays visible.
        getDoubledObjectCache().clear(MailBoxFolder.class);
        getDoubledObjectCache().clear(MailMessage.class);
        getDoubledObjectCache().clear(MailThread.class);
        getDoubledObjectCache().clear(MailThreadRepresentation.class);
        getMailCache().getFolderCache().clear();
        getMailCache().getMessageCache().clear();
        getMailCache().getThreadCache().clear();
        getMailCache().getThreadRepresentationCache().clear();
        stopImageLoader();
        final SwitchTransportCleanupCommand cleanupCommand = new SwitchTransportCleanupCommand(getApplicationContext(), profile);
        // Cleanup runs on the transport executor. CompleteObserver fires on the main thread
        // whether the command succeeded or failed, and the listener then inspects the command's
        // result.
        cleanupCommand.execute(
                getTransportExecutorSelector()
        ).observe(
                Schedulers.mainThread(),
                new CompleteObserver<Object>() {
                    @Override
                    public void onComplete() {
                        new TransportChangeCompleteListener(profile, oldTransport).onCommandCompleted(cleanupCommand);
                    }
                }
        );
    }

    /**
     * Completion step for a transport switch. transportType holds the transport to restore if the
     * cleanup command reports an error.
     */
    private class TransportChangeCompleteListener implements OnCommandCompleted {
        private final MailboxProfile profile;
        private final MailboxProfile.TransportType transportType;

        public TransportChangeCompleteListener(MailboxProfile profile, MailboxProfile.TransportType oldTransport) {
            this.profile = profile;
            this.transportType = oldTransport;
        }

        @Override
        public void onCommandCompleted(Command command) {
            // An ERROR result undoes the switch. A user-visible error naming both transports is
            // shown, and neither onTransportApplied nor the context notification happens.
            if (command.getResult() instanceof CommandStatus.ERROR) {
                // The failed transport is read before rollbackTransport applies the old one, so
                // the message can name the transport that was attempted.
                final MailboxProfile.TransportType newTransport = profile.getTransportType();
                rollbackTransport(profile, transportType);
                final String description = getApplicationContext().getString(
                        com.my.mail.R.string.can_not_change_transport_type, newTransport, transportType
                );
                AppReporter.from(getApplicationContext()).report().text(description).asError().show();
                return;
            }
            // On success the transport's own post-apply step runs first, and context listeners are
            // notified afterwards.
            profile.getTransportType().onTransportApplied(getApplicationContext(), profile);
            notifyContextChanged();
        }
    }

    private void onAddressViewModelsLoaded(final DataManager.Callback callback, Command command) {
        // The command result is copied into a new list so the same addresses can be handed to the
        // mute-state query and to the listener.
        LoadAddressViewModelsCmd cmd = (LoadAddressViewModelsCmd) command;
        final List<AddressViewModel> addresses = new ArrayList<>((Collection) cmd.getResult());
        // The mute-state query starts before the first listener call. Its outcome arrives through
        // its own completion callback and ends in onCompleted.
        loadMutedStatus(callback, addresses);
        callback.handle(new DataManager.Call<DataManager.LoadAddressesListener>() {
            @Override
            public void call(DataManager.LoadAddressesListener listener) {
                notifyAddressesLoaded(addresses, listener);
            }
        });
    }

    private static void onMutedStatusLoaded(final DataManager.Callback callback, final List addresses,
                                            Command command) {
        // Expects the command's result to be an AsyncDbHandler.CommonResponse. Any other type
        // fails the cast.
        LoadAddressViewModelsMutedStatusDbCmd cmd = (LoadAddressViewModelsMutedStatusDbCmd) command;
        AsyncDbHandler.CommonResponse response = (AsyncDbHandler.CommonResponse) cmd.getResult();
        // Only a successful response with a non-null item list supplies the database's models. For
        // example, a failed read falls to the else branch and the listener gets the original
        // addresses. Either way onCompleted is called exactly once.
        if (response.isSuccessful() && response.getItems() != null) {
            final List<AddressViewModel> dbAddresses = new ArrayList<AddressViewModel>((List) response.getItems());
            callback.handle(new DataManager.Call<DataManager.LoadAddressesListener>() {
                @Override
                public void call(DataManager.LoadAddressesListener listener) {
                    notifyAddressesLoadedFromDb(dbAddresses, listener);
                }
            });
        } else {
            LOG.w("Loading address mute state from database did not complete successfully: " + response);
            callback.handle(new DataManager.Call<DataManager.LoadAddressesListener>() {
                @Override
                public void call(DataManager.LoadAddressesListener listener) {
                    notifyAddressesLoadedFallback(addresses, listener);
                }
            });
        }
    }

    /**
     * The first delivery of a load, before mute state is known, goes to onLoaded.
     */
    private static void notifyAddressesLoaded(List list, DataManager.LoadAddressesListener listener) {
        listener.onLoaded(list);
    }

    /**
     * Database-backed and fallback deliveries both end in onCompleted. Only the source of the list
     * differs.
     */
    private static void notifyAddressesLoadedFromDb(List list, DataManager.LoadAddressesListener listener) {
        listener.onCompleted(list);
    }

    private static void notifyAddressesLoadedFallback(List list, DataManager.LoadAddressesListener listener) {
        listener.onCompleted(list);
    }

    private void logAccountAnalytics(final MailboxProfile profile) {
        // Each evaluator computes one analytics dimension from the profile. Any evaluator can
        // abort, and if one does, no account event is logged.
        final UsedDomainsEvaluator usedDomainsEvaluator = new UsedDomainsEvaluator(getDomains());
        final DenyPersonalDataProcessingEvaluator denyPersonalDataProcessingEvaluator = new DenyPersonalDataProcessingEvaluator();
        final IsMetaThreadsEnabledEvaluator isMetaThreadsEnabledEvaluator = new IsMetaThreadsEnabledEvaluator(getApplicationContext());
        final String domainName = usedDomainsEvaluator.evaluate(profile);
        final String isApiUsed = denyPersonalDataProcessingEvaluator.evaluate(profile);
        final String isMetaThreadsEnabled = isMetaThreadsEnabledEvaluator.evaluate(profile);
        if (usedDomainsEvaluator.abort() || denyPersonalDataProcessingEvaluator.abort() || isMetaThreadsEnabledEvaluator.abort()) {
            return;
        }
        DesignManager designManager = Locator.from(getApplicationContext()).locate(DesignManager.class);
        String login = profile.getLogin();
        ThemeManager themeManager = designManager.getThemeManager();
        // Falls back to "default" when the login is null or the design manager has no theme
        // manager. Otherwise it asks for the theme stored for this login.
        String currentTheme = (login == null || themeManager == null) ? "default" : themeManager.getThemeName(login);
        MailAppDependencies.analytics(getApplicationContext()).logAccount(domainName, isApiUsed, isMetaThreadsEnabled, currentTheme);
    }

    private void reportEmptyLogin(String login) {
        // Raises an assertion failure that embeds the offending login, with context details
        // attached. It does not throw into the caller's flow by itself.
        Assertions.from(getApplicationContext())
                .fail("EmptyLogin login that we get is (" + login + ")", Descriptions.fromContext(getApplicationContext()));
    }

    private void runBackgroundTasks() {
        final MailboxContext mailboxContext = getMailboxContext();
        // Runs only when the current context asks for a reset. The reset comes first, then the
        // sync strategy's background command is built from the reset context.
        if (mailboxContext.needsReset()) {
            mailboxContext.reset();
            Command command = mailboxContext.getSyncStrategy().createBackgroundCommand(getApplicationContext(), mailboxContext);
            // The background command is wrapped with the login and auth state of that context, so
            // it runs as an authorized command for that account.
            executeCommand(AuthorizedCommandImpl.wrap(getApplicationContext(), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthState(mailboxContext), command));
        }
    }

    private void notifyContextChanged() {
        // Listeners get baseMailboxContext itself, not the converted view. Null entries, which a
        // HashSet can hold once, are skipped.
        for (DataManager.ContextChangedListener listener : contextChangedListeners) {
            if (listener != null) {
                listener.onContextChanged(baseMailboxContext);
            }
        }
    }

    protected MailboxProfile extractLastActiveProfile(String activeLogin) {
        // Reads accounts through the bypass wrapper. Every account of the app's type becomes a
        // profile cached in mailCache under the account name, whether or not it is chosen.
        AccountManagerWrapper authenticator = new BypassAccountManagerWrapper(application);
        List<MailboxProfile> profiles = new ArrayList<MailboxProfile>();
        Account[] accounts = authenticator.getAccountsByType("com.my.mail");
        MailboxProfile lastProfile = null;
        for (Account account : accounts) {
            MailboxProfile profile = profileFromAccount(authenticator, account);
            mailCache.put(MailboxProfile.class, account.name, profile);
            profiles.add(profile);
            // The loop does not stop at a match, so if several profiles match activeLogin the last
            // one wins.
            if (profile.equals(activeLogin, null)) {
                LOG.d("Using extracted last active profile with known login" + profile);
                lastProfile = profile;
            }
        }
        // With no match, the first account in the account manager's order is used. For example,
        // accounts [a, b] with activeLogin "c" give a.
        if (lastProfile == null && !profiles.isEmpty()) {
            lastProfile = profiles.get(0);
            LOG.d("Using first extracted last active profile" + lastProfile);
        }
        // With no accounts at all, a non-empty activeLogin yields a login-only profile. Its type
        // is derived from the login and it is stored in both caches so later getProfile calls find
        // it.
        if (lastProfile == null && !TextUtils.isEmpty(activeLogin)) {
            lastProfile = new MailboxProfile(activeLogin, "SUPER_PUPER_PASSWORD");
            lastProfile.setType(Authenticator.getAccountType(activeLogin, null));
            doubledObjectCache.put(MailboxProfile.class, activeLogin, lastProfile);
            mailCache.put(MailboxProfile.class, activeLogin, lastProfile);
            LOG.d("Using temp profile " + lastProfile);
        }
        return lastProfile;
    }

    private void notifyAccountChanged(Account account) {
        String login = account.name;
        // Builds CONTENT_URI/account/<login>. appendEncodedPath inserts the login as given,
        // without further percent-encoding.
        Uri accountUri = MailboxProfile.CONTENT_URI.buildUpon()
                .appendPath("account")
                .appendEncodedPath(login)
                .build();
        // Posted rather than sent directly, so observers always run on the main thread.
        notifyChangedOnMainThread(accountUri);
    }

    private MailboxProfile resolveProfileForLogin(@Nullable String login) {
        MailboxProfile current;
        // A null login means the current profile. If the login equals the current profile's login,
        // the current context is reset and kept. Any other login is looked up through getProfile,
        // which may return null and start a reload.
        if (login == null) {
            current = getMailboxContext().getProfile();
        } else {
            current = getMailboxContext().getProfile();
            if (current != null && current.getLogin().equals(login)) {
                getMailboxContext().reset();
            } else {
                current = getProfile(login);
            }
        }
        return current;
    }

    private MailboxProfile profileFromAccount(AccountManagerWrapper accountManager, Account account) {
        // Builds a fresh profile from the account's stored password and user data on every call.
        // It is not read from the caches.
        final String password = accountManager.getPassword(account);
        MailboxProfile personaProfile = new MailboxProfile(account.name, password);
        final String orderNumber = accountManager.getUserData(account, "order_number");
        // A missing order number becomes 0. Integer.parseInt throws NumberFormatException on
        // non-numeric text.
        personaProfile.setOrderNumber(orderNumber == null ? 0 : Integer.parseInt(orderNumber));
        final String type = accountManager.getUserData(account, "type");
        // A missing type becomes DEFAULT. Enum.valueOf throws IllegalArgumentException for a name
        // the enum does not declare.
        personaProfile.setType(type == null ? Authenticator.Type.DEFAULT : Authenticator.Type.valueOf(type));
        final MailboxProfile.TransportType transportType = parseTransportType(
                accountManager.getUserData(account, "transport_type")
        );
        // The transport is applied through switchTransport, and its result is what callers
        // receive.
        return personaProfile.switchTransport(transportType);
    }

    private void applyConfiguration(Configuration configuration) {
        // The user-data refresh runs only when the configuration enables it. It is fired without
        // observing its result.
        if (configuration.isRefreshUserDataEnabled()) {
            new RefreshUserDataCmd(getApplicationContext(), getMailboxContext()).execute(
                    Locator.locate(getApplicationContext(), RequestArbiter.class)
            );
        }
        String login = getCurrentLogin();
        // The clicker token is refreshed only for a non-empty current login with the feature
        // enabled in the current context.
        if (!TextUtils.isEmpty(login) && isFeatureEnabled(MailFeature.CLICKER_TOKEN, getApplicationContext())) {
            ClickerTokenManagerImpl.getInstance(application).refreshToken(login);
        }
    }

    private MailboxProfile.TransportType parseTransportType(String typeName) {
        // Null or empty text selects the default transport. Any other text must be an exact enum
        // constant name, or valueOf throws IllegalArgumentException.
        return TextUtils.isEmpty(typeName) ? MailboxProfile.DEFAULT_TRANSPORT_TYPE
                : MailboxProfile.TransportType.valueOf(typeName);
    }

    private void onInitialized(Command<Void, Object> initCommand) {
        // The cast requires createInitCommand's result to implement
        // DataManagerInitializationCommand. InitDataManager does so by delegating to its wrapped
        // command.
        allAccountsInAccountManager = ((DataManagerInitializationCommand) initCommand).isAllAccountsLoaded();
        LOG.d("mAllAccountsInAccountManager=" + allAccountsInAccountManager);
        // The flag is set before the pending runnables run. A runnable that calls
        // runWhenInitialized therefore executes at once instead of appending to the list being
        // iterated.
        initialized = true;
        // The stored folder is validated against the freshly loaded folder cache before queued
        // work runs, so that work sees a usable folder.
        ensureFolderValid();
        runPendingRunnables();
        AccountManagerWrapper am = Authenticator.getAccountManager(getApplicationContext());
        // Each change of an account's "unread_count" user data recomputes the widget total on the
        // main handler. The call below sets the widget right away.
        am.addUserDataListener("unread_count", new AccountManagerListener(mainHandler) {
            @Override
            public void onUserDataChanged(Account account, String key, String newValue) {
                AppWidgetHelper.updateUnreadCount(CommonDataManager.this.getApplicationContext(),
                        CommonDataManager.this.getTotalUnreadCount());
            }
        });
        AppWidgetHelper.updateUnreadCount(getApplicationContext(), getTotalUnreadCount());
        Configuration configuration = ConfigurationRepository.from(application).getConfiguration();
        // Configuration-driven follow-ups run only after initialization, when the current login
        // and the feature checks are meaningful.
        applyConfiguration(configuration);
        NotificationChannelsCompat.from(application).initUserChannels(getLogins());
        InitializedDataManager.getInstance(application).markInitialized();
        DefaultSyncCommandBuilder.getInstance(application).scheduleSync();
        // Activation hooks run for the current profile, which may be null when there are no
        // accounts.
        onProfileActivated(getMailboxContext().getProfile());
    }

    private MailboxProfile.TransportType getTransportTypeFromAccount(MailboxProfile newProfile) {
        AccountManagerWrapper authenticator = Authenticator.getAccountManager(getApplicationContext());
        Account account = new Account(newProfile.getLogin(), "com.my.mail");
        // Same parsing as profileFromAccount, so a missing value means the default transport.
        return parseTransportType(authenticator.getUserData(account, "transport_type"));
    }

    private void trimCache() {
        // Reads the login from the base context without a null check. refreshCurrentFolder, its
        // only caller here, checks for a profile first.
        executeCommand(new TrimCacheCommand(getApplicationContext(), mailCache, getBaseMailboxContext().getProfile().getLogin()));
    }

    private void runPendingRunnables() {
        // Entries whose runnable has been collected are skipped. The whole list is cleared
        // afterwards, so each queued runnable runs at most once.
        for (WeakReference<Runnable> item : pendingRunnables) {
            Runnable runnable = item.get();
            if (runnable != null) {
                runnable.run();
            }
        }
        pendingRunnables.clear();
    }

    @Override
    public void registerObserver(ResourceObserver observer) {
        // An IllegalStateException from the base class is printed and swallowed, so registration
        // never throws to callers.
        try {
            super.registerObserver(observer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ObservableFuture<CommandStatus<?>> checkPushToken() {
        // Like most command wrappers below, this runs the command on the arbiter found through
        // Locator and returns the future for the caller to observe.
        return new PushTokenCheckCommand(getApplicationContext()).execute(
                Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public void checkFolderAccess(AccessCallBackHolder callback, long... folderIds) throws FolderAccess.FolderAccessException {
        // Folders are checked in the given order. The first failing check throws and the rest are
        // not checked. With no ids, nothing is checked.
        for (long folderId : folderIds) {
            MailBoxFolder folder = getFolderById(callback, folderId);
            getAccessChecker().checkFolder(folder);
        }
    }

    public boolean canSyncFolder(Long folderId) {
        // Null means the currently selected folder.
        if (folderId == null) {
            folderId = getCurrentFolderId();
        }
        final boolean isRealFolder = isNotVirtualFolder(folderId);
        // All three must hold. Folder sync must be enabled in configuration, the folder must be
        // neither a system nor a special folder, and it must not be an archive.
        return isSyncEnabled() && isRealFolder && isFolderNotArchived(folderId);
    }

    @NonNull
    @Override
    public ParentalMode getParentalMode(@Nullable String login) {
        // An empty or null login means OFF without touching any storage.
        if (TextUtils.isEmpty(login)) {
            return ParentalMode.OFF;
        }
        final BaseSettingsActivity.DevPrefChildAccount devPrefChildAccount = getChildAccount(login, application);
        // A developer-preference value other than DEFAULT overrides whatever the server stored.
        if (devPrefChildAccount != BaseSettingsActivity.DevPrefChildAccount.DEFAULT) {
            return BaseSettingsActivity.DevPrefChildAccount.toParentalMode(devPrefChildAccount);
        }
        final AccountManagerWrapper accountManager = Authenticator.getAccountManager(getApplicationContext());
        final Account account = new Account(login, "com.my.mail");
        final String savedServerParentalMode = accountManager.getUserData(
                account, "account_key_parental_mode");
        // Otherwise the server's value saved in the account's user data is mapped, including the
        // case where nothing was saved.
        return ParentalModeStorageMapper.fromStorage(savedServerParentalMode);
    }

    private BaseSettingsActivity.DevPrefChildAccount getChildAccount(@NonNull String login, @NonNull Context context) {
        return BaseSettingsActivity.getChildAccount(context, login);
    }

    public int getIncomingFolderIndex() {
        final String accountName = getMailboxContext().getProfile().getLogin();
        // The current folder id is resolved through FolderGrantsManager together with a fixed
        // default, and the result is looked up in the current login's folders.
        final long incomingFolderId = FolderGrantsManager.resolveFolderId(getCurrentFolderId(), 950L);
        MailBoxFolder folder = getMailCache().getFolderCache()
                .findFolder(incomingFolderId, accountName);
        if (folder != null) {
            return folder.getIndex();
        }
        // A folder that is not in the cache reports Integer.MAX_VALUE as its index.
        return Integer.MAX_VALUE;
    }

    public void showConsentDialogIfNeeded(String screenFrom, FragmentManager fragmentManager) {
        Application context = getApplicationContext();
        Configuration.AdConfig.ConsentManager consentConfig = ConfigurationRepository.from(context).getConfiguration()
                .getAdConfig().getConsentManager();
        // Reads the acceptance date through the located singleton instance rather than this
        // object.
        Date privacyAcceptanceDate = CommonDataManager.getInstance(getApplicationContext())
                .getAgreementAcceptanceDate();
        boolean hasConnection = NetworkUtils.isNetworkAvailable(context);

        // When configuration allows showing without network, connectivity is treated as present.
        if (consentConfig.isShowWithoutNetwork()) {
            hasConnection = true;
        }
        // The dialog needs all of the following: the need_to_show strategy, a recorded acceptance
        // date, connectivity (real or assumed), and no existing fragment tagged
        // "privacy_agreement_changed". The last condition stops a second dialog from stacking.
        if (consentConfig.getShowStrategy() == Configuration.AdConfig.ConsentManagerShowStrategy.need_to_show
                && privacyAcceptanceDate != null && hasConnection &&
                fragmentManager.findFragmentByTag("privacy_agreement_changed")
                        == null) {
            // The consent manager gets the final word. The analytics event is sent only when the
            // dialog is really shown.
            if (!ConsentManagerDependencies.consentManager(context).needsAcceptance(context)) {
                return;
            }
            MailAppDependencies.analytics(context).sendConsentDialogShown(screenFrom);
            ConsentManagerDependencies.showConsentDialog(context);
        }
    }

    public int countUnreadInFolders(List<MailBoxFolder> folders) {
        if (folders.isEmpty()) {
            return 0;
        }
        int unreadCount = 0;
        // Trash, spam, all-mail, archive and collector folders (collectorId not 0) are excluded.
        // For example, inbox 3, spam 5 and a collector folder with 2 give 3.
        for (MailBoxFolder folder : folders) {
            if (!ContextualMailBoxFolder.isTrash(folder)
                    && !ContextualMailBoxFolder.isSpam(folder)
                    && !ContextualMailBoxFolder.isAllMail(folder)
                    && !ContextualMailBoxFolder.isArchiveFolder(folder)
                    && folder.getCollectorId() == 0) {
                unreadCount += folder.getUnreadMessagesCount();
            }
        }
        return unreadCount;
    }

    /**
     * Lets onInitialized read whether every account was loaded, from whichever init command
     * createInitCommand supplies.
     */
    public interface DataManagerInitializationCommand {
        boolean isAllAccountsLoaded();
    }

    ObservableFuture<Object> initDataManager() {
        final RequestArbiter requestArbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
        final Command<Void, Object> initCommand = createInitCommand();
        return initCommand
                .execute(requestArbiter)
                .observe(Schedulers.mainThread(), new SuccessObserver<Object>() {
                    @Override
                    public void onDone(Object result) {
                        onInitialized(initCommand);
                    }
                });
    }

    @NotNull
    protected Command<Void, Object> createInitCommand() {
        return new InitDataManager(this, doubledObjectCache, new RefreshAccounts(application, mailCache.getProfileCache().toList()));
    }

    /**
     * Package-private hook for supplying a different prefetcher listener. It is called once from
     * the constructor.
     */
    PrefetcherStateListener createPrefetcherListener() {
        return new PrefetcherStateListener(this);
    }

    public boolean hasSmsAccount(Context context) {
        AccountManagerWrapper accountManager = Authenticator.getAccountManager(context.getApplicationContext());
        // Scans every account of the app's type and stops at the first whose "type" user data is
        // SMS.
        Account[] accounts = accountManager.getAccountsByType("com.my.mail");
        for (Account acc : accounts) {
            String type = accountManager.getUserData(acc, "type");
            if (Authenticator.Type.SMS.toString().equals(type)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasForwardingOAuthAccount() {
        // True only for an OAuth account whose folders are already in the folder cache.
        for (MailboxProfile profile : getProfiles()) {
            if (isOAuthAccount(profile) && hasFoldersForAccount(profile.getLogin())) {
                return true;
            }
        }
        return false;
    }

    public void executeGroup(
            final SimultaneousCommandGroup group,
            final OnCommandCompleted onCommandCompleted,
            final SingleCommandCallback singleCommandCallback
    ) {
        final Scheduler scheduler = Schedulers.mainThread();
        // Per-command callbacks and the final completion callback both run on the main thread. The
        // completion callback receives the group itself and may be null.
        group.setSingleCommandCallback(scheduler, singleCommandCallback);
        group.execute(Locator.locate(getApplicationContext(), RequestArbiter.class))
                .observe(
                        scheduler,
                        new CompleteObserver<Map<Command<?, ?>, Object>>() {
                            @Override
                            public void onComplete() {
                                if (onCommandCompleted != null) {
                                    onCommandCompleted.onCommandCompleted(group);
                                }
                            }
                        });
    }

    @Override
    public ObservableFuture<CommandStatus<?>> updatePaymentMeta(UpdatePaymentMetaPushMessage message) {
        return new UpdatePaymentMetaWorker.UpdateMetaWrapCommand(getApplicationContext(), message).execute(
                Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<?> syncPushFolders(Set<PushFolderSyncWorker.SyncEntry> entries) {
        return new PushFolderSyncWorker.PushSyncCommand(getApplicationContext(), entries).execute(
                Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public boolean hasNewMessagesForOthers(String currentLogin) {
        // Other accounts' unread count is the total minus this login's count. For example, total 7
        // and current 4 give 3, so the result is true.
        final int othersUnreadCount = getTotalUnreadCount() - getUnreadCount(currentLogin);
        return othersUnreadCount > 0;
    }

    @Override
    public LoadItemsUseCase<String> loadItems(UseCaseAccessor accessor,
                                              String containerId,
                                              boolean useAnimatedEmptyStates) {
        // Thread lists use the thread items repository and never merge meta-threads or pulse on an
        // empty state.
        return new LoadItemsUseCase<String>(
                accessor, observableContent, 60, containerId,
                false, mailEntityRepositoryFactory.getThreadItemsRepository(), false,
                useAnimatedEmptyStates, getImapActivationStateProvider()
        );
    }

    @NonNull
    @Override
    public String getTheme() {
        // With no active profile an empty theme name is returned.
        MailboxProfile profile = getMailboxContext().getProfile();
        if (profile != null) {
            return profile.getTheme();
        }
        return "";
    }

    @Override
    public MailboxProfile getProfile(@NotNull String login) {
        // mailCache is tried first, then DoubledObjectCache.
        MailboxProfile profile = mailCache.getProfileCache().get(login);
        if (profile == null) {
            profile = doubledObjectCache.get(MailboxProfile.class, login);
        }
        // On a miss in both caches an asynchronous reload of accounts into the cache starts, and
        // this call still returns null.
        if (profile == null) {
            executeCommand(new LoadAccountsInMailCacheCmd(application));
        }
        return profile;
    }

    @Override
    public void muteAddress(String address, boolean isMute, final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        // The mute-notification plate is dismissed before the filter is saved.
        PlateStatePreference statePreference = new PlateStatePreference(getApplicationContext(), "mute_notification_plate_id");
        statePreference.dismiss();
        ChangeLocalNotificationFilterDbCmd.Params params = new ChangeLocalNotificationFilterDbCmd.Params(getCurrentLogin(), address, isMute);
        // The callback's onCompleted fires when the command finishes, whatever its result.
        executeCommandWithCallback(new ChangeLocalNotificationFilterDbCmd(application, params), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                callback.handle(new DataManager.Call<DataManager.OnCompleteListener>() {
                    @Override
                    public void call(DataManager.OnCompleteListener callee) {
                        callee.onCompleted();
                    }
                });
            }
        });
    }

    public boolean awaitInitialization() {
        try {
            // Blocks the calling thread until the init command finishes. Interruption or a failed
            // command is logged and reported as false.
            initFuture.getOrThrow();
            return true;
        } catch (InterruptedException | ExecutionException e) {
            LOG.e("Unable to initialize", e);
        }
        return false;
    }

    protected void stopImageLoader() {
        LOG.d("Stopping image loader");
        Locator.from(getApplicationContext()).locate(ImageLoaderRepository.class).stopAll();
    }

    @Override
    public LoadItemsUseCase<Long> loadMailItems(UseCaseAccessor accessor,
                                                Long containerId,
                                                boolean mergeMetaThreads,
                                                boolean isPulseOnEmptyStateEnabled,
                                                boolean useAnimatedEmptyStates) {
        // In parental mode the plain messages repository is used, and the caller's meta-thread
        // merge and pulse flags are replaced by false.
        if (isFeatureEnabled(MailFeature.PARENTAL_MODE)) {
            return new LoadItemsUseCase<Long>(accessor, observableContent,
                    60, containerId,
                    false, mailEntityRepositoryFactory.getMessagesRepository(), false,
                    useAnimatedEmptyStates, getImapActivationStateProvider()
            );
        }
        // Otherwise folder items come from the folder items repository with the caller's flags.
        return new LoadItemsUseCase<Long>(accessor, observableContent,
                60, containerId,
                mergeMetaThreads, mailEntityRepositoryFactory.getFolderItemsRepository(), isPulseOnEmptyStateEnabled,
                useAnimatedEmptyStates, getImapActivationStateProvider()
        );
    }

    @Override
    public ObservableFuture<CommandStatus<?>> updateOrderStatus(OrderPush orderPush) {
        return new UpdateOrderStatusWorker.UpdateOrderStatusCmd(getApplicationContext(), orderPush).execute(
                Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    public boolean isSmsAccount(MailboxProfile profile) {
        AccountManagerWrapper accountManager = Authenticator.getAccountManager(getApplicationContext());
        String type = accountManager.getUserData(new Account(profile.getLogin(), "com.my.mail"), "type");
        return Authenticator.Type.SMS.toString().equals(type);
    }

    @Override
    public ObservableFuture<CommandStatus<?>> pollLocalPushes() {
        return new PollLocalPushesCommand(getApplicationContext()).execute(
                Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    public boolean isFolderNotArchived(long folderId) {
        // Shared folders are judged by the grants manager alone.
        final boolean isSharedFolder = FolderGrantsManager.isSharedFolder(folderId);
        if (isSharedFolder) {
            return !FolderGrantsManager.isSharedArchive(folderId);
        }
        MailBoxFolder folder = getMailCache().getFolderCache().getFolder(folderId);
        LOG.i("Is not archive: " + (folder == null ? true : !folder.isArchive()));
        // A folder missing from the cache counts as not archived, so canSyncFolder lets it
        // through.
        return folder == null ? true : !folder.isArchive();
    }

    @Override
    public ObservableFuture<CommandStatus<?>> uploadStorageAnalytics() {
        return new StorageAnalyticsCommandV3(getApplicationContext()).execute(
                Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    public void clearCaches() {
        // Both caches are emptied and the prefetcher stopped. Unlike the profile-removal path in
        // setAccount, isClearingCache stays false, so invalidations take the normal path.
        mailCache.clearAll();
        doubledObjectCache.clearAll();
        prefetcherStateListener.stop();
    }

    @Override
    public ObservableFuture<CommandStatus<?>> checkInstalledPackages(List<Configuration.PackageCheckerItem> items) {
        return new CheckInstalledPackagesCommand(getApplicationContext(), items).execute(
                Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public LoadItemsUseCase<MailboxSearch> searchItems(UseCaseAccessor accessor,
                                                       MailboxSearch containerId,
                                                       boolean withLocalResult,
                                                       boolean useAnimatedEmptyStates) {
        // withLocalResult selects the search use case that also uses local results. Otherwise a
        // plain item loader runs over the same search repository.
        if (withLocalResult) {
            return new SearchMessagesUseCase(
                    accessor, observableContent, 100, containerId,
                    false, mailEntityRepositoryFactory.getSearchRepository(),
                    useAnimatedEmptyStates, getImapActivationStateProvider()
            );
        } else {
            return new LoadItemsUseCase<MailboxSearch>(
                    accessor, observableContent, 60, containerId,
                    false, mailEntityRepositoryFactory.getSearchRepository(), false,
                    useAnimatedEmptyStates, getImapActivationStateProvider()
            );
        }
    }

    @Override
    public ObservableFuture<CommandStatus<?>> shrinkStorage() {
        return new ShrinkCommand(getApplicationContext()).execute(
                Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    @NotNull
    public MailboxContext getCheckedMailboxContext(@NonNull String login)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Checks are done on a new context built for the login. The current context and profile
        // are not changed.
        BaseMailboxContext mailboxContext = new BaseMailboxContext(getProfile(login));
        // Both the initialization check and the access checks run. Failures surface as the
        // declared exceptions.
        new MailboxAccessChecker(getApplicationContext(), mailboxContext, this).withInitCheck().check();
        return mailboxContext;
    }

    @Override
    @NotNull
    public Result<MailboxContext, AccessError.AuthAccessDenied> getMailboxContextResult(@NonNull String login) {
        BaseMailboxContext mailboxContext = new BaseMailboxContext(getProfile(login));
        try {
            // Only authorization is checked here.
            new MailboxAccessChecker(getApplicationContext(), mailboxContext, this).checkAuth();
            return new Result.Success<>(mailboxContext);
        } catch (AuthAccess.AuthAccessException e) {
            // The failure carries the profile resolved from the exception's login. This may reset
            // the current context or trigger a reload when that login is not cached.
            MailboxProfile profile = resolveProfileForLogin(e.getLogin());
            return new Result.Failure<>(new AccessError.AuthAccessDenied(profile));
        }
    }

    @Override
    public <P> boolean isFeatureEnabled(MailFeature<P> feature, P... params) {
        final MailboxContext context = getMailboxContext();
        // A missing profile or empty login raises an assertion report and disables every feature.
        if (context.getProfile() == null || TextUtils.isEmpty(context.getProfile().getLogin())) {
            reportEmptyLogin("");
            return false;
        }
        return isFeatureEnabledInContext(context, feature, params);
    }

    @Override
    public int getUnreadCountExcludingFolder(AccessCallBackHolder callback, long folderId)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Virtual folders report 0 without loading folders.
        if (VirtualFoldersContainer.isVirtualFolder(folderId)) {
            return 0;
        }
        List<MailBoxFolder> folders = getFolders(callback);
        if (folders.isEmpty()) {
            return 0;
        }
        int unreadCount = 0;
        for (MailBoxFolder folder : folders) {
            // Sums every folder except the excluded one and trash, spam, all-mail and archive.
            // Unlike countUnreadInFolders, collector folders count. For example, excluding inbox
            // (4) from inbox 4, sent 1 and spam 6 gives 1.
            if (!(folder.getId() == folderId)
                    && !ContextualMailBoxFolder.isTrash(folder)
                    && !ContextualMailBoxFolder.isSpam(folder)
                    && !ContextualMailBoxFolder.isAllMail(folder)
                    && !ContextualMailBoxFolder.isArchiveFolder(folder)) {
                unreadCount += folder.getUnreadMessagesCount();
            }
        }
        return unreadCount;
    }

    @Override
    @Nullable
    public String getCurrentLogin() {
        final MailboxProfile currentProfile = getMailboxContext().getProfile();
        return currentProfile != null ? currentProfile.getLogin() : null;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> sendPongRequest() {
        return new SendAllPongRequestWorker.SendPongRequestCommand(getApplicationContext()).execute(
                Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> startService(Intent intent) {
        return new StartServiceWorker.StartServiceCommand(getApplicationContext(), intent)
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public <P> boolean isFeatureEnabledForLogin(String login, MailFeature<P> feature, P... params) {
        // An empty login is reported and treated as disabled.
        if (TextUtils.isEmpty(login)) {
            reportEmptyLogin(login);
            return false;
        }
        // The profile is rebuilt from account manager data, not taken from the caches.
        MailboxProfile profile = profileForLogin(login);
        return isFeatureEnabledInContext(new BaseMailboxContext(profile), feature, params);
    }

    public MailboxProfile profileForLogin(String login) {
        // An empty login is reported, then the profile is still built from account data for that
        // login.
        if (TextUtils.isEmpty(login)) {
            reportEmptyLogin(login);
        }
        Account account = new Account(login, "com.my.mail");
        return profileFromAccount(Authenticator.getAccountManager(application), account);
    }

    public void onProfileActivated(MailboxProfile profile) {
        // The unread logger starts for every activation, including a null profile.
        UnreadMessagesLogger unreadMessageLogger = new UnreadMessagesLogger(this, 0L, profile);
        unreadMessageLogger.start();

        // Entrance counting and the token and portal refreshes need a login, so they run only for
        // a non-null profile.
        if (profile != null) {
            // bump login counter
            UserEntranceCounter userEntranceCounter = UserEntranceCounter.getInstance(getApplicationContext());
            userEntranceCounter.increment(profile.getLogin());
            updateClickerToken(profile);
            updatePortalState(profile);
        }
        // Analytics run after the hooks. Any evaluator that aborts stops the event.
        logAccountAnalytics(profile);
    }

    @Override
    public ObservableFuture<CommandStatus<?>> sendPongToUrl(String callbackUrl) {
        final SendPongCmd.PongCommandParams pongCommandParams = new SendPongCmd.PongCommandParams(new PongUrl(callbackUrl));
        // The host provider is derived from the same callback URL that the pong is sent to.
        final PingPongHostProvider hostProvider =
                new PingPongHostProvider(getApplicationContext(), Uri.parse(callbackUrl));
        return new SendPongCmd(
                getApplicationContext(),
                pongCommandParams,
                hostProvider
        ).execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public List<MailboxProfile> getProfiles() {
        // Falls back to DoubledObjectCache's profiles when mailCache has none.
        List<MailboxProfile> profiles = mailCache.getProfileCache().toList();
        if (profiles.size() == 0) {
            profiles.addAll(doubledObjectCache.getAll(MailboxProfile.class));
        }
        // When both caches are empty, a reload into the cache starts and this call returns an
        // empty list.
        if (profiles.size() == 0) {
            // try to load the profiles into the cache again
            executeCommand(new LoadAccountsInMailCacheCmd(application));
        }
        return profiles;
    }

    @Override
    public void loadAddresses(String addresses, final DataManager.Callback<DataManager.LoadAddressesListener> callback) {
        LoadAddressViewModelsCmd.Params params = new LoadAddressViewModelsCmd.Params(addresses);
        // First stage of a two-stage load. Its completion builds view models and then queries mute
        // state.
        executeCommandWithCallback(new LoadAddressViewModelsCmd(params),
                command -> onAddressViewModelsLoaded(callback, command));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> uploadRadarEvents() {
        return new SendRadarLogsWorker.UploadRadarEventsJobCmd(getApplicationContext()).execute(
                Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> cancelAllTransactions() {
        return new SyncCancelledTransactionsWorker.CancelAllTransactionsCommand(getApplicationContext()).execute(
                Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    public boolean isSyncEnabled() {
        // Read from the current configuration on every call, so configuration updates apply
        // without restarting.
        return ConfigurationRepository.from(application).getConfiguration().isFolderSyncEnabled();
    }

    @Override
    public void setAccount(final MailboxProfile profile, boolean isNewAccount) {
        final MailboxProfile currentProfile = baseMailboxContext.getProfile();
        LOG.d(String.format("Setting account %s. Current is %s", profile, currentProfile));
        // Identity check. The same object, or null for both, returns without refreshing shortcuts.
        if (currentProfile == profile) {
            return;
        }
        if (isProfileRemoved(currentProfile, profile)) {
            LOG.w("profile is null. Clear cache and unregister all observers");
            // Removal path. Both caches are emptied, observers are unregistered, and the context
            // is left with no profile.
            doubledObjectCache.resetCaches();
            // do not notify - this is direct clear
            isClearingCache = true;
            mailCache.clearAll();
            isClearingCache = false;

            unregisterAll();

            LOG.d("change account to null");
            baseMailboxContext.setProfile(null);
            prefetcherStateListener.stop();
            updateShortcutsRemoved();

        } else if (isProfileChanged(currentProfile, profile)) {
            LOG.d("change account to " + profile.getLogin());
            // Login change. The current-account record is written before activation hooks and
            // applyProfile, so code reacting to the new context sees the right current account.
            setCurrentAccount(profile.getLogin());
            onProfileActivated(profile);
            applyProfile(profile);
            // After applying, the profile's transport is compared with the account manager's
            // stored one, and a switch with cache clearing follows if they differ.
            updateTransportType(profile);
            initWebView();

        } else if (profile.getTransportType() != currentProfile.getTransportType()) {
            // Same login, different transport. The profile is applied first, then the caches are
            // cleared and cleanup runs. IMAP additionally activates the IMAP state provider.
            LOG.d("change transport to " + profile.getTransportType());
            applyProfile(profile);
            switchTransport(profile, currentProfile.getTransportType());
            if (profile.getTransportType() == MailboxProfile.TransportType.IMAP) {
                getImapActivationStateProvider().activate();
            }

        } else if (currentProfile.equals(profile)) {
            LOG.d("change account to the same one");

        } else {
            // Same login and transport but not equal, logged as a password change. The context is
            // reset and the web session is re-initialized without re-applying the profile.
            LOG.d("changed password for account " + profile.getLogin());
            baseMailboxContext.reset();
            initWebView();
        }

        // Every path except the identity early return updates shortcuts, including the removal
        // path just after removeAll.
        refreshShortcuts();
        executeCommand(new UpdateMailToMyselfShortcut(getApplicationContext()));
    }

    private void updateShortcutsRemoved() {
        Locator.from(getApplicationContext()).locate(ShortcutUpdater.class).removeAll();
    }

    private void setCurrentAccount(String login) {
        CurrentAccountUtils.setCurrentAccount(application, login);
    }

    private boolean isProfileRemoved(final MailboxProfile oldProfile,
                                     final MailboxProfile newProfile) {
        // Removal means the new profile is null while an old one existed.
        return newProfile == null && oldProfile != null;
    }

    private boolean isProfileChanged(MailboxProfile oldProfile, MailboxProfile newProfile) {
        // True when going from no profile to a profile, or when both logins differ. For example,
        // "a" to "b" is true and "a" to "a" is false.
        return oldProfile == null && newProfile != null
                || oldProfile != null
                && !oldProfile.getLogin().equals(newProfile.getLogin());
    }

    @Override
    public ObservableFuture<CommandStatus<?>> runOfflineSync(Bundle extras) {
        return new OfflineSyncCommand(getApplicationContext(), extras).execute(
                Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    protected void applyProfile(MailboxProfile profile) {
        // The prefetcher is stopped before the profile is swapped and restarted only after
        // resource and context listeners have been told.
        prefetcherStateListener.stop();
        baseMailboxContext.setProfile(profile);
        // Observers of the profile's content URI for this login are notified synchronously.
        notifyResourceChanged(MailboxProfile.getContentUri(profile.getLogin()));
        notifyContextChanged();
        prefetcherStateListener.start();
    }

    public void ensureFolderValid() {
        final MailboxProfile profile = baseMailboxContext.getProfile();
        // Only a non-virtual folder id that is missing from the folder cache is replaced.
        if (profile != null && !isFolderValid(baseMailboxContext.getFolderId())) {
            // findDefaultFolder never returns null, so the log line and setFolderId below are
            // always safe to call.
            final MailBoxFolder folder = findDefaultFolder(application);
            LOG.w(String.format("Folder with id %d not found in cache. Changing to folder %s (%d)",
                    Long.valueOf(baseMailboxContext.getFolderId()), folder.getName(), folder.getId()));
            setFolderId(folder.getId());
        }
    }

    protected MailboxAccessChecker getAccessChecker() {
        return mailboxAccessChecker;
    }

    public void notifyChangedOnMainThread(final Uri uri) {
        // Always posts, even on the main thread, so observers run after the caller's current work.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyResourceChanged(uri);
            }
        });
    }

    @Keep
    boolean noActiveRequestsInArbitor() {
        // True when the shared request arbiter reports no active requests.
        return !requestArbiter.hasActiveRequests();
    }

    public void notifyInvalidatedOnMainThread(final Uri uri) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyResourceInvalidated(uri);
            }
        });
    }

    @Override
    public void onBackground(Activity activity) {
        // Backgrounding the app may run the sync strategy's background command.
        runBackgroundTasks();
    }

    @Override
    public void onForeground(Activity activity) {
        // Each return to the foreground syncs the portal apps' push settings.
        syncPortalAppsPushSettings();
    }

    private <P> boolean isFeatureEnabledForProfile(MailboxProfile profile, MailFeature<P> feature, P... params) {
        // Evaluates the feature for an arbitrary profile through a temporary context, leaving the
        // current one untouched.
        return isFeatureEnabledInContext(new BaseMailboxContext(profile), feature, params);
    }

    private <P> boolean isFeatureEnabledInContext(MailboxContext mailboxContext, MailFeature<P> feature, P[] params) {
        return mailboxContext.isFeatureEnabled(feature, params);
    }

    public MailCache getMailCache() {
        return mailCache;
    }

    public void markMessages(List<String> ids) {
        // Tells the prefetcher which message ids changed.
        prefetcherStateListener.onMessagesChanged(ids);
    }

    @Override
    public <T> CommandFutureResult<T> executeForResult(@NonNull Command<?, T> command) {
        // The future and the command are kept together so the result can be read with the
        // command's context.
        return new CommandFutureResult<>(command.execute(requestArbiter), command);
    }

    public void updateFolderCache(long folderId) {
        // Only informs the prefetcher listener. The context's folder id is unchanged.
        prefetcherStateListener.onFolderChanged(folderId);
    }

    public ImapActivationStateProvider getImapActivationStateProvider() {
        return imapActivationStateProvider;
    }

    public void setDomains(Set<String> domains) {
        // Filled from the LoadDomainsList result during initialization.
        this.domains = domains;
    }

    @Override
    public Set<String> getDomains() {
        return domains;
    }

    protected ExecutorSelector getSyncExecutorSelector() {
        return syncExecutorSelector;
    }

    @Override
    public void releaseObserver(ContentObserver observer) {
        observableContent.release(observer);
    }

    @Override
    @NotNull
    public MailboxContext getMailboxContext() {
        // Hands out a converted view of the base context on every call.
        return baseMailboxContext.toMailboxContext();
    }

    @NotNull
    public BaseMailboxContext getBaseMailboxContext() {
        return baseMailboxContext;
    }

    @Override
    public boolean isAccountFeatureEnabled() {
        // Evaluated in the current context, with the application context as the feature parameter.
        return getMailboxContext().isFeatureEnabled(
                MailFeature.ACCOUNT_FEATURE, new Context[]{getApplicationContext()}
        );
    }

    public DoubledObjectCache getDoubledObjectCache() {
        return doubledObjectCache;
    }

    @Override
    public NetworkManager getNetworkManager() {
        return networkManager;
    }

    @Override
    public boolean isAccountFeatureEnabledFor(String login) {
        // Delegates to isFeatureEnabledForLogin, so an empty login is reported and treated as
        // disabled.
        return isFeatureEnabledForLogin(login, MailFeature.ACCOUNT_FEATURE, getApplicationContext());
    }

    @Override
    public void setAccountProfile(final MailboxProfile profile) {
        // Always treated as an existing account switch.
        setAccount(profile, false);
    }

    public boolean isFolderValid(long folderId) {
        // Virtual folders are always valid. Others must be in the folder cache, regardless of
        // account.
        return VirtualFoldersContainer.isVirtualFolder(folderId) || mailCache.getFolderCache().getFolder(folderId) != null;
    }

    @Override
    public void adaptAttachments(ContentResolver contentResolver, List<String> urls,
                                 final DataManager.AdaptAttachmentsCallback callback) {
        executeCommandWithCallback(new AdaptAttachmentsCommand(contentResolver, urls), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                AdaptAttachmentsCommand cmd = (AdaptAttachmentsCommand) command;
                // The command's result is copied into a new list before the callback receives it.
                ArrayList result = new ArrayList<>((Collection) cmd.getResult());
                callback.onAttachmentsAdapted(result);
            }
        });
    }

    public boolean isThreadModeEnabled() {
        // Evaluated for the current profile, which may be null.
        return ThreadPreferenceActivity.isThreadModeEnabled(getApplicationContext(), getMailboxContext().getProfile());
    }

    @Override
    public boolean isThreadModeEnabledFor(@NonNull String login) {
        // Uses a login-only profile, so only the login can influence the thread-mode lookup.
        return ThreadPreferenceActivity.isThreadModeEnabled(getApplicationContext(), new MailboxProfile(login));
    }

    @Override
    public void observeInitialization(SuccessObserver<Object> observer) {
        // Observers are called on the main thread when the init future completes successfully.
        initFuture.observe(Schedulers.mainThread(), observer);
    }

    @Override
    public void checkPermissions(Permission... permissions) throws PermissionAccess.PermissionException {
        getAccessChecker().checkPermissions(permissions);
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public MailMessage getMailMessage(String accountName, String itemId) {
        return getMailCache().getMessageCache().getMessage(accountName, itemId);
    }

    @Override
    public LoadRepresentationUseCase createRepresentationUseCase(UseCaseAccessor useCaseAccessor, long folderId, String metaThreadId) {
        return new LoadRepresentationUseCase(this, observableContent, useCaseAccessor, folderId, metaThreadId);
    }

    public void updateMailContent(MailMessageContent mailInfo) {
        if (mailInfo != null) {
            prefetcherStateListener.onMailContentLoaded(mailInfo);
        }
    }

    @Override
    public boolean isExtraAccountFeatureEnabledFor(String login) {
        return isFeatureEnabledForLogin(login, MailFeature.EXTRA_ACCOUNT_FEATURE, getApplicationContext());
    }

    @Override
    public void registerProfileObserver(MailboxProfileResourceObserver observer) {
        registerObserver(observer);
    }

    @Override
    public void unregisterProfileObserver(MailboxProfileResourceObserver observer) {
        unregisterObserver(observer);
    }

    @Override
    public void setTheme(String theme) {
        baseMailboxContext.applyTheme(theme);
    }

    public void setCurrentThread(String currentThread) {
        if (currentThread != null) {
            prefetcherStateListener.onThreadOpened(currentThread);
        }
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }

    protected ExecutorSelector getTransportExecutorSelector() {
        return transportExecutorSelector;
    }

    @Override
    public void clearCookies(@Nullable final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        // Cookie removal is asynchronous. The optional callback fires from the cookie manager's
        // completion, whatever its boolean result.
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                if (callback != null) {
                    callback.handle(new DataManager.Call<DataManager.OnCompleteListener>() {
                        @Override
                        public void call(DataManager.OnCompleteListener callee) {
                            callee.onCompleted();
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean isAuthorized(String accountName) {
        // Inverts the profile's unauthorized check against the account manager.
        return !MailboxProfile.isUnauthorized(accountName, Authenticator.getAccountManager(getApplicationContext()));
    }

    protected <P, T> ObservableFuture<T> executeCommand(final Command<P, T> command) {
        // Fire-and-forget form of executeCommandWithCallback.
        return executeCommandWithCallback(command, null);
    }

    public <P, T> ObservableFuture<T> executeCommandWithCallback(final Command<P, T> command,
                                                                 final OnCommandCompleted onCommandCompleted) {
        // Completion is delivered on the main thread. CompleteObserver fires for success and
        // failure, so the callback must read the command's result to tell them apart.
        final Scheduler scheduler = Schedulers.mainThread();
        return command
                .execute(requestArbiter)
                .observe(scheduler, new CompleteObserver<T>() {
                    @Override
                    public void onComplete() {
                        if (onCommandCompleted != null) {
                            onCommandCompleted.onCommandCompleted(command);
                        }
                    }
                });
    }

    @Override
    public void checkAccess() throws AuthAccess.AuthAccessException {
        // Checks authorization of the current context through the shared checker.
        mailboxAccessChecker.checkAuth();
    }

    @Override
    public boolean isCurrentAccount(String login) {
        // Compares with the stored current account record, not with the context's profile.
        return CurrentAccountUtils.isCurrentAccount(application, login);
    }

    /** Records the statistic urls of the mail list's banners. */
    public AdStatisticsBuilder adStatistics() {
        return new AdStatisticsBuilder(this);
    }

    public boolean isInitializedAllAccounts() {
        // Mirrors the init command's answer. It is false until initialization finishes.
        return allAccountsInAccountManager;
    }

    /**
     * Sits between DoubledObjectCache and mailCache. Operations for accounts that are not enabled
     * are kept out of mailCache, and each blocked operation is undone or turned into a
     * compensating REMOVE.
     */
    private final class ContextualCacheHandler extends CacheHandler {
        /**
         * One compensation per operation type. A type with no entry is dropped entirely when
         * blocked.
         */
        private final Map<CacheOperation, RemoveHelper> removeHelpers;

        private ContextualCacheHandler(UpdatableIndexedObjectsCache mUiCache) {
            super(mUiCache);

            removeHelpers = new HashMap<>();
            // A blocked PUT removes the object from DoubledObjectCache and forwards nothing.
            removeHelpers.put(CacheOperation.PUT, new RemoveHelper() {
                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> info, ObjectCache cache) {
                    cache.remove(info.getEntityClass(), info.getHolder().getId());
                    return null;
                }
            });
            // Blocked removals and clears are forwarded unchanged, since they cannot expose
            // another account's data.
            removeHelpers.put(CacheOperation.REMOVE, new RemoveHelper() {
                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> info, ObjectCache cache) {
                    return info;
                }
            });
            // A blocked id change drops the old id from DoubledObjectCache and forwards a REMOVE
            // of the new id.
            removeHelpers.put(CacheOperation.CHANGE_ID, new RemoveHelper() {
                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> info, ObjectCache cache) {
                    cache.remove(info.getEntityClass(), info.getOldId());
                    return new CacheOperationInfo<>(CacheOperation.REMOVE,
                            new CacheObjectHolder(info.getHolder().getId(), null), info.getEntityClass());
                }
            });

            removeHelpers.put(CacheOperation.CLEAR, new RemoveHelper() {
                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> info, ObjectCache cache) {
                    return info;
                }
            });

            removeHelpers.put(CacheOperation.CLEAR_ALL, new RemoveHelper() {
                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> info, ObjectCache cache) {
                    return info;
                }
            });

            // A blocked update removes the entry from DoubledObjectCache and forwards a REMOVE for
            // its id.
            removeHelpers.put(CacheOperation.UPDATE, new RemoveHelper() {
                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> info, ObjectCache cache) {
                    cache.remove(info.getEntityClass(), info.getHolder().getId());
                    return new CacheOperationInfo<>(CacheOperation.REMOVE,
                            new CacheObjectHolder(info.getHolder().getId(), null), info.getEntityClass());
                }
            });
        }

        private String getAccountForInfo(final CacheOperationInfo<?, ?> info) {
            // Defaults to the current login, which may be null. Only folders and messages that
            // carry an object report their own account.
            String currentAccount = getCurrentLoginOrNull();
            final CacheObjectHolder<?, ?> holder = info.getHolder();
            if (holder != null) {
                if (info.getEntityClass() == MailBoxFolder.class) {
                    if (holder.getObject() != null) {
                        currentAccount = ((MailBoxFolder) holder.getObject()).getAccountName();
                    }
                } else if (info.getEntityClass() == MailMessage.class) {
                    if (holder.getObject() != null) {
                        currentAccount = ((MailMessage) holder.getObject()).getAccountName();
                    }
                }
            }
            return currentAccount;
        }

        @Override
        public void handleMessage(Message msg) {
            // Enabled state is looked up once per distinct account in this batch. HashMap also
            // accepts a null account key.
            final Map<String, Boolean> enabledAccounts = new HashMap<>();
            // The message carries a list of cache operations. It is replaced below with the
            // filtered list before normal handling.
            ArrayList<CacheOperationInfo> operations = ((ArrayList<CacheOperationInfo>) msg.obj);
            final ArrayList<CacheOperationInfo> result = new ArrayList<>();
            for (final CacheOperationInfo<?, ?> operationInfo : operations) {
                final String account = getAccountForInfo(operationInfo);
                if (!enabledAccounts.containsKey(account)) {
                    enabledAccounts.put(account, isAccountEnabled(account));
                }

                // operations of accounts that are not enabled do not reach the UI cache
                if (!enabledAccounts.get(account) && !isAlwaysAllowedOperation(operationInfo)) {
                    final RemoveHelper helper = removeHelpers.get(operationInfo.getOperation());
                    final CacheOperationInfo removeInfo = helper == null ? null : helper.apply(
                            operationInfo, getDoubledObjectCache()
                    );
                    if (removeInfo != null) {
                        result.add(removeInfo);
                    }
                    LOG.w("message to Ui Cache is blocked need remove from original cache: " +
                            (operationInfo.getEntityClass() == null ? msg.what : operationInfo.getEntityClass().getSimpleName()) +
                            ", msg: " + msg.what);
                } else {
                    result.add(operationInfo);
                }
            }
            msg.obj = result;
            // The base handler then applies the filtered operations to mailCache.
            super.handleMessage(msg);
        }

        private boolean isAlwaysAllowedOperation(CacheOperationInfo info) {
            // Clear-all, index copies, profile operations and notification lock and unlock always
            // pass, whatever the account state.
            return info.getOperation() == CacheOperation.CLEAR_ALL
                    || info.getOperation() == CacheOperation.INDEX_COPY
                    || isProfileClass(info.getEntityClass())
                    || isLockOperation(info);
        }

        private boolean isLockOperation(CacheOperationInfo info) {
            return info.getOperation() == CacheOperation.LOCK_NOTIFICATION
                    || info.getOperation() == CacheOperation.UNLOCK_NOTIFICATION;
        }

        private boolean isProfileClass(Class<?> aClass) {
            return aClass == MailboxProfile.class;
        }

        private boolean isAccountEnabled(String account) {
            final Application context = CommonDataManager.this.getApplicationContext();
            // Decided by BaseMailboxContext for the given account, which may be null.
            return BaseMailboxContext.isAccountEnabled(context, account);
        }
    }

    private interface RemoveHelper {
        <T, ID> CacheHandler.CacheOperationInfo<T, ID> apply(CacheHandler.CacheOperationInfo<T, ID> info, ObjectCache cache);
    }

    /**
     * Initialization group. Steps are added in this order: domains, clearing undo operations,
     * installing DoubledObjectCache on the DAOs, loading folders for a current login when there is
     * one, then the supplied account command.
     */
    private static class InitDataManager extends CommandGroup implements DataManagerInitializationCommand {
        private final CommonDataManager dataManager;
        private final Command<?, ?> initCommand;
        private final Context context;

        public InitDataManager(CommonDataManager dataManager, DoubledObjectCache doubledObjectCache, Command<?, ?> initCommand) {
            this.dataManager = dataManager;
            this.initCommand = initCommand;
            this.context = dataManager.getApplicationContext();

            addCommand(new LoadDomainsList(context));
            addCommand(new ClearUndoOperations(context));
            addCommand(new InitDoubleObjectCache(new InitDoubleObjectCache.Params(dataManager, doubledObjectCache)));
            if (dataManager.getCurrentLoginOrNull() != null) {
                addCommand(new LoadFolders(context, dataManager.getCurrentLoginOrNull()));
            }
            addCommand(initCommand);
        }

        @SuppressWarnings("unchecked")
        @Nullable
        @Override
        protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executorSelector) throws JSONException {
            // Each step's result passes through here. A Set from LoadDomainsList is stored as the
            // manager's domains, and any other result type leaves domains unset.
            R result = super.onExecuteCommand(command, executorSelector);
            if (command instanceof LoadDomainsList) {
                if (result instanceof Set) {
                    dataManager.setDomains((Set<String>) result);
                }
            }
            return result;
        }

        @Override
        public boolean isAllAccountsLoaded() {
            // Delegates to the wrapped command, which must implement
            // DataManagerInitializationCommand.
            return ((DataManagerInitializationCommand) initCommand).isAllAccountsLoaded();
        }

        /**
         * Makes the shared DoubledObjectCache the ORMLite object cache of ten entity DAOs.
         */
        private static class InitDoubleObjectCache extends Command<InitDoubleObjectCache.Params, CommandStatus> {

            public InitDoubleObjectCache(Params param) {
                super(param);
            }

            void setCacheForAllDaos() throws SQLException {
                final CommonDataManager dataManager = getParams().getManager();
                // Every DAO gets the same cache instance.
                dataManager.getDao(MailBoxFolder.class).setObjectCache(getParams().getCache());
                dataManager.getDao(MailMessage.class).setObjectCache(getParams().getCache());
                dataManager.getDao(MailboxProfile.class).setObjectCache(getParams().getCache());
                dataManager.getDao(Filter.class).setObjectCache(getParams().getCache());
                dataManager.getDao(MailThreadRepresentation.class).setObjectCache(getParams().getCache());
                dataManager.getDao(MailThread.class).setObjectCache(getParams().getCache());
                dataManager.getDao(MetaThread.class).setObjectCache(getParams().getCache());
                dataManager.getDao(OrderItemImpl.class).setObjectCache(getParams().getCache());
                dataManager.getDao(MessageLabel.class).setObjectCache(getParams().getCache());
                dataManager.getDao(ThreadLabel.class).setObjectCache(getParams().getCache());
            }

            @Override
            protected CommandStatus onExecute(ExecutorSelector executorSelector) {
                try {
                    // An SQLException from setObjectCache ends the step as ERROR. DAOs set before
                    // it keep the cache. getDao failures arrive as IllegalStateException instead.
                    setCacheForAllDaos();
                } catch (SQLException e) {
                    return new CommandStatus.ERROR<>();
                }
                return new CommandStatus.OK<>();
            }

            @Override
            @NonNull
            protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
                // Runs on the executor named "DATABASE" from the selector.
                return executorSelector.getExecutor("DATABASE");
            }

            public static class Params {
                private final CommonDataManager manager;
                private final DoubledObjectCache cache;

                public Params(CommonDataManager manager, DoubledObjectCache cache) {
                    this.manager = manager;
                    this.cache = cache;
                }

                public DoubledObjectCache getCache() {
                    return cache;
                }

                public CommonDataManager getManager() {
                    return manager;
                }
            }
        }
    }

    public boolean isNotVirtualFolder(long folderId) {
        // Not virtual means neither a system folder nor a special folder by id.
        return !FolderMatcher.isSystemFolder(folderId) && !FolderMatcher.isSpecialFolder(folderId);
    }

    public PushFilterEditor createPushFilterEditor() {
        return new PushFilterEditor(getApplicationContext(), this);
    }

    @Override
    public void observeContent(ContentObserver observer) {
        observableContent.observe(observer);
    }

    public boolean hasLocalNotificationFilter(String account, String senders) {
        // Disabled local notification filters mean no filter applies.
        boolean filtersEnabled = ConfigurationRepository.from(application).getConfiguration().isLocalNotificationFiltersEnabled();
        if (!filtersEnabled) {
            return false;
        }

        Command<LoadLocalNotificationFiltersDbCmd.Params, AsyncDbHandler.CommonResponse<LocalNotificationFilter, Integer>> command =
                new LoadLocalNotificationFiltersDbCmd(
                        getApplicationContext(),
                        new LoadLocalNotificationFiltersDbCmd.Params(account, senders)
                );

        try {
            // Blocks the calling thread until the database query finishes.
            AsyncDbHandler.CommonResponse<LocalNotificationFilter, Integer> result =
                    command.execute(requestArbiter).getOrThrow();
            // A match needs an error-free response with a positive count. Interruption or failure
            // also gives false.
            return !result.hasError() && result.getCount() > 0;
        } catch (InterruptedException | ExecutionException e) {
            LOG.e("Unable to execute notification filter command", e);
        }
        return false;
    }

    @Override
    public CalculateCounterUseCase createCounterUseCase(AccessCallBackHolder callBack) {
        // Counter and folder use cases receive an accessor that wraps the caller's callback holder
        // together with this manager.
        return new CalculateCounterUseCase(this, observableContent, createAccessor(callBack));
    }

    @Override
    @NotNull
    public LoadFoldersUseCase loadFolders(@NotNull final AccessCallBackHolder callback,
                                          final boolean isRealFolderOnly,
                                          @Nullable String contextFolder) {
        return new LoadFoldersUseCase(this, observableContent, createAccessor(callback),
                isRealFolderOnly, contextFolder);
    }

    private UseCaseAccessor createAccessor(AccessCallBackHolder callBack) {
        return new PersistentHolderAccessor(callBack, this);
    }

    @Override
    public MailEntityRepositoryFactory getEntityRepositoryFactory() {
        return mailEntityRepositoryFactory;
    }

    @Override
    public void addContextListener(DataManager.ContextChangedListener listener) {
        contextChangedListeners.add(listener);
    }

    @Override
    public void removeContextListener(DataManager.ContextChangedListener listener) {
        contextChangedListeners.remove(listener);
    }

    public void refreshCurrentFolder() {
        // Without a profile nothing happens. Otherwise the cache is trimmed for the current login
        // and context listeners are notified.
        if (baseMailboxContext.getProfile() != null) {
            trimCache();
            notifyContextChanged();
        }
    }

    @Override
    public void syncFolder(final long folderId) {
        LoadMailsParams<Long> params = new LoadMailsParams<Long>(
                getMailboxContext(), this, folderId, 0,
                10, 1L, true, false, false);
        SyncCommandBuilder builder = SyncCommandBuilder.getInstance(getApplicationContext());
        // Parental mode switches to the restricted sync command built from the same parameters.
        executeCommand(isParentalModeOff() ? builder.buildSync(params) : builder.buildRestrictedSync(params));
    }

    private boolean isParentalModeOff() {
        return !isFeatureEnabled(MailFeature.PARENTAL_MODE);
    }

    @Override
    public String getDisplayName(String login) {
        AccountManagerWrapper accountManager = Authenticator.getAccountManager(getApplicationContext());
        Account account = new Account(login, "com.my.mail");
        String firstName = accountManager.getUserData(account, "account_key_first_name");
        String lastName = accountManager.getUserData(account, "account_key_last_name");
        List<String> names = new ArrayList<String>();
        // Non-empty names are joined with one space. For example, first "Ann" and no last name
        // gives "Ann", and neither gives an empty string.
        if (!TextUtils.isEmpty(firstName)) {
            names.add(firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            names.add(lastName);
        }
        return TextUtils.join(" ", names);
    }

    void changePrefetchState(final MailboxContext newContext) {
        // Requires a context with a profile. The prefetcher of that account is told the context
        // closed.
        Account account = new Account(newContext.getProfile().getLogin(), "com.my.mail");
        PrefetcherManager prefetcherManager = Locator.from(application)
                .locate(PrefetcherManager.class);
        prefetcherManager.changeState(account, new PrefetcherManager.ChangeStateEvent() {
            @Override
            public void apply(Prefetcher prefetcher) {
                prefetcher.onContextClosed(newContext);
            }
        }
        );
    }

    @Override
    public void setFolderId(long folderId) {
        // The old id is captured before updating, so a change can be detected.
        long startFolderId = baseMailboxContext.getFolderId();
        baseMailboxContext.updateFolderId(folderId);
        MailboxProfile profile = baseMailboxContext.getProfile();
        if (profile != null) {
            // The folder id is always stored. Refresh and the prefetcher context switch happen
            // only for an enabled account with a different id. For example, setting the current id
            // again only logs.
            if (BaseMailboxContext.isAccountEnabled(getApplicationContext(), profile.getLogin())) {
                if (startFolderId != folderId) {
                    LOG.d("setFolderId " + folderId);
                    refreshCurrentFolder();
                    prefetcherStateListener.switchContext(getMailboxContext());
                } else {
                    LOG.d("setFolderId - same as now is " + folderId);
                }
            }
        }
    }

    @Override
    public ObservableFuture<?> runSmartReply(String login) {
        // Runs for the given login through a fresh context, not the current one.
        PrefetchSmartReplyCmd command =
                new PrefetchSmartReplyCmd(getApplicationContext(),
                        new BaseMailboxContext(new MailboxProfile(login)),
                        new TimeUtils.Time());
        return command.execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    // Keeps the account's unread count where getTotalUnreadCount sums it, and shows the new total.
    public void updateCounter(Context context, String account, int unreadCount) {
        // Stores the count as decimal text, the format getUnreadCount and getTotalUnreadCount
        // parse back.
        Authenticator.getAccountManager(context).setUserData(new Account(account, "com.my.mail"),
                "unread_count", String.valueOf(unreadCount));
        AppWidgetHelper.updateUnreadCount(context, getTotalUnreadCount());
    }

    public int getTotalUnreadCount() {
        AccountManagerWrapper am = Authenticator.getAccountManager(getApplicationContext());
        Account[] accounts = am.getAccountsByType("com.my.mail");
        int result = 0;
        for (Account account : accounts) {
            // Accounts marked deleted are skipped. An empty or missing count adds 0. For example,
            // "3", an empty value and a deleted account with "5" give 3.
            String deleted = am.getUserData(account, "account_key_deleted");
            if (!"account_value_deleted".equals(deleted)) {
                String count = am.getUserData(account, "unread_count");
                result += TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
            }
        }
        return result;
    }

    @Override
    public void notifyResourceInvalidated(Uri... uri) {
        // During the removal path of setAccount, invalidations become cleanup notifications.
        if (isClearingCache) {
            notifyCleanedUp(uri);
        } else {
            super.notifyResourceInvalidated(uri);
        }
    }

    protected void refreshShortcuts() {
        // Asks the shortcut updater to rebuild shortcuts from current state.
        Locator.from(getApplicationContext())
                .locate(ShortcutUpdater.class).update();
    }

    private boolean hasFoldersForAccount(String login) {
        return getMailCache().getFolderCache().hasFoldersOf(login);
    }

    protected boolean needsFoldersReload(String login) {
        // Folders are reloaded when the cache holds none for the login.
        return !hasFoldersForAccount(login);
    }

    private boolean hasAccountsLoaded() {
        // Counts accounts of the app's type through the bypass wrapper.
        return new BypassAccountManagerWrapper(application).getAccountsByType("com.my.mail").length > 0;
    }

    // Reads the profiles stored in the database into the cache.
    private void loadLastActiveProfile() {
        // Runs without a completion callback. The constructor starts it only when the account
        // manager has no accounts.
        executeCommand(new LoadAccountsInMailCacheCmd(application));
    }

    @Nullable
    public Date getAgreementAcceptanceDate() {
        return getPrivacyPolicyAcceptanceDate(application);
    }

    protected ExecutorSelector getCommandExecutorSelector() {
        // The request arbiter itself acts as the executor selector for commands.
        return requestArbiter;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> executeRemote(Intent intent) {
        return new RemoteExecutionWorker.RemoteExecutionCommand(getApplicationContext(), intent)
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public void sendAppStartStatistic(@NonNull CallerIdentification callerIdentification) {
        executeCommand(new AppStartStatisticSendCommand(application, callerIdentification));
    }

    @Override
    public int getUnreadCount(final String login) {
        AccountManagerWrapper am = Authenticator.getAccountManager(application);
        Account account = new Account(login, "com.my.mail");
        String count = am.getUserData(account, "unread_count");
        // Unlike getTotalUnreadCount, the deleted marker is not checked. An empty or missing value
        // gives 0.
        return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
    }

    @Override
    @Nullable
    public String getParentControlBoundParent(@Nullable String login) {
        final AccountManagerWrapper accountManager = Authenticator.getAccountManager(getApplicationContext());
        final Account account = new Account(login, "com.my.mail");
        // Returns the stored bound parent account, or null when none is recorded.
        return accountManager.getUserData(
                account, "account_key_parent_control_bounded_parent_account");
    }

    @Override
    public void runWhenInitialized(Runnable runnable) {
        // After initialization the runnable runs right away on the calling thread.
        if (initialized) {
            runnable.run();
        } else {
            // Before initialization the same runnable instance is queued at most once, by
            // identity. The caller must keep a strong reference or it may be collected unrun.
            for (WeakReference<Runnable> item : pendingRunnables) {
                if (item.get() == runnable) {
                    return;
                }
            }
            pendingRunnables.add(new WeakReference<>(runnable));
        }
    }

    @Override
    public void unregisterObserver(ResourceObserver observer) {
        try {
            // An IllegalStateException from the base class is printed and swallowed.
            super.unregisterObserver(observer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static CommonDataManager getInstance(Context context) {
        // Returns the instance registered with the Locator for the given context.
        return Locator.from(context).locate(CommonDataManager.class);
    }

    @Nullable
    public static String getCurrentAccountLogin(Context appContext) {
        return CurrentAccountUtils.getCurrentAccount(appContext);
    }

    private Collection<String> getLogins() {
        // Logins are collected from getProfiles, so an empty cache also triggers a reload.
        return CollectionUtils.collect(getProfiles(), new Transformer<MailboxProfile, String>() {
            @Override
            public String transform(MailboxProfile input) {
                return input.getLogin();
            }
        });
    }

    <D extends Dao<T, ?>, T> D getDao(Class<T> itemClass) {
        // The database helper for the content authority is asked for the DAO. An SQLException is
        // rethrown as IllegalStateException.
        try {
            return OrmContentProvider
                    .getDataBaseHelper(application, "com.my.mailbox.content")
                    .getDao(itemClass);
        } catch (SQLException e) {
            throw new IllegalStateException("Invalid application context reference", e);
        }
    }

    public void authorizeProfile(MailboxProfile profile) throws AuthAccess.AuthAccessException {
        // Authorization is checked for the profile before switching. A failure throws and leaves
        // the current account unchanged.
        MailboxContext mailboxContext = new BaseMailboxContext(profile);
        new AuthAccess(getApplicationContext(), mailboxContext).check();
        setAccountProfile(profile);
    }

    @Nullable
    private String getCurrentLoginOrNull() {
        // Null when no profile is active.
        return baseMailboxContext.getProfile() != null
                ? baseMailboxContext.getProfile().getLogin()
                : null;
    }

    public void setUnreadCount(final Context context, final String login, int count) {
        AccountManagerWrapper am = Authenticator.getAccountManager(context.getApplicationContext());
        Account[] accounts = am.getAccountsByType("com.my.mail");
        // Only the account whose name equals the login is updated. If none matches, nothing is
        // written or notified.
        for (Account account : accounts) {
            if (account.name.equals(login)) {
                am.setUserData(account, "unread_count", String.valueOf(count));
                // After writing, that account's URI is notified on the main thread.
                notifyAccountChanged(account);
            }
        }
    }

    @Override
    public long getCurrentFolderId() {
        BaseMailboxContext context = baseMailboxContext;
        // Returns the folder id stored in the base context.
        return context != null ? context.getFolderId() : 0;
    }

    @NonNull
    public MailBoxFolder findDefaultFolder(Context context) {
        // A LinkedList copy of all cached folders, so entries can be removed through the iterator.
        // The step needs a current profile.
        List<MailBoxFolder> folders = new LinkedList<>(getMailCache().getFolderCache().getAll());
        //use only current user folders
        for (Iterator<MailBoxFolder> iterator = folders.iterator(); iterator.hasNext(); ) {
            MailBoxFolder folder = iterator.next();
            if (!folder.getAccountName().equals(baseMailboxContext.getProfile().getLogin())) {
                iterator.remove();
            }
        }
        // Among the login's folders, id 0 wins regardless of order.
        for (MailBoxFolder folder : folders) {
            // Search for INCOMING folder first
            if (folder.getId() == 0L) {
                return folder;
            }
        }
        // Otherwise folders are sorted by their natural order, and the first folder that is
        // neither virtual nor access-restricted is chosen.
        Collections.sort(folders);
        for (MailBoxFolder folder : folders) {
            if (!VirtualFoldersContainer.isVirtual(folder) && !folder.isAccessRestricted()) {
                return folder;
            }
        }

        // no suitable folder found, fall back to an empty inbox folder
        MailBoxFolder folder = new MailBoxFolder();
        // When nothing qualifies, an unsaved folder with id 0, no unread mail and the localized
        // incoming name is returned.
        folder.setId(0L);
        folder.setUnreadCount(0);
        folder.setName(context.getString(com.my.mail.R.string.mailbox_incoming));
        return folder;
    }

    @Override
    public CommandFutureResult<?> loadMailsAndThreads(@NonNull String account,
                                                      @NonNull List<Long> folderIds,
                                                      @NonNull List<String> mailIds,
                                                      @NonNull List<String> threadIds) {
        // Mails and thread representations are fetched by id through executeForResult, so the
        // caller gets future and command together.
        return executeForResult(
                new GetMailsAndThreadRepresentaionsByIds(getApplicationContext(),
                        new GetMailsAndThreadRepresentaionsByIds.Params(account, folderIds, mailIds, threadIds)));
    }

    public void sendNotificationAnalytics() {
        final NotificationAnalyticsManager analyticsManager =
                Locator.from(getApplicationContext()).locate(NotificationAnalyticsManager.class);

        // The analytics manager is located once and handed to the command, which runs without a
        // completion callback.
        executeCommand(new NotificationAnalyticsCommand(analyticsManager));
    }

    public void initWebView() {
        // The task makes the current profile's session active globally. It needs a profile when it
        // runs, and any failure is only logged as a warning.
        WebViewUtil.with(getApplicationContext())
                .task(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        baseMailboxContext.getProfile().setActiveSessionGlobally(application);
                        return null;
                    }
                })
                .onError(new ru.pelraro.utils.safeutils.Handler<Throwable, Void>() {
                    @Override
                    public Void call(Throwable parameter) {
                        LOG.w("Unable to initialize webview");
                        return null;
                    }
                })
                .execute();
    }

    /**
     * Uses synchronized copies of mailCache's message and representation index holders, which
     * requires mailCache to be built first.
     */
    private class MyDoubledObjectCache extends DoubledObjectCache {
        public MyDoubledObjectCache(CacheHandler cacheHandler) {
            super(cacheHandler);
            setIndexHolder(MailMessage.class, new SynchronizedIndexHolder<>
                    ((IndexHolder) mailCache.getMessageCache().getIndexHolder().copy()));
            setIndexHolder(MailThreadRepresentation.class, new SynchronizedIndexHolder<>
                    ((IndexHolder) mailCache.getThreadRepresentationCache().getIndexHolder().copy()));
        }
    }

    /**
     * Loads a letter's content for the mail view: a loaded letter is a success (without ad banners),
     * a letter the server no longer has an error that retrying will not cure.
     */
    public void loadMessage(AccessCallBackHolder holder, HeaderInfo header,
            RequestInitiator initiator,
            final DataManager.Callback<DataManager.OnGetMessageCompleteListener> callback,
            SelectMailContent.ContentType... types)
            throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException,
            DataManagerAccess.DataManagerNotReadyException {
        // The three listener outcomes each map to exactly one callback call. A missing letter
        // passes false to onError and other failures pass true.
        getMailMessage(holder, header, call -> call.call(new DataManager.GetMailMessageListener() {
            @Override
            public void onMessageLoaded(final MailMessageContent content) {
                callback.handle(listener -> listener.onSuccess(content, null, null));
            }

            @Override
            public void onNoMessage() {
                callback.handle(listener -> listener.onError(false));
            }

            @Override
            public void onError() {
                callback.handle(listener -> listener.onError(true));
            }
        }), initiator, types);
    }

    /**
     * Marks the opened mail read in the account's mails (the change is kept for the sync) and tells
     * the prefetcher that it changed.
     */
    public void markMessageRead(String mailId, String from) {
        // A null id does nothing. A single mail, not a thread, gets UNREAD_UNSET with no
        // completion callback.
        if (mailId != null) {
            markMails(Collections.singletonList(mailId), false, MarkOperation.UNREAD_UNSET, null);
        }
    }

    /**
     * Marks the mails (or threads) read/unread or flagged/unflagged in the account's mails (the
     * change is kept for the sync), then tells the prefetcher and the callback.
     */
    public void markMails(List<String> ids, boolean threads, MarkOperation operation, @Nullable OnCommandCompleted callback) {
        MailboxProfile profile = getMailboxContext().getProfile();
        // Without an active profile the call does nothing and the callback is never invoked.
        if (profile == null) {
            return;
        }
        // Operations sharing the bit index of UNREAD_SET edit "is_new", and all others edit
        // "is_flagged".
        String column = operation.getBitIndex() == MarkOperation.UNREAD_SET.getBitIndex() ? "is_new" : "is_flagged";
        // The mask is 1 shifted by the operation's bit index. For example, index 3 gives 8. The
        // prefetcher is told the ids changed before the optional callback runs.
        executeCommandWithCallback(new EditMailsDbCmd(application, profile.getLogin(), ids, threads, new long[0], column,
                operation.getOperationResult(), 1 << operation.getBitIndex()), command -> {
            markMessages(ids);
            if (callback != null) {
                callback.onCommandCompleted(command);
            }
        });
    }

    /** The mail view's name for dropMailCategory. */
    public void clearTransactionCategory(String mailId, boolean lookForSimilar) {
        dropMailCategory(mailId, lookForSimilar);
    }

    /** The mail view's name for changeMailCategory. */
    public void changeTransactionCategory(MailItemTransactionCategory category, String id, boolean withFilter) {
        changeMailCategory(category, id, withFilter);
    }
}
