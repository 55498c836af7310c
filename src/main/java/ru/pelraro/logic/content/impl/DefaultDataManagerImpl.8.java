package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.util.CurrentAccountUtils;
import ru.pelraro.data.cache.BufferedPerAccountCache;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.DatabaseCommandGroup;
import ru.pelraro.data.cmd.database.GetAdsParametersCommand;
import ru.pelraro.data.cmd.database.GetFilterCommand;
import ru.pelraro.data.cmd.database.InsertPongUrlCommand;
import ru.pelraro.data.cmd.database.LoadAccountsInMailCacheCmd;
import ru.pelraro.data.cmd.database.LoadOrderedFoldersForFilter;
import ru.pelraro.data.cmd.database.SaveRecentSearchCmd;
import ru.pelraro.data.cmd.database.SelectAttachMoneyByMessageContent;
import ru.pelraro.data.cmd.database.SerialCommand;
import ru.pelraro.data.cmd.database.UpdateFolderCommand;
import ru.pelraro.data.cmd.fs.DeleteFilesCommand;
import ru.pelraro.data.cmd.fs.LoadStringAssetsCommand;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.logic.cmd.RefreshMoneyAttachesCmd;
import ru.pelraro.logic.cmd.UndoController;
import ru.pelraro.logic.cmd.UpdateThumbnailsCommand;
import ru.pelraro.logic.cmd.metathreads.NewEnableMetaThreadsOnServerCommand;
import ru.pelraro.logic.cmd.sendmessage.PrepareAndInsertMessageParamsCmd;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailBoxFolderManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MetaThreadEnableState;
import ru.pelraro.logic.content.MetaThreadManager;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.logic.content.ThreadManager;
import ru.pelraro.logic.content.ThumbnailsRange;
import ru.pelraro.logic.content.UserMailCloudInfo;
import ru.pelraro.logic.content.VirtualFoldersContainer;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.impl.AdsManagerImpl;
import ru.pelraro.logic.content.ad.impl.command.SelectAdConfigurationCommand;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.mytarget.AppwallAdWrapper;
import ru.pelraro.logic.mytarget.LoadMyTargetAdsCommand;
import ru.pelraro.logic.mytarget.MyTargetAdsManager;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountRepository;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.LoadThumbnailsCommand;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "DefaultDataManagerImpl")
public class DefaultDataManagerImpl extends CommonDataManager {

    final static Log log = Log.getLog(DefaultDataManagerImpl.class);

    /**
     * HashSet listener registries: adding the same listener twice keeps one entry, and removing an
     * unknown listener does nothing. These sets are not synchronized.
     */
    private final Set<DataManager.AccountsChangeListener> accountsChangeListeners = new HashSet<>();
    private final Set<DataManager.AccountsListChangeListener> accountsListChangeListeners = new HashSet<>();
    private final Set<DataManager.UserDataListener> userDataListeners = new HashSet<>();
    private final Set<DataManager.OnFolderNotExistsListener> folderNotExistsListeners = new HashSet<>();
    private final ContactDataManager contactDataManager;
    private final PersonalDataProcessingManager personalDataProcessingManager;

    private final Set<FoldersManager.FoldersUpdatedListener> foldersUpdatedListeners = new HashSet<>();

    private final UndoController undoController = new UndoController();

    private final ThreadManager threadManager = new ThreadManagerImpl(this);
    private final MailManager mailManager = new MailManagerImpl(this);
    private final MetaThreadManager metaThreadManager;
    private final AdsManager adsManager = new AdsManagerImpl(this);
    private final MailBoxFolderManager mailBoxFolderManager;
    private final DeleteAccountRepository deleteAccountRepository;
    private final AccountManagerPinStorage pinStorage;
    private final AppCloudInfoProvider cloudInfoProvider;

    private static final String ACCEPT_RECEIVE_NEWLETTER = "accept_receive_newsletter";
    private static final String WAS_LOGINED = "was_login";
    private static final String ACCEPT_RECEIVE_NEWSLATTERS_FLAG = "is_accept_receive_newslatters";

    @NotNull
    @Override
    protected Command<Void, Object> createInitCommand() {
        // The parent's init command is wrapped so a logout retry runs around the normal
        // initialisation rather than replacing it.
        return new LogoutRetryCommandGroup(super.createInitCommand());
    }

    @Override
    public void refreshProfiles() {
        // Re-runs the async login for every known profile instead of refreshing profiles one by
        // one.
        startAsyncLogin(getProfiles());
    }

    @Override
    public PersonalDataProcessingManager getPersonalDataProcessingManager() {
        return personalDataProcessingManager;
    }

    @Override
    public void requestForcedSync(Account account, String domain, Bundle params) {
        // Same as requestSync except the final flag is true, which marks the sync as forced.
        requestAccountSync(account, domain, params, true);
    }

    @Override
    public ThreadManager getThreadManager() {
        return threadManager;
    }

    private void updateCurrentAccount() {
        CurrentAccountUtils.updateCurrentAccount(getApplicationContext());
    }

    @Override
    public void resetAccount(final String accountName) {
        // An empty bundle is passed on purpose; the offline sync gets no extra parameters.
        Bundle bundle = new Bundle();
        requestOfflineSync(accountName, bundle);
    }

    @Override
    public List<MailboxProfile> getAccounts() {
        Command<Void, AsyncDbHandler.CommonResponse<MailboxProfile, String>> cmd = new LoadAccountsInMailCacheCmd(getApplicationContext());
        try {
            // The raw cast is needed because the command's result type is not declared as
            // CommonResponse; getOrThrow blocks the calling thread until the command finishes.
            AsyncDbHandler.CommonResponse<MailboxProfile, String> resp = (AsyncDbHandler.CommonResponse) cmd.execute(
                    Locator.locate(getApplicationContext(), RequestArbiter.class)).getOrThrow();
            // A response that carries an error is treated the same as an exception: both fall
            // through to an empty list, so callers never receive null.
            if (!resp.hasError()) {
                return resp.getItems();
            }
        } catch (InterruptedException | ExecutionException e) {
            log.e(e.getMessage(), e);
        }
        // An empty list means either no accounts or a failed load; callers cannot tell these
        // apart.
        return new ArrayList<>();
    }

    @Override
    public void loadAssets(@NonNull List<String> paths, @NonNull final Callback<LoadAssetsListener> callback) {
        executeCommandWithCallback(new LoadStringAssetsCommand(getApplicationContext(), paths), command -> handleLoadAssetsResult(callback, command));
    }

    @Override
    public List<MailBoxFolder> getFolders(@NotNull AccessCallBackHolder callBackHolder, @androidx.annotation.Nullable String folderOwner, boolean withVirtualFolders, boolean withHeader)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Copied into a new list so the loop and the later virtual-folder step never touch the
        // list returned by loadAllFolders.
        List<MailBoxFolder> mailBoxFolders = new ArrayList<MailBoxFolder>(loadAllFolders(callBackHolder));
        List<MailBoxFolder> folders = new ArrayList<>();
        for (MailBoxFolder folder : mailBoxFolders) {
            String currentFolderOwner = folder.getOwner();
            // A null folderOwner matches only folders whose owner is also null; a non-null
            // folderOwner matches case-insensitively and never matches a null owner.
            boolean withoutOwner = folderOwner == null && currentFolderOwner == null;
            boolean sameOwner = folderOwner != null && folderOwner.equalsIgnoreCase(currentFolderOwner);
            // without the header only the owner's nested folders are taken
            if (withoutOwner || (withHeader ? sameOwner : sameOwner && folder.hasParent())) {
                folders.add(folder);
            }
        }
        // Virtual folders are added after owner filtering, so they are not subject to the owner
        // match. The feature flag from the current mailbox context decides which of them are
        // included.
        if (withVirtualFolders) {
            folders = VirtualFoldersContainer.addVirtualFolders(getApplicationContext(),
                    getMailboxContext().isFeatureEnabled(MailFeature.VIRTUAL_FOLDERS), folders);
        }
        return folders;
    }

    @Override
    public void getFilter(String filterId, String account, final Callback<DataManager.GetFilterListener> callback) {
        AccountAndIDParams params = new AccountAndIDParams<>(filterId, account);
        executeCommandWithCallback(DatabaseCommandGroup.of(new GetFilterCommand(getApplicationContext(), params)), new OnCommandCompleted() {
            @Override
            public void onCommandComplete(Command command) {
                // Success requires the group to have run GetFilterCommand and reported an OK
                // status; any other outcome, including a different command class, is reported as
                // an error.
                if (command instanceof DatabaseCommandGroup &&
                        ((DatabaseCommandGroup) command).getCommandClass().equals(GetFilterCommand.class) && DatabaseCommandBase.statusOK(command.getResult())) {
                    // The cast assumes an OK GetFilterCommand result is a CommonResponse whose
                    // single item is a Filter.
                    final Filter filter = (Filter) ((AsyncDbHandler.CommonResponse) command.getResult()).getItem();
                    callback.handle(listener -> applyFilter(filter, listener));
                } else {
                    callback.handle(listener -> notifyFilterError(listener));
                }
            }

            private static void applyFilter(Filter result, DataManager.GetFilterListener listener) {
                listener.onFilterLoaded(result);
            }

            private static void notifyFilterError(DataManager.GetFilterListener listener) {
                listener.onError();
            }
        });
    }

    @Override
    public MailBoxFolder getFolder(AccessCallBackHolder callBackHolder, long folderId, MailboxProfile mailboxProfile) {
        // Virtual folder ids are resolved without the folder cache or any login, so they work even
        // when no profile is given.
        if (VirtualFoldersContainer.isVirtualFolder(folderId)) {
            return VirtualFoldersContainer.getVirtualFolder(folderId);
        } else {
            BufferedPerAccountCache cache = getMailCache().getFoldersCache();
            // Without a profile the lookup is by id alone across all accounts and never triggers a
            // login.
            if (mailboxProfile == null) {
                return (MailBoxFolder) cache.getById(folderId);
            } else {
                MailBoxFolder folder = (MailBoxFolder) cache.getByIdForAccount(folderId, mailboxProfile.getLogin());
                // A cache miss for a known profile starts a login into that folder, but this call
                // still returns null; the caller gets the folder only on a later lookup.
                if (folder == null) {
                    loginToFolder(callBackHolder, getMailboxContext(), mailboxProfile);
                }
                return folder;
            }
        }
    }

    @Override
    public boolean isNewsletterAcceptedForLogin(String login) {
        // The account type must match the one used when the account was added, or getUserData
        // finds no data.
        Account account = new Account(login, "com.my.mail");
        String acceptNewsletter = Authenticator.getAccountManager(getApplicationContext())
                .getUserData(account, ACCEPT_RECEIVE_NEWLETTER);
        // A missing value parses as false, so an account without the stored flag counts as not
        // accepted.
        return Boolean.parseBoolean(acceptNewsletter);
    }

    @Override
    public boolean isWasLogin() {
        // Defaults to false when the flag was never written.
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(WAS_LOGINED, false);
    }

    @Override
    public boolean isNewslettersAccepted() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(ACCEPT_RECEIVE_NEWSLATTERS_FLAG, false);
    }

    @Override
    public CommandFutureResult enableMetaThreads(List<MetaThreadEnableState> states) throws
            DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Throws before any command is built if the data manager is not ready or access is denied.
        getAccessChecker().getDataManagerAccess().check();
        NewEnableMetaThreadsOnServerCommand cmd = new NewEnableMetaThreadsOnServerCommand(getApplicationContext(),
                getMailboxContext(), states);
        // Wrapped in SerialCommand so the request runs in order with other serial work.
        return executeForResult(SerialCommand.of(cmd));
    }

    @Override
    public void loadMyTargetAds(List<AppwallAdWrapper> adsList, final Callback<MyTargetAdsManager.LoadAdsListener> listener) {
        LoadMyTargetAdsCommand command = new LoadMyTargetAdsCommand(getApplicationContext(), adsList);
        executeCommandWithCallback(command, new OnCommandCompleted() {
            @Override
            public void onCommandComplete(Command resultCommand) {
                Object result = resultCommand.getResult();
                // A null result is passed on as a null list, so onCompleted must accept null.
                final List ads = result != null ? (List) result : null;
                listener.handle(callee -> callee.onCompleted(ads));
            }
        });
    }

    @Override
    public void loadFolders(@NonNull String account, @NonNull final FoldersManager.LoadFoldersListener listener) {
        // Folders are ordered by the "index" column.
        LoadOrderedFoldersForFilter foldersForFilter = new LoadOrderedFoldersForFilter(getApplicationContext(), account, "index");
        DatabaseCommandGroup command = DatabaseCommandGroup.of(foldersForFilter);
        executeCommandWithCallback(command, command1 -> handleLoadFoldersResult(listener, command1));
    }

    private OnCommandCompleted createSendMessageHandler(final Callback<DataManager.SendMessageListener> successListener) {
        return new OnCommandCompleted() {
            @Override
            public void onCommandComplete(Command command) {
                // An OK status with zero items is still reported as an error, because there is no
                // persisted params object to hand back.
                if (DatabaseCommandBase.statusOK(command.getResult()) && ((AsyncDbHandler.CommonResponse) command.getResult()).getCount() > 0) {
                    final SendMessagePersistParamsImpl persistResult = (SendMessagePersistParamsImpl) ((AsyncDbHandler.CommonResponse) command.getResult()).getItem();
                    successListener.handle(new Call<SendMessageListener>() {
                        @Override
                        public void call(SendMessageListener callee) {
                            callee.onMessagePersisted(persistResult);
                        }
                    });
                } else {
                    successListener.handle(new Call<SendMessageListener>() {
                        @Override
                        public void call(SendMessageListener callee) {
                            callee.onError();
                        }
                    });
                }
            }
        };
    }

    private void notifyUserDataRefreshed() {
        MailAppDependencies.analytics(getApplicationContext()).onUserDataRefreshed();
    }

    private static void notifyPhoneConfirmed(String phone, final ConfirmNewPhoneListener listener) {
        listener.onSuccess(phone);
    }

    private static void notifyPhoneConfirmError(RequestError error, ConfirmNewPhoneListener listener) {
        listener.onFailure(error);
    }

    private static void notifyFilterCreated(List filters, CreateFilterListener listener) {
        listener.onFiltersCreated(filters);
    }

    private static void notifyAttachLoaded(Map status, LoadAttachListener listener) {
        listener.onAttachLoaded(status);
    }

    private static void notifyThreadRepresentationsLoaded(List threadRepresentation, LoadThreadRepresentationsListener listener) {
        listener.onRepresentationsLoaded(threadRepresentation);
    }

    private static void notifyWebViewImageSaved(Uri uri, SaveWebViewImageListener saveWebViewImageListener) {
        saveWebViewImageListener.onImageSaved(uri);
    }

    @Override
    public void updateAccountEnabled(String login, boolean isAccountEnabled, HelpersRepository.UpdateOperationListener listener) {
        // Flags (false, true): the change is not limited to local storage, and the result is
        // dropped.
        updateThreadHelper(login, isAccountEnabled, listener, false, true);
    }

    @Override
    public boolean setAccountEnabled(String login, boolean isAccountEnabled, HelpersRepository.UpdateOperationListener listener) {
        // Flags (false, false): not local-only, and the boolean result is returned to the caller.
        return updateThreadHelper(login, isAccountEnabled, listener, false, false);
    }

    @Override
    public boolean updateAccountEnabledLocally(String login, boolean isAccountEnabled, HelpersRepository.UpdateOperationListener listener) {
        // Flags (true, false): the change is applied locally only.
        return updateThreadHelper(login, isAccountEnabled, listener, true, false);
    }

    public void addFoldersUpdatedListener(@NonNull FoldersManager.FoldersUpdatedListener listener) {
        foldersUpdatedListeners.add(listener);
    }

    @Override
    public void deleteFiles(File attachmentFile) {
        // Wraps a single file in a one-element list because the command takes a list.
        executeCommand(new DeleteFilesCommand(Collections.singletonList(attachmentFile)));
    }

    @Override
    public void loadThumbnails(int count, ThumbnailSource source, final Callback<DataManager.LoadThumbnailsListener> listener) {
        executeCommandWithCallback(new LoadThumbnailsCommand(count, source), new OnCommandCompleted() {
            @Override
            public void onCommandComplete(Command command) {
                // The result is cast without a null or type check, so LoadThumbnailsCommand must
                // yield an ArrayList.
                final ArrayList attachList = (ArrayList) command.getResult();
                listener.handle(callee -> callee.onThumbnailsLoaded(attachList));
            }
        });
    }

    @Override
    public void refreshMoneyAttaches(String messageId, String accountFrom) {
        Command<?, ?> cmd = new RefreshMoneyAttachesCmd(getApplicationContext(), getMailboxContext(), messageId, accountFrom);
        executeCommand(cmd);
    }

    @Override
    public AccountManagerPinStorage getPinStorage() {
        return pinStorage;
    }

    @Override
    public UndoController getUndoController() {
        return undoController;
    }

    @Override
    public boolean isCloudAvailable(MailboxContext mailboxContext) {
        return cloudInfoProvider.isCloudAvailable(mailboxContext);
    }

    @Override
    public void requestSync(Account account, String domain, Bundle params) {
        // Non-forced variant of requestForcedSync.
        requestAccountSync(account, domain, params, false);
    }

    @Override
    public MetaThreadManager getMetaThreadManager() {
        return metaThreadManager;
    }

    @androidx.annotation.Nullable
    @Override
    public Date getLastUpdateDate() {
        return CommonDataManager.getPrivacyPolicyAcceptanceDate(getApplicationContext());
    }

    @Override
    public void loadAdsParameters(final DataManager.GetAdsParametersListener callback) {
        executeCommandWithCallback(new GetAdsParametersCommand(getApplicationContext()),
                command -> handleGetAdsParametersResult(callback, command));
    }

    @Override
    public void saveRecentSearch(RecentMailboxSearch search) {
        executeCommand(new SaveRecentSearchCmd(getApplicationContext(), search));
    }

    @Override
    public FoldersManager getFoldersManager() {
        // This class implements FoldersManager itself, so it returns itself rather than a separate
        // object.
        return this;
    }

    @Override
    public void addOnFolderNotExistsListener(OnFolderNotExistsListener listener) {
        folderNotExistsListeners.add(listener);
    }

    @Override
    public void removeAccounts(@NonNull List<MailboxContext> contexts, OnCompleteListener listener) {
        // Removing accounts is done by logging them out.
        logoutAccounts(contexts, listener);
    }

    @Override
    public void savePongUrl(String url, final SavePongUrlListener callback) {
        executeCommandWithCallback(new InsertPongUrlCommand(getApplicationContext(), new PongUrl(url)),
                new OnCommandCompleted() {
                    @Override
                    public void onCommandComplete(Command command) {
                        Object result = command.getResult();
                        // Only a successful insert notifies the callback; on failure it is never
                        // called.
                        if (command instanceof InsertPongUrlCommand && DatabaseCommandBase.statusOK(result)) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    @Override
    public void loadAttachMoney(int id, final Callback<SelectAttachMoneyListener> callback) {
        executeCommandWithCallback(new SelectAttachMoneyByMessageContent(getApplicationContext(), id),
                new OnCommandCompleted() {
                    @Override
                    public void onCommandComplete(Command command) {
                        // Any non-OK status is reported through onError, and no item list is
                        // passed in that case.
                        if (DatabaseCommandBase.statusOK(command.getResult())) {
                            final List response = ((AsyncDbHandler.CommonResponse) command.getResult()).getItems();
                            callback.handle(new Call<SelectAttachMoneyListener>() {
                                @Override
                                public void call(SelectAttachMoneyListener callee) {
                                    callee.onAttachMoneyLoaded(response);
                                }
                            });
                        } else {
                            callback.handle(new Call<SelectAttachMoneyListener>() {
                                @Override
                                public void call(SelectAttachMoneyListener callee) {
                                    callee.onError();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void removeUserDataListener(UserDataListener userDataListener) {
        userDataListeners.remove(userDataListener);
    }

    @Override
    public void updateThumbnails(ThumbnailsRange range, final Callback<DataManager.UpdateThumbnailsListener> callback) {
        executeCommandWithCallback(new UpdateThumbnailsCommand(range), new OnCommandCompleted() {
            @Override
            public void onCommandComplete(Command command) {
                // The result is passed through unchecked, so the listener may receive whatever
                // list UpdateThumbnailsCommand produced, including null.
                final List sourceList = (List) command.getResult();
                callback.handle(new Call<UpdateThumbnailsListener>() {
                    @Override
                    public void call(UpdateThumbnailsListener callee) {
                        callee.onThumbnailsUpdated(sourceList);
                    }
                });
            }
        });
    }

    @Override
    public void addAccountsListChangeListener(DataManager.AccountsListChangeListener accountsListChangeListener) {
        accountsListChangeListeners.add(accountsListChangeListener);
    }

    @Override
    public ContactDataManager getContactDataManager() {
        return contactDataManager;
    }

    @Override
    public void sendMessage(SendMessagePersistParamsImpl params, Callback<SendMessageListener> callback) {
        // Runs serially; the handler reports onMessagePersisted only when the insert returned at
        // least one item.
        executeCommandWithCallback(SerialCommand.of(new PrepareAndInsertMessageParamsCmd(getApplicationContext(), params)),
                createSendMessageHandler(callback));
    }

    @Override
    public void addAccountsChangeListener(DataManager.AccountsChangeListener accountsChangeListener) {
        accountsChangeListeners.add(accountsChangeListener);
    }

    @Override
    public DeleteAccountRepository getDeleteAccountRepository() {
        return deleteAccountRepository;
    }

    @Override
    public MailBoxFolderManager getMailBoxFolderManager() {
        return mailBoxFolderManager;
    }

    @Override
    public AdsManager getAdsManager() {
        return adsManager;
    }

    @Override
    public void updateFolder(MailBoxFolder folder) {
        executeCommand(new UpdateFolderCommand(getApplicationContext(), folder));
    }

    @Override
    @Nullable
    public UserMailCloudInfo getCloudInfo(MailboxContext mailboxContext) {
        return cloudInfoProvider.getCloudInfo(mailboxContext);
    }

    @Override
    public MailBoxFolder getFolderById(AccessCallBackHolder callBackHolder, long folderId) {
        // Always scopes the lookup to the current mailbox profile, so a miss here can start a
        // login for that account.
        return getFolder(callBackHolder, folderId, getMailboxContext().getProfile());
    }

    @Override
    public void loadAdsConfiguration(DataManager.LoadAdsConfigurationListener listener) {
        executeCommandWithCallback(new SelectAdConfigurationCommand(getApplicationContext()),
                command -> handleLoadAdsConfigurationResult(listener, command));
    }

    @Override
    public void addUserDataListener(UserDataListener userDataListener) {
        userDataListeners.add(userDataListener);
    }

    @Override
    public boolean canShowFolder(long folderId) {
        // A folder is hidden only when it is Trash and trash hiding is on; every other folder can
        // be shown.
        return !(ContextualMailBoxFolder.isTrash(folderId) && shouldHideTrash());
    }

    @Override
    public void removeOnFolderNotExistsListener(OnFolderNotExistsListener listener) {
        folderNotExistsListeners.remove(listener);
    }

    @Override
    public List<MailBoxFolder> getAllFolders(final AccessCallBackHolder holder) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Same access checks as getFolders, but returns every folder without owner filtering and
        // without virtual folders.
        return loadAllFolders(holder);
    }

    @Override
    public MailManager getMailManager() {
        return mailManager;
    }

}
