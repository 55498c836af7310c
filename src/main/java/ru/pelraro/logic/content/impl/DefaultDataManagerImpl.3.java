package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.app.Application;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.jetbrains.annotations.Nullable;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.ClearUserProfileDataCommand;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.DeleteProfileCommand;
import ru.pelraro.data.cmd.database.LoadAliasesFromDbCmd;
import ru.pelraro.data.cmd.database.RemoveAccountDataFromCacheCommand;
import ru.pelraro.data.cmd.database.pushfilters.LoadFiltersDbCommand;
import ru.pelraro.data.cmd.image.LoadImageCommand;
import ru.pelraro.data.cmd.server.AttachesDownloadCmd;
import ru.pelraro.data.cmd.server.ChangePhoneCommand;
import ru.pelraro.data.cmd.server.ChangePhoneConfirmCommand;
import ru.pelraro.data.cmd.server.CheckPhoneConfirmCommand;
import ru.pelraro.data.cmd.server.DeleteAccountConfirmCommand;
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand;
import ru.pelraro.data.cmd.server.SaveAttachmentsToCloudCommand;
import ru.pelraro.data.cmd.server.SimpleDependentStatusCmd;
import ru.pelraro.data.cmd.server.TokensSendCommand;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.cmd.SaveWebViewImageCmd;
import ru.pelraro.logic.cmd.SyncAdvertisingCmd;
import ru.pelraro.logic.cmd.SyncLocalChangesCommand;
import ru.pelraro.logic.cmd.UpdateFilterCmd;
import ru.pelraro.logic.cmd.sendmessage.SelectOutdatedSendingMessagesForNotification;
import ru.pelraro.logic.cmd.sendmessage.SelectSendMessagePersistParamsById;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionAccess;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkServiceFactory;
import ru.pelraro.network.RequestDurationAnalytics;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.DependentStatusCmd;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "DefaultDataManagerImpl")
public class DefaultDataManagerImpl extends CommonDataManager {

    static final Log log = Log.getLog(DefaultDataManagerImpl.class);

    /**
     * Completion listener for authorized commands that stays silent when the command was
     * cancelled, so callers never hear back about a request they already abandoned.
     */
    public static class OnAuthCommandCompletedWithListener extends OnAuthCommandCompletedWithListenerUnchecked {

        public OnAuthCommandCompletedWithListener(AccessCallBackHolder callBackHolder, MailboxProfile profile, DataManager manager, OnCommandCompleted listener) {
            super(callBackHolder, profile, manager, listener);
        }

        @Override
        protected boolean shouldNotify(Command command) {
            // A cancelled command may still finish with some result. Returning false here keeps
            // that result from reaching the listener.
            return !command.isCancelled();
        }
    }

    private final PersonalDataProcessingManager personalDataProcessingManager;
    private final FoldersRepository foldersRepository;

    /**
     * The token request is wrapped in AuthorizedCommandImpl for this login and account type. Its
     * result reaches the callback only through the auth-aware listener, which suppresses it once
     * the command is cancelled.
     */
    @Override
    public void sendPhoneChangeTokens(AccessCallBackHolder callBackHolder, String login, String regTokenId, final String newPhoneNumber, final DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        MailboxContext mailboxContext = getMailboxContext(login);
        RequestCommandListener listener = new RequestCommandListener(callback);
        TokensSendCommand command = new TokensSendCommand(getApplicationContext(), new TokensSendCommand.Params(mailboxContext, this, regTokenId, TokensSendCommand.Target.CHANGE_PHONE, newPhoneNumber));
        executeCommandWithCallback(AuthorizedCommandImpl.wrap(getApplicationContext(), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAccountType(mailboxContext), command), new OnAuthCommandCompletedWithListener(callBackHolder, mailboxContext.getProfile(), this, listener));
    }

    @Override
    public void loadFilters(final DataManager.Callback<DataManager.LoadFiltersListener> callback) {
        executeCommandWithCallback(new LoadFiltersDbCommand(getApplicationContext()), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                if (DatabaseCommandBase.statusOK(command.getResult())) {
                    // The cast is valid only on the success branch, where the database status
                    // carries a CommonResponse whose item is the filter set.
                    final FilterAccessor filters = (FilterAccessor) ((AsyncDbHandler.CommonResponse) command.getResult()).getItem();
                    callback.handle(new DataManager.Call<DataManager.LoadFiltersListener>() {
                        @Override
                        public void call(DataManager.LoadFiltersListener callee) {
                            callee.onSuccess(filters);
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.LoadFiltersListener>() {
                        @Override
                        public void call(DataManager.LoadFiltersListener callee) {
                            callee.onError();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void requestPhoneChange(AccessCallBackHolder callBackHolder, String login, String tokenId, String newPhone, final DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        MailboxContext mailboxContext = getMailboxContext(login);
        RequestCommandListener listener = new RequestCommandListener(callback);
        ChangePhoneCommand command = new ChangePhoneCommand(getApplicationContext(), new ChangePhoneCommand.Params(mailboxContext, this, tokenId, newPhone));
        executeCommandWithCallback(AuthorizedCommandImpl.wrap(getApplicationContext(), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAccountType(mailboxContext), command), new OnAuthCommandCompletedWithListener(callBackHolder, mailboxContext.getProfile(), this, listener));
    }

    @Override
    public void markUserLoggedIn() {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("was_login", true).apply();
    }

    @Override
    public CommandFutureResult<MailCategoryFeedbackCommand.Result> sendMailCategoryFeedback(MailCategoryFeedbackCommand.Params params)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Both checks throw before any command is built. A manager that is not ready, or a missing
        // auth, means no request is ever sent.
        getAccessChecker().checkDataManagerReady().checkAuth();
        Command command = new MailCategoryFeedbackCommand(getApplicationContext(), params, null);
        // The command runs straight on the request arbiter instead of through
        // executeCommandWithCallback. The caller gets a future plus the command, and there is no
        // callback.
        ObservableFuture future = command.execute(requestArbiter);
        return new CommandFutureResult<>(future, command);
    }

    @Override
    public void updateFilter(String login, AccessCallBackHolder callBackHolder, FilterParameters filter, final String filterId, final DataManager.Callback<DataManager.UpdateFilterListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException {
        final MailboxContext mailboxContext = getMailboxContext(login);
        OnCommandCompleted listener = command -> handleUpdateFilterResult(callback, command);
        // The filter's target folder is moved before the update command is queued. A
        // FolderAccessException thrown here stops the update from being sent at all.
        moveFolder(callBackHolder, filter);
        executeCommandWithCallback(new UpdateFilterCmd(getApplicationContext(), mailboxContext, filter, filterId), new OnAuthCommandCompletedWithListener(callBackHolder, mailboxContext.getProfile(), this, listener));
    }

    @Override
    public CommandFutureResult<?> syncLocalChanges() {
        SyncLocalChangesCommand command = SyncCommandBuilder.create(getApplicationContext()).buildSyncLocalChanges(getMailboxContext());
        // The dependent-status wrapper ties the sync to the current mailbox context, so its
        // outcome is reported through that context's status handling.
        return executeForResult(new SimpleDependentStatusCmd<>(getApplicationContext(), getMailboxContext(), command));
    }

    @Override
    public Cancelable downloadAttaches(Collection<AttachInformation> attaches, String from, String msgId, final Uri targetFolder, ProgressListener<AttachesDownloadCmd.ProgressHolder> progressListener, final DataManager.Callback<DataManager.LoadAttachListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, PermissionAccess.PermissionException {
        // Writing attachments needs external storage access. The permission check comes after the
        // ready and auth checks, so those errors take precedence.
        getAccessChecker().checkDataManagerReady().checkAuth().checkPermission(Permission.WRITE_EXTERNAL_STORAGE);
        AttachesDownloadCmd command = new AttachesDownloadCmd(getApplicationContext(), getMailboxContext(), attaches, from, msgId, targetFolder, progressListener);
        OnCommandCompleted listener = command1 -> handleLoadAttachResult(callback, command1);
        return executeCommandWithCallback(command, listener);
    }

    @Override
    public void loadSendMessagePersistParams(final long mailId, final DataManager.Callback<DataManager.GetSendMessagePersistParamListener> callback) {
        OnCommandCompleted completed = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // A null item means no persisted parameters exist for this mail id. That case goes
                // to onError instead of passing null to onSuccess.
                final SendMessagePersistParamsImpl messagePersistentParams = (SendMessagePersistParamsImpl) ((SelectSendMessagePersistParamsById) command).getResult().getItem();
                if (messagePersistentParams != null) {
                    callback.handle(new DataManager.Call<DataManager.GetSendMessagePersistParamListener>() {
                        @Override
                        public void call(DataManager.GetSendMessagePersistParamListener callee) {
                            callee.onSuccess(messagePersistentParams);
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.GetSendMessagePersistParamListener>() {
                        @Override
                        public void call(DataManager.GetSendMessagePersistParamListener callee) {
                            callee.onError();
                        }
                    });
                }
            }
        };
        executeCommandWithCallback(new SelectSendMessagePersistParamsById(getApplicationContext(), mailId), completed);
    }

    @Override
    public void confirmNewPhone(AccessCallBackHolder callBackHolder, String login, String tokenId, String code, final DataManager.Callback<DataManager.ConfirmNewPhoneListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = getMailboxContext(login);
        OnCommandCompleted command = (command1 -> handleConfirmNewPhoneResult(callback, command1));
        // The confirm command reuses DeleteAccountConfirmCommand.Params to carry the token id and
        // code.
        ChangePhoneConfirmCommand normalCommand = new ChangePhoneConfirmCommand(getApplicationContext(), new DeleteAccountConfirmCommand.Params(mailboxContext, this, tokenId, code));
        executeCommandWithCallback(AuthorizedCommandImpl.wrap(getApplicationContext(), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAccountType(mailboxContext), normalCommand), new OnAuthCommandCompletedWithListener(callBackHolder, mailboxContext.getProfile(), this, command));
    }

    @Override
    public void loadAliases(final DataManager.Callback<DataManager.LoadAliasesListener> callback) {
        executeCommandWithCallback(new LoadAliasesFromDbCmd(getApplicationContext()), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                final Object result = command.getResult();
                // When loading fails, the callback is never invoked. Listeners get no error signal
                // from this method.
                if (DatabaseCommandBase.statusOK(result)) {
                    DataManager.Call action = new DataManager.Call<DataManager.LoadAliasesListener>() {

                        @Override
                        public void call(DataManager.LoadAliasesListener callee) {
                            callee.onCompleted(((AsyncDbHandler.CommonResponse) result).getList());
                        }

                    };
                    callback.handle(action);
                }
            }
        });
    }

    @Override
    public ObservableFuture<List<SendMessagePersistParamsImpl>> loadOutdatedSendingMessages() {
        // The raw database result is mapped to the list of persisted send parameters before it
        // reaches the caller.
        return executeCommand(new SelectOutdatedSendingMessagesForNotification(getApplicationContext())).map(new DbResultMapper<>());
    }

    @Override
    public boolean isProfileValid(MailboxProfile profile) {
        // A profile counts as valid only if the account manager accepts it and PROFILE_AVAILABLE
        // is enabled for its login. Both conditions must hold.
        return profile.isValid(Authenticator.getAccountManager(getApplicationContext()))
                && isFeatureEnabledForLogin(profile.getLogin(), MailFeature.PROFILE_AVAILABLE, new Void[0]);
    }

    @Override
    public void saveWebViewImage(String url, String login, Uri saveToFile, final String fileName, final DataManager.Callback<DataManager.SaveWebViewImageListener> callback) {
        LoadImageCommand.Params loadParams = new LoadImageCommand.Params.Builder(url).setAccount(login).build(getApplicationContext());
        SaveWebViewImageCmd.Params params = new SaveWebViewImageCmd.Params(loadParams, saveToFile, fileName);
        OnCommandCompleted listener = command -> handleSaveWebViewImageResult(callback, command);
        executeCommandWithCallback(new SaveWebViewImageCmd(getApplicationContext(), params), listener);
    }

    @Override
    public void saveAttachesToCloud(AccessCallBackHolder callBackHolder, final DataManager.Callback<DataManager.SaveAttachToCloudListener> callback, Collection<Attach> attaches, String folderName) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().checkDataManagerReady().checkAuth();
        MailboxContext mailboxContext = getMailboxContext();
        // The upload runs inside a DependentStatusCmd group keyed to the current login and account
        // type, so the group's status decides what result the listener receives.
        CommandGroup group = new DependentStatusCmd(getApplicationContext(), SaveAttachmentsToCloudCommand.class,
                MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAccountType(mailboxContext));
        group.addCommand(new SaveAttachmentsToCloudCommand(getApplicationContext(), new SaveAttachmentsToCloudCommand.Params(mailboxContext, this, attaches, folderName)));
        OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                final Object result = command.getResult();
                if (NetworkCommand.statusOK(result)) {
                    final SaveAttachmentsToCloudCommand.Result data = (SaveAttachmentsToCloudCommand.Result) ((CommandStatus.OK) result).getData();
                    callback.handle(new DataManager.Call<DataManager.SaveAttachToCloudListener>() {
                        @Override
                        public void call(DataManager.SaveAttachToCloudListener callee) {
                            callee.onSuccess(data.getCloudPath(), data.getAttaches());
                        }
                    });
                } else if (result instanceof MailCommandStatus.ERROR_CLOUD_IS_FULL) {
                    callback.handle(new DataManager.Call<DataManager.SaveAttachToCloudListener>() {
                        @Override
                        public void call(DataManager.SaveAttachToCloudListener callee) {
                            callee.onCloudFull();
                        }
                    });

                } else {
                    callback.handle(new DataManager.Call<DataManager.SaveAttachToCloudListener>() {
                        @Override
                        public void call(DataManager.SaveAttachToCloudListener callee) {
                            callee.onError();
                        }
                    });
                }
            }
        };
        executeCommandWithCallback(group, listener);
    }

    @Override
    public void checkPhoneConfirm(AccessCallBackHolder callBackHolder, String login, String id, String code, final DataManager.Callback<DataManager.CheckPhoneConfirmListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = getMailboxContext(login);
        OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // Any status other than OK, including errors, is turned into a RequestError for
                // onFailure. Only an OK status carries a token.
                final CommandStatus commandStatus = (CommandStatus) command.getResult();
                if (commandStatus instanceof CommandStatus.OK) {
                    final String result = ((CheckPhoneConfirmCommand.Result) commandStatus.getData()).getToken();
                    callback.handle(new DataManager.Call<DataManager.CheckPhoneConfirmListener>() {
                        @Override
                        public void call(DataManager.CheckPhoneConfirmListener callee) {
                            callee.onSuccess(result);
                        }
                    });
                } else {
                    final RequestError error = toRequestError(commandStatus);
                    callback.handle(new DataManager.Call<DataManager.CheckPhoneConfirmListener>() {
                        @Override
                        public void call(DataManager.CheckPhoneConfirmListener callee) {
                            callee.onFailure(error);
                        }
                    });
                }
            }
        };
        // The id and code are passed through DeleteAccountConfirmCommand.Params, the same
        // container that confirmNewPhone uses.
        CheckPhoneConfirmCommand normalCommand = new CheckPhoneConfirmCommand(getApplicationContext(), new DeleteAccountConfirmCommand.Params(mailboxContext, this, id, code));
        executeCommandWithCallback(AuthorizedCommandImpl.wrap(getApplicationContext(), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAccountType(mailboxContext), normalCommand), new OnAuthCommandCompletedWithListener(callBackHolder, mailboxContext.getProfile(), this, listener));
    }

    @Override
    public void completeMessageStatus(@NonNull String messageId, long folderId, @Nullable String threadId, @NonNull final DataManager.OnCompleteStatusListener callback) {
        paymentRepository.updateStatus(getMailboxContext(), messageId, folderId, threadId, callback);
    }

    @Override
    public void syncAdvertising(final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        NetworkService service = Locator.from(getApplicationContext()).locate(NetworkServiceFactory.class).createService();
        RequestDurationAnalytics analytics = Locator.from(getApplicationContext()).locate(RequestDurationAnalytics.class);
        executeCommandWithCallback(new SyncAdvertisingCmd(getApplicationContext(), service, analytics), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // The callback fires on every completion, whether the sync succeeded or failed.
                callback.handle(new DataManager.Call<DataManager.OnCompleteListener>() {
                    @Override
                    public void call(DataManager.OnCompleteListener callee) {
                        callee.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public boolean wasNewslettersSelected(String login) {
        // The account is looked up by login under the "com.my.mail" type. If no stored flag is
        // found, parseBoolean treats the missing value as false.
        Account account = new Account(login, "com.my.mail");
        return Boolean.parseBoolean(Authenticator.getAccountManager(getApplicationContext()).getUserData(account, "was_selected_receive_newsletters"));
    }

    /**
     * Stops image loading and the request arbiter, then rebuilds local data for the given
     * profiles. The final true argument is passed on to stopRequestArbiter.
     */
    public void startAsyncLogin(final List<MailboxProfile> profiles) {
        log.d("Starting async part of login");
        stopImageLoader();
        // The cleanup is split in two. onStopped builds the command group and resets in-memory
        // state on the UI thread, and onExecute then runs the group on the executor the arbiter
        // supplies. The group is a field so that both callbacks share the one instance.
        stopRequestArbiter(new DataManager.RequestArbiterStateListener() {

            private final CommandGroup group = new CommandGroup();

            @Override
            @UiThread
            public void onStopped() {
                // Each profile gets the same four steps in order: clear user data, delete the
                // profile row, recreate the profile, then evict its cached objects. Reordering
                // them could recreate a profile before its old data is gone.
                for (MailboxProfile profile : profiles) {
                    // In-memory profile data is dropped right away on the UI thread. The database
                    // and cache commands queued below only run later, in onExecute.
                    deleteProfileData(profile);
                    Application application = getApplicationContext();
                    group.addCommand(new ClearUserProfileDataCommand(application, profile.getLogin()));
                    group.addCommand(new DeleteProfileCommand(application, profile));
                    group.addCommand(createProfileCommand(profile));
                    group.addCommand(new RemoveAccountDataFromCacheCommand(getDoubledObjectCache(), profile.getLogin()));
                    ImageLoader loader = Locator.from(application).locate(ImageLoaderRepository.class).getImageLoader(profile.getLogin());
                    // Not every login has an image loader. When it has none, there is no image
                    // cache to clear and the step is skipped.
                    if (loader != null) {
                        group.addCommand(loader.createClearCommand(application));
                    }
                }
                // Global state is wiped only after every profile has been queued, and the active
                // profile is then unset. Until the next profile is chosen, nothing refers to an
                // account whose data is being removed.
                clearAllData();
                setAccountProfile(null);
            }

            @Override
            public void onExecute(ExecutorSelector selector) {
                ObservableFuture future = null;
                try {
                    // getOrThrow blocks until the whole group has finished, so the shrink below
                    // never runs alongside the per-profile deletes.
                    group.execute(selector).observe(Schedulers.immediate(), new CompleteObserver<Object>() {
                        @Override
                        public void onComplete() {
                            log.d("Async part of login is complete");
                        }
                    }).getOrThrow();
                    // The shrink gets at most one minute. On timeout it is cancelled so the
                    // executor is not held. Any other failure is only logged, so the login flow
                    // continues whatever the outcome of the cleanup.
                    future = createLogoutShrinkCommand().execute(selector);
                    future.getOrThrow(1L, TimeUnit.MINUTES);
                } catch (TimeoutException te) {
                    log.e("Shrink after logout timeout", te);
                    if (future != null) {
                        future.cancel();
                    }
                } catch (Exception e) {
                    log.e("Shrink after logout exception", e);
                }
            }
        }, true);
    }
}
