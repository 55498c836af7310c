package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.jetbrains.annotations.Nullable;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.ClearUserProfileDataCommand;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.DatabaseCommandGroup;
import ru.pelraro.data.cmd.database.DeleteProfileCommand;
import ru.pelraro.data.cmd.database.InsertUserProfileDataCommand;
import ru.pelraro.data.cmd.database.LoadOrderedFoldersForFilter;
import ru.pelraro.data.cmd.database.RemoveAccountDataFromCacheCommand;
import ru.pelraro.data.cmd.database.sync.DeleteAllPendingSyncActionDbCmd;
import ru.pelraro.data.cmd.fs.CleanLogCommand;
import ru.pelraro.data.cmd.fs.DeleteFilesCommand;
import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.cmd.server.ChangePhoneConfirmCommand;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.cmd.server.PaymentCheckCommand;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.cmd.AddFilterCmd;
import ru.pelraro.logic.cmd.FolderLoginCmd;
import ru.pelraro.logic.cmd.UpdateFilterCmd;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderLogin;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.logic.content.SendMessageProgressDetachableStatus;
import ru.pelraro.logic.content.SendMessageProgressReceiver;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.impl.AdsManagerImpl;
import ru.pelraro.logic.content.ad.impl.command.SelectAdConfigurationCommand;
import ru.pelraro.logic.content.sync.ChangeMetaThreadParams;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.logic.mailboxquotas.SharedPrefMailQuotasStorage;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.logic.plates.taxi.Result;
import ru.pelraro.logic.sendmessage.NotificationType;
import ru.pelraro.logic.sync.ResolveTaxiPlateInfoCmd;
import ru.pelraro.mailapp.service.profilesharing.UserProfileData;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.util.CommandResultLogEvaluator;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.widget.AppWidgetHelper;

@LogConfig(logLevel = Level.D, logTag = "DefaultDataManagerImpl")
public class DefaultDataManagerImpl extends CommonDataManager {
    static final Log log = Log.getLog(DefaultDataManagerImpl.class);
    private final Set<DataManager.AccountsListChangeListener> accountsListChangeListeners = new HashSet<>();
    private final AdsManager adsManager = new AdsManagerImpl(this);
    private final PersonalDataProcessingManager personalDataProcessingManager;
    private final FoldersRepository foldersRepository;

    /**
     * Finds profiles whose account manager entry names this context's login as their bound parent,
     * so they are logged out along with it.
     */
    private List<MailboxContext> findParentControlBoundContexts(MailboxContext mailboxContext) {
        AccountManagerWrapper wrapper = Authenticator.getAccountManagerWrapper(getApplicationContext());
        List<MailboxProfile> profiles = getProfiles();
        ArrayList contexts = new ArrayList();
        for (MailboxProfile mailboxProfile : profiles) {
            String userData = wrapper.getUserData(new Account(mailboxProfile.getLogin(), "com.my.mail"), "account_key_parent_control_bounded_parent_account");
            // проверим может данный account привязан к родительскому и при этом выходит его ребенок
            if (userData != null && userData.equals(mailboxContext.getProfile().getLogin())) {
                contexts.add(new BaseMailboxContext(mailboxProfile));
            }
        }
        return contexts;
    }

    private void saveUserProfileData(@NonNull GetUserDataResult userData, @Nullable OnCommandCompleted completedListener) {
        executeCommandWithCallback(DatabaseCommandGroup.of(new InsertUserProfileDataCommand(getApplicationContext(), new UserProfileData(userData.getFirstName(), userData.getLastName(), userData.getNickname(), userData.getAvatarUrl(), userData.getBirthday(), userData.getGender()))), completedListener);
    }

    /**
     * The command result must be a List; its items are appended before the callback fires so the
     * call sees them.
     */
    private static void appendResultAndHandle(List list, DataManager.Callback callback, DataManager.Call call, Command command) {
        list.addAll((List) command.getResult());
        callback.handle(call);
    }

    /**
     * On success the confirmed phone comes from the command's result data; otherwise the status is
     * turned into a RequestError for the listener.
     */
    private static void handleConfirmNewPhoneResult(DataManager.Callback callback, Command cmd) {
        CommandStatus<?> result = (CommandStatus<?>) cmd.getResult();
        if (NetworkCommand.statusOK(result)) {
            String newPhone = ((ChangePhoneConfirmCommand.Result) result.getData()).getPhone();
            callback.handle((DataManager.Call<DataManager.ConfirmNewPhoneListener>) listener -> notifyPhoneConfirmed(newPhone, listener));
        } else {
            RequestError error = toRequestError(result);
            callback.handle((DataManager.Call<DataManager.ConfirmNewPhoneListener>) listener -> notifyPhoneConfirmError(error, listener));
        }
    }

    /**
     * Limit exceeded is checked before duplicate, so a command flagged as both reports the limit.
     */
    private static void notifyCreateFilterResult(AddFilterCmd cmd, String evaluateResult, DataManager.CreateFilterListener listener) {
        if (cmd.isOverLimit()) {
            listener.onLimitExceeded(evaluateResult);
        } else if (cmd.isAlreadyExists()) {
            listener.onAlreadyExists(evaluateResult);
        } else {
            listener.onError(evaluateResult);
        }
    }

    /**
     * Filters are read before the status check, so a success call gets the command's current
     * filter list.
     */
    private static void handleCreateFilterResult(DataManager.Callback callback, Command cmd) {
        AddFilterCmd addFilterCmd = (AddFilterCmd) cmd;
        List filters = addFilterCmd.getFilters();
        if (NetworkCommand.statusOK(cmd.getResult())) {
            callback.handle((DataManager.Call<DataManager.CreateFilterListener>) listener -> notifyFilterCreated(filters, listener));
        } else {
            String evaluateResult = new CommandResultLogEvaluator().evaluate(cmd);
            callback.handle((DataManager.Call<DataManager.CreateFilterListener>) listener -> notifyCreateFilterResult(addFilterCmd, evaluateResult, listener));
        }
    }

    /**
     * A null response is passed on as null parameters instead of as an error.
     */
    private static void handleGetAdsParametersResult(DataManager.GetAdsParametersListener listener, Command cmd) {
        AsyncDbHandler.CommonResponse<AdvertisingParameters> response = (AsyncDbHandler.CommonResponse<AdvertisingParameters>) cmd.getResult();
        listener.onParametersLoaded(response != null ? response.getItem() : null);
    }

    /**
     * Both a missing result and a result with no configuration are reported as errors.
     */
    private static void handleLoadAdsConfigurationResult(DataManager.LoadAdsConfigurationListener listener, Command cmd) {
        if (cmd.getResult() == null) {
            listener.onError();
            return;
        }
        AdsConfiguration configuration = ((SelectAdConfigurationCommand) cmd).getResult().getConfiguration();
        if (configuration != null) {
            listener.onConfigurationLoaded(configuration);
        } else {
            listener.onError();
        }
    }

    private void handleLoadAssetsResult(DataManager.Callback callback, Command cmd) {
        final List assets = (List) cmd.getResult();
        callback.handle(new DataManager.Call<DataManager.LoadAssetsListener>() {
            @Override
            public void call(DataManager.LoadAssetsListener callee) {
                callee.onCompleted(assets);
            }
        });
    }

    private static void handleLoadAttachResult(DataManager.Callback callback, Command cmd) {
        final Object result = cmd.getResult();
        if (NetworkCommand.statusOK(result)) {
            Map data;
            // A payload that is not the expected map type is reported as a plain error instead of
            // crashing the callback.
            try {
                data = (Map<String, String>) ((CommandStatus.OK) result).getData();
            } catch (ClassCastException e) {
                callback.handle((DataManager.Call<DataManager.LoadAttachListener>) DataManager.LoadAttachListener::onError);
                return;
            }
            callback.handle((DataManager.Call<DataManager.LoadAttachListener>) listener -> notifyAttachLoaded(data, listener));
        } else if (result instanceof MailCommandStatus.ERROR_ATTACH_NOT_FOUND) {
            callback.handle((DataManager.Call<DataManager.LoadAttachListener>) DataManager.LoadAttachListener::onAttachNotFound);
        } else {
            callback.handle((DataManager.Call<DataManager.LoadAttachListener>) DataManager.LoadAttachListener::onError);
        }
    }

    /**
     * Folders are delivered only when the group ran LoadOrderedFoldersForFilter and succeeded; any
     * other command or status is an error.
     */
    private static void handleLoadFoldersResult(FoldersManager.LoadFoldersListener listener, Command cmd) {
        if (cmd instanceof DatabaseCommandGroup
                && ((DatabaseCommandGroup) cmd).getCommandClass().equals(LoadOrderedFoldersForFilter.class)
                && DatabaseCommandBase.statusOK(cmd.getResult())) {
            listener.onFoldersLoaded(((AsyncDbHandler.CommonResponse) cmd.getResult()).getItems());
        } else {
            listener.onError();
        }
    }

    /**
     * The listener always hears that loading finished first; statuses other than OK and the two
     * listed errors give no further call.
     */
    private static void handleLoadServerAdsResult(DataManager.LoadServerAdsListener listener, Command cmd) {
        listener.onLoadFinished();
        Object result = cmd.getResult();
        if (NetworkCommand.statusOK(result)) {
            listener.onAdsLoaded((AdsConfiguration) ((CommandStatus.OK) result).getData());
        } else if ((result instanceof MailCommandStatus.ADS_POST_EXECUTE_ERROR)
                || (result instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED)) {
            listener.onError();
        }
    }

    private static void handleTaxiAddressesResult(DataManager.TaxiAddressesListener listener, Command cmd) {
        listener.onAddressesResolved((Result) ((ResolveTaxiPlateInfoCmd) cmd).getResult());
    }

    private static void handleLoadThreadRepresentationsResult(DataManager.Callback callback, Command command) {
        if (DatabaseCommandBase.statusOK(command.getResult())) {
            List list = ((AsyncDbHandler.CommonResponse) command.getResult()).getItems();
            callback.handle((DataManager.Call<DataManager.LoadThreadRepresentationsListener>) listener -> notifyThreadRepresentationsLoaded(list, listener));
        } else {
            callback.handle((DataManager.Call<DataManager.LoadThreadRepresentationsListener>) DataManager.LoadThreadRepresentationsListener::onError);
        }
    }

    private void handleMoveAttachResult(DataManager.Callback callback, Command cmd) {
        final CommandStatus<File> result = (CommandStatus<File>) cmd.getResult();
        if (NetworkCommand.statusOK(result)) {
            final File resultFile = result.getData();
            callback.handle(new DataManager.Call<DataManager.MoveAttachListener>() {
                @Override
                public void call(DataManager.MoveAttachListener callee) {
                    callee.onMoved(resultFile);
                }
            });
        } else {
            callback.handle(new DataManager.Call<DataManager.MoveAttachListener>() {
                @Override
                public void call(DataManager.MoveAttachListener callee) {
                    callee.onError();
                }
            });
        }
    }

    /**
     * A cancelled command reports neither success nor failure; a null callback is ignored.
     */
    private static void notifyGooglePayResult(DataManager.GooglePayListener callback, long profileId, Command cmd) {
        Object result = cmd.getResult();
        if (callback != null) {
            if (result instanceof ru.pelraro.mailbox.cmd.Result.Success) {
                callback.onPaymentSucceeded(profileId);
            } else if (!cmd.isCancelled()) {
                callback.onPaymentFailed(profileId);
            }
        }
    }

    /**
     * Only an OK status carries the fee and total; cancellation stays silent, other results report
     * failure.
     */
    private static void notifyFeeRequestResult(DataManager.FeeRequestListener callback, long profileId, Command cmd) {
        Object result = cmd.getResult();
        if (callback != null) {
            if (result instanceof CommandStatus.OK) {
                PaymentCheckCommand.Result commentResult = (PaymentCheckCommand.Result) ((CommandStatus.OK) result).getData();
                callback.onFeeReceived(commentResult.getFee(), commentResult.getTotal(), profileId);
            } else if (!cmd.isCancelled()) {
                callback.onFeeRequestFailed(profileId);
            }
        }
    }

    private static void handleSaveWebViewImageResult(DataManager.Callback callback, Command cmd) {
        if (NetworkCommand.statusOK(cmd.getResult())) {
            Uri imageUri = (Uri) ((CommandStatus) cmd.getResult()).getData();
            callback.handle((DataManager.Call<DataManager.SaveWebViewImageListener>) listener -> notifyWebViewImageSaved(imageUri, listener));
        } else {
            callback.handle((DataManager.Call<DataManager.SaveWebViewImageListener>) DataManager.SaveWebViewImageListener::onError);
        }
    }

    /**
     * Filters are given to the listener on both outcomes; on failure the message comes from the
     * log evaluator.
     */
    private void handleUpdateFilterResult(DataManager.Callback callback, Command cmd) {
        UpdateFilterCmd updateFilterCmd = (UpdateFilterCmd) cmd;
        final List filters = updateFilterCmd.getFilters();
        if (NetworkCommand.statusOK(cmd.getResult())) {
            final String message = updateFilterCmd.getMessage();
            callback.handle(new DataManager.Call<DataManager.UpdateFilterListener>() {
                @Override
                public void call(DataManager.UpdateFilterListener callee) {
                    callee.onUpdated(filters, message);
                }
            });

        } else {
            final String evaluateResult = new CommandResultLogEvaluator().evaluate(cmd);
            callback.handle(new DataManager.Call<DataManager.UpdateFilterListener>() {
                @Override
                public void call(DataManager.UpdateFilterListener callee) {
                    callee.onUpdateFailed(filters, evaluateResult);
                }
            });
        }
    }

    /**
     * Logs out every given context in one pass: the UI-thread part cleans prefs and switches
     * account, the async part clears storage and shrinks the database.
     */
    private void logoutAccounts(final List<MailboxContext> contexts, DataManager.OnCompleteListener listener) {
        // With nothing to log out, the request arbiter is left running and the listener completes
        // at once.
        if (contexts.isEmpty()) {
            listener.onCompleted();
            return;
        }
        stopImageLoader();
        stopRequestArbiter(new DataManager.RequestArbiterStateListener() {
            @Override
            @UiThread
            public void onStopped() {
                // Captured before any profile data is deleted so updateCurrentProfile can pick the
                // next account relative to the one that was active.
                MailboxContext currentMailboxContext = getMailboxContext();
                MailboxProfile currentProfile = currentMailboxContext.getProfile();
                for (MailboxContext context : contexts) {
                    removeSmartLockCredential(context);
                    changePrefetchState(context);
                    deleteProfileData(context.getProfile());
                    log.d("remove boxQuotas keys from shared pref");
                    new SharedPrefMailQuotasStorage(getApplicationContext(),
                            context.getProfile().getLogin()).clear();
                }
                log.d("Switching to next account");
                MailboxProfile updatedCurrentProfile = updateCurrentProfile(currentProfile);
                log.d("Switched to account " + updatedCurrentProfile);
                // A null result means no account remains, and all shared data is cleared.
                if (updatedCurrentProfile == null) {
                    clearAllData();
                }

                // Listeners are told only after every context is cleaned and the current profile
                // switched, so they never see a half-removed account list.
                for (MailboxContext context : contexts) {
                    notifyAccountRemoved2(context.getProfile());
                }
            }

            @Override
            public void onStoppedAsync(ExecutorSelector selector) {
                log.d("Starting async part of logout");
                // The instance initializer fills the group: per account it deletes the profile,
                // its user data, its cached objects, pending sync actions, its image cache when a
                // loader exists, and then runs the profile command.
                Command<Void, Object> command = new CommandGroup(){
                    {
                        final Application application = getApplicationContext();
                        for (MailboxContext context : contexts) {
                            final MailboxProfile profile = context.getProfile();
                            addCommand(new DeleteProfileCommand(application, profile));
                            addCommand(new ClearUserProfileDataCommand(application, profile.getLogin()));
                            addCommand(new RemoveAccountDataFromCacheCommand(getDoubledObjectCache(),
                                    profile.getLogin()));
                            addCommand(new DeleteAllPendingSyncActionDbCmd(application, profile.getLogin()));

                            final ImageLoader loader = Locator.from(application)
                                    .locate(ImageLoaderRepository.class)
                                    .getImageLoader(profile.getLogin());
                            if (loader != null) {
                                addCommand(loader.createClearCacheCommand(application));
                            }
                            addCommand(createProfileCommand(profile));
                        }

                        // Decided while the group is being built, after onStopped has already
                        // switched or cleared the current profile; a null profile means no account
                        // is left, so logs and temp files are wiped too.
                        final boolean noAccount = getMailboxContext().getProfile() == null;
                        if (noAccount) {
                            DirectoryRepository repository = DirectoryRepository.from(getApplicationContext());
                            File logPath = repository.getLogsDirectory();
                            addCommand(new CleanLogCommand(logPath));
                            addCommand(new DeleteFilesCommand(Collections.singletonList(repository.getTempDirectory())));
                        }
                    }
                };
                try {
                    ObservableFuture future = null;
                    try {
                        command.execute(selector)
                                .observe(Schedulers.immediate(), new CompleteObserver() {
                                    @Override
                                    public void onComplete() {
                                        // Runs on the executing thread because of
                                        // Schedulers.immediate(); widget counters are recalculated
                                        // only while some account is still signed in.
                                        log.d("Async part of login is complete");
                                        List<MailboxProfile> profiles = getProfiles();
                                        // Если аккаунты неразлогинены
                                        if (profiles.size() != 0) {
                                            log.d("Request arbitor not stopped: still have accounts");
                                            log.d("Recalculation widget counters after logout");
                                            AppWidgetHelper.updateWidgets(getApplicationContext(), getTotalUnreadCount());
                                        }
                                    }
                                })
                                .getOrThrow();

                        // The shrink runs only after the cleanup group has finished, since
                        // getOrThrow above blocks until then; it is bounded to one minute and
                        // cancelled on timeout so logout cannot hang on it.
                        future = createLogoutShrinkCommand().execute(selector);
                        future.getOrThrow(1, TimeUnit.MINUTES);
                    } catch (TimeoutException e) {
                        log.e("Shrink after logout timeout", e);
                        if (future != null) {
                            future.cancel();
                        }
                    } catch (Exception e) {
                        log.e("Shrink after logout exception", e);
                    }
                } finally {
                    // The listener is told logout completed in every case, including timeout or
                    // failure of the cleanup or shrink, so callers waiting on it are never left
                    // blocked.
                    listener.onCompleted();
                }
            }
        }, false);
    }

    /**
     * Logs out one account together with every account bound to it through parent control, then
     * runs the optional extra command inside the same cleanup group.
     */
    private void startLogout(final MailboxContext contextToLogout,
                                 final Command cmd, final DataManager.LogoutLastAccountListener callback,
                                 final DataManager.LogoutAccountAsyncListener listener) {
        log.d("Logout begin");
        Locator.from(getApplicationContext()).locate(SendMessageProgressReceiver.class)
                .updateProgress(SendMessageProgressDetachableStatus.builder()
                        .setLogin(contextToLogout.getProfile().getLogin())
                        .setNotificationType(NotificationType.LOGOUT)
                        .build());
        stopImageLoader();

        // Accounts bound to 'contextToLogout' as their parent
        List<MailboxContext> linkedContexts = findParentControlBoundContexts(contextToLogout);
        linkedContexts.add(contextToLogout);

        stopRequestArbiter(new DataManager.RequestArbiterStateListener() {
            @Override
            @UiThread
            public void onStopped() {
                MailboxContext currentMailboxContext = getMailboxContext();
                MailboxProfile currentProfile = currentMailboxContext.getProfile();

                for (MailboxContext context : linkedContexts) {
                    removeSmartLockCredential(context);
                    changePrefetchState(context);
                    deleteProfileData(context.getProfile());
                    log.d("remove boxQuotas keys from shared pref");
                    new SharedPrefMailQuotasStorage(getApplicationContext(),
                            context.getProfile().getLogin()).clear();
                }
                log.d("Switching to next account");
                MailboxProfile updatedCurrentProfile = updateCurrentProfile(currentProfile);
                log.d("Switched to account " + updatedCurrentProfile);
                if (updatedCurrentProfile == null) {
                    clearAllData();
                    // Called only when the last account is gone, after all data has been cleared.
                    callback.onLogoutLastAccount();
                }

                for (MailboxContext context : linkedContexts) {
                    notifyAccountRemoved2(context.getProfile());
                }
            }

            @Override
            public void onStoppedAsync(ExecutorSelector selector) {
                log.d("Starting async part of logout");
                Command<Void, Object> command = new CommandGroup(){

                    {
                        final Application application = getApplicationContext();
                        for (MailboxContext context : linkedContexts) {
                            final MailboxProfile profile = context.getProfile();
                            addCommand(new DeleteProfileCommand(application, profile));
                            addCommand(new ClearUserProfileDataCommand(application, profile.getLogin()));
                            addCommand(new RemoveAccountDataFromCacheCommand(getDoubledObjectCache(),
                                    profile.getLogin()));
                            addCommand(new DeleteAllPendingSyncActionDbCmd(application, profile.getLogin()));

                            final ImageLoader loader = Locator.from(application)
                                    .locate(ImageLoaderRepository.class)
                                    .getImageLoader(profile.getLogin());
                            if (loader != null) {
                                addCommand(loader.createClearCacheCommand(application));
                            }
                            addCommand(createProfileCommand(profile));
                        }

                        final boolean noAccount = getMailboxContext().getProfile() == null;
                        if (noAccount) {
                            DirectoryRepository repository = DirectoryRepository.from(getApplicationContext());
                            File logPath = repository.getLogsDirectory();
                            addCommand(new CleanLogCommand(logPath));
                            addCommand(new DeleteFilesCommand(Collections.singletonList(repository.getTempDirectory())));
                        }
                        // The extra command is appended after all per-account cleanup, so it runs
                        // once the profiles are already removed.
                        if (cmd != null) {
                            addCommand(cmd);
                        }
                    }
                };
                try {
                    ObservableFuture future = null;
                    try {
                        command.execute(selector)
                                .observe(Schedulers.immediate(), new CompleteObserver() {
                                    @Override
                                    public void onComplete() {
                                        log.d("Async part of login is complete");
                                        List<MailboxProfile> profiles = getProfiles();
                                        // Если аккаунты неразлогинены
                                        if (profiles.size() != 0) {
                                            log.d("Request arbitor not stopped: still have accounts");
                                            log.d("Recalculation widget counters after logout");
                                            AppWidgetHelper.updateWidgets(getApplicationContext(), getTotalUnreadCount());
                                        }
                                    }
                                })
                                .getOrThrow();

                        future = createLogoutShrinkCommand().execute(selector);
                        future.getOrThrow(1, TimeUnit.MINUTES);
                    } catch (TimeoutException e) {
                        log.e("Shrink after logout timeout", e);
                        if (future != null) {
                            future.cancel();
                        }
                    } catch (Exception e) {
                        log.e("Shrink after logout exception", e);
                    }
                } finally {
                    listener.onCompleted();
                }
            }
        }, false);
    }

    /**
     * Clears the stored Smart Lock credential for this login; the connection is asynchronous and
     * the callback does the work once the client connects.
     */
    final void removeSmartLockCredential(MailboxContext context) {
        String login = context.getProfile().getLogin();
        // The password is left null because only the login identifies the stored credential.
        Credential credential = new Credential.Builder(login).setPassword(null).build();
        SmartLockLogoutConnectionCallback callback = new SmartLockLogoutConnectionCallback();
        GoogleApiClient apiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addConnectionCallbacks(callback)
                .addOnConnectionFailedListener(callback)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        callback.apiClient = apiClient;
        callback.credential = credential;
        apiClient.connect();
    }

    /**
     * Accounts are looked up by login under the "com.my.mail" type, the same type used when
     * reading parent-control data.
     */
    private void removeAuthenticatorAccount(MailboxProfile profile) {
        AccountManagerWrapper manager = Authenticator.getAccountManagerWrapper(getApplicationContext());
        Account acc = new Account(profile.getLogin(), "com.my.mail");
        Authenticator.removeAccount(manager, acc);
    }

    /**
     * Listeners are held in a HashSet, so each is notified once, in no fixed order.
     */
    final void notifyAccountRemoved2(@NonNull MailboxProfile profile) {
        for (DataManager.AccountsListChangeListener listener : accountsListChangeListeners) {
            listener.onAccountRemoved(profile);
        }
    }

    @Override
    public void loginToFolder(AccessCallBackHolder callback, final MailboxContext mailboxContext, @NonNull FolderLogin folderLogin, final FoldersManager.FolderLoginListener folderLoginListener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Fails fast with an exception when the data manager is not ready or no authorised account
        // exists.
        getAccessChecker().withAuthCheck().check();
        OnCommandCompleted completedListener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command cmd) {
                // Cancellation is checked first, so a cancelled command never reports auth, access
                // or error results.
                if (!cmd.isCancelled()) {
                    if (cmd.getResult() instanceof NetworkCommandStatus.NO_AUTH) {
                        MailboxProfile profile = mailboxContext.getProfile();
                        folderLoginListener.onAuthRequired(profile);
                    } else if (cmd.getResult() instanceof NetworkCommandStatus.FOLDER_ACCESS_DENIED) {
                        folderLoginListener.onAccessDenied();
                    } else if (NetworkCommand.statusOK(cmd.getResult())) {
                        folderLoginListener.onSuccess();
                    } else {
                        folderLoginListener.onError();
                    }
                } else {
                    folderLoginListener.onCancelled();
                }
            }
        };
        // The command uses the current mailbox context, while an auth failure reports the profile
        // of the context passed in.
        executeCommandWithCallback(new FolderLoginCmd(getApplicationContext(), getMailboxContext(), folderLogin), completedListener);
    }

    @Override
    public void changeMetaThread(long metaThreadId, String mailId, boolean removeFilters) {
        executeCommand(SyncActionType.CHANGE_MAIL_META_THREAD.getAddActionsFactory().create(getApplicationContext(),
                        getMailboxContext(), new ChangeMetaThreadParams(metaThreadId, mailId, removeFilters)));
    }
}
