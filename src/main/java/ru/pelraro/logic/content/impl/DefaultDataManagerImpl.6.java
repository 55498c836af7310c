package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.VKAuthenticator;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.VkCountersCmd;
import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.AdvertisingSerialCommand;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.CountPendingSyncActionsDbCmd;
import ru.pelraro.data.cmd.database.InsertAttachMoneyCmd;
import ru.pelraro.data.cmd.database.SerialCommand;
import ru.pelraro.data.cmd.database.UpdateAttachMoney;
import ru.pelraro.data.cmd.database.UpdateAttachMoneyInternalState;
import ru.pelraro.data.cmd.server.CheckPhoneCommand;
import ru.pelraro.data.cmd.server.DeleteAccountCommand;
import ru.pelraro.data.cmd.server.GetUserDataCommand;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.cmd.server.GolangGetUserDataCommand;
import ru.pelraro.data.cmd.server.TerminateSessionsCommand;
import ru.pelraro.data.cmd.server.TokensSendCommand;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.logic.bonus.BonusFetchingCommandGroup;
import ru.pelraro.logic.cmd.AddFilterCmd;
import ru.pelraro.logic.cmd.GetNewAdvertisingChunkCmd;
import ru.pelraro.logic.cmd.RefreshUserDataAndMetaThreadsCommand;
import ru.pelraro.logic.cmd.RemoveSpamMessagesCommand;
import ru.pelraro.logic.cmd.ReplyMessageCmd;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.OnAuthorizedCommandCompleted;
import ru.pelraro.logic.content.VkCountersInfo;
import ru.pelraro.logic.content.sync.DropCategoryParams;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.logic.helpers.HelperType;
import ru.pelraro.logic.helpers.HelperUpdateTransaction;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.helpers.HelpersRepositoryImpl;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.logic.repository.strategy.cache.LoadThreadRepresentationsCmd;
import ru.pelraro.logic.sync.SyncCancelledTransactionsWorker;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.DependentStatusCmd;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.ui.settings.AccountPhoneSettingsActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.NotificationChannelsCompat;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "DefaultDataManagerImpl", logLevel = Level.D)
public class DefaultDataManagerImpl extends CommonDataManager {

    /**
     * A HashSet ignores duplicate registrations and gives no notification order.
     */
    private final Set<FoldersManager.FoldersUpdatedListener> foldersUpdatedListeners = new HashSet<>();
    private final PersonalDataProcessingManager personalDataProcessingManager;

    @Override
    protected void applyProfile(MailboxProfile profile) {
        super.applyProfile(profile);
        // The holder has no callbacks, so authorization problems during this profile refresh are
        // not reported to any screen.
        refreshProfile(new AccessCallBackHolder(null, null), getMailboxContext(), profile);
    }

    @Override
    public void replyToMessage(AccessCallBackHolder accessCallBackHolder, final String login, String mailId, String replyInput, final DataManager.Callback<DataManager.OnCompleteListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext context = getMailboxContext(login);
        final ReplyMessageCmd replyMessageCmd = new ReplyMessageCmd(getApplicationContext(), context, mailId, replyInput);
        executeCommandWithCallback(replyMessageCmd, new OnAuthCommandCompletedWithListenerUnchecked(accessCallBackHolder, context.getProfile(), this,
                new OnCommandCompleted() {
                    @Override
                    public void onCommandCompleted(Command command) {
                        callback.handle(new DataManager.Call<DataManager.OnCompleteListener>() {
                            @Override
                            public void call(DataManager.OnCompleteListener callee) {
                                callee.onCompleted();
                            }
                        });
                        // This wrapper notifies the callback even for cancelled commands. Only the
                        // content-change notification is skipped when the command was cancelled.
                        if (!command.isCancelled()) {
                            DefaultDataManagerImpl.this.notifyResourceChanged(MailMessage.getContentUri(login));
                        }
                    }
                }));
    }

    @Override
    public void loadNewAdvertisingChunk(AdvertisingContentInfo currentInfo, final DataManager.LoadServerAdsListener loadServerAdsListener) {
        Command command = new GetNewAdvertisingChunkCmd(getApplicationContext(), currentInfo);
        // Wrapping in the advertising serial command keeps chunk loads from running in parallel
        // with each other.
        SerialCommand getNewAdsChunkCmd = AdvertisingSerialCommand.create(command);
        executeCommandWithCallback(getNewAdsChunkCmd, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                handleLoadServerAdsResult(loadServerAdsListener, command);
            }
        });
    }

    @Override
    public void setAcceptReceiveNewsletters(boolean isAcceptReceiveNewslatters) {
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit1 = preferenceManager.edit();
        // apply() commits in the background. The key is read elsewhere under exactly this
        // spelling.
        edit1.putBoolean("is_accept_receive_newslatters", isAcceptReceiveNewslatters).apply();
    }

    @Override
    public void sendCheckPhoneTokens(AccessCallBackHolder accessCallBackHolder, String accountName, String regId, final DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = getMailboxContext(accountName);
        final OnCommandCompleted completionListener = new RequestCommandListener(callback);
        // The phone number is read from local settings and sent with the token. It may be absent
        // if none was saved.
        final String phoneNumber = AccountPhoneSettingsActivity.getPhoneNumber(getApplicationContext(), accountName);
        // The authorized group wraps the token command so that it runs with the account's session
        // parameters.
        CommandGroup group = AuthorizedCommandImpl.createGroup(getApplicationContext(), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getSessionParams(mailboxContext), new TokensSendCommand(getApplicationContext(), new TokensSendCommand.Params(mailboxContext, this, regId, TokensSendCommand.Target.CHECK_PHONE, phoneNumber)));
        executeCommandWithCallback(group, new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, completionListener));
    }

    @Override
    public void dropMailCategory(String mailId, boolean lookForSimilar) {
        final Command dropCategoryCommand = SyncActionType.DROP_MAIL_CATEGORY.getAddActionsFactory()
                .create(getApplicationContext(), getMailboxContext(), new DropCategoryParams(lookForSimilar, mailId));
        executeCommand(dropCategoryCommand);
    }

    @Override
    public ObservableFuture<CommandStatus<?>> refreshUserDataAndMetaThreads() {
        final MailboxContext context = getMailboxContext();
        String account = context.getProfile().getLogin();
        // The new-message notification channel for this login is set up before the refresh starts,
        // so it exists when new mail arrives.
        NotificationChannelsCompat.from(getApplicationContext()).initNewMessageUserChannel(account);
        RefreshUserDataAndMetaThreadsCommand commands = new RefreshUserDataAndMetaThreadsCommand(getApplicationContext(), context);
        ObservableFuture<CommandStatus<?>> future = commands.execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
        future.observe(Schedulers.defaultScheduler(), new SuccessObserver() {
            private void saveUserData(MailboxContext context, GetUserDataResult data, Command command) {
                DefaultDataManagerImpl.this.notifyUserDataUpdated(context.getProfile(), data);
            }

            @Override
            public void onDone(Object result) {
                // Only an OK result saves user data and requests the verified phone. Any other
                // status is ignored here, but the future is still returned to the caller
                // unchanged.
                if (result instanceof CommandStatus.OK) {
                    // This is an unchecked cast. It relies on the refresh command producing
                    // GetUserDataResult as its OK payload.
                    CommandStatus.OK<GetUserDataResult> status = (CommandStatus.OK<GetUserDataResult>) result;
                    final GetUserDataResult data = status.getData();
                    DefaultDataManagerImpl.this.saveUserProfileData(data, command -> saveUserData(context, data, command));
                    DefaultDataManagerImpl.this.requestVerifiedPhone(context);
                }
            }
        });
        return future;
    }

    @Override
    public void setToMyselfMetaThreadEnabled(String account, boolean enableThreads, HelpersRepository.UpdateOperationListener listener) {
        // The helper is updated only when the requested state differs from the stored one. If
        // nothing changes, the listener is never called.
        boolean isOwn = (ThreadPreferenceActivity.isToMyselfMetaThreadEnabled(getApplicationContext(), account));
        if (isOwn != enableThreads) {
            BaseMailboxContext context = new BaseMailboxContext(getProfile(account));
            HelperUpdateTransaction transaction = new HelperUpdateTransaction(HelperType.TO_MYSELF_METATHREAD_HELPER.getIndex());
            transaction.setEnabled(enableThreads);
            HelpersRepositoryImpl.getHelpersRepository(getApplicationContext()).updateHelperWithListener(context, transaction, listener);
        }
    }

    @Override
    public void setPrivacyPolicyAcceptanceDate(Date date) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The date is stored as epoch milliseconds, so a null date throws here. apply() writes
        // asynchronously, so a read right after may still race with disk but sees the in-memory
        // value.
        preferences.edit()
                .putLong("privacy_policy_acceptance_date", date.getTime())
                .apply();
    }

    @Override
    public void loadThreadRepresentations(String account, String threadId, final DataManager.Callback<DataManager.LoadThreadRepresentationsListener> callback) {
        final LoadThreadRepresentationsCmd.Params params = new LoadThreadRepresentationsCmd.Params(account, threadId);
        Command command = new LoadThreadRepresentationsCmd(getApplicationContext(), params);
        executeCommandWithCallback(command, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                handleLoadThreadRepresentationsResult(callback, command);
            }
        });
    }

    @Override
    public void checkPhone(AccessCallBackHolder accessCallBackHolder, String account, final DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = getMailboxContext(account);
        final OnCommandCompleted completionListener = new RequestCommandListener(callback);
        CheckPhoneCommand deleteAccountCommand = new CheckPhoneCommand(getApplicationContext(), new DeleteAccountCommand.Params(mailboxContext, this));
        // The check runs inside an authorized group built from this mailbox's login and session,
        // like the other account actions.
        CommandGroup group = AuthorizedCommandImpl.createGroup(getApplicationContext(), MailboxContextUtil.getLogin(mailboxContext),
                MailboxContextUtil.getSessionParams(mailboxContext), deleteAccountCommand);
        executeCommandWithCallback(group, new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, completionListener));
    }

    @Override
    public CommandFutureResult<VkCountersInfo> getVkCounters() {
        VKAuthenticator.VKAccount account = VKAuthenticator.Companion.getAccount();
        // With no VK account, an empty token is sent rather than skipping the request.
        String accountId = account != null ? account.getAccessToken() : "";
        VkCountersCmd.Params params = new VkCountersCmd.Params("messages", accountId);
        Command command = new VkCountersCmd(getApplicationContext(), params);
        ObservableFuture<CommandStatus<?>> future = command.execute(requestArbiter);
        return new CommandFutureResult<>(future, command);
    }

    @Override
    public void refreshUserData(final MailboxContext context, final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        CommandGroup group = AuthorizedCommandImpl.createGroup(getApplicationContext(), MailboxContextUtil.getLogin(context),
                MailboxContextUtil.getSessionParams(context));
        // A configuration flag picks which user-data command joins the group. Both branches are
        // expected to produce a GetUserDataResult for the OK branch below.
        boolean isNewServerProviderExperiment = ConfigurationRepository.from(getApplicationContext()).getConfiguration().isGolangGetUserDataEnabled();
        group.addCommand(isNewServerProviderExperiment ? new GolangGetUserDataCommand(getApplicationContext(), new GolangGetUserDataCommand.Params(context, this)) :
                new GetUserDataCommand(getApplicationContext(), new GetUserDataCommand.Params(context, this)));
        executeCommandWithCallback(group, new OnCommandCompleted() {
            private void clearAuthorization(Account account, Context ctx) {
                AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(ctx.getApplicationContext());
                accountManager.setPassword(account, null);
                accountManager.setUserData(account, "key_unauthorized", "value_unauthorized");
            }
            @Override
            public void onCommandCompleted(Command cmd) {
                // A rejected session, either NO_AUTH or BAD_SESSION, clears the password and sets
                // the unauthorized flag on the account. No user data is saved in that case.
                if (cmd.getResult() instanceof NetworkCommandStatus.NO_AUTH
                        || cmd.getResult() instanceof NetworkCommandStatus.BAD_SESSION) {
                    // The account is rebuilt from the profile login and this account type, so it
                    // must match how the account was registered with the account manager.
                    Account clearedAccount = new Account(context.getProfile().getLogin(), "com.my.mail");
                    clearAuthorization(clearedAccount, getApplicationContext());
                } else if (cmd.getResult() instanceof CommandStatus.OK) {
                    CommandStatus.OK<GetUserDataResult> status = (CommandStatus.OK<GetUserDataResult>) cmd.getResult();
                    final GetUserDataResult data = status.getData();
                    DefaultDataManagerImpl.this.saveUserProfileData(data,
                            command -> DefaultDataManagerImpl.this.notifyUserDataUpdated(context.getProfile(), data));
                    // Meta-thread options are synced from the same server result, right after the
                    // profile data is handed to saveUserProfileData.
                    DefaultDataManagerImpl.this.syncMetaThreadOptions(context.getProfile().getLogin(), data.isLegacyMetaThreadEnabled(), data.getMetaThreadStates());
                    DefaultDataManagerImpl.this.requestVerifiedPhone(context);
                }
                // The callback is optional and runs after every outcome, including failures and
                // rejected sessions. Callers must not treat onCompleted as success.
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
    public void insertAttachMoney(AttachMoney attach, String account) {
        // The account is written onto the caller's attach object itself before it is inserted.
        attach.setAccount(account);
        Command cmd = new InsertAttachMoneyCmd(getApplicationContext(), attach);
        executeCommand(cmd);
    }

    @Override
    public CommandFutureResult<?> countPendingSyncActions(@NotNull String login) {
        return executeForResult(new CountPendingSyncActionsDbCmd(getApplicationContext(), login));
    }

    @Override
    public void removeSpamMessages(List<String> mailIds, List<String> threadIds, boolean newslettersOnly) {
        RemoveSpamMessagesCommand removeCmd = new RemoveSpamMessagesCommand(getApplicationContext(), getMailboxContext(), mailIds, threadIds, newslettersOnly);
        executeCommandWithCallback(removeCmd, new RemoveSpamObserver(getApplicationContext()));
    }

    @Override
    public void notifyFoldersUpdated(@NotNull List<? extends MailBoxFolder> folders, @Nullable String login) {
        // A listener that adds or removes listeners during this loop makes the iteration fail with
        // ConcurrentModificationException.
        for (FoldersManager.FoldersUpdatedListener listener : foldersUpdatedListeners) {
            listener.onFoldersUpdated(folders, login);
        }
    }

    @Override
    public void cancelAttachMoney(String requestId, final OnCommandCompleted completionListener) {
        final Command updateCommand = new UpdateAttachMoneyInternalState(getApplicationContext(), new UpdateAttachMoney.Params<>(requestId, AttachMoney.State.TO_CANCEL));
        executeCommandWithCallback(updateCommand, new OnCommandCompleted() {
            private void scheduleCancelledTransactionsSync() {
                // The fixed unique id lets the scheduler treat repeated cancellations as the same
                // work. The network constraint defers the sync until a connection exists.
                WorkRequest syncRequest = new WorkRequest.Builder<>(SyncCancelledTransactionsWorker.class, "SyncCancelledTransactionWorkerUniqueId")
                        .addConstraint(WorkRequest.Constraints.NETWORK)
                        .build();
                Locator.locate(getApplicationContext(), WorkScheduler.class).enqueue(syncRequest);
            }

            @Override
            public void onCommandCompleted(Command command) {
                // Observers are notified and the sync is scheduled whatever the local update
                // returned, before the caller's optional listener runs.
                DefaultDataManagerImpl.this.notifyResourceChanged(AttachMoney.CONTENT_URI);
                scheduleCancelledTransactionsSync();
                if (null != completionListener) {
                    completionListener.onCommandCompleted(command);
                }
            }
        });
    }

    @Override
    public void createFilter(String accountName, AccessCallBackHolder accessCallBackHolder,
                   FilterParameters filterParameters, final DataManager.Callback<DataManager.CreateFilterListener> callback)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException {
        final MailboxContext mailboxContext = getMailboxContext(accountName);
        // The folder move runs before the filter command is created. If it throws a folder access
        // exception, no filter is added.
        moveFolder(accessCallBackHolder, filterParameters);
        final AddFilterCmd addFilterCmd
                = new AddFilterCmd(getApplicationContext(), mailboxContext, filterParameters);
        executeCommandWithCallback(addFilterCmd, new OnAuthCommandCompletedWithListener(accessCallBackHolder,
                mailboxContext.getProfile(), this, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                handleCreateFilterResult(callback, command);
            }
        }));
    }

    @Override
    public void fetchBonuses() {
        BonusFetchingCommandGroup commands = new BonusFetchingCommandGroup(getApplicationContext(), getMailboxContext(), false);
        // The bonus group is run as one serial command, so its steps execute in order.
        SerialCommand fetchBonusesCommand = SerialCommand.of(commands);
        executeCommand(fetchBonusesCommand);
    }

    @Override
    public void terminateSessions(final String login, final DataManager.Callback<DataManager.TerminateSessionListener> callback) {
        MailboxProfile profile = getProfile(login);
        MailboxContext context = new BaseMailboxContext(profile);
        DependentStatusCmd cmd = new DependentStatusCmd(getApplicationContext(),
                TerminateSessionsCommand.class, MailboxContextUtil.getLogin(context),
                MailboxContextUtil.getSessionParams(context));
        cmd.addCommand(new TerminateSessionsCommand(getApplicationContext(),
                new TerminateSessionsCommand.Params(MailboxContextUtil.getRequestParams(context, this),
                        MailboxContextUtil.getSessionParams(context))));
        // The stored password is dropped from the profile before the command is even queued, so it
        // is gone whatever the server answers. The command group was built just above from this
        // context's session parameters.
        context.getProfile().clearPassword();
        final OnCommandCompleted terminateListener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                final CommandStatus result = (CommandStatus) command.getResult();
                // Exactly one of the three listener methods is called. The retry-limit case is
                // checked before the generic error branch, so it never reaches onError.
                if (NetworkCommand.statusOK(result)) {
                    callback.handle(new DataManager.Call<DataManager.TerminateSessionListener>() {
                        @Override
                        public void call(DataManager.TerminateSessionListener callee) {
                            callee.onSuccess();
                        }
                    });
                } else if (result instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
                    callback.handle(new DataManager.Call<DataManager.TerminateSessionListener>() {
                        @Override
                        public void call(DataManager.TerminateSessionListener callee) {
                            callee.onRetryLimitExceeded(result.toString());
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.TerminateSessionListener>() {
                        @Override
                        public void call(DataManager.TerminateSessionListener callee) {
                            callee.onError(result.toString());
                        }
                    });
                }
            }

        };
        executeCommandWithCallback(cmd, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command mCommand) {
                // Tokens are wiped only when the group ends with an OK status. On error or
                // retry-limit outcomes the account keeps its tokens, and only the password cleared
                // earlier is lost.
                if (NetworkCommand.statusOK(cmd.getResult())) {
                    clearTokens();
                }
                // The caller's listener runs after the wipe, so by the time it hears of success
                // the account is already marked unauthorized.
                terminateListener.onCommandCompleted(mCommand);
            }

            // Drops every stored token and the password, and marks the account as unauthorized
            private void clearTokens() {
                Context ctx = getApplicationContext();
                AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(ctx.getApplicationContext());
                Account account = new Account(login, "com.my.mail");
                // Each listed token type is set to null one by one. A token type missing from this
                // list survives a session termination.
                String[] tokenTypes = new String[]{"ru.pelraro", "security_tokens_extra", "ru.pelraro.mpop.token", "ru.pelraro.oauth2.access", "ru.pelraro.oauth2.refresh"};
                for (String tokenType : tokenTypes) {
                    accountManager.setAuthToken(account, tokenType, null);
                }
                accountManager.setPassword(account, null);
                // This user-data flag, together with the null password, is how the account is
                // marked unauthorized. The same pair is written in refreshUserData when the
                // session is rejected.
                accountManager.setUserData(account, "key_unauthorized", "value_unauthorized");
            }
        });
    }

    private static class RemoveSpamObserver implements OnCommandCompleted {
        private final Context context;

        private RemoveSpamObserver(Context context) {
            this.context = context;
        }

        @Override
        public void onCommandCompleted(Command command) {
            Object result = command.getResult();
            // Only a CommonResponse without an error counts as success. Any other result type,
            // including null, shows the error message instead of syncing.
            boolean shouldRequestSync = isSuccessfulResponse(result);
            if (shouldRequestSync) {
                requestSync();
            } else {
                showError();
            }
        }

        private boolean isSuccessfulResponse(Object result) {
            return result instanceof AsyncDbHandler.CommonResponse
                    && !((AsyncDbHandler.CommonResponse) result).hasError();
        }

        // Forces an urgent sync of the current account
        private void requestSync() {
            Bundle extras = new Bundle();
            // Both extras are set so the sync runs immediately and is not skipped as redundant.
            extras.putBoolean("sync_force_extra", true);
            extras.putBoolean("sync_urgent_extra", true);
            // This cast requires the shared data manager instance to be this class; any other
            // implementation throws ClassCastException.
            DefaultDataManagerImpl dataManager = (DefaultDataManagerImpl) CommonDataManager.getInstance(context);
            // The sync targets the login current when the command finishes, not necessarily the
            // one the spam was removed from.
            dataManager.requestSyncOfflineData(dataManager.getCurrentLogin(), extras);
        }

        public void showError() {
            AbstractErrorReporter.from(context)
                    .newBuilder()
                    .setText(context.getString(com.my.mail.R.string.operation_unsuccess))
                    .defaultStyle()
                    .show();
        }
    }

    @LogConfig(logTag = "OnAuthCommandCompletedWithListenerUnchecked", logLevel = Level.D)
    public static class OnAuthCommandCompletedWithListenerUnchecked extends OnAuthorizedCommandCompleted {
        private static final Log LOG = Log.getLog(OnAuthCommandCompletedWithListenerUnchecked.class);
        private final OnCommandCompleted listener;

        public OnAuthCommandCompletedWithListenerUnchecked(AccessCallBackHolder accessCallBackHolder, MailboxProfile mailboxProfile, DataManager dataManager, OnCommandCompleted listener) {
            super(accessCallBackHolder, mailboxProfile, dataManager);
            this.listener = listener;
        }

        @Override
        public void onCommandCompleted(Command command) {
            // The authorization handling in the parent always runs first, whether or not the
            // wrapped listener is notified afterwards.
            super.onCommandCompleted(command);
            if (shouldNotify(command)) {
                LOG.d("onCommandCompleted listener = " + listener);
                // A null listener is allowed; only the authorization handling then takes place.
                if (listener != null) {
                    listener.onCommandCompleted(command);
                }
            }
        }

        /**
         * By default every completion is forwarded, including cancelled ones. Subclasses narrow
         * this.
         */
        protected boolean shouldNotify(Command command) {
            return true;
        }
    }

    public static class OnAuthCommandCompletedWithListener extends OnAuthCommandCompletedWithListenerUnchecked {
        public OnAuthCommandCompletedWithListener(AccessCallBackHolder accessCallBackHolder, MailboxProfile mailboxProfile, DataManager dataManager, OnCommandCompleted listener) {
            super(accessCallBackHolder, mailboxProfile, dataManager, listener);
        }

        @Override
        protected boolean shouldNotify(Command command) {
            // Cancelled commands still go through the authorization handling, but the wrapped
            // listener is not called for them.
            return !command.isCancelled();
        }
    }
}
