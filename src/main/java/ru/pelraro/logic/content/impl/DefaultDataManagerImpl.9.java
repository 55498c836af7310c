package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.account_manager.ClearAccountManagerCommand;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DeleteProfileCommand;
import ru.pelraro.data.cmd.database.GetUniqueSendersByIdsCmd;
import ru.pelraro.data.cmd.database.RemoveAccountDataFromCacheCommand;
import ru.pelraro.data.cmd.server.GetHostsFromDomainCommandGroup;
import ru.pelraro.data.cmd.server.TokenResult;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.cmd.CountAllMessagesCommandGroup;
import ru.pelraro.logic.cmd.GetMailMessageCmd;
import ru.pelraro.logic.cmd.MarkBannersInvisibleCmd;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.OnAuthorizedCommandCompleted;
import ru.pelraro.logic.content.ParsedAddress;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.logic.mytarget.AppwallAdWrapper;
import ru.pelraro.logic.mytarget.LoadMyTargetAdsCommand;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.ui.fragments.adapter.MyTargetSection;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel=Level.D, logTag="DefaultDataManagerImpl")
public class DefaultDataManagerImpl
        extends CommonDataManager {
    static final Log log = Log.getLog(DefaultDataManagerImpl.class);
    /**
     * A HashSet, so adding the same listener twice keeps one entry and removal needs an equal
     * instance.
     */
    private final Set<DataManager.AccountsChangeListener> accountsChangeListeners = new HashSet<DataManager.AccountsChangeListener>();
    private final ContactDataManager contactDataManager;
    private final FoldersRepository foldersRepository;
    private final PersonalDataProcessingManager personalDataProcessingManager;

    @Override
    public boolean hasAccount(String string) {
        // Account presence is decided by whether the privacy agreement is accepted for this login,
        // not by the account manager.
        return CommonDataManager.isPrivacyAgreementAccepted(this.getApplicationContext(), string);
    }

    @Override
    public void removeAccountsChangeListener(DataManager.AccountsChangeListener accountsChangeListener) {
        this.accountsChangeListeners.remove(accountsChangeListener);
    }

    @Override
    public void loadHostsFromDomain(String string, DataManager.OnCompleteStatusListener onCompleteStatusListener) {
        this.executeCommand(new GetHostsFromDomainCommandGroup(this.getApplicationContext(), string, onCompleteStatusListener));
    }

    @Override
    public CommandFutureResult<List<MyTargetSection>> loadMyTargetAds(List<AppwallAdWrapper> list) {
        return this.executeForResult(new LoadMyTargetAdsCommand(this.getApplicationContext(), list));
    }

    @Override
    public FoldersRepository getFoldersRepository() {
        return this.foldersRepository;
    }

    @Override
    public void markBannerInvisible(AdvertisingBanner advertisingBanner, final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        this.executeCommandWithCallback(new MarkBannersInvisibleCmd(this.getApplicationContext(), advertisingBanner), new OnCommandCompleted(){

            @Override
            public void onCommandCompleted(Command command) {
                callback.handle(new DataManager.Call<DataManager.OnCompleteListener>(){

                    @Override
                    public void call(DataManager.OnCompleteListener onCompleteListener) {
                        onCompleteListener.onCompleted();
                    }
                });
            }
        });
    }

    private class FoldersRequestCompleted
            extends OnAuthorizedCommandCompleted {
        public FoldersRequestCompleted(AccessCallBackHolder accessCallBackHolder, MailboxProfile mailboxProfile,
                DataManager dataManager) {
            super(accessCallBackHolder, mailboxProfile, dataManager);
        }

        @Override
        public void onCommandCompleted(Command command) {
            // Folder listeners are notified after the base authorization handling, whatever the
            // command outcome.
            super.onCommandCompleted(command);
            DefaultDataManagerImpl.this.notifyFoldersUpdated();
        }
    }

    private class SwitchToNextAccountCmd
            extends Command<MailboxProfile, Void> {
        public SwitchToNextAccountCmd(MailboxProfile mailboxProfile) {
            super(mailboxProfile);
        }

        @Override
        protected Void onExecute(ExecutorSelector executorSelector) {
            MailboxProfile mailboxProfile = this.getParams();
            DefaultDataManagerImpl.this.getDoubledObjectCache().remove(MailboxProfile.class, mailboxProfile.getLogin());
            DefaultDataManagerImpl.this.switchToNextAccount(mailboxProfile);
            return null;
        }

        @Override
        @NonNull
        protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
            return executorSelector.getExecutor("COMPUTATION");
        }
    }

    private class LogoutRetryCommandGroup
            extends CommandGroup
            implements CommonDataManager.DataManagerInitializationCommand {
        private final Command baseInitializationCommand;
        private boolean hasLogoutCommands;

        /**
         * The base initialization command is added first, so per-account logout groups run only
         * after it. If no account needs logout, the group runs just the base command.
         */
        public LogoutRetryCommandGroup(Command command) {
            this.baseInitializationCommand = command;
            this.addCommand(command);
            List<Command> list = this.collectLogoutCommands();
            this.hasLogoutCommands = list.size() > 0;
            for (Command command2 : list) {
                this.addCommand(command2);
            }
        }

        /**
         * Builds one logout group for each "com.my.mail" account that Authenticator reports as
         * needing logout; an empty list means nothing extra is queued.
         */
        private List<Command> collectLogoutCommands() {
            ArrayList<Command> arrayList = new ArrayList<Command>();
            AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManagerWrapper(DefaultDataManagerImpl.this.getApplicationContext());
            for (Account account : accountManagerWrapper.getAccountsByType("com.my.mail")) {
                if (!Authenticator.needsLogout(accountManagerWrapper, account)) continue;
                arrayList.add(this.createLogoutCommand(DefaultDataManagerImpl.this.getProfile(account.name)));
            }
            return arrayList;
        }

        @Override
        public boolean isAllAccountsLoaded() {
            // Assumes the base command passed to the constructor implements
            // DataManagerInitializationCommand; any other type throws ClassCastException here.
            return ((CommonDataManager.DataManagerInitializationCommand)this.baseInitializationCommand).isAllAccountsLoaded();
        }

        @Override
        @androidx.annotation.Nullable
        protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
            Object e = super.onExecuteCommand(command, executorSelector);
            if (!this.hasMoreCommands() && this.hasLogoutCommands) {
                this.addCommand(DefaultDataManagerImpl.this.createLogoutShrinkCommand());
                this.hasLogoutCommands = false;
            }
            return (T)e;
        }

        /**
         * Steps run in order: clear the account manager entry, delete the stored profile, run the
         * profile command, drop cached account data, clear the image cache when a loader exists
         * for that login, then switch to the next account.
         */
        private Command createLogoutCommand(final MailboxProfile mailboxProfile) {
            return new CommandGroup(){
                {
                    Application application = DefaultDataManagerImpl.this.getApplicationContext();
                    this.addCommand(new ClearAccountManagerCommand(new ClearAccountManagerCommand.Params(application, mailboxProfile.getLogin())));
                    this.addCommand(new DeleteProfileCommand(application, mailboxProfile));
                    this.addCommand(DefaultDataManagerImpl.this.createProfileCommand(mailboxProfile));
                    this.addCommand(new RemoveAccountDataFromCacheCommand(DefaultDataManagerImpl.this.getDoubledObjectCache(), mailboxProfile.getLogin()));
                    ImageLoader imageLoader = Locator.from(application).locate(ImageLoaderRepository.class).getImageLoader(mailboxProfile.getLogin());
                    if (imageLoader != null) {
                        this.addCommand(imageLoader.createClearCacheCommand(application));
                    }
                    this.addCommand(new SwitchToNextAccountCmd(mailboxProfile));
                }
            };
        }

    }

    private static class SmartReplyLoadedListener
            implements OnCommandCompleted {
        private final ReplyContainer container;
        private final DataManager.SmartReplyListener listener;

        private SmartReplyLoadedListener(ReplyContainer replyContainer, DataManager.SmartReplyListener smartReplyListener) {
            this.container = replyContainer;
            this.listener = smartReplyListener;
        }

        @Override
        public void onCommandCompleted(Command command) {
            Object empty;
            Object result = command.getResult();
            if (result instanceof Result.Success) {
                empty = (SmartReplyInfo)((Result.Success)result).getValue();
            } else {
                empty = new SmartReplyInfo(Collections.emptyList(), false);
            }
            this.listener.onSmartRepliesLoaded(this.container, (SmartReplyInfo)empty);
        }
    }

    private static class RequestCommandListener
            implements OnCommandCompleted {
        private final DataManager.Callback<DataManager.AccountActionListener> callback;

        @Override
        public void onCommandCompleted(Command command) {
            CommandStatus commandStatus = (CommandStatus)command.getResult();
            if (commandStatus instanceof CommandStatus.OK) {
                final TokenResult tokenResult = (TokenResult)((CommandStatus.OK) commandStatus).getData();
                this.callback.handle(new DataManager.Call<DataManager.AccountActionListener>(){

                    @Override
                    public void call(DataManager.AccountActionListener accountActionListener) {
                        accountActionListener.onSuccess(tokenResult.getLogin(), tokenResult.getAccessToken(), tokenResult.getRefreshToken());
                    }
                });
            } else {
                final RequestError cmdStatus = DefaultDataManagerImpl.toRequestError(commandStatus);
                this.callback.handle(new DataManager.Call<DataManager.AccountActionListener>(){

                    @Override
                    public void call(DataManager.AccountActionListener accountActionListener) {
                        accountActionListener.onError(cmdStatus);
                    }
                });
            }
        }

        private RequestCommandListener(DataManager.Callback<DataManager.AccountActionListener> callback) {
            this.callback = callback;
        }
    }

    private static class RemoveSpamObserver
            implements OnCommandCompleted {
        private final Context context;

        private RemoveSpamObserver(Context context) {
            this.context = context;
        }

        /**
         * Counts as success only for a CommonResponse without error; any other result type or null
         * shows the error message.
         */
        private boolean isSuccessfulResponse(Object object) {
            return object instanceof AsyncDbHandler.CommonResponse && !((AsyncDbHandler.CommonResponse)object).hasError();
        }

        private void requestSync() {
            // Both flags are set so the sync runs at once for the current login after spam
            // removal.
            Bundle bundle = new Bundle();
            bundle.putBoolean("sync_force_extra", true);
            bundle.putBoolean("sync_urgent_extra", true);
            // Assumes the singleton from CommonDataManager.getInstance is this class; any other
            // implementation throws ClassCastException.
            DefaultDataManagerImpl defaultDataManagerImpl = (DefaultDataManagerImpl)CommonDataManager.getInstance(this.context);
            defaultDataManagerImpl.requestSyncOfflineData(defaultDataManagerImpl.getCurrentLogin(), bundle);
        }

        @Override
        public void onCommandCompleted(Command command) {
            if (this.isSuccessfulResponse(command.getResult())) {
                this.requestSync();
            } else {
                this.showError();
            }
        }

        public void showError() {
            AbstractErrorReporter.from(this.context).error().withMessage(this.context.getString(com.my.mail.R.string.operation_unsuccess)).build().show();
        }
    }

    private static class CountAllMessagesCommandGroupListener
            implements OnCommandCompleted {
        private final DataManager.Callback<DataManager.MessagesCountLoadListener> callback;

        @Override
        public void onCommandCompleted(Command command) {
            if (command instanceof CountAllMessagesCommandGroup) {
                Object result = command.getResult();
                if (result instanceof CommandStatus.OK && (result = ((CommandStatus.OK)result).getData()) instanceof CountAllMessagesCommandGroup.Result) {
                    Object data = (CountAllMessagesCommandGroup.Result)result;
                    if (((CountAllMessagesCommandGroup.Result)data).getMessagesCount() > 0) {
                        // The first value passed on is the number of folder ids, not a folder id.
                        // For example, 3 ids and 42 messages give onMessagesCountLoaded(3, 42).
                        final int n = ((CountAllMessagesCommandGroup.Result)data).getFolderIds().length;
                        final int n2 = ((CountAllMessagesCommandGroup.Result)data).getMessagesCount();
                        this.callback.handle(new DataManager.Call<DataManager.MessagesCountLoadListener>(){

                            @Override
                            public void call(DataManager.MessagesCountLoadListener messagesCountLoadListener) {
                                messagesCountLoadListener.onMessagesCountLoaded(n, n2);
                            }
                        });
                        return;
                    }
                }
            }
            log.e("Count messages for remove command is failed");
            this.callback.handle(new DataManager.Call<DataManager.MessagesCountLoadListener>(){

                @Override
                public void call(DataManager.MessagesCountLoadListener messagesCountLoadListener) {
                    messagesCountLoadListener.onMessagesCountLoadFailed();
                }
            });
        }

        private CountAllMessagesCommandGroupListener(DataManager.Callback<DataManager.MessagesCountLoadListener> callback) {
            this.callback = callback;
        }

    }

    private static class GetUniqueSendersByIdsDbCmdListener
            implements OnCommandCompleted {
        private final DataManager.Callback<DataManager.SenderNamesLoadListener> callback;

        @Nullable
        private Collection<String> extractSenderCollection(Object object) {
            if (object instanceof Set) {
                return (Collection)object;
            }
            return null;
        }

        /**
         * Display names are deduplicated, so two addresses with the same name yield one entry; the
         * output order is unspecified.
         */
        private String[] extractSenderNames(Collection<String> collection) {
            HashSet<String> hashSet = new HashSet<String>();
            for (String string : collection) {
                hashSet.add(new ParsedAddress(string).getName());
            }
            return hashSet.toArray(new String[hashSet.size()]);
        }

        @Override
        public void onCommandCompleted(Command command) {
            if (command instanceof GetUniqueSendersByIdsCmd) {
                Collection<String> collection = this.extractSenderCollection(command.getResult());
                // An empty set goes the same failure path as a wrong command type or a non-Set
                // result.
                if (collection != null && collection.size() > 0) {
                    final String[] senderNames = this.extractSenderNames(collection);
                    this.callback.handle(new DataManager.Call<DataManager.SenderNamesLoadListener>(){

                        @Override
                        public void call(DataManager.SenderNamesLoadListener senderNamesLoadListener) {
                            GetUniqueSendersByIdsDbCmdListener.notifySenderNames(senderNames, senderNamesLoadListener);
                        }
                    });
                    return;
                }
            }
            this.callback.handle(new DataManager.Call<DataManager.SenderNamesLoadListener>(){

                @Override
                public void call(DataManager.SenderNamesLoadListener senderNamesLoadListener) {
                    GetUniqueSendersByIdsDbCmdListener.notifyNoSenders(senderNamesLoadListener);
                }
            });
        }

        private GetUniqueSendersByIdsDbCmdListener(DataManager.Callback<DataManager.SenderNamesLoadListener> callback) {
            this.callback = callback;
        }

        private static void notifySenderNames(String[] senderNames, DataManager.SenderNamesLoadListener senderNamesLoadListener) {
            senderNamesLoadListener.onSenderNamesLoaded(senderNames);
        }

        private static void notifyNoSenders(DataManager.SenderNamesLoadListener senderNamesLoadListener) {
            senderNamesLoadListener.onSenderNamesLoadFailed();
        }

    }

    private static class OnRequestArbiterResumedCommand
    extends Command<DataManager.RequestArbiterStateListener, Void> {
        public OnRequestArbiterResumedCommand(DataManager.RequestArbiterStateListener requestArbiterStateListener) {
            super(requestArbiterStateListener);
        }

        @Override
        @androidx.annotation.Nullable
        protected Void onExecute(ExecutorSelector executorSelector) {
            this.getParams().onRequestArbiterResumed(executorSelector);
            return null;
        }

        @Override
        @NonNull
        protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
            // Runs the resume notification on the SYNC executor and passes that selector on to the
            // listener.
            return executorSelector.getExecutor("SYNC");
        }
    }

    @LogConfig(logLevel=Level.D, logTag="SmartLockLogoutConnectionCallback")
    private static class SmartLockLogoutConnectionCallback
            implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,
            ResultCallback<Status> {
        private static final Log LOG = Log.getLog(SmartLockLogoutConnectionCallback.class);
        /**
         * Both fields are read in onConnected, so they must be set before the client connects or
         * null is passed to the credentials API.
         */
        private Credential credential;
        private GoogleApiClient apiClient;

        @Override
        public void onConnected(Bundle bundle) {
            CredentialsApi credentialsApi = Auth.CredentialsApi;
            credentialsApi.save(this.apiClient, this.credential).setResultCallback(this);
            credentialsApi.disableAutoSignIn(this.apiClient).setResultCallback(this);
            LOG.d("onConnected");
        }

        @Override
        public void onConnectionSuspended(int n) {
            LOG.d("onConnectionSuspended");
        }

        @Override
        public void onResult(Status status) {
            LOG.d("onResult, status =" + status);
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            LOG.d("onConnectionFailed");
        }

    }

    public static class OnAuthCommandCompletedWithListener
            extends OnAuthCommandCompletedWithListenerUnchecked {
        public OnAuthCommandCompletedWithListener(AccessCallBackHolder accessCallBackHolder, MailboxProfile mailboxProfile, DataManager dataManager, OnCommandCompleted onCommandCompleted) {
            super(accessCallBackHolder, mailboxProfile, dataManager, onCommandCompleted);
        }

        @Override
        protected boolean shouldNotify(Command command) {
            return !command.isCancelled();
        }
    }

    @LogConfig(logLevel=Level.D, logTag="OnAuthCommandCompletedWithListenerUnchecked")
    public static class OnAuthCommandCompletedWithListenerUnchecked
            extends OnAuthorizedCommandCompleted {
        private static final Log LOG = Log.getLog(OnAuthCommandCompletedWithListenerUnchecked.class);
        private final OnCommandCompleted listener;

        public OnAuthCommandCompletedWithListenerUnchecked(AccessCallBackHolder accessCallBackHolder, MailboxProfile mailboxProfile, DataManager dataManager, OnCommandCompleted onCommandCompleted) {
            super(accessCallBackHolder, mailboxProfile, dataManager);
            this.listener = onCommandCompleted;
        }

        @Override
        public void onCommandCompleted(Command command) {
            // Base authorization handling always runs first; the wrapped listener is then called
            // only if shouldNotify allows it and is not null.
            super.onCommandCompleted(command);
            if (this.shouldNotify(command)) {
                LOG.d("onCommandCompleted listener = " + this.listener);
                if (this.listener != null) {
                    this.listener.onCommandCompleted(command);
                }
            }
        }

        /**
         * The unchecked variant notifies for every completion, cancelled ones included.
         */
        protected boolean shouldNotify(Command command) {
            return true;
        }
    }

    private static class GetMessageCompleteListenerWrapper
            implements OnCommandCompleted {
        private final MessageContentReadyNotifier notifier;

        private GetMessageCompleteListenerWrapper(MessageContentReadyNotifier messageContentReadyNotifier) {
            this.notifier = messageContentReadyNotifier;
        }

        @Override
        public void onCommandCompleted(Command command) {
            // Cancelled loads are dropped, so the notifier never gets its content event and never
            // calls back.
            if (!command.isCancelled()) {
                this.notifier.onMessageContentReceived((GetMailMessageCmd)command);
            }
        }

    }

    /**
     * Collects the message content and both banners, which arrive from separate completions, and
     * delivers them to the callback together. Banners may be null if their senders passed null.
     */
    private static class MessageContentReadyNotifier {
        private final Set<Events> receivedEvents = new HashSet<Events>();
        private GetMailMessageCmd messageCmd;
        private BannersContent topBanner;
        private BannersContent bottomBanner;
        private final DataManager.Callback<DataManager.OnGetMessageCompleteListener> callback;

        MessageContentReadyNotifier(@NonNull DataManager.Callback<DataManager.OnGetMessageCompleteListener> callback) {
            this.callback = callback;
        }

        /**
         * Fires only once every value of Events has been recorded; because receivedEvents is a
         * set, a repeated event does not count twice, so callbacks may arrive in any order and the
         * listener is told once all three are in. Further events after that call it again.
         */
        private void notifyIfAllReady() {
            if (this.receivedEvents.size() == Events.values().length) {
                // messageCmd is set only by onMessageContentReceived, and MESSAGE_CONTENT_RECEIVED
                // must be in the set to reach this point, so it is never null here.
                if (this.messageCmd.getResult() instanceof CommandStatus.OK) {
                    final MailMessageContent mailMessageContent = (MailMessageContent)((CommandStatus.OK) this.messageCmd.getResult()).getData();
                    this.callback.handle(new DataManager.Call<DataManager.OnGetMessageCompleteListener>(){

                        @Override
                        public void call(DataManager.OnGetMessageCompleteListener onGetMessageCompleteListener) {
                            onGetMessageCompleteListener.onMessageLoaded(mailMessageContent, MessageContentReadyNotifier.this.topBanner, MessageContentReadyNotifier.this.bottomBanner);
                        }
                    });
                } else {
                    log.w("Command " + this.messageCmd.getClass().getSimpleName() + " completed with non-OK status: " + this.messageCmd.getResult());
                    // Passes true for any failure other than NO_MSG, and false when the server
                    // reported the message as missing.
                    final boolean notMissing = !(this.messageCmd.getResult() instanceof MailCommandStatus.NO_MSG);
                    this.callback.handle(new DataManager.Call<DataManager.OnGetMessageCompleteListener>(){

                        @Override
                        public void call(DataManager.OnGetMessageCompleteListener onGetMessageCompleteListener) {
                            onGetMessageCompleteListener.onMessageLoadFailed(notMissing);
                        }
                    });
                }
            }
        }

        void onBottomBannerReceived(BannersContent bannersContent) {
            this.bottomBanner = bannersContent;
            this.markEventReceived(Events.BOTTOM_BANNER_RECEIVED);
            this.notifyIfAllReady();
        }

        void onMessageContentReceived(GetMailMessageCmd getMailMessageCmd) {
            this.messageCmd = getMailMessageCmd;
            this.markEventReceived(Events.MESSAGE_CONTENT_RECEIVED);
            this.notifyIfAllReady();
        }

        void onTopBannerReceived(BannersContent bannersContent) {
            this.topBanner = bannersContent;
            this.markEventReceived(Events.TOP_BANNER_RECEIVED);
            this.notifyIfAllReady();
        }

        private void markEventReceived(Events events) {
            this.receivedEvents.add(events);
        }

        private static enum Events {
            TOP_BANNER_RECEIVED,
            BOTTOM_BANNER_RECEIVED,
            MESSAGE_CONTENT_RECEIVED;

        }

    }

}
