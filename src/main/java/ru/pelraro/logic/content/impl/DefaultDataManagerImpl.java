package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.StopRequestArbiterCommand;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.SelectBannersContent;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.cmd.server.GetUserVerifiedPhone;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.RequestSyncCommand;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.logic.cmd.GetMailMessageCmd;
import ru.pelraro.logic.cmd.LogoutShrinkCommand;
import ru.pelraro.logic.cmd.UndoController;
import ru.pelraro.logic.cmd.metathreads.SyncLocalMetaThreadOptionCommand;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.EnumShareType;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailBoxFolderManager;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.MetaThreadEnableState;
import ru.pelraro.logic.content.MetaThreadManager;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.logic.content.RequestErrorImpl;
import ru.pelraro.logic.content.ThreadManager;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.impl.AdsManagerImpl;
import ru.pelraro.logic.folders.TrashFolderResolver;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.helpers.HelperType;
import ru.pelraro.logic.helpers.HelperUpdateTransaction;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.helpers.HelpersRepositoryImpl;
import ru.pelraro.logic.personaldata.PersonalDataManagerImpl;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.logic.sendmessage.SendMailService;
import ru.pelraro.logic.shrink.TransferImpl;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.search.portalwidget.PortalWidget;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.serverapi.TornadoResponseProcessor;
import ru.pelraro.ui.addressbook.base.AddressBookCache;
import ru.pelraro.ui.addressbook.base.LastSeenCache;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountRepository;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountRepositoryImpl;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationChannelsCompat;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.TimeProvider;
import ru.pelraro.utils.TimeUtils;
import ru.pelraro.widget.AppWidgetHelper;

@LogConfig(logLevel = Level.D, logTag = "DefaultDataManagerImpl")
public class DefaultDataManagerImpl extends CommonDataManager {


    final static Log log = Log.getLog(DefaultDataManagerImpl.class);
    /**
     * Plain HashSets: iteration order is not defined and adding a listener twice has no effect.
     * The code shows no synchronization, so the sets should be changed and iterated on one thread.
     */
    private final Set<AccountsChangeListener> accountsChangeListeners = new HashSet<>();
    private final Set<AccountsListChangeListener> accountsListChangeListeners = new HashSet<>();
    private final Set<UserDataListener> userDataListeners = new HashSet<>();
    private final Set<OnFolderNotExistsListener> folderNotExistsListeners = new HashSet<>();
    private final Set<FoldersManager.FoldersUpdatedListener> foldersUpdatedListeners = new HashSet<>();
    private final UndoController undoController = new UndoController();
    private final ThreadManager threadManager = new ThreadManagerImpl(this);
    private final MailManager mailManager = new MailManagerImpl(this);
    private final AdsManager adsManager = new AdsManagerImpl(this);
    private final ThreadMessagesLoader threadMessagesLoader = new ThreadMessagesLoader(this);

    private final AccountManagerPinStorage pinStorage;
    private final PersonalDataProcessingManager personalDataProcessingManager;
    private final ReloadFoldersStrategy reloadFoldersStrategy;
    private final MetaThreadManager metaThreadManager;
    private final MailBoxFolderManager mailBoxFolderManager;
    private final AppCloudInfoProvider cloudInfoProvider;
    private final FoldersRepository foldersRepository;
    private final TrashFolderResolver trashFolderResolver;
    private final DeleteAccountRepository deleteAccountRepository;
    private final ContactDataManager contactDataManager;

    public DefaultDataManagerImpl(Application app, String initLogin) {
        super(app, initLogin);
        pinStorage = new AccountManagerPinStorage(app);
        personalDataProcessingManager = new PersonalDataManagerImpl(app, this, requestArbiter, this);
        reloadFoldersStrategy = new ReloadFoldersStrategy();
        metaThreadManager = new AppMetaThreadManager(this);
        mailBoxFolderManager = new MailBoxFolderManagerImpl(this);
        cloudInfoProvider = new AppCloudInfoProvider(app.getApplicationContext());
        foldersRepository = new FoldersRepositoryImpl(this,
                this,
                app,
                requestArbiter,
                getAccessChecker(),
                ConfigurationRepository.from(getApplicationContext()),
                getMailCache().getFoldersCache(), MailAppDependencies.analytics(getApplicationContext()));
        trashFolderResolver = new TrashFolderResolver(getApplicationContext());
        // Registered in the constructor so the trash resolver sees folder updates from the start.
        addFoldersUpdatedListener(trashFolderResolver);
        deleteAccountRepository = new DeleteAccountRepositoryImpl(this, requestArbiter);
        contactDataManager = new ContactDataManagerImpl(app,getAccessChecker(), requestArbiter, this, new DataManagerChecker(this));
    }

    private void notifyUserDataUpdated(@NonNull MailboxProfile profile, @NonNull GetUserDataResult result) {
        for (UserDataListener listener : userDataListeners) {
            listener.onUserDataUpdated(profile, result);
        }
        // Every per-listener update is followed by one general refresh notification.
        notifyUserDataRefreshed();
    }

    private void notifyAccountUpdated(@NonNull MailboxProfile profile) {
        for (AccountsChangeListener listener : accountsChangeListeners) {
            listener.onAccountUpdated(profile);
        }
    }

    private void notifyAccountAdded(@NonNull MailboxProfile profile) {
        for (AccountsListChangeListener listener : accountsListChangeListeners) {
            listener.onAccountAdded(profile);
        }
    }

    private void notifyAccountRemoved(@NonNull MailboxProfile profile) {
        for (AccountsChangeListener listener : accountsChangeListeners) {
            listener.onAccountRemoved(profile);
        }
    }

    private void notifyFolderNotExists() {
        for (OnFolderNotExistsListener listener : folderNotExistsListeners) {
            listener.onFolderNotExists();
        }
    }

    // Each script is inserted right after the closing head tag
    private StringBuilder injectScripts(@NonNull String content, @NonNull List<String> scripts) {
        StringBuilder bodyBuilder = new StringBuilder(content);
        for (String script : scripts) {
            final int scriptIndex = bodyBuilder.indexOf("</head>");
            if (scriptIndex != -1) {
                // Adding 7 (the length of "</head>") puts the tag right after the closing head
                // tag. Because the index is looked up again on each pass, every later script lands
                // in front of the ones inserted before it, so scripts end up in reverse list
                // order. Content with no closing head tag is returned unchanged.
                bodyBuilder.insert(scriptIndex + 7, "<script type=\"text/javascript\">" + script + "</script>");
            }
        }
        return bodyBuilder;
    }

    /**
     * Edits the given builder in place and returns that same instance.
     */
    private StringBuilder injectStyles(@NonNull StringBuilder content, @NonNull List<String> styles) {
        for (String style : styles) {
            final int styleIndex = content.indexOf("</head>");
            if (styleIndex != -1) {
                // Same placement as injectScripts: each style goes just after "</head>" and in
                // front of earlier styles, so the list order is reversed. Nothing is inserted when
                // the tag is missing.
                content.insert(styleIndex + 7, "<style>" + style + "</style>");
            }
        }
        return content;
    }

    private void checkMoveFolderAccess(AccessCallBackHolder accessCallBackHolder, FilterParameters params)
            throws FolderAccess.FolderAccessException {
        MailBoxFolder folder = getFolderById(accessCallBackHolder, params.getMoveFolderId());
        getAccessChecker().checkFolder(folder);
    }

    private static RequestError toRequestError(CommandStatus<?> status) {
        // The specific retry and attempt statuses are checked first. After that the status data
        // decides the error: integer data is a common error, and server error data keeps its code
        // and description. Anything else falls back to a common error.
        if (status instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
            return RequestErrorImpl.retryLimitExceeded();
        } else if (status instanceof MailCommandStatus.ATTEMPTS_EXCEEDED) {
            return RequestErrorImpl.attemptsExceeded();
        } else if (status.getData() instanceof Integer) {
            return RequestErrorImpl.commonError();
        } else if (status.getData() instanceof TornadoResponseProcessor.ErrorForFlurry) {
            TornadoResponseProcessor.ErrorForFlurry error = (TornadoResponseProcessor.ErrorForFlurry) status.getData();
            return RequestErrorImpl.fromServerError(error.code, error.description);
        }
        return RequestErrorImpl.commonError();
    }

    @Nullable
    private BannersContent extractBannersContent(SelectBannersContent bannersCmd) {
        // Raw cast of the command result. A failed status gives null and not an item.
        AsyncDbHandler.CommonResponse<BannersContent, Integer> response = (AsyncDbHandler.CommonResponse) bannersCmd.getResult();
        return DatabaseCommandBase.statusOK(response) ? response.getItem() : null;
    }

    final void clearAllData() {
        log.d("Clearing widget counter");
        AppWidgetHelper.clearCounter(getApplicationContext());
        log.d("Unregister push transports");
        // Push transports are unregistered before the observers and the current account are reset.
        for (PushMessagesTransport transport : ((MailApplication) getApplicationContext()).getPushComponent().getPushMessagesTransports()) {
            transport.unregister();
        }
        log.d("Unregister observers");
        unregisterAll();
        log.d("Deleting saved profiles");
        // Refreshes the current account from the remaining profiles, which drops the saved
        // profiles cleared here.
        updateCurrentAccount();
        log.d("Clearing banners downloads flag");
        clearBannersDownloadFlag();
        log.d("Changing mail Info in PortalWidget");
        PortalWidget.Companion.updateMailInfo(getApplicationContext());
    }

    private void syncMetaThreadOptions(@NonNull String login, boolean isEnabledMetaThreadFeature,@NonNull List<MetaThreadEnableState> enabledOptions) {
        executeCommand(new SyncLocalMetaThreadOptionCommand(getApplicationContext(),
                new SyncLocalMetaThreadOptionCommand.Params(login, isEnabledMetaThreadFeature, enabledOptions)));
    }

    final void deleteProfileData(MailboxProfile profile) {
        log.d("Clearing notifications");
        NotificationHandler notificationHandler =
                NotificationHandler.from(getApplicationContext());
        notificationHandler.clearErrorNotification(profile.getLogin());
        notificationHandler.clearNotification(new ClearNotificationParams.Builder(profile.getLogin()).build());
        log.d("Cleaning up address book cache");
        AddressBookCache.clear(profile.getLogin());
        log.d("Cleaning up last seen info cache");
        LastSeenCache.clear();

        // The authenticator account is marked for deletion before the profile leaves the caches.
        // The account itself is removed only after that.
        log.d("Marking profile as deleting");
        removeAuthenticatorAccount(profile);
        log.d("Removing account from cache");
        removeProfileFromCache(profile);
        log.d("Removing default subscript");
        BaseSettingsActivity.removeDefaultSubscript(getApplicationContext(), profile.getLogin());
        removeAccount(profile);
        SendMailService.cancelSending(getApplicationContext(), profile.getLogin());
        log.d("Removing shortcuts with contacts");
        refreshShortcuts();
        log.d("Removing notification channel for contact");
        NotificationChannelsCompat.from(getApplicationContext()).deleteNewMessageUserChannel(profile.getLogin());
        log.d("Set up session in browser cookie");
        // Runs last, once the account is gone, so the browser session cookie matches the remaining
        // accounts.
        initWebView();
    }

    private void removeProfileFromCache(MailboxProfile profile) {
        getDoubledObjectCache().remove(MailboxProfile.class, profile.getLogin());
        getMailCache().getProfileCache().remove(profile.getLogin());
    }

    private void clearBannersDownloadFlag() {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        // The flag is reset to true and not removed, so banners are downloaded again on next use.
        preferences.putBoolean("banners_download", true);
        preferences.apply();
    }

    private void removeAccount(MailboxProfile profile) {
        Account account = new Account(profile.getLogin(), "com.my.mail");
        Authenticator.from(getApplicationContext()).removeAccount(account, null, null);
    }

    final Command<?, ?> createProfileCommand(MailboxProfile mailboxProfile) {
        return getBaseMailboxContext().getCommandFactory().createProfileCommand(getApplicationContext(), mailboxProfile);
    }

    private void requestSync(Account account, String authority, Bundle extras, boolean forced) {
        RequestSyncCommand.Params params = new RequestSyncCommand.Params(account, authority, extras);
        // Without forced, the request is sent with default sync params.
        if (forced) {
            params.setForced();
        }
        new RequestSyncCommand(getApplicationContext(), params)
                .execute((RequestArbiter) Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    private void requestOfflineSync(String login, Bundle bundle) {
        Account account = new Account(login, "com.my.mail");
        // Offline sync is always forced and expedited, whatever the caller put in the bundle. The
        // caller's bundle is modified.
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        syncAccount(account, "com.my.mailbox.offline", bundle);
    }

    final LogoutShrinkCommand createLogoutShrinkCommand() {
        SqliteHelper dataBaseHelper = (SqliteHelper) OrmContentProvider.getDataBaseHelper(getApplicationContext(),
                "com.my.mailbox.content");
        int days = ConfigurationRepository.from(getApplicationContext()).getConfiguration().getShrinkConfig().getDaysToKeep();
        TimeProvider provider = TimeUtils.Time.from(getApplicationContext());
        TransferImpl transfer = new TransferImpl(SqliteHelper.getTransferEntities(),
                new TransferImpl.TransferParams(provider, TimeUnit.DAYS.toMillis(days)), getApplicationContext());
        return new LogoutShrinkCommand(getApplicationContext(), dataBaseHelper, transfer);
    }

    private void requestVerifiedPhone(@NonNull MailboxContext mailboxContext) {
        executeCommand(new GetUserVerifiedPhone(getApplicationContext(),
                new ServerCommandEmailParams(MailboxContextUtil.getLogin(mailboxContext, this),
                        MailboxContextUtil.getFolderId(mailboxContext))));
    }

    // Stops the request arbiter, notifies the listener, then resumes the arbiter
    private void restartRequestArbiter(final RequestArbiterStateListener listener, final boolean immediately) {
        RequestArbiter arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
        // An immediate restart waits 0 seconds for the arbiter to stop, and any other restart
        // waits up to 10 seconds.
        new StopRequestArbiterCommand(arbiter, immediately ? 0L : 10L, TimeUnit.SECONDS).execute(getCommandExecutorSelector())
                .observe(Schedulers.mainThread(), new SuccessObserver<Boolean>() {
            @Override
            public void onDone(Boolean success) {
                // The finally block resumes the arbiter and reports the resume even if the
                // listener throws in onRequestArbiterStopped, so the arbiter is never left
                // stopped.
                try {
                    // A false result means the stop did not complete in time. The flow goes on
                    // anyway and only logs a warning.
                    if (!success) {
                        DefaultDataManagerImpl.log.w("One or more threads of RequestArbiter was frozen");
                    }
                    listener.onRequestArbiterStopped();
                } finally {
                    arbiter.resume();
                    // The resumed callback runs as a command on the arbiter itself, so it is
                    // queued behind the resumed arbiter and not called inline on the main thread.
                    new OnRequestArbiterResumedCommand(listener).execute(arbiter);
                }
            }
        });
    }

    final MailboxProfile switchToReplacementProfile(MailboxProfile currentProfile) {
        MailboxProfile profile = findReplacementProfile(currentProfile);
        MailboxProfile activeProfile = getBaseMailboxContext().getProfile();
        // The profile is switched only when an active profile exists and differs from the
        // replacement. With no active profile, nothing is set, but the replacement is still
        // returned.
        if (activeProfile != null && !activeProfile.equals(profile)) {
            setCurrentProfile(profile);
        }
        return profile;
    }

    // Reloads the folders when the strategy requires it; hidden folders are left out of the result
    private List<MailBoxFolder> getVisibleFolders(AccessCallBackHolder accessCallBackHolder)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().checkDataManager().checkAuth();
        // The folders are read from the cache before any reload. A reload started below does not
        // change the list returned by this call.
        List<MailBoxFolder> folders = getMailCache().getFoldersCache().getAll();
        MailboxContext context = getMailboxContext();
        MailboxProfile profile = context.getProfile();
        // With no current profile, no reload is tried and only the cached folders are filtered.
        if (profile != null) {
            boolean needsReload = needsFoldersReload(profile.getLogin());
            if (reloadFoldersStrategy.shouldReload(folders, needsReload)) {
                reloadFolders(accessCallBackHolder, context, profile);
            }
        }
        return filterHiddenFolders(folders);
    }

    /**
     * Despite the name, this only runs the data manager, auth and folder access checks, and throws
     * when any check fails. It removes nothing.
     */
    private void removeFolder(AccessCallBackHolder accessCallBackHolder, long folderId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException {
        getAccessChecker().checkDataManager().checkAuth().checkFolder(getFolderById(accessCallBackHolder, folderId));
    }

    @NonNull
    private OnAuthCommandCompletedWithListener createAuthListener(AccessCallBackHolder accessCallBackHolder, OnCommandCompleted commandListener, MailboxContext mailboxContext) {
        return new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, commandListener);
    }

    private List<MailBoxFolder> filterHiddenFolders(List<MailBoxFolder> folders) {
        // Works on a copy so the cached folder list is left as is. A LinkedList keeps iterator
        // removal cheap.
        List<MailBoxFolder> commonFoldersList = new LinkedList<>(folders);
        Iterator<MailBoxFolder> iterator = commonFoldersList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getShareType() == EnumShareType.HIDE) {
                iterator.remove();
            }
        }
        return commonFoldersList;
    }

    private BannersAdvertisingContentInfo createBannersContentInfo(AdLocation adLocation, HeaderInfo headerInfo) {
        return new BannersAdvertisingContentInfo(adLocation)
                .withParticipants(headerInfo.getFrom())
                .withCategories(getMailCategories(headerInfo))
                .withSender(headerInfo.getFrom());
    }

    @Nullable
    private Collection<MailItemTransactionCategory> getMailCategories(HeaderInfo headerInfo) {
        MailItemTransactionCategory category = headerInfo.getMailCategory();
        // Gives null and not an empty list when the header has no category.
        return category != null ? Collections.singletonList(category) : null;
    }

    @NonNull
    private GetMailMessageCmd.Params createMailMessageParams(HeaderInfo headerInfo, SelectMailContent.ContentType[] types) {
        return new GetMailMessageCmd.Params(headerInfo.getMailMessageId(),
                getMailboxContext().getProfile().getLogin(), types);
    }

    private boolean updateThreadHelper(String login, boolean enabled, HelpersRepository.UpdateOperationListener updateOperationListener, boolean isFolder, boolean force) {
        boolean current = ThreadPreferenceActivity.isThreadsEnabled(getApplicationContext(), login);
        // The helper is updated only when force is set or the requested state differs from the
        // stored thread setting. The return value tells whether an update was sent.
        if (force || current != enabled) {
            BaseMailboxContext context = new BaseMailboxContext(getProfile(login));
            HelperUpdateTransaction updateObject = new HelperUpdateTransaction(HelperType.THREAD_HELPER.getIndex())
                    .setEnabled(enabled);
            if (isFolder) {
                // For a folder, the change is applied only locally.
                updateObject.setLocalOnly();
            }
            HelpersRepositoryImpl.getHelpersRepository(getApplicationContext())
                    .updateHelperWithListener(context, updateObject, updateOperationListener);
            return true;
        }
        return false;
    }

    private void loadMailMessage(AccessCallBackHolder accessCallBackHolder, long folderId, GetMailMessageCmd.Params params,
            OnCommandCompleted completeListener, RequestInitiator requestInitiator)
            throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException,
            DataManagerAccess.DataManagerNotReadyException {
        // Access is checked before the command is created, so a failed check throws and no load
        // starts.
        removeFolder(accessCallBackHolder, folderId);
        MailboxContext context = getMailboxContext();
        OnAuthCommandCompletedWithListener listener = createAuthListener(accessCallBackHolder, completeListener, context);
        executeCommandWithListener(new GetMailMessageCmd(getApplicationContext(), context, params, requestInitiator), listener);
    }


    public static class OnAuthCommandCompletedWithListener extends OnAuthCommandCompletedWithListenerUnchecked {
        public OnAuthCommandCompletedWithListener(AccessCallBackHolder accessCallBackHolder, MailboxProfile profile, DataManager dataManager, OnCommandCompleted completeListener) {
            super(accessCallBackHolder, profile, dataManager, completeListener);
        }

        @Override
        protected boolean shouldNotify(Command cmd) {
            // Cancelled commands do not reach the wrapped listener.
            return !cmd.isCancelled();
        }
    }

    private static class OnRequestArbiterResumedCommand extends Command<RequestArbiterStateListener, Void> {

        public OnRequestArbiterResumedCommand(RequestArbiterStateListener param) {
            super(param);
        }

        @androidx.annotation.Nullable
        @Override
        protected Void onExecute(ExecutorSelector executorSelector) {
            getParams().onRequestArbiterResumed(executorSelector);
            return null;
        }

        @NonNull
        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
            // The resumed callback always runs on the "SYNC" executor.
            return executorSelector.select("SYNC");
        }

    }
}
