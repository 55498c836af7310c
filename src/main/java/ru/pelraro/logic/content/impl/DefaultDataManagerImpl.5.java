package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.DarkoshaConfig;
import ru.pelraro.data.cache.FiltersCache;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.LoadAliasesFromDbCmd;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.database.SerialCommand;
import ru.pelraro.data.cmd.database.pushfilters.MarkGroupPushFilterDbCommand;
import ru.pelraro.data.cmd.database.pushfilters.MarkPushFilterDbCommand;
import ru.pelraro.data.cmd.database.pushfilters.MarkPushFilterItemDbCommand;
import ru.pelraro.data.cmd.fs.LoadStringAssetsCommand;
import ru.pelraro.data.cmd.pin.CheckPinCommand;
import ru.pelraro.data.cmd.pin.SavePinCommand;
import ru.pelraro.data.cmd.server.AttachLinkLoadCommand;
import ru.pelraro.data.cmd.server.ChangeAvatarCommand;
import ru.pelraro.data.cmd.server.LoadSmartReplyCmd;
import ru.pelraro.data.cmd.server.LoadThreadSmartReplyCmd;
import ru.pelraro.data.cmd.server.RemoveTempFile;
import ru.pelraro.data.cmd.server.TranslateLetterCommand;
import ru.pelraro.data.cmd.server.UserEditCommand;
import ru.pelraro.data.cmd.server.UserEditCommandFactory;
import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.logic.cmd.AttachLinkCmd;
import ru.pelraro.logic.cmd.CalcImageAttachSizes;
import ru.pelraro.logic.cmd.UserEditCmd;
import ru.pelraro.logic.cmd.metathreads.EnableMetaThreadsOnServerCommand;
import ru.pelraro.logic.cmd.sendmessage.DeleteSendMessageParamsCmd;
import ru.pelraro.logic.cmd.sendmessage.PrepareAndInsertMessageParamsCmd;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.sync.ChangeMailCategoryParams;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.logic.content.sync.UpdateSnoozeParams;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;
import ru.pelraro.logic.sync.AppSettingsSync;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.pin.PinCode;
import ru.pelraro.pin.check.CheckPinListener;
import ru.pelraro.pin.check.CheckPinStatus;
import ru.pelraro.pin.check.SavePinListener;
import ru.pelraro.serverapi.DependentStatusCmd;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.MessageRenderJsBridge;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.SettingsUtil;

@LogConfig(logLevel = Level.D, logTag = "DefaultDataManagerImpl")
public class DefaultDataManagerImpl extends CommonDataManager {

    private final PersonalDataProcessingManager personalDataProcessingManager;

    /**
     * Shared by loadSmartReply and loadThreadSmartReply so both deliver results the same way,
     * together with the container the replies were requested for.
     */
    private static class SmartReplyLoadedListener implements OnCommandCompleted {

        private final ReplyContainer container;
        private final DataManager.SmartReplyListener listener;

        private SmartReplyLoadedListener(ReplyContainer container, DataManager.SmartReplyListener listener) {
            this.container = container;
            this.listener = listener;
        }

        @Override
        public void onCommandCompleted(Command command) {
            SmartReplyInfo smartReplyInfo;
            Object result = command.getResult();
            // Any result other than Result.Success, including failure, cancellation or null, is
            // turned into an empty SmartReplyInfo with the flag false, so the listener is called
            // exactly once per completed command and never receives null.
            if (result instanceof ru.pelraro.mailbox.cmd.Result.Success) {
                smartReplyInfo = (SmartReplyInfo) ((ru.pelraro.mailbox.cmd.Result.Success) result).getValue();
            } else {
                smartReplyInfo = new SmartReplyInfo(Collections.emptyList(), false);
            }
            listener.onSmartReplyLoaded(container, smartReplyInfo);
        }
    }

    @Override
    public Cancelable loadImageAttachSizes(List<MailAttacheEntry> attaches, final DataManager.Callback<DataManager.ImageAttachSizesListener> callback) {
        return executeCommandWithCallback(new CalcImageAttachSizes(this.getApplicationContext(), getMailboxContext(), attaches), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // A cancelled calculation is reported through onError instead of
                // onSizesCalculated, so the listener always receives exactly one of the two calls.
                if (!command.isCancelled()) {
                    final CalcImageAttachSizes.AttachScalesData result = (CalcImageAttachSizes.AttachScalesData) command.getResult();
                    callback.handle(new DataManager.Call<DataManager.ImageAttachSizesListener>() {
                        @Override
                        public void call(DataManager.ImageAttachSizesListener callee) {
                            callee.onSizesCalculated(result);
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.ImageAttachSizesListener>() {
                        @Override
                        public void call(DataManager.ImageAttachSizesListener callee) {
                            callee.onError();
                        }
                    });
                }
            }
        });
    }

    @Override
    @Nullable
    public MailboxProfile findProfileByLogin(@NotNull String email) {
        // Logins are compared with exact, case sensitive equality; the first matching account
        // wins, and null is returned when none matches.
        for (MailboxProfile profileFromCash : getAccounts()) {
            if (email.equals(profileFromCash.getLogin())) {
                return profileFromCash;
            }
        }
        return null;
    }

    public MailboxProfile getOtherProfile() {
        return findOtherProfile(getBaseMailboxContext().getMailboxProfile());
    }

    @Override
    public void loadThreadSmartReply(final ReplyContainer container, final String threadId, final DataManager.SmartReplyListener listener) {
        executeCommandWithCallback(new LoadThreadSmartReplyCmd(getApplicationContext(),
                getMailboxContext(), container.getReplyData(), threadId), new SmartReplyLoadedListener(container, listener));
    }

    /**
     * Returns the first profile that is not equal to current, or null when there is only the
     * current profile or no profile at all.
     */
    public MailboxProfile findOtherProfile(MailboxProfile current) {
        for (MailboxProfile profileFromCash : getProfiles()) {
            if (!profileFromCash.equals(current)) {
                return profileFromCash;
            }
        }
        return null;
    }

    @Override
    public void acceptPrivacyAgreement(final MailboxContext mailboxContext, boolean closes) {
        Command command = new UserEditCommandFactory(getApplicationContext(), mailboxContext).createPrivacyAgreementCommand(closes);
        executeCommandWithCallback(command, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // The account flag is written only when the server result is CommandStatus.OK; on
                // any other status the stored flag is left as it was and the caller is not
                // notified.
                if (command.getResult() instanceof CommandStatus.OK) {
                    // The account is looked up by login with the account type "com.my.mail"; the
                    // same type and key are used in resetPrivacyAgreement, so the two must stay in
                    // step.
                    Account account = new Account(mailboxContext.getMailboxProfile().getLogin(), "com.my.mail");
                    Authenticator.getAccountManagerWrapper(getApplicationContext()).setUserData(
                            account, "is_synced_account_acceptance_privacy_agreement",
                            Boolean.toString(true)
                    );
                }
            }
        });
    }

    @Override
    public CommandFutureResult<TranslateLetterCommand.Result> translateLetter(TranslateLetterCommand.Params params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The access check throws before the command is created, so no request goes out while the
        // data manager is not ready.
        getAccessors().getDataManagerAccess().checkAccess();
        Command<TranslateLetterCommand.Params, TranslateLetterCommand.Result> command = new TranslateLetterCommand(getApplicationContext(), params, null);
        // The command is executed at once through requestArbiter; the returned result wraps both
        // the future and the command so the caller can wait on or cancel it.
        ObservableFuture<TranslateLetterCommand.Result> observableFuture = command.execute(requestArbiter);
        return new CommandFutureResult<TranslateLetterCommand.Result>(observableFuture,command);
    }

    @Override
    public void syncAppSettings() {
        AppSettingsSync appSettingsSync = AppSettingsSync.getInstance(getApplicationContext());
        // Reset runs before sync so the sync for the current profile starts from a cleared state.
        appSettingsSync.reset();
        appSettingsSync.sync(getMailboxContext().getMailboxProfile());
    }

    @Override
    public boolean isFeatureEnabled(MailboxProfile profile) {
        // The feature counts as enabled only for a profile that is valid in the account manager
        // and has the profile feature on for its login.
        return profile.isValid(Authenticator.getAccountManagerWrapper(getApplicationContext()))
                && isFeatureEnabledForLogin(profile.getLogin(), MailFeature.PROFILE_FEATURE, new Void[0]);
    }

    @Override
    public void setMetaThreadsEnabled(final boolean newOptionState, final String login, final DataManager.MetaThreadsOptionChangeListener listener) {
        // The command runs for the profile found by the given login, not for the current mailbox
        // context, so the option can change for an account other than the one shown.
        EnableMetaThreadsOnServerCommand command = new EnableMetaThreadsOnServerCommand(getApplicationContext(), new BaseMailboxContext(getProfile(login)), newOptionState);
        executeCommandWithCallback(command, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command completedCommand) {
                // The status is read from the captured command, which is the same object as
                // completedCommand. Only on success is an offline sync requested for the login,
                // with an empty bundle, before the listener is told about the new state.
                if (NetworkCommand.statusOK(command.getResult())) {
                    requestOfflineSync(login, new Bundle());
                    listener.onOptionChanged(newOptionState);
                } else {
                    listener.onOptionChangeFailed();
                }
            }
        });
    }

    @Override
    public void resetPrivacyAgreement() {
        AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManagerWrapper(getApplicationContext());
        // Every profile gets the flag set to false, not only the current one.
        for (MailboxProfile profile : getProfiles()) {
            Account account = new Account(profile.getLogin(), "com.my.mail");
            accountManagerWrapper.setUserData(account, "is_synced_account_acceptance_privacy_agreement", Boolean.toString(false));
        }
    }

    @Override
    public void loadSmartReply(final ReplyContainer container, final DataManager.SmartReplyListener listener) {
        executeCommandWithCallback(new LoadSmartReplyCmd(getApplicationContext(), getMailboxContext(), container.getReplyData()),
                new SmartReplyLoadedListener(container, listener));
    }

    @Override
    public void markPushFilterGroup(final PushFilter pushFilter, boolean targetState) {
        executeCommandWithCallback(new MarkGroupPushFilterDbCommand(getApplicationContext(), new MarkPushFilterDbCommand.Param(pushFilter, targetState)), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // The notified URI is the group content URI with "push_filter_group" and the
                // filter id appended, for example id 42 gives a path ending in
                // push_filter_group/42.
                Uri uri = PushGroupFilterEntity.CONTENT_URI.buildUpon().appendPath("push_filter_group")
                        .appendEncodedPath(((Long) pushFilter.getId()).toString()).build();
                // Observers are notified and settings are sent for all accounts whatever the
                // status of the database command.
                notifyChangedOnMainThread(uri);
                SettingsUtil.sendSettingsAllAccounts(getApplicationContext());
            }
        });
    }

    @Override
    public List<Filter> getFilters(String login) {
        FiltersCache cache = getMailCache().getFiltersCache();
        // The shared filters cache is switched to the given login before reading, so this call
        // changes what later reads of the same cache return.
        cache.setLogin(login);
        return cache.getFilters();
    }

    @Override
    public void snoozeMail(String id, long reminderTimestamp) {
        // Snoozing and unsnoozing both go through the CHANGE_MAIL_SNOOZE sync action; here the
        // flag is false and the reminder time is passed on.
        executeCommand(SyncActionType.CHANGE_MAIL_SNOOZE.getAddActionsFactory().create(getApplicationContext(), getMailboxContext(), new UpdateSnoozeParams(reminderTimestamp, id, false)));
    }

    @Override
    public CommandFutureResult<AsyncDbHandler.CommonResponse<Alias, ?>> loadAliases() {
        Command cmd = new LoadAliasesFromDbCmd(getApplicationContext());
        return new CommandFutureResult<>(cmd.execute(requestArbiter), cmd);
    }

    @Override
    public void savePin(PinCode pin, final SavePinListener listener) {
        executeCommandWithCallback(new SavePinCommand((MailApplication) getApplicationContext(), getPinStorage(), pin), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // The listener is told the save finished without any status from the command.
                listener.onCompleted();
            }
        });
    }

    @Override
    public Cancelable changeAvatar(MailboxContext mailboxContext, String file, ProgressListener<ChangeAvatarCommand.ProgressData> progressReceiver, final OnCommandCompleted completeListener) {
        CommandGroup commandGroup = new DependentStatusCmd(getApplicationContext(), ChangeAvatarCommand.class, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getFolderState(mailboxContext));
        // The upload and the temp file removal share one DependentStatusCmd group built for
        // ChangeAvatarCommand, with the login and folder state of the given context.
        commandGroup.addCommand(new ChangeAvatarCommand(getApplicationContext(), new ChangeAvatarCommand.Params(file, MailboxContextUtil.resolveLogin(mailboxContext, this), MailboxContextUtil.getFolderState(mailboxContext)), progressReceiver));
        // The temp file is removed after the upload command in the same group; callers should not
        // reuse the file path once this call returns.
        commandGroup.addCommand(new RemoveTempFile(file));
        // The returned Cancelable stops the whole group, so cancelling it can also skip removal of
        // the temp file.
        return executeCommandWithCallback(commandGroup, completeListener);
    }

    @Override
    public void selectMailContent(AccessCallBackHolder callBackHolder, String id, long folderId, final DataManager.Callback<DataManager.SelectMailContentListener> callback) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {
        // The folder is removed from the callback holder before the content is requested.
        removeFolder(callBackHolder, folderId);
        SelectMailContent.Params params = new SelectMailContent.Params(id, getCurrentLogin(), SelectMailContent.ContentType.HTML);
        executeCommandWithCallback(new SelectMailContent(getApplicationContext(), params), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(final Command command) {
                // The callback is notified only on a successful database status; on failure
                // nothing is called, so callers must not wait on a reply.
                if (DatabaseCommandBase.statusOK(command.getResult())) {
                    final MailMessageContent content = ((AsyncDbHandler.CommonResponse<MailMessageContent, ?>) command.getResult()).getItem();
                    callback.handle(new DataManager.Call<DataManager.SelectMailContentListener>() {
                        @Override
                        public void call(DataManager.SelectMailContentListener callee) {
                            callee.onContentLoaded(content);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void changeMailCategory(MailItemTransactionCategory category, String id, boolean withFilter) {
        executeCommand(SyncActionType.CHANGE_MAIL_TRANSACTION_CATEGORY.getAddActionsFactory().create(getApplicationContext(), getMailboxContext(), new ChangeMailCategoryParams(category, withFilter, id)));
    }

    @Override
    public void checkPin(PinCode pin, final CheckPinListener listener) {
        executeCommandWithCallback(new CheckPinCommand(getPinStorage(), pin), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // The status is taken from the command result and handed to the listener as it is,
                // including a null result.
                CheckPinStatus status = ((CheckPinCommand) command).getResult();
                listener.onPinChecked(status);
            }
        });
    }

    @Override
    public void updateMailPaymentsStatus(@NonNull String messageId, @Nullable String threadId, @Nullable Long folderId, @NonNull MailPaymentsMeta.Status status, @NonNull MailPaymentsMeta.Type type, int index) {
        String currentLogin = getCurrentLogin();
        // With no current login the status update is dropped without notice.
        if (currentLogin != null) {
            this.paymentRepository.updateStatus(currentLogin, messageId, threadId, folderId, status, type, index);
        }
    }

    @Override
    public void agreeToReceiveNewsletters(AccessCallBackHolder callBackHolder, String login, boolean accepted, final DataManager.Callback<DataManager.AgreeReceiveNewslettersListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        MailboxContext mailboxContext = getMailboxContext(login);
        UserEditCommand command = new UserEditCommandFactory(getApplicationContext(), mailboxContext).createNewslettersCommand(accepted);
        OnCommandCompleted completeListener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                if (NetworkCommand.statusOK(command.getResult())) {
                    callback.handle(new DataManager.Call<DataManager.AgreeReceiveNewslettersListener>() {
                        @Override
                        public void call(DataManager.AgreeReceiveNewslettersListener callee) {
                            callee.onSuccess();
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.AgreeReceiveNewslettersListener>() {
                        @Override
                        public void call(DataManager.AgreeReceiveNewslettersListener callee) {
                            callee.onError();
                        }
                    });
                }
            }
        };
        // The outer listener handles auth outcomes for this profile and passes on to
        // completeListener, which only reports success or error on the network status.
        executeCommandWithCallback(new UserEditCmd(getApplicationContext(), mailboxContext, command),
                new OnAuthCommandCompletedWithListener(callBackHolder, mailboxContext.getMailboxProfile(), this, completeListener));
    }

    @Override
    public void refreshAttachLinks(AccessCallBackHolder callBackHolder, MailMessageContent mailMessage, final DataManager.Callback<DataManager.RefreshAttachLinksListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Access is checked before any command is built, so a not ready data manager or missing
        // auth fails here with an exception instead of through the callback.
        getAccessors().getDataManagerAccess().checkAccess();
        AttachLinkLoadCommand.Params params = new AttachLinkLoadCommand.Params(mailMessage.getAttachLinkGroupId(), mailMessage.getFrom(), mailMessage.getId(), MailboxContextUtil.getLogin(getMailboxContext()), MailboxContextUtil.getFolderState(getMailboxContext()));
        AttachLinkLoadCommand command = new AttachLinkLoadCommand(getApplicationContext(), params);
        executeCommandWithCallback(new AttachLinkCmd(getApplicationContext(), getMailboxContext(), mailMessage, command), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                Object result = command.getResult();
                // Links are passed on only when the completed command is the AttachLinkCmd and its
                // status is OK; every other outcome, including a null result, ends in onError.
                if (command instanceof AttachLinkCmd && DatabaseCommandBase.statusOK(result)) {
                    final List links = ((AsyncDbHandler.CommonResponse) result).getItems();
                    callback.handle(new DataManager.Call<DataManager.RefreshAttachLinksListener>() {
                        @Override
                        public void call(DataManager.RefreshAttachLinksListener callee) {
                            callee.onLinksRefreshed(links);
                        }
                    });
                    return;
                }
                callback.handle(new DataManager.Call<DataManager.RefreshAttachLinksListener>() {
                    @Override
                    public void call(DataManager.RefreshAttachLinksListener callee) {
                        callee.onError();
                    }
                });
            }
        });
    }

    @Override
    public void unsnoozeMail(String id) {
        // Unsnooze uses the same action with a reminder time of 0 and the flag set to true.
        executeCommand(SyncActionType.CHANGE_MAIL_SNOOZE.getAddActionsFactory().create(getApplicationContext(), getMailboxContext(), new UpdateSnoozeParams(0L, id, true)));
    }

    @Override
    public void sendMessage(long id, SendMessagePersistParamsImpl params, DataManager.Callback<DataManager.SendMessageListener> callback) {
        CommandGroup serialCommand1 = new PrepareAndInsertMessageParamsCmd(getApplicationContext(), params);
        // The delete command is placed at the front of the group, so the stored send parameters
        // for the given id are deleted before the new parameters are prepared and inserted.
        serialCommand1.addCommandAtFront(new DeleteSendMessageParamsCmd(getApplicationContext(), id));
        // The group is wrapped with SerialCommand.of, so its commands run one after another in the
        // order added; the listener from createSendMessageHandler receives the result of the whole
        // chain.
        executeCommandWithCallback(SerialCommand.of(serialCommand1), createSendMessageHandler(callback));
    }

    @Override
    public void markPushFilterItem(final PushFilter pushFilter, boolean targetState) {
        executeCommandWithCallback(new MarkPushFilterItemDbCommand(getApplicationContext(), new MarkPushFilterDbCommand.Param(pushFilter, targetState)), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // Same pattern as the group case, but under the item content URI with
                // "push_filter_item" and the filter id.
                notifyChangedOnMainThread(PushFilterEntity.CONTENT_URI.buildUpon().appendPath("push_filter_item").appendEncodedPath(((Long) pushFilter.getId()).toString()).build());
                SettingsUtil.sendSettingsAllAccounts(getApplicationContext());
            }
        });
    }

    @Override
    public void setAccount(MailboxProfile profile, boolean doVerify) {
        super.setAccount(profile, doVerify);
        // The profile checked here is read after super.setAccount has run, so a non-null profile
        // means the base context already holds an account and that account is reported as removed
        // before the new one is reported as added.
        if (getBaseMailboxContext().getMailboxProfile() != null) {
            if (!isWasLogin()) {
                markUserLoggedIn();
            }
            notifyAccountRemoved(getBaseMailboxContext().getMailboxProfile());
        }
        // The new profile is reported as added only when doVerify is true; with doVerify false the
        // switch still happens, but listeners hear only the removal, if any.
        if (doVerify) {
            notifyAccountAdded(profile);
        }
    }

    @Override
    public void appendScriptsToMailBody(@NotNull MailPalette palette, @NonNull final String mailBodyHtml, @NonNull final DataManager.Callback<DataManager.AppendScriptsToMailBodyListener> callback) {
        DarkoshaConfig darkoshaConfig = ConfigurationRepository.from(getApplicationContext())
                .getConfiguration()
                .getDarkoshaSettings()
                .getConfig();
        MessageRenderJsBridge.ScriptConfig config = new MessageRenderJsBridge.ScriptConfig(this, darkoshaConfig);
        // The prepared lists are copied into new ArrayLists so that script text loaded from assets
        // can be appended to scriptsContent later.
        final List<String> scriptsContent = new ArrayList<>(MessageRenderJsBridge.getPreparedScripts(palette, config));
        final List<String> stylesContent = new ArrayList<>(MessageRenderJsBridge.getPreparedStyles(palette));

        final DataManager.Call<DataManager.AppendScriptsToMailBodyListener> call = new DataManager.Call<DataManager.AppendScriptsToMailBodyListener>() {
            @Override
            public void call(DataManager.AppendScriptsToMailBodyListener callee) {
                // Scripts are injected into the body first and styles are injected into the result
                // of that step.
                callee.onScriptsAppended(
                        injectStyles(injectScripts(mailBodyHtml, scriptsContent), stylesContent).toString()
                );
            }
        };

        final List<String> assetsNames = MessageRenderJsBridge.getAssetsNamesWithScripts();
        // With no script assets the callback is handled at once, without starting a command.
        if (assetsNames.isEmpty()) {
            callback.handle(call);
        } else {
            // Scripts stored in assets are loaded first and appended before the callback is notified
            executeCommandWithCallback(
                    new LoadStringAssetsCommand(getApplicationContext(), assetsNames),
                    command -> appendResultAndHandle(scriptsContent, callback, call, command)
            );
        }
    }

    /**
     * Listeners are notified only for commands that were not cancelled.
     */
    public static class OnAuthCommandCompletedWithListener extends OnAuthCommandCompletedWithListenerUnchecked {

        public OnAuthCommandCompletedWithListener(AccessCallBackHolder accessCallBackHolder, MailboxProfile mailboxProfile, DataManager dataManager, OnCommandCompleted completedListener) {
            super(accessCallBackHolder, mailboxProfile, dataManager, completedListener);
        }

        @Override
        protected boolean shouldNotify(Command command) {
            return !command.isCancelled();
        }
    }

}
