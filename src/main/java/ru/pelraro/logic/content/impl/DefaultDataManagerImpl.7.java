package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.app.Application;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import org.jetbrains.annotations.Nullable;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.cmd.database.ClearMailItemsDbCommand;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.DatabaseCommandGroup;
import ru.pelraro.data.cmd.database.GetFiltersCommand;
import ru.pelraro.data.cmd.database.GetUniqueSendersByIdsCmd;
import ru.pelraro.data.cmd.database.InsertAdvertisingUrlCommand;
import ru.pelraro.data.cmd.database.SelectBannersContent;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.database.folders.mark.UpdateFolderMarkParams;
import ru.pelraro.data.cmd.database.folders.move.UpdateFolderMoveParams;
import ru.pelraro.data.cmd.server.GetCloudInfoCommand;
import ru.pelraro.data.cmd.server.PaymentCheckCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.UsersLastSeenRequest;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.logic.cmd.CheckFilterExistingCmd;
import ru.pelraro.logic.cmd.CountAllMessagesCommandGroup;
import ru.pelraro.logic.cmd.GetMailMessageCmd;
import ru.pelraro.logic.cmd.GetSystemPropertiesCmd;
import ru.pelraro.logic.cmd.MakeDebugDataZipArchiveCmd;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.MoveAttachCommandDependentStatusCmd;
import ru.pelraro.logic.cmd.ScheduleLocalPushPollingCmd;
import ru.pelraro.logic.cmd.SyncLockTask;
import ru.pelraro.logic.cmd.attachments.MoveAttachmentCommand;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.CloudInfoCreator;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.MetaTaxi;
import ru.pelraro.logic.content.ThreadManager;
import ru.pelraro.logic.content.UserMailCloudInfo;
import ru.pelraro.logic.content.VirtualFoldersContainer;
import ru.pelraro.logic.content.ad.SelectAdvertisingCommandVisitor;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.logic.sync.ResolveTaxiPlateInfoCmd;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.ReferenceTableStateKeeper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "DefaultDataManagerImpl")
public class DefaultDataManagerImpl extends CommonDataManager {

    private final ThreadManager threadManager = new ThreadManagerImpl(this);
    private final PersonalDataProcessingManager personalDataProcessingManager;

    @Override
    public void resolveTaxiPlateInfo(LinkedHashMap<String, Boolean> addresses, String plateNumber, MetaTaxi info, TaxiAddressesListener listener) {
        ResolveTaxiPlateInfoCmd resolveTaxiPlateInfoCmd = new ResolveTaxiPlateInfoCmd(getBaseMailboxContext(), plateNumber,
                getApplicationContext(), info.getReadableAddress(), info.getLocale(), addresses);
        executeCommandWithCallback(resolveTaxiPlateInfoCmd,
                command -> handleTaxiAddressesResult(listener, command));
    }

    @Override
    public void loadSenderNames(AccessCallBackHolder callBackHolder, List<String> folderIds, List<String> messageIds, Callback<SenderNamesLoadListener> callback) {
        MailboxContext mailboxContext = getMailboxContext();
        String login = mailboxContext.getProfile().getLogin();
        long currentFolder = mailboxContext.getFolderId();
        // Senders are looked up within the current folder of the active mailbox, using the given
        // folder and message ids.
        GetUniqueSendersByIdsCmd cmd = new GetUniqueSendersByIdsCmd(getApplicationContext(), new GetUniqueSendersByIdsCmd.Params(login,
                currentFolder, folderIds, messageIds));
        executeCommandWithCallback(cmd, createAuthListener(callBackHolder, new GetUniqueSendersByIdsDbCmdListener(callback), getMailboxContext()));
    }

    @Override
    public <T> void lockSyncUntil(LockSyncUntil<T> lockSyncUntil) {
        // Sync stays locked until the given future completes or fails
        SyncLockTask task = new SyncLockTask();
        // The lock task is executed before the future is observed. If the future is already
        // complete, the release still comes after the lock was taken.
        executeCommand(task);
        // The observer runs on the main thread. The lock is released on both error and completion,
        // so a failed future cannot leave sync locked. On error the release happens before the
        // default error handling runs.
        lockSyncUntil.getFuture().observe(Schedulers.mainThread(), new CompleteObserver<T>() {
            @Override
            public void onError(Exception e) {
                task.release();
                super.onError(e);
            }

            @Override
            public void onComplete() {
                task.release();
            }
        });
    }

    @Override
    public void moveAttachment(File to, File from, Callback<MoveAttachListener> callback) {
        // The destination is split into a file name and its parent directory's absolute path. A
        // `to` with no parent directory makes getParentFile() return null, and this line then
        // throws.
        MoveAttachmentCommand.Params params = new MoveAttachmentCommand.Params(to.getName(), to.getParentFile().getAbsolutePath(), from);
        MoveAttachmentCommand cmd = new MoveAttachmentCommand(getApplicationContext(), params);
        // The move command is wrapped in a dependent-status command, and the wrapper is what gets
        // executed. The callback therefore sees the wrapper's result.
        MoveAttachCommandDependentStatusCmd moveAttachCmd = new MoveAttachCommandDependentStatusCmd(cmd);
        executeCommandWithCallback(moveAttachCmd, command -> handleMoveAttachResult(callback, command));
    }

    @Override
    public List<MailBoxFolder> getFolders(AccessCallBackHolder callBackHolder) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The loaded folders are copied into a new ArrayList so that virtual folders can be added
        // without touching the list returned by loadFolders.
        List<MailBoxFolder> mailBoxFolders = new ArrayList<>(loadFolders(callBackHolder));
        // Virtual folders are added only when the VIRTUAL_FOLDERS feature is enabled for the
        // current mailbox. Otherwise the folder list is passed through.
        return VirtualFoldersContainer.withVirtualFolders(getApplicationContext(),
                getMailboxContext().isFeatureEnabled(MailFeature.VIRTUAL_FOLDERS), mailBoxFolders);
    }

    @Override
    public void loadMessagesCount(AccessCallBackHolder callBackHolder, List<String> folderIds, List<String> messageIds,
                                  boolean unreadOnly, Callback<MessagesCountLoadListener> callback) {
        OnCommandCompleted onCommandCompleted = new CountAllMessagesCommandGroupListener(callback);
        executeCommandWithCallback(new CountAllMessagesCommandGroup(getApplicationContext(),
                getMailboxContext(), folderIds, messageIds, unreadOnly),
                createAuthListener(callBackHolder, onCommandCompleted, getMailboxContext()));
    }

    @Override
    public void loadSystemProperties(final Callback<GetSystemPropertiesListener> callback) {
        executeCommandWithCallback(new GetSystemPropertiesCmd(getApplicationContext()), new OnCommandCompleted() {
            @Override
            public void onCommandComplete(Command command) {
                // The callback is called only on success. On any failure the listener gets no call
                // at all, not even an error.
                if (NetworkCommand.statusOK(command.getResult())) {
                    // The result data is cast to String, so the command has to put a String in its
                    // OK status.
                    final String data = (String) ((CommandStatus) command.getResult()).getData();
                    callback.handle(new Call<GetSystemPropertiesListener>() {
                        @Override
                        public void call(GetSystemPropertiesListener callee) {
                            callee.onSuccess(data);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void markFolderUnread(MailBoxFolder folder, final Callback<OnCompleteListener> callback) {
        // This is a single-folder request using MarkOperation.UNREAD_UNSET. It is queued as a
        // CHANGE_MAIL_FOLDER_MARK sync action rather than sent straight to the server.
        UpdateFolderMarkParams result = UpdateFolderMarkParams.fromFolders(Collections.singletonList(folder), MarkOperation.UNREAD_UNSET);
        executeCommandWithCallback(
                SyncActionType.CHANGE_MAIL_FOLDER_MARK.getAddActionsFactory().createCommand(getApplicationContext(), getMailboxContext(), result),
                new OnCommandCompleted() {
                    @Override
                    public void onCommandComplete(Command command) {
                        // onCompleted fires whatever the command's status or cancellation is, so
                        // it does not mean success.
                        callback.handle(new Call<OnCompleteListener>() {
                            @Override
                            public void call(OnCompleteListener callee) {
                                callee.onCompleted();
                            }
                        });
                    }
                });
    }

    @Override
    public Cancelable checkPayment(@NonNull String sumWithoutFee, @NonNull String payeeId, @NonNull String payeeAddress, long transactionId, @Nullable FeeRequestListener listener) {
        // The account info is tied to the login current at call time. The sum is passed as a
        // string, without being parsed here.
        PaymentCheckCommand.Params params = new PaymentCheckCommand.Params(payeeId, payeeAddress, sumWithoutFee, new AccountInfo(getCurrentLogin(), this));
        // The returned Cancelable lets the caller stop the check. The listener may be null, and
        // the transaction id is handed back with the result so it can be matched to the request.
        return executeCommandWithCallback(new PaymentCheckCommand(getApplicationContext(), params), command ->
                notifyFeeRequestResult(listener, transactionId, command));
    }

    @Override
    public Cancelable makeDebugData(final Callback<MakeDebugDataListener> callback) {
        // This pattern produces a name such as debug_information_2020_01_31_23_59_59.zip.
        // Locale.US keeps the digits ASCII on every device locale. Two calls within the same
        // second get the same name.
        String dateFormat = "yyyy_MM_dd_HH_mm_ss";
        String zipArchiveName = "debug_information_" + new SimpleDateFormat(dateFormat, Locale.US).format(new Date()) + ".zip";
        return executeCommandWithCallback(new MakeDebugDataZipArchiveCmd(getApplicationContext(), zipArchiveName), new OnCommandCompleted() {
            @Override
            public void onCommandComplete(Command command) {
                // Cancellation and any non-OK status both end in onError. Only an OK result is
                // read as a File.
                if (command.isCancelled() || !(command.getResult() instanceof CommandStatus.OK)) {
                    callback.handle(new Call<MakeDebugDataListener>() {
                        @Override
                        public void call(MakeDebugDataListener callee) {
                            callee.onError();
                        }
                    });
                } else {
                    final File data = (File) ((CommandStatus.OK) command.getResult()).getData();
                    callback.handle(new Call<MakeDebugDataListener>() {
                        @Override
                        public void call(MakeDebugDataListener callee) {
                            callee.onDebugDataCreated(data);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadMailContent(AccessCallBackHolder callBackHolder, String messageId, final Callback<GetMailMessageContentListener> callback,
                                RequestInitiator requestInitiator, SelectMailContent.ContentType... contentTypes) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {
        final GetMailMessageCmd.Params params = new GetMailMessageCmd.Params(messageId, getMailboxContext().getProfile().getLogin(), contentTypes);
        OnCommandCompleted onCommandCompleted = new OnCommandCompleted() {
            @Override
            public void onCommandComplete(Command command) {
                GetMailMessageCmd cmd = (GetMailMessageCmd) command;
                // An OK status whose data is null counts as an error, so onContentLoaded never
                // receives null.
                if (cmd.statusOK() && ((CommandStatus.OK) cmd.getResult()).getData() != null) {
                    final MailMessageContent data = (MailMessageContent) ((CommandStatus.OK) cmd.getResult()).getData();
                    callback.handle(new Call<GetMailMessageContentListener>() {
                        @Override
                        public void call(GetMailMessageContentListener callee) {
                            callee.onContentLoaded(data);
                        }
                    });
                } else {
                    callback.handle(new Call<GetMailMessageContentListener>() {
                        @Override
                        public void call(GetMailMessageContentListener callee) {
                            callee.onError();
                        }
                    });
                }
            }
        };
        // The message is fetched from the current folder id, not from a folder tied to the message
        // id.
        fetchMailMessage(callBackHolder, getCurrentFolderId(), params, onCommandCompleted, requestInitiator);
    }

    @Override
    public void clearMailItems(String login) {
        // The reference repo factory comes from the application-wide state keeper and is passed
        // into the clear command.
        ReferenceRepoFactory referenceRepoFactory = ReferenceTableStateKeeper.from(getApplicationContext()).getRepoFactory();
        executeCommand(new ClearMailItemsDbCommand(getApplicationContext(), login, referenceRepoFactory));
    }

    @Override
    public void setReceiveNewsletter(String login, boolean isAccept) {
        // The account type string has to match the one the authenticator registered accounts
        // under. If it doesn't, the user data is written to an account that does not exist.
        Account account = new Account(login, "com.my.mail");
        Authenticator.getManager(getApplicationContext())
                .setUserData(account, "accept_receive_newsletter", Boolean.toString(isAccept));
    }

    @Override
    public void insertAdvertisingUrls(AdsStatistic.ActionType actionType, Collection<AdvertisingUrl> advertisingUrls,
                                      final Callback<OnCompleteListener> callback) {
        OnCommandCompleted onCommandCompleted = new OnCommandCompleted() {
            @Override
            public void onCommandComplete(Command command) {
                // Completion is reported regardless of the insert's result.
                callback.handle(new Call<OnCompleteListener>() {
                    @Override
                    public void call(OnCompleteListener callee) {
                        callee.onCompleted();
                    }
                });
            }
        };
        executeCommandWithCallback(InsertAdvertisingUrlCommand.create(getApplicationContext(), advertisingUrls, actionType), onCommandCompleted);
    }

    @Override
    public void reset() {
        // Folder id 0 is set before the folder-missing notification, so listeners already see the
        // reset id when they are notified.
        setFolderId(0L);
        notifyFolderNotExists();
    }

    @Override
    public void loadCloudInfo(final MailboxContext accountInfo, final CloudInfoListener cloudInfoListener, AccessCallBackHolder accessCallBackHolder) {
        // The cloud-info request is wrapped in an authorized parent command built from the given
        // account, not from the current mailbox context. Login and account type also come from
        // accountInfo.
        final AuthorizedCommandImpl getCloudInfoParent =
                AuthorizedCommandImpl.create(getApplicationContext(), MailboxContextUtil.getAccount(accountInfo),
                        MailboxContextUtil.getAccountType(accountInfo));
        getCloudInfoParent.addCommand(new GetCloudInfoCommand(getApplicationContext(),
                new ServerCommandEmailParams(MailboxContextUtil.getLogin(accountInfo,
                        DefaultDataManagerImpl.this), MailboxContextUtil.getAccountType(accountInfo))));
        OnCommandCompleted onGetCloudInfoCompleteListener = new OnCommandCompleted() {
            @Override
            public void onCommandComplete(Command command) {
                // The status is checked on the completed command, but the data is read from
                // getCloudInfoParent. This relies on the command passed here being that same
                // authorized parent, which is true as wired below.
                if (NetworkCommand.statusOK(command.getResult())) {
                    GetCloudInfoCommand.Result result = (GetCloudInfoCommand.Result) ((CommandStatus.OK) getCloudInfoParent.getResult())
                            .getData();
                    UserMailCloudInfo userMailCloudInfo = new CloudInfoCreator().create(result);
                    cloudInfoListener.onCloudInfoLoaded(userMailCloudInfo);
                } else {
                    cloudInfoListener.onError();
                }
            }
        };
        // The listener is built with accountInfo's profile. This keeps the auth handling on the
        // same account that the request was made for.
        executeCommandWithCallback(getCloudInfoParent, new OnAuthCommandCompletedWithListener(accessCallBackHolder,
                accountInfo.getProfile(), this, onGetCloudInfoCompleteListener));
    }

    @Override
    public void markNewsletterCheckboxShown() {
        // The flag is only ever set to true; nothing here clears it. apply() writes it
        // asynchronously.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putBoolean("was_shown_receive_newslatters_checkbox", true).apply();
    }

    @Override
    public void loadMessageWithBanners(AccessCallBackHolder callBackHolder, HeaderInfo headerInfo, RequestInitiator requestInitiator,
                                       final Callback<OnGetMessageCompleteListener> callback,
                                       SelectMailContent.ContentType... types) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {
        // The params are built from the header before the folder removal and before any command
        // starts, so all three loads use the same header data.
        GetMailMessageCmd.Params params = createMailMessageParams(headerInfo, types);
        // The folder with the header's folder id is removed before the message is loaded. This
        // happens before any of the three commands are started.
        removeFolder(callBackHolder, headerInfo.getFolderId());

        final MailboxContext mailboxContext = getMailboxContext();
        final MessageContentReadyNotifier messageContentReadyNotifier = new MessageContentReadyNotifier(callback);
        OnCommandCompleted mailMessageCommandListeners = new GetMessageCompleteListenerWrapper(messageContentReadyNotifier);
        OnAuthCommandCompletedWithListener responseListener =
                createAuthListener(callBackHolder, mailMessageCommandListeners, mailboxContext);

        Application application = getApplicationContext();
        GetMailMessageCmd getMailMessageCmd = new GetMailMessageCmd(application, mailboxContext, params, requestInitiator);
        BannersAdvertisingContentInfo topBannerInfo = createBannersContentInfo(AdLocation.withType(AdLocation.Type.MSG_BODY), headerInfo);
        BannersAdvertisingContentInfo bottomBannerInfo = createBannersContentInfo(AdLocation.withType(AdLocation.Type.MESSAGEBELOW), headerInfo);

        // The top banner uses the MSG_BODY location and the bottom one uses MESSAGEBELOW. Each one
        // runs as its own command with its own callback, so either banner can arrive before or
        // after the message.
        executeCommandWithCallback(topBannerInfo.acceptVisitor(new SelectAdvertisingCommandVisitor(application)), new OnCommandCompleted() {
            @Override
            public void onCommandComplete(Command command) {
                BannersContent content = extractBannersContent((SelectBannersContent) command);
                messageContentReadyNotifier.onTopBannerReceived(content);
            }
        });

        executeCommandWithCallback(bottomBannerInfo.acceptVisitor(new SelectAdvertisingCommandVisitor(application)), new OnCommandCompleted() {
            @Override
            public void onCommandComplete(Command command) {
                BannersContent content = extractBannersContent((SelectBannersContent) command);
                messageContentReadyNotifier.onBottomBannerReceived(content);
            }
        });
        // The message command is started last and goes through the auth listener. This is the only
        // one of the three results that passes the auth and cancellation checks; the banner
        // results go straight to the notifier.
        executeCommandWithCallback(getMailMessageCmd, responseListener);
    }

    @Override
    public void loadFilters(String folderId, final Callback<GetFiltersListener> callback) {
        // The filter query is wrapped in a DatabaseCommandGroup, so the result is read as the
        // group's CommonResponse list.
        executeCommandWithCallback(DatabaseCommandGroup.of(new GetFiltersCommand(getApplicationContext(), folderId)), new OnCommandCompleted() {
            @Override
            public void onCommandComplete(Command command) {
                if (DatabaseCommandBase.statusOK(command.getResult())) {
                    // This is a raw List. Its elements are passed to the listener unchecked.
                    final List list = ((AsyncDbHandler.CommonResponse) command.getResult()).getList();
                    callback.handle(new Call<GetFiltersListener>() {
                        @Override
                        public void call(GetFiltersListener callee) {
                            notifyFilters(list, callee);
                        }
                    });
                } else {
                    callback.handle(new Call<GetFiltersListener>() {
                        @Override
                        public void call(GetFiltersListener callee) {
                            callee.onError();
                        }
                    });
                }
            }

            private void notifyFilters(List filters, GetFiltersListener listener) {
                listener.onFiltersLoaded(filters);
            }
        });
    }

    @Override
    public CommandFutureResult checkFilterExisting(FilterParameters filterParameters) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Auth is checked before the mailbox context is read. If the check fails, this throws and
        // no command is started.
        getAccessChecker().requireAuth().check();
        MailboxContext mailboxContext = getMailboxContext();
        return executeForResult(new CheckFilterExistingCmd(getApplicationContext(), mailboxContext, filterParameters));
    }

    @Override
    public CommandFutureResult<UsersLastSeenInfo> loadUsersLastSeen(MailboxContext accountInfo, List<String> contacts) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Auth is checked against this manager, but the request itself uses the accountInfo that
        // was passed in.
        getAccessChecker().requireAuth().check();
        UsersLastSeenRequest.Params requestParam = new UsersLastSeenRequest.Params(contacts, accountInfo, this);
        Command command = new UsersLastSeenRequest(getApplicationContext(), requestParam);
        // The command runs on commandExecutor right away, and the future is returned together with
        // the command.
        return new CommandFutureResult<>(command.execute(commandExecutor), command);
    }

    @Override
    public void schedulePushPolling() {
        // The configuration is read once, when scheduling happens. Later configuration changes are
        // not picked up by this command.
        ConfigurationRepository repository = Locator.from(getApplicationContext()).locate(ConfigurationRepository.class);
        Configuration configuration = repository.getConfiguration();
        executeCommand(new ScheduleLocalPushPollingCmd(getApplicationContext(), configuration));
    }

    @Override
    public void moveFolderToTrash(MailBoxFolder folder, final Callback<OnCompleteListener> callback) {
        // The single folder is queued as a CHANGE_MAIL_FOLDER_MOVE sync action, with the trash
        // folder id as the target.
        UpdateFolderMoveParams params = UpdateFolderMoveParams.fromFolders(Collections.singletonList(folder), MailBoxFolder.trashFolderId());
        executeCommandWithCallback(
                SyncActionType.CHANGE_MAIL_FOLDER_MOVE.getAddActionsFactory().createCommand(getApplicationContext(), getMailboxContext(), params),
                new OnCommandCompleted() {
                    @Override
                    public void onCommandComplete(Command command) {
                        // As with markFolderUnread, completion is reported even when the move
                        // failed or was cancelled.
                        callback.handle(new Call<OnCompleteListener>() {
                            @Override
                            public void call(OnCompleteListener callee) {
                                callee.onCompleted();
                            }
                        });
                    }
                });
    }

    /**
     * This is an auth-aware completion listener that stays silent for cancelled commands.
     * shouldNotify returns false when the command was cancelled, so the inner listener is not
     * called.
     */
    public static class OnAuthCommandCompletedWithListener extends OnAuthCommandCompletedWithListenerUnchecked {
        public OnAuthCommandCompletedWithListener(AccessCallBackHolder accessCallBackHolder, MailboxProfile profile, DataManager dataManager, OnCommandCompleted innerListener) {
            super(accessCallBackHolder, profile, dataManager, innerListener);
        }

        @Override
        protected boolean shouldNotify(Command command) {
            return !command.isCancelled();
        }
    }

    /**
     * This forwards a finished GetMailMessageCmd to the notifier. A cancelled command is dropped,
     * so the notifier never hears about a message result in that case.
     */
    private static class GetMessageCompleteListenerWrapper implements OnCommandCompleted {
        private final MessageContentReadyNotifier notifier;

        private GetMessageCompleteListenerWrapper(MessageContentReadyNotifier notifier) {
            this.notifier = notifier;
        }

        @Override
        public void onCommandComplete(Command command) {
            if (!command.isCancelled()) {
                // The cast assumes this listener is only attached to a GetMailMessageCmd, as
                // loadMessageWithBanners does.
                notifier.onMessageContentReceived((GetMailMessageCmd) command);
            }
        }
    }

}
