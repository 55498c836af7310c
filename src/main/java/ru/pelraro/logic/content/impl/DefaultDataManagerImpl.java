/*
 * Runs the mail app's data-manager operations for accounts, folders, messages, filters, phone
 * numbers, payments, ads and settings by building command objects and handing them to
 * executeCommand, executeCommandWithCallback or executeForResult. Most public methods follow one
 * path: an access check that may throw, a MailboxContext for the account, a command (often wrapped
 * for authorization or grouped with dependent commands), and an OnCommandCompleted that maps OK,
 * specific error statuses and cancellation onto the caller's listener or DataManager.Callback.
 * Logout and re-login share one sequence: the request arbiter is stopped, profile data is wiped on
 * the main thread in onStopped, the arbiter is resumed, and database cleanup plus a shrink command
 * run afterwards in onStoppedAsync. Listener sets held as fields fan out account, user-data,
 * bonus, missing-folder and folders-updated events, and nested classes carry per-request state
 * such as the three-part wait for a message and its two banners.
 */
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
import ru.pelraro.data.cmd.database.EditMailsDbCmd;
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
import android.net.Uri;
import androidx.annotation.UiThread;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.data.cmd.database.ClearUserProfileDataCommand;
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
import ru.pelraro.data.cmd.server.PaymentCheckCommand;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.cmd.AddFilterCmd;
import ru.pelraro.logic.cmd.FolderLoginCmd;
import ru.pelraro.logic.cmd.UpdateFilterCmd;
import ru.pelraro.logic.content.FolderLogin;
import ru.pelraro.logic.content.SendMessageProgressDetachableStatus;
import ru.pelraro.logic.content.SendMessageProgressReceiver;
import ru.pelraro.logic.content.ad.impl.command.SelectAdConfigurationCommand;
import ru.pelraro.logic.content.sync.ChangeMetaThreadParams;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.logic.mailboxquotas.SharedPrefMailQuotasStorage;
import ru.pelraro.logic.sendmessage.NotificationType;
import ru.pelraro.logic.sync.ResolveTaxiPlateInfoCmd;
import ru.pelraro.mailapp.service.profilesharing.UserProfileData;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.CommandResultLogEvaluator;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.data.cmd.database.LoadAliasesFromDbCmd;
import ru.pelraro.data.cmd.database.pushfilters.LoadFiltersDbCommand;
import ru.pelraro.data.cmd.image.LoadImageCommand;
import ru.pelraro.data.cmd.server.AttachesDownloadCmd;
import ru.pelraro.data.cmd.server.ChangePhoneCommand;
import ru.pelraro.data.cmd.server.CheckPhoneConfirmCommand;
import ru.pelraro.data.cmd.server.DeleteAccountConfirmCommand;
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand;
import ru.pelraro.data.cmd.server.SaveAttachmentsToCloudCommand;
import ru.pelraro.data.cmd.server.SimpleDependentStatusCmd;
import ru.pelraro.data.cmd.server.TokensSendCommand;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.logic.cmd.SaveWebViewImageCmd;
import ru.pelraro.logic.cmd.SyncAdvertisingCmd;
import ru.pelraro.logic.cmd.SyncLocalChangesCommand;
import ru.pelraro.logic.cmd.sendmessage.SelectOutdatedSendingMessagesForNotification;
import ru.pelraro.logic.cmd.sendmessage.SelectSendMessagePersistParamsById;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionAccess;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.network.NetworkServiceFactory;
import ru.pelraro.network.RequestDurationAnalytics;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.DependentStatusCmd;
import android.content.ContentResolver;
import androidx.annotation.RequiresApi;
import org.jetbrains.annotations.NotNull;
import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.auth.request.AuthType;
import ru.pelraro.data.cmd.database.AccountAndIdParams;
import ru.pelraro.data.cmd.database.LoadMessageDbCmd;
import ru.pelraro.data.cmd.database.LoadThread;
import ru.pelraro.data.cmd.server.DeleteFilter;
import ru.pelraro.data.cmd.server.DeleteFolder;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.logic.auth.ChangeAuthTypeCommand;
import ru.pelraro.logic.cmd.FiltersLoader;
import ru.pelraro.logic.cmd.FoldersLoader;
import ru.pelraro.logic.cmd.GooglePayCmd;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.attachments.MoveAttachmentToUriCommand;
import ru.pelraro.logic.cmd.attachments.SaveAttachmentToDownloads;
import ru.pelraro.logic.content.OnAuthorizedCommandCompleted;
import ru.pelraro.logic.search.InsertMailsDbCommand;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.config.DarkoshaConfig;
import ru.pelraro.data.cache.FiltersCache;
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
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.logic.cmd.AttachLinkCmd;
import ru.pelraro.logic.cmd.CalcImageAttachSizes;
import ru.pelraro.logic.cmd.UserEditCmd;
import ru.pelraro.logic.cmd.metathreads.EnableMetaThreadsOnServerCommand;
import ru.pelraro.logic.cmd.sendmessage.DeleteSendMessageParamsCmd;
import ru.pelraro.logic.cmd.sendmessage.PrepareAndInsertMessageParamsCmd;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.sync.ChangeMailCategoryParams;
import ru.pelraro.logic.content.sync.UpdateSnoozeParams;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;
import ru.pelraro.logic.sync.AppSettingsSync;
import ru.pelraro.pin.PinCode;
import ru.pelraro.pin.check.CheckPinListener;
import ru.pelraro.pin.check.CheckPinStatus;
import ru.pelraro.pin.check.SavePinListener;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.MessageRenderJsBridge;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.util.push.SettingsUtil;
import android.content.Context;
import java.util.Date;
import ru.pelraro.auth.VKAuthenticator;
import ru.pelraro.data.cmd.VkCountersCmd;
import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.AdvertisingSerialCommand;
import ru.pelraro.data.cmd.database.CountPendingSyncActionsDbCmd;
import ru.pelraro.data.cmd.database.InsertAttachMoneyCmd;
import ru.pelraro.data.cmd.database.UpdateAttachMoney;
import ru.pelraro.data.cmd.database.UpdateAttachMoneyInternalState;
import ru.pelraro.data.cmd.server.CheckPhoneCommand;
import ru.pelraro.data.cmd.server.DeleteAccountCommand;
import ru.pelraro.data.cmd.server.GetUserDataCommand;
import ru.pelraro.data.cmd.server.GolangGetUserDataCommand;
import ru.pelraro.data.cmd.server.TerminateSessionsCommand;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.bonus.BonusFetchingCommandGroup;
import ru.pelraro.ui.bonus.model.Bonus;
import ru.pelraro.logic.cmd.GetNewAdvertisingChunkCmd;
import ru.pelraro.logic.cmd.RefreshUserDataAndMetaThreadsCommand;
import ru.pelraro.logic.cmd.RemoveMessagesOnServerCmd;
import ru.pelraro.logic.cmd.RemoveSpamMessagesCommand;
import ru.pelraro.logic.cmd.ReplyMessageCmd;
import ru.pelraro.logic.content.VkCountersInfo;
import ru.pelraro.logic.content.sync.DropCategoryParams;
import ru.pelraro.logic.repository.strategy.cache.LoadThreadRepresentationsCmd;
import ru.pelraro.logic.sync.SyncCancelledTransactionsWorker;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.ui.settings.AccountPhoneSettingsActivity;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.cmd.database.ClearMailItemsDbCommand;
import ru.pelraro.data.cmd.database.GetFiltersCommand;
import ru.pelraro.data.cmd.database.GetUniqueSendersByIdsCmd;
import ru.pelraro.data.cmd.database.InsertAdvertisingUrlCommand;
import ru.pelraro.data.cmd.database.folders.mark.UpdateFolderMarkParams;
import ru.pelraro.data.cmd.database.folders.move.UpdateFolderMoveParams;
import ru.pelraro.data.cmd.server.GetCloudInfoCommand;
import ru.pelraro.data.cmd.server.UsersLastSeenRequest;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.logic.cmd.CheckFilterExistingCmd;
import ru.pelraro.logic.cmd.CountAllMessagesCommandGroup;
import ru.pelraro.logic.cmd.GetSystemPropertiesCmd;
import ru.pelraro.logic.cmd.MakeDebugDataZipArchiveCmd;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.MoveAttachCommandDependentStatusCmd;
import ru.pelraro.logic.cmd.ScheduleLocalPushPollingCmd;
import ru.pelraro.logic.cmd.SyncLockTask;
import ru.pelraro.logic.cmd.attachments.MoveAttachmentCommand;
import ru.pelraro.logic.content.CloudInfoCreator;
import ru.pelraro.logic.content.MetaTaxi;
import ru.pelraro.logic.content.UserMailCloudInfo;
import ru.pelraro.logic.content.VirtualFoldersContainer;
import ru.pelraro.logic.content.ad.SelectAdvertisingCommandVisitor;
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.ReferenceTableStateKeeper;
import java.util.concurrent.ExecutionException;
import ru.pelraro.auth.util.CurrentAccountUtils;
import ru.pelraro.data.cache.BufferedPerAccountCache;
import ru.pelraro.data.cmd.database.GetAdsParametersCommand;
import ru.pelraro.data.cmd.database.GetFilterCommand;
import ru.pelraro.data.cmd.database.InsertPongUrlCommand;
import ru.pelraro.data.cmd.database.LoadAccountsInMailCacheCmd;
import ru.pelraro.data.cmd.database.SaveRecentSearchCmd;
import ru.pelraro.data.cmd.database.SelectAttachMoneyByMessageContent;
import ru.pelraro.data.cmd.database.UpdateFolderCommand;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.logic.cmd.RefreshMoneyAttachesCmd;
import ru.pelraro.logic.cmd.UpdateThumbnailsCommand;
import ru.pelraro.logic.cmd.metathreads.NewEnableMetaThreadsOnServerCommand;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.ThumbnailsRange;
import ru.pelraro.logic.mytarget.AppwallAdWrapper;
import ru.pelraro.logic.mytarget.LoadMyTargetAdsCommand;
import ru.pelraro.logic.mytarget.MyTargetAdsManager;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.LoadThumbnailsCommand;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import org.json.JSONException;
import ru.pelraro.data.cmd.account_manager.ClearAccountManagerCommand;
import ru.pelraro.data.cmd.server.GetHostsFromDomainCommandGroup;
import ru.pelraro.data.cmd.server.TokenResult;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.logic.cmd.MarkBannersInvisibleCmd;
import ru.pelraro.logic.content.ParsedAddress;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.ui.fragments.adapter.MyTargetSection;

/**
 * Extends CommonDataManager and also acts as its own FoldersManager, because getFoldersManager
 * returns this instance. Most helper managers built here receive this instance, so their calls
 * come back into the methods below.
 */
@LogConfig(logLevel = Level.D, logTag = "DefaultDataManagerImpl")
public class DefaultDataManagerImpl extends CommonDataManager {


    /**
     * One logger shared by the class and its static nested listeners, which reach it as
     * DefaultDataManagerImpl.log.
     */
    final static Log log = Log.getLog(DefaultDataManagerImpl.class);
    /**
     * The listener registries are plain HashSets: registering the same listener twice keeps a
     * single entry, notification order is unspecified, and the sets are not synchronized.
     */
    private final Set<AccountsChangeListener> accountsChangeListeners = new HashSet<>();
    private final Set<AccountsListChangeListener> accountsListChangeListeners = new HashSet<>();
    private final Set<UserDataListener> userDataListeners = new HashSet<>();
    private final Set<BonusesListener> bonusesListeners = new HashSet<>();
    private final Set<OnFolderNotExistsListener> folderNotExistsListeners = new HashSet<>();
    /**
     * Filled through addFoldersUpdatedListener; the constructor registers the trash folder
     * resolver here, so notifyFoldersUpdated always reaches it.
     */
    private final Set<FoldersManager.FoldersUpdatedListener> foldersUpdatedListeners = new HashSet<>();
    /**
     * The managers below are created by field initializers, which run before the constructor body,
     * so they receive this while fields such as pinStorage and foldersRepository are still null;
     * their constructors must not read those fields back.
     */
    private final UndoController undoController = new UndoController();
    private final ThreadManager threadManager = new ThreadManagerImpl(this);
    private final MailManager mailManager = new MailManagerImpl(this);
    private final AdsManager adsManager = new AdsManagerImpl(this);
    private final ThreadMessagesLoader threadMessagesLoader = new ThreadMessagesLoader(this);

    /**
     * Pin storage handed to SavePinCommand and CheckPinCommand and exposed through getPinStorage.
     */
    private final AccountManagerPinStorage pinStorage;
    private final PersonalDataProcessingManager personalDataProcessingManager;
    /**
     * Consulted by loadAllFolders to decide, from the cached folder list and needsFoldersReload,
     * whether a server reload is started.
     */
    private final ReloadFoldersStrategy reloadFoldersStrategy;
    private final MetaThreadManager metaThreadManager;
    private final MailBoxFolderManager mailBoxFolderManager;
    /**
     * Answers isCloudAvailable and getCloudInfo for a mailbox context.
     */
    private final AppCloudInfoProvider cloudInfoProvider;
    private final FoldersRepository foldersRepository;
    private final TrashFolderResolver trashFolderResolver;
    private final DeleteAccountRepository deleteAccountRepository;
    private final ContactDataManager contactDataManager;

    /**
     * Calls super first so that requestArbiter, the mail cache and the access checker exist before
     * the helpers that need them are built; the folders repository takes the folders cache and
     * analytics, and the contact data manager gets its own DataManagerChecker around this
     * instance.
     */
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
        // Registered so that every notifyFoldersUpdated call passes the new folder list to the
        // trash resolver as well.
        addFoldersUpdatedListener(trashFolderResolver);
        deleteAccountRepository = new DeleteAccountRepositoryImpl(this, requestArbiter);
        contactDataManager = new ContactDataManagerImpl(app,getAccessChecker(), requestArbiter, this, new DataManagerChecker(this));
    }

    /**
     * Listeners are told first, then the analytics hook runs once per call, whatever the number of
     * listeners (including none).
     */
    private void notifyUserDataUpdated(@NonNull MailboxProfile profile, @NonNull GetUserDataResult result) {
        for (UserDataListener listener : userDataListeners) {
            listener.onUserDataUpdated(profile, result);
        }
        notifyUserDataRefreshed();
    }

    /**
     * Used by logoutLastAccount to announce the current profile before its logout starts.
     */
    private void notifyAccountUpdated(@NonNull MailboxProfile profile) {
        for (AccountsChangeListener listener : accountsChangeListeners) {
            listener.onAccountUpdated(profile);
        }
    }

    /**
     * The user's notification channels are created before any listener hears of the new account,
     * so a listener reacting to onAccountAdded finds them in place.
     */
    private void notifyAccountAdded(@NonNull MailboxProfile profile) {
        NotificationChannelsCompat.from(getApplicationContext()).initUserChannels(Collections.singletonList(profile.getLogin()));
        for (AccountsListChangeListener listener : accountsListChangeListeners) {
            listener.onAccountAdded(profile);
        }
    }

    /**
     * Reports to the accounts-change listeners; notifyAccountRemovedFromList reports the same kind
     * of event to the accounts-list listeners instead.
     */
    private void notifyAccountRemoved(@NonNull MailboxProfile profile) {
        for (AccountsChangeListener listener : accountsChangeListeners) {
            listener.onAccountRemoved(profile);
        }
    }

    /**
     * Fired by reset after the folder id is set back to 0.
     */
    private void notifyFolderNotExists() {
        for (OnFolderNotExistsListener listener : folderNotExistsListeners) {
            listener.onFolderNotExists();
        }
    }

    // Each script is inserted right after the closing head tag
    private StringBuilder injectScripts(@NonNull String content, @NonNull List<String> scripts) {
        // Works on a copy in a new StringBuilder, so the content string itself is never changed.
        StringBuilder bodyBuilder = new StringBuilder(content);
        for (String script : scripts) {
            // The tag is searched again on each pass, and each script goes right behind it, so
            // later scripts end up in front of earlier ones: for scripts s1 then s2 the result
            // reads "</head><script…>s2</script><script…>s1</script>".
            final int scriptIndex = bodyBuilder.indexOf("</head>");
            if (scriptIndex != -1) {
                // Adding 7, the length of "</head>", places the insert right behind the tag; when
                // the tag is absent the script is dropped without error.
                bodyBuilder.insert(scriptIndex + 7, "<script type=\"text/javascript\">" + script + "</script>");
            }
        }
        return bodyBuilder;
    }

    /**
     * Changes and returns the same builder; like injectScripts it inserts right behind "</head>",
     * so running it after injectScripts puts every style in front of every script, and the last
     * style ends up first.
     */
    private StringBuilder injectStyles(@NonNull StringBuilder content, @NonNull List<String> styles) {
        for (String style : styles) {
            final int styleIndex = content.indexOf("</head>");
            if (styleIndex != -1) {
                content.insert(styleIndex + 7, "<style>" + style + "</style>");
            }
        }
        return content;
    }

    /**
     * Looks the filter's move-target folder up through getFolderById, which reads the folders
     * cache and may start a folder reload on a miss, then lets the access checker accept or reject
     * it with a FolderAccessException.
     */
    private void checkMoveFolderAccess(AccessCallBackHolder accessCallBackHolder, FilterParameters params)
            throws FolderAccess.FolderAccessException {
        MailBoxFolder folder = getFolderById(accessCallBackHolder, params.getMoveFolderId());
        getAccessChecker().checkFolder(folder);
    }

    /**
     * Order matters: the status class is tested before the status data, so a retry-limit status
     * maps to retryLimitExceeded whatever data it carries; Integer data and anything unrecognised
     * both map to commonError.
     */
    private static RequestError toRequestError(CommandStatus<?> status) {
        if (status instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
            return RequestErrorImpl.retryLimitExceeded();
        } else if (status instanceof MailCommandStatus.ATTEMPTS_EXCEEDED) {
            return RequestErrorImpl.attemptsExceeded();
        } else if (status.getData() instanceof Integer) {
            return RequestErrorImpl.commonError();
        } else if (status.getData() instanceof TornadoResponseProcessor.ErrorForFlurry) {
            // Only this branch keeps the server's error code and description in the RequestError.
            TornadoResponseProcessor.ErrorForFlurry error = (TornadoResponseProcessor.ErrorForFlurry) status.getData();
            return RequestErrorImpl.fromServerError(error.code, error.description);
        }
        return RequestErrorImpl.commonError();
    }

    @Nullable
    private BannersContent extractBannersContent(SelectBannersContent bannersCmd) {
        AsyncDbHandler.CommonResponse<BannersContent, Integer> response = (AsyncDbHandler.CommonResponse) bannersCmd.getResult();
        return DatabaseCommandBase.statusOK(response) ? response.getItem() : null;
    }

    /**
     * Runs when no account is left after a logout and during startAsyncLogin; clears the widget
     * counter, unregisters each push transport of the push component, drops observers, refreshes
     * the current account record, resets the banners flag and updates the portal widget, in that
     * order.
     */
    final void clearAllData() {
        log.d("Clearing widget counter");
        AppWidgetHelper.clearCounter(getApplicationContext());
        log.d("Unregister push transports");
        // The application object is cast to MailApplication to reach the push component, so this
        // runs only inside that application class.
        for (PushMessagesTransport transport : ((MailApplication) getApplicationContext()).getPushComponent().getPushMessagesTransports()) {
            transport.unregister();
        }
        log.d("Unregister observers");
        unregisterAll();
        log.d("Deleting saved profiles");
        updateCurrentAccount();
        log.d("Clearing banners downloads flag");
        // Writes the "banners_download" preference as true; apply() stores it asynchronously.
        clearBannersDownloadFlag();
        log.d("Changing mail Info in PortalWidget");
        PortalWidget.Companion.updateMailInfo(getApplicationContext());
    }

    /**
     * Queued without a callback; refreshUserData calls it with the legacy flag and per-option
     * states from the user data response.
     */
    private void syncMetaThreadOptions(@NonNull String login, boolean isEnabledMetaThreadFeature,@NonNull List<MetaThreadEnableState> enabledOptions) {
        executeCommand(new SyncLocalMetaThreadOptionCommand(getApplicationContext(),
                new SyncLocalMetaThreadOptionCommand.Params(login, isEnabledMetaThreadFeature, enabledOptions)));
    }

    /**
     * Runs on the main thread from the onStopped callbacks of the logout and re-login flows, while
     * the request arbiter is stopped; it clears notifications and caches for the login, removes
     * the account, cancels pending sends, refreshes shortcuts and channels, and re-initialises the
     * web view last.
     */
    final void deleteProfileData(MailboxProfile profile) {
        log.d("Clearing notifications");
        NotificationHandler notificationHandler =
                NotificationHandler.from(getApplicationContext());
        notificationHandler.clearErrorNotification(profile.getLogin());
        notificationHandler.clearNotification(new ClearNotificationParams.Builder(profile.getLogin()).build());
        log.d("Cleaning up address book cache");
        AddressBookCache.clear(profile.getLogin());
        log.d("Cleaning up last seen info cache");
        // Takes no login, so last-seen entries of all accounts are dropped, not only this
        // profile's.
        LastSeenCache.clear();

        log.d("Marking profile as deleting");
        // First removal path, through the account manager wrapper; removeAccount further down
        // removes the same account again through Authenticator.from.
        removeAuthenticatorAccount(profile);
        log.d("Removing account from cache");
        // Both caches are keyed by login, so later lookups for this login miss and reload from
        // storage.
        removeProfileFromCache(profile);
        log.d("Removing default subscript");
        BaseSettingsActivity.removeDefaultSubscript(getApplicationContext(), profile.getLogin());
        removeAccount(profile);
        // Pending outgoing mail of this login is cancelled once its account is gone.
        SendMailService.cancelSending(getApplicationContext(), profile.getLogin());
        log.d("Removing shortcuts with contacts");
        refreshShortcuts();
        log.d("Removing notification channel for contact");
        NotificationChannelsCompat.from(getApplicationContext()).deleteNewMessageUserChannel(profile.getLogin());
        log.d("Set up session in browser cookie");
        // Runs last, after the account and its cache entries are removed.
        initWebView();
    }

    /**
     * Removes the profile from the doubled-object cache and from the mail cache's profile cache,
     * both keyed by login.
     */
    private void removeProfileFromCache(MailboxProfile profile) {
        getDoubledObjectCache().remove(MailboxProfile.class, profile.getLogin());
        getMailCache().getProfileCache().remove(profile.getLogin());
    }

    private void clearBannersDownloadFlag() {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        preferences.putBoolean("banners_download", true);
        preferences.apply();
    }

    /**
     * Builds an Account from the login and the app's account type string and removes it with both
     * trailing arguments null.
     */
    private void removeAccount(MailboxProfile profile) {
        Account account = new Account(profile.getLogin(), "com.my.mail");
        Authenticator.from(getApplicationContext()).removeAccount(account, null, null);
    }

    /**
     * Profile command from the base mailbox context's command factory; the logout groups,
     * startAsyncLogin and LogoutRetryCommandGroup add it after the profile's database rows are
     * deleted.
     */
    final Command<?, ?> createProfileCommand(MailboxProfile mailboxProfile) {
        return getBaseMailboxContext().getCommandFactory().createProfileCommand(getApplicationContext(), mailboxProfile);
    }

    /**
     * Private core of the public requestSync overloads: requestSync passes forced = false,
     * requestForcedSync and requestOfflineSync pass true, which marks the params with setForced
     * before the command runs on the located RequestArbiter.
     */
    private void requestSync(Account account, String authority, Bundle extras, boolean forced) {
        RequestSyncCommand.Params params = new RequestSyncCommand.Params(account, authority, extras);
        if (forced) {
            params.setForced();
        }
        new RequestSyncCommand(getApplicationContext(), params)
                .execute((RequestArbiter) Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    /**
     * Changes the bundle it is given by adding "force" and "expedited" as true, then forces a sync
     * of the offline authority for the login's account.
     */
    private void requestOfflineSync(String login, Bundle bundle) {
        Account account = new Account(login, "com.my.mail");
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        requestSync(account, "com.my.mailbox.offline", bundle, true);
    }

    /**
     * Builds a fresh shrink command on each call; the kept span comes from the shrink
     * configuration, e.g. 30 days to keep gives TimeUnit.DAYS.toMillis(30) = 2,592,000,000 ms in
     * the transfer params, measured against the app's time provider.
     */
    final LogoutShrinkCommand createLogoutShrinkCommand() {
        SqliteHelper dataBaseHelper = (SqliteHelper) OrmContentProvider.getDataBaseHelper(getApplicationContext(),
                "com.my.mailbox.content");
        int days = ConfigurationRepository.from(getApplicationContext()).getConfiguration().getShrinkConfig().getDaysToKeep();
        TimeProvider provider = TimeUtils.Time.from(getApplicationContext());
        TransferImpl transfer = new TransferImpl(SqliteHelper.getTransferEntities(),
                new TransferImpl.TransferParams(provider, TimeUnit.DAYS.toMillis(days)), getApplicationContext());
        return new LogoutShrinkCommand(getApplicationContext(), dataBaseHelper, transfer);
    }

    /**
     * Fire-and-forget request for the verified phone of the context's login and folder; no
     * listener sees its result here.
     */
    private void requestVerifiedPhone(@NonNull MailboxContext mailboxContext) {
        executeCommand(new GetUserVerifiedPhone(getApplicationContext(),
                new ServerCommandEmailParams(MailboxContextUtil.getLogin(mailboxContext, this),
                        MailboxContextUtil.getFolderId(mailboxContext))));
    }

    // Stops the request arbiter, notifies the listener, then resumes the arbiter
    private void stopRequestArbiter(final RequestArbiterStateListener listener, final boolean immediately) {
        RequestArbiter arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
        // With immediately the stop command gets a 0-second wait, otherwise 10 seconds; its result
        // is observed on the main thread, which is why onStopped callbacks are annotated
        // @UiThread.
        new StopRequestArbiterCommand(arbiter, immediately ? 0L : 10L, TimeUnit.SECONDS).execute(getCommandExecutorSelector())
                .observe(Schedulers.mainThread(), new SuccessObserver<Boolean>() {
            @Override
            public void onDone(Boolean success) {
                // The finally block resumes the arbiter and reports the resume even if the
                // listener throws in onStopped, so the arbiter is never left
                // stopped.
                try {
                    if (!success) {
                        // A false result only means some arbiter thread did not stop in time; the
                        // flow still goes on to onStopped.
                        DefaultDataManagerImpl.log.w("One or more threads of RequestArbiter was frozen");
                    }
                    listener.onStopped();
                } finally {
                    arbiter.resume();
                    // Runs after resume on the arbiter itself and calls listener.onStoppedAsync on
                    // the SYNC executor, so the async half of logout always starts after onStopped
                    // has returned or thrown.
                    new OnRequestArbiterResumedCommand(listener).execute(arbiter);
                }
            }
        });
    }

    /**
     * Returns the first profile that is not the current one, or null; e.g. with profiles [A, B]
     * and current A it returns B and switches to it if A is still active, and with no other
     * profile it returns null and, when some profile is active, sets the account profile to null.
     */
    final MailboxProfile switchToReplacementProfile(MailboxProfile currentProfile) {
        MailboxProfile profile = findOtherProfile(currentProfile);
        MailboxProfile activeProfile = getBaseMailboxContext().getProfile();
        // The switch is skipped when no profile is active or the active one already is the
        // replacement.
        if (activeProfile != null && !activeProfile.equals(profile)) {
            setAccountProfile(profile);
        }
        return profile;
    }

    // Hidden folders are left out of the result
    private List<MailBoxFolder> getVisibleFolders(AccessCallBackHolder accessCallBackHolder)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Loads the account's folders as loadAllFolders does, then drops the hidden ones; used by
        // the one-argument getFolders.
        return filterHiddenFolders(loadAllFolders(accessCallBackHolder));
    }

    // Reloads the folders when the strategy requires it
    private List<MailBoxFolder> loadAllFolders(AccessCallBackHolder accessCallBackHolder)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // The data-manager and auth checks throw before any cache is read.
        getAccessChecker().checkDataManager().checkAuth();
        // Without a current profile the folders of all accounts in the cache are returned
        // unfiltered.
        List<MailBoxFolder> folders = getMailCache().getFoldersCache().getAll();
        MailboxContext context = getMailboxContext();
        MailboxProfile profile = context.getProfile();
        if (profile != null) {
            // The cache holds the folders of all accounts: only the current account's are kept.
            folders = getMailCache().getFoldersCache().getAllForAccount(profile.getLogin());
            boolean needsReload = needsFoldersReload(profile.getLogin());
            // A reload is only started here; this call returns the cached list as it is now, which
            // may be empty or stale until FoldersRequestCompleted runs.
            if (reloadFoldersStrategy.shouldReload(folders, needsReload)) {
                requestFolders(accessCallBackHolder, context, profile);
            }
        }
        return folders;
    }

    /**
     * Removes nothing: it only checks data-manager readiness, auth and access to the folder,
     * throwing on failure; getFolderById may start a folder reload when the folder is not cached.
     */
    private void removeFolder(AccessCallBackHolder accessCallBackHolder, long folderId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException {
        getAccessChecker().checkDataManager().checkAuth().checkFolder(getFolderById(accessCallBackHolder, folderId));
    }

    /**
     * Captures the context's profile now, so the listener checks the result against the account
     * that started the request.
     */
    @NonNull
    private OnAuthCommandCompletedWithListener createAuthListener(AccessCallBackHolder accessCallBackHolder, OnCommandCompleted commandListener, MailboxContext mailboxContext) {
        return new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, commandListener);
    }

    /**
     * Copies into a LinkedList so removal through the iterator is cheap and the caller's list is
     * left unchanged; any folder whose share type is HIDE is dropped.
     */
    private List<MailBoxFolder> filterHiddenFolders(List<MailBoxFolder> folders) {
        List<MailBoxFolder> commonFoldersList = new LinkedList<>(folders);
        Iterator<MailBoxFolder> iterator = commonFoldersList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getShareType() == EnumShareType.HIDE) {
                iterator.remove();
            }
        }
        return commonFoldersList;
    }

    /**
     * The sender address serves as both the participant and the sender of the banner request, with
     * the mail category (if any) as its category.
     */
    private BannersAdvertisingContentInfo createBannersContentInfo(AdLocation adLocation, HeaderInfo headerInfo) {
        return new BannersAdvertisingContentInfo(adLocation)
                .withParticipants(headerInfo.getFrom())
                .withCategories(getMailCategories(headerInfo))
                .withSender(headerInfo.getFrom());
    }

    /**
     * Gives null, not an empty list, when the header has no category.
     */
    @Nullable
    private Collection<MailItemTransactionCategory> getMailCategories(HeaderInfo headerInfo) {
        MailItemTransactionCategory category = headerInfo.getMailCategory();
        return category != null ? Collections.singletonList(category) : null;
    }

    /**
     * Reads the current profile's login, so a current profile must be set when this runs.
     */
    @NonNull
    private GetMailMessageCmd.Params createMailMessageParams(HeaderInfo headerInfo, SelectMailContent.ContentType[] types) {
        return new GetMailMessageCmd.Params(headerInfo.getMailMessageId(),
                getMailboxContext().getProfile().getLogin(), types);
    }

    /**
     * Sends a THREAD_HELPER update only when forced or when the stored setting differs, and
     * returns whether it did; e.g. stored true, enabled true and force false return false with
     * nothing sent, while force true sends it anyway.
     */
    private boolean updateThreadHelper(String login, boolean enabled, HelpersRepository.UpdateOperationListener updateOperationListener, boolean isFolder, boolean force) {
        boolean current = ThreadPreferenceActivity.isThreadsEnabled(getApplicationContext(), login);
        if (force || current != enabled) {
            BaseMailboxContext context = new BaseMailboxContext(getProfile(login));
            HelperUpdateTransaction updateObject = new HelperUpdateTransaction(HelperType.THREAD_HELPER.getIndex())
                    .setEnabled(enabled);
            if (isFolder) {
                // When the fourth argument is true the update is marked local only.
                updateObject.setLocalOnly();
            }
            HelpersRepositoryImpl.getHelpersRepository(getApplicationContext())
                    .updateHelperWithListener(context, updateObject, updateOperationListener);
            return true;
        }
        return false;
    }

    /**
     * Runs the access check before creating the command, so a rejected folder throws and no
     * command starts; completion goes through an auth listener that skips cancelled commands.
     */
    private void loadMailMessage(AccessCallBackHolder accessCallBackHolder, long folderId, GetMailMessageCmd.Params params,
            OnCommandCompleted completeListener, RequestInitiator requestInitiator)
            throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException,
            DataManagerAccess.DataManagerNotReadyException {
        removeFolder(accessCallBackHolder, folderId);
        MailboxContext context = getMailboxContext();
        OnAuthCommandCompletedWithListener listener = createAuthListener(accessCallBackHolder, completeListener, context);
        executeCommandWithCallback(new GetMailMessageCmd(getApplicationContext(), context, params, requestInitiator), listener);
    }


    /**
     * Forwards completion to the wrapped listener only for commands that were not cancelled;
     * OnAuthCommandCompletedWithListenerUnchecked forwards cancelled ones as well.
     */
    public static class OnAuthCommandCompletedWithListener extends OnAuthCommandCompletedWithListenerUnchecked {
        public OnAuthCommandCompletedWithListener(AccessCallBackHolder accessCallBackHolder, MailboxProfile profile, DataManager dataManager, OnCommandCompleted completeListener) {
            super(accessCallBackHolder, profile, dataManager, completeListener);
        }

        @Override
        protected boolean shouldNotify(Command cmd) {
            return !cmd.isCancelled();
        }
}

    /**
     * Carries the arbiter-state listener as its params; stopRequestArbiter executes it on the
     * arbiter right after resume.
     */
    private static class OnRequestArbiterResumedCommand extends Command<RequestArbiterStateListener, Void> {

        public OnRequestArbiterResumedCommand(RequestArbiterStateListener param) {
            super(param);
        }

        @androidx.annotation.Nullable
        @Override
        protected Void onExecute(ExecutorSelector executorSelector) {
            // Returns null because the command exists only to run onStoppedAsync on the chosen
            // executor.
            getParams().onStoppedAsync(executorSelector);
            return null;
        }

        @NonNull
        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
            // The SYNC executor runs the async logout and login work off the main thread.
            return executorSelector.getExecutor("SYNC");
        }

}

    /**
     * Collects a context for each stored profile whose account user data names the given context's
     * login under the parent-control key; the list is mutable so startLogout can append the parent
     * itself.
     */
    private List<MailboxContext> findParentControlBoundContexts(MailboxContext mailboxContext) {
        AccountManagerWrapper wrapper = Authenticator.getAccountManagerWrapper(getApplicationContext());
        List<MailboxProfile> profiles = getProfiles();
        ArrayList contexts = new ArrayList();
        for (MailboxProfile mailboxProfile : profiles) {
            // Profiles without the key give null and are skipped; a profile's own login is never
            // compared with itself.
            String userData = wrapper.getUserData(new Account(mailboxProfile.getLogin(), "com.my.mail"), "account_key_parent_control_bounded_parent_account");
            // проверим может данный account привязан к родительскому и при этом выходит его ребенок
            if (userData != null && userData.equals(mailboxContext.getProfile().getLogin())) {
                contexts.add(new BaseMailboxContext(mailboxProfile));
            }
        }
        return contexts;
    }

    /**
     * Builds the profile record from the user data fields and inserts it; callers notify user-data
     * listeners from completedListener, so listeners run after the insert finished.
     */
    private void saveUserProfileData(@NonNull GetUserDataResult userData, @Nullable OnCommandCompleted completedListener) {
        executeCommandWithCallback(DatabaseCommandGroup.of(new InsertUserProfileDataCommand(getApplicationContext(), new UserProfileData(userData.getFirstName(), userData.getLastName(), userData.getNickname(), userData.getAvatarUrl(), userData.getBirthday(), userData.getGender()))), completedListener);
    }

    /**
     * Appends the loaded asset scripts to the shared script list before handing over the prepared
     * Call, which reads that list only when invoked; with prepared [p1] and assets [a1] the list
     * becomes [p1, a1], and a1 ends up first behind "</head>".
     */
    private static void appendResultAndHandle(List list, DataManager.Callback callback, DataManager.Call call, Command command) {
        list.addAll((List) command.getResult());
        callback.handle(call);
    }

    /**
     * Success passes the confirmed phone from the command result; any other status becomes a
     * RequestError through toRequestError.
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
     * The tests run in order, so a command that is both over the limit and a duplicate reports
     * onLimitExceeded; each branch passes the evaluated log text.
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
     * The filter list is read before the status is tested; it reaches the listener only on
     * success.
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
     * A null response gives null parameters rather than an error call.
     */
    private static void handleGetAdsParametersResult(DataManager.GetAdsParametersListener listener, Command cmd) {
        AsyncDbHandler.CommonResponse<AdvertisingParameters, ?> response = (AsyncDbHandler.CommonResponse<AdvertisingParameters, ?>) cmd.getResult();
        listener.onParametersLoaded(response != null ? response.getItem() : null);
    }

    /**
     * Two failure paths reach onError: no result at all, or a result without a configuration.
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

    /**
     * Passes the raw result list to the listener unchanged.
     */
    private void handleLoadAssetsResult(DataManager.Callback callback, Command cmd) {
        final List assets = (List) cmd.getResult();
        callback.handle(new DataManager.Call<DataManager.LoadAssetsListener>() {
            @Override
            public void call(DataManager.LoadAssetsListener callee) {
                callee.onCompleted(assets);
            }
        });
    }

    /**
     * OK results are cast to a map of attach data; the cast only checks that the data is a Map,
     * and any other object yields onError; an attach-not-found status has its own callback.
     */
    private static void handleLoadAttachResult(DataManager.Callback callback, Command cmd) {
        final Object result = cmd.getResult();
        if (NetworkCommand.statusOK(result)) {
            Map data;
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
     * Success needs three things: a DatabaseCommandGroup, wrapping LoadOrderedFoldersForFilter,
     * with an OK status; anything else yields onError.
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
     * onLoadFinished is called first on every completion; success then delivers the configuration,
     * two named error statuses call onError, and any other status gets no further call.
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

    /**
     * Hands the taxi resolver's result object to the listener as it is, with no status check.
     */
    private static void handleTaxiAddressesResult(DataManager.TaxiAddressesListener listener, Command cmd) {
        listener.onAddressesResolved((ru.pelraro.logic.plates.taxi.Result) ((ResolveTaxiPlateInfoCmd) cmd).getResult());
    }

    /**
     * Success passes the list of representations; any non-OK status calls onError.
     */
    private static void handleLoadThreadRepresentationsResult(DataManager.Callback callback, Command command) {
        if (DatabaseCommandBase.statusOK(command.getResult())) {
            List list = ((AsyncDbHandler.CommonResponse) command.getResult()).getItems();
            callback.handle((DataManager.Call<DataManager.LoadThreadRepresentationsListener>) listener -> notifyThreadRepresentationsLoaded(list, listener));
        } else {
            callback.handle((DataManager.Call<DataManager.LoadThreadRepresentationsListener>) DataManager.LoadThreadRepresentationsListener::onError);
        }
    }

    /**
     * Success passes the moved file from the command status; any other status calls onError.
     */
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
     * Nothing happens with a null callback; a Success result reports payment success, and failure
     * is reported only for commands that were not cancelled, so a cancelled payment gets no call;
     * the long passed on is the transaction id given to executeGooglePay.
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
     * Same shape as the payment result: a CommandStatus.OK passes fee and total from the payment
     * check result, failure is reported only when not cancelled, and a null callback gets nothing.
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

    /**
     * Success passes the saved image Uri from the command status; otherwise onError.
     */
    private static void handleSaveWebViewImageResult(DataManager.Callback callback, Command cmd) {
        if (NetworkCommand.statusOK(cmd.getResult())) {
            Uri imageUri = (Uri) ((CommandStatus) cmd.getResult()).getData();
            callback.handle((DataManager.Call<DataManager.SaveWebViewImageListener>) listener -> notifyWebViewImageSaved(imageUri, listener));
        } else {
            callback.handle((DataManager.Call<DataManager.SaveWebViewImageListener>) DataManager.SaveWebViewImageListener::onError);
        }
    }

    /**
     * The filter list is passed on both paths; success adds the command's message, failure the
     * evaluated log text.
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
     * An empty list completes at once without stopping the image loader or the arbiter; otherwise
     * the same two-phase flow as startLogout runs, without bound child accounts, progress update
     * or extra command.
     */
    private void logoutAccounts(final List<MailboxContext> contexts, DataManager.OnCompleteListener listener) {
        if (contexts.isEmpty()) {
            listener.onCompleted();
            return;
        }
        // The image loader is stopped before the arbiter so no image request runs for accounts
        // being removed.
        stopImageLoader();
        stopRequestArbiter(new DataManager.RequestArbiterStateListener() {
            @Override
            @UiThread
            public void onStopped() {
                MailboxContext currentMailboxContext = getMailboxContext();
                MailboxProfile currentProfile = currentMailboxContext.getProfile();
                // Per account on the main thread: drop the stored sign-in credential, change the
                // prefetch state, delete profile data and clear the saved mailbox quotas.
                for (MailboxContext context : contexts) {
                    removeSmartLockCredential(context);
                    changePrefetchState(context);
                    deleteProfileData(context.getProfile());
                    log.d("remove boxQuotas keys from shared pref");
                    new SharedPrefMailQuotasStorage(getApplicationContext(),
                            context.getProfile().getLogin()).clear();
                }
                log.d("Switching to next account");
                // Switches only after all listed profiles are gone; a null replacement means no
                // account is left and everything is cleared.
                MailboxProfile updatedCurrentProfile = switchToReplacementProfile(currentProfile);
                log.d("Switched to account " + updatedCurrentProfile);
                if (updatedCurrentProfile == null) {
                    clearAllData();
                }

                // List listeners learn of each removal only after data is wiped and the current
                // account is switched.
                for (MailboxContext context : contexts) {
                    notifyAccountRemovedFromList(context.getProfile());
                }
            }

            @Override
            public void onStoppedAsync(ExecutorSelector selector) {
                log.d("Starting async part of logout");
                // The group is filled in an instance initializer that runs here, after onStopped,
                // so it sees the profiles already switched.
                Command<Void, Object> command = new CommandGroup(){
                    {
                        final Application application = getApplicationContext();
                        for (MailboxContext context : contexts) {
                            final MailboxProfile profile = context.getProfile();
                            addCommand(new DeleteProfileCommand(application, profile));
                            addCommand(new ClearUserProfileDataCommand(application, profile.getLogin()));
                            addCommand(new RemoveAccountDataFromCacheCommand(getDoubledObjectCache(),
                                    profile.getLogin()));
                            // Per profile in order: delete the profile row, clear stored user
                            // profile data, drop cached account data, delete pending sync actions,
                            // clear the image cache if a loader exists, then run the profile
                            // command.
                            addCommand(new DeleteAllPendingSyncActionDbCmd(application, profile.getLogin()));

                            final ImageLoader loader = Locator.from(application)
                                    .locate(ImageLoaderRepository.class)
                                    .getImageLoader(profile.getLogin());
                            if (loader != null) {
                                addCommand(loader.createClearCacheCommand(application));
                            }
                            addCommand(createProfileCommand(profile));
                        }

                        // Evaluated when the group is built, after onStopped switched profiles;
                        // with no current profile the log directory is cleaned and the temp
                        // directory deleted as well.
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
                        // getOrThrow blocks this SYNC-executor thread until the cleanup group
                        // finishes; a failure here jumps to the generic catch, so the shrink step
                        // is skipped.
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
                                            // Widget counters are recomputed only while accounts
                                            // remain; with none left clearAllData has already
                                            // reset the counter.
                                            AppWidgetHelper.updateWidgets(getApplicationContext(), getTotalUnreadCount());
                                        }
                                    }
                                })
                                .getOrThrow();

                        // The shrink runs only after the cleanup group, with a 1-minute limit.
                        future = createLogoutShrinkCommand().execute(selector);
                        future.getOrThrow(1, TimeUnit.MINUTES);
                    } catch (TimeoutException e) {
                        log.e("Shrink after logout timeout", e);
                        // On timeout the shrink future is cancelled; future is non-null here,
                        // because a timeout can only come from its own wait.
                        if (future != null) {
                            future.cancel();
                        }
                    } catch (Exception e) {
                        log.e("Shrink after logout exception", e);
                    }
                } finally {
                    // The finally block reports completion on every path, including timeout and
                    // failure.
                    listener.onCompleted();
                }
            }
        }, false);
    }

    /**
     * Logs out the given account and every account bound to it as a child, using the same
     * stop-wipe-resume-cleanup flow as logoutAccounts; callback hears when the last account is
     * gone, cmd (if any) runs after the cleanup, and listener may be null.
     */
    private void startLogout(final MailboxContext contextToLogout,
                                 final Command cmd, final DataManager.LogoutLastAccountListener callback,
                                 final DataManager.LogoutAccountAsyncListener listener) {
        log.d("Logout begin");
        // Posts a LOGOUT progress entry for the login so the send-progress receiver can react
        // before the account disappears.
        Locator.from(getApplicationContext()).locate(SendMessageProgressReceiver.class)
                .updateProgress(SendMessageProgressDetachableStatus.builder()
                        .setLogin(contextToLogout.getProfile().getLogin())
                        .setNotificationType(NotificationType.LOGOUT)
                        .build());
        stopImageLoader();

        // Accounts bound to 'contextToLogout' as their parent
        List<MailboxContext> linkedContexts = findParentControlBoundContexts(contextToLogout);
        // The account itself goes last, after its bound children.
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
                MailboxProfile updatedCurrentProfile = switchToReplacementProfile(currentProfile);
                log.d("Switched to account " + updatedCurrentProfile);
                if (updatedCurrentProfile == null) {
                    clearAllData();
                    // callback is called only when no replacement profile exists, after all data
                    // has been cleared.
                    callback.onLogoutLastAccount();
                }

                for (MailboxContext context : linkedContexts) {
                    notifyAccountRemovedFromList(context.getProfile());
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
                        // The extra command is added after the per-account cleanup and optional
                        // log and temp cleanup, so it runs last in the group.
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
                    // Unlike logoutAccounts, a null listener is allowed here;
                    // logoutLastAccount(profile, listener) passes null.
                    if (listener != null) {
                        listener.onCompleted();
                    }
                }
            }
        }, false);
    }

    /**
     * Builds a credential holding only the login, with a null password, and a Google API client
     * for the Credentials API; the callback fields are set before connect, so onConnected can use
     * them.
     */
    final void removeSmartLockCredential(MailboxContext context) {
        String login = context.getProfile().getLogin();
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
     * Removes the login's account through the static Authenticator.removeAccount and the account
     * manager wrapper.
     */
    private void removeAuthenticatorAccount(MailboxProfile profile) {
        AccountManagerWrapper manager = Authenticator.getAccountManagerWrapper(getApplicationContext());
        Account acc = new Account(profile.getLogin(), "com.my.mail");
        Authenticator.removeAccount(manager, acc);
    }

    /**
     * Tells each accounts-list listener which profile left the list; called at the end of the
     * logout flows.
     */
    final void notifyAccountRemovedFromList(@NonNull MailboxProfile profile) {
        for (DataManager.AccountsListChangeListener listener : accountsListChangeListeners) {
            listener.onAccountRemoved(profile);
        }
    }

    /**
     * The auth check throws before any command starts; cancellation is tested first, then NO_AUTH
     * (reported with the passed context's profile), FOLDER_ACCESS_DENIED and OK, and any other
     * status calls onError.
     */
    @Override
    public void loginToFolder(AccessCallBackHolder callback, final MailboxContext mailboxContext, @NonNull FolderLogin folderLogin, final FoldersManager.FolderLoginListener folderLoginListener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().withAuthCheck().check();
        OnCommandCompleted completedListener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command cmd) {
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
        executeCommandWithCallback(new FolderLoginCmd(getApplicationContext(), getMailboxContext(), folderLogin), completedListener);
    }

    /**
     * Queues a CHANGE_MAIL_META_THREAD sync action for the current mailbox; nothing reports its
     * result.
     */
    @Override
    public void changeMetaThread(long metaThreadId, String mailId, boolean removeFilters) {
        executeCommand(SyncActionType.CHANGE_MAIL_META_THREAD.getAddActionsFactory().create(getApplicationContext(),
                        getMailboxContext(), new ChangeMetaThreadParams(metaThreadId, mailId, removeFilters)));
    }

    /**
     * Sends the registration token for a phone change with the new number, wrapped as an
     * authorized command for the login's account type; RequestCommandListener turns the result
     * into tokens or a RequestError.
     */
    @Override
    public void sendPhoneChangeTokens(AccessCallBackHolder callBackHolder, String login, String regTokenId, final String newPhoneNumber, final DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        MailboxContext mailboxContext = getCheckedMailboxContext(login);
        RequestCommandListener listener = new RequestCommandListener(callback);
        TokensSendCommand command = new TokensSendCommand(getApplicationContext(), new TokensSendCommand.Params(mailboxContext, this, regTokenId, TokensSendCommand.Target.CHANGE_PHONE, newPhoneNumber));
        executeCommandWithCallback(AuthorizedCommandImpl.wrap(getApplicationContext(), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAccountType(mailboxContext), command), new OnAuthCommandCompletedWithListener(callBackHolder, mailboxContext.getProfile(), this, listener));
    }

    /**
     * Loads the stored push filters; success passes the FilterAccessor item, otherwise onError.
     */
    @Override
    public void loadFilters(final DataManager.Callback<DataManager.LoadFiltersListener> callback) {
        executeCommandWithCallback(new LoadFiltersDbCommand(getApplicationContext()), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                if (DatabaseCommandBase.statusOK(command.getResult())) {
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

    /**
     * Requests a phone change with the given token id and number; the result mapping is the same
     * as for sendPhoneChangeTokens.
     */
    @Override
    public void requestPhoneChange(AccessCallBackHolder callBackHolder, String login, String tokenId, String newPhone, final DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        MailboxContext mailboxContext = getCheckedMailboxContext(login);
        RequestCommandListener listener = new RequestCommandListener(callback);
        ChangePhoneCommand command = new ChangePhoneCommand(getApplicationContext(), new ChangePhoneCommand.Params(mailboxContext, this, tokenId, newPhone));
        executeCommandWithCallback(AuthorizedCommandImpl.wrap(getApplicationContext(), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAccountType(mailboxContext), command), new OnAuthCommandCompletedWithListener(callBackHolder, mailboxContext.getProfile(), this, listener));
    }

    @Override
    public void markUserLoggedIn() {
        // Writes "was_login", the same key as WAS_LOGINED read by isWasLogin; the two must stay
        // identical.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("was_login", true).apply();
    }

    @Override
    public CommandFutureResult<MailCategoryFeedbackCommand.Result> sendMailCategoryFeedback(MailCategoryFeedbackCommand.Params params)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Throws before any command starts when the data manager is not ready or auth fails; the
        // command runs on the request arbiter and the caller gets the future together with the
        // command.
        getAccessChecker().checkDataManagerReady().checkAuth();
        Command command = new MailCategoryFeedbackCommand(getApplicationContext(), params, null);
        ObservableFuture future = command.execute(requestArbiter);
        return new CommandFutureResult<>(future, command);
    }

    @Override
    public void updateFilter(String login, AccessCallBackHolder callBackHolder, FilterParameters filter, final String filterId, final DataManager.Callback<DataManager.UpdateFilterListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException {
        // The account check runs first and the move-folder access check second; either may throw
        // before any command is created.
        final MailboxContext mailboxContext = getCheckedMailboxContext(login);
        OnCommandCompleted listener = command -> handleUpdateFilterResult(callback, command);
        checkMoveFolderAccess(callBackHolder, filter);
        executeCommandWithCallback(new UpdateFilterCmd(getApplicationContext(), mailboxContext, filter, filterId), new OnAuthCommandCompletedWithListener(callBackHolder, mailboxContext.getProfile(), this, listener));
    }

    @Override
    public CommandFutureResult<?> syncLocalChanges() {
        // The sync command is wrapped in a SimpleDependentStatusCmd for the current mailbox before
        // execution.
        SyncLocalChangesCommand command = SyncCommandBuilder.create(getApplicationContext()).buildSyncLocalChanges(getMailboxContext());
        return executeForResult(new SimpleDependentStatusCmd<>(getApplicationContext(), getMailboxContext(), command));
    }

    @Override
    public Cancelable downloadAttaches(Collection<AttachInformation> attaches, String from, String msgId, final Uri targetFolder, ProgressListener<AttachesDownloadCmd.ProgressHolder> progressListener, final DataManager.Callback<DataManager.LoadAttachListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, PermissionAccess.PermissionException {
        // The storage-write permission is checked after readiness and auth, and any failing check
        // throws; the returned Cancelable stops the download.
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
                // The result item is cast straight to persisted send params; a null item means
                // none exists for the id and yields onError.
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
        // Uses the same authorized-command wrapping as the other phone flows; the result goes
        // through handleConfirmNewPhoneResult.
        final MailboxContext mailboxContext = getCheckedMailboxContext(login);
        OnCommandCompleted command = (command1 -> handleConfirmNewPhoneResult(callback, command1));
        ChangePhoneConfirmCommand normalCommand = new ChangePhoneConfirmCommand(getApplicationContext(), new DeleteAccountConfirmCommand.Params(mailboxContext, this, tokenId, code));
        executeCommandWithCallback(AuthorizedCommandImpl.wrap(getApplicationContext(), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAccountType(mailboxContext), normalCommand), new OnAuthCommandCompletedWithListener(callBackHolder, mailboxContext.getProfile(), this, command));
    }

    @Override
    public void loadAliases(final DataManager.Callback<DataManager.LoadAliasesListener> callback) {
        executeCommandWithCallback(new LoadAliasesFromDbCmd(getApplicationContext()), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                final Object result = command.getResult();
                // Only a successful load reaches the callback; it receives the list from the
                // response.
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
        // The raw database response is mapped to a plain list of params by DbResultMapper.
        return executeCommand(new SelectOutdatedSendingMessagesForNotification(getApplicationContext())).map(new DbResultMapper<>());
    }

    @Override
    public boolean isProfileValid(MailboxProfile profile) {
        // Requires both a valid account in the account manager and the PROFILE_AVAILABLE feature
        // for the login.
        return profile.isValid(Authenticator.getAccountManager(getApplicationContext()))
                && isFeatureEnabledForLogin(profile.getLogin(), MailFeature.PROFILE_AVAILABLE, new Void[0]);
    }

    @Override
    public void saveWebViewImage(String url, String login, Uri saveToFile, final String fileName, final DataManager.Callback<DataManager.SaveWebViewImageListener> callback) {
        // The image load is tied to the login's account, and the result is saved to the given
        // target under the given file name.
        LoadImageCommand.Params loadParams = new LoadImageCommand.Params.Builder(url).setAccount(login).build(getApplicationContext());
        SaveWebViewImageCmd.Params params = new SaveWebViewImageCmd.Params(loadParams, saveToFile, fileName);
        OnCommandCompleted listener = command -> handleSaveWebViewImageResult(callback, command);
        executeCommandWithCallback(new SaveWebViewImageCmd(getApplicationContext(), params), listener);
    }

    @Override
    public void saveAttachesToCloud(AccessCallBackHolder callBackHolder, final DataManager.Callback<DataManager.SaveAttachToCloudListener> callback, Collection<Attach> attaches, String folderName) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Readiness and auth are checked before anything is built; the save command runs inside a
        // DependentStatusCmd created for the current login and account type.
        getAccessChecker().checkDataManagerReady().checkAuth();
        MailboxContext mailboxContext = getMailboxContext();
        CommandGroup group = new DependentStatusCmd(getApplicationContext(), SaveAttachmentsToCloudCommand.class,
                MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAccountType(mailboxContext));
        group.addCommand(new SaveAttachmentsToCloudCommand(getApplicationContext(), new SaveAttachmentsToCloudCommand.Params(mailboxContext, this, attaches, folderName)));
        OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                final Object result = command.getResult();
                // Three outcomes: success passes the cloud path and saved attaches, a full cloud
                // calls onCloudFull, and any other status calls onError.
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
        final MailboxContext mailboxContext = getCheckedMailboxContext(login);
        OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // An OK status carries the check result whose token goes to onSuccess; any other
                // status becomes a RequestError.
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
        CheckPhoneConfirmCommand normalCommand = new CheckPhoneConfirmCommand(getApplicationContext(), new DeleteAccountConfirmCommand.Params(mailboxContext, this, id, code));
        executeCommandWithCallback(AuthorizedCommandImpl.wrap(getApplicationContext(), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAccountType(mailboxContext), normalCommand), new OnAuthCommandCompletedWithListener(callBackHolder, mailboxContext.getProfile(), this, listener));
    }

    @Override
    public void completeMessageStatus(@NonNull String messageId, long folderId, @Nullable String threadId, @NonNull final DataManager.OnCompleteStatusListener callback) {
        // Delegates to the payment repository with the current mailbox context.
        paymentRepository.updateStatus(getMailboxContext(), messageId, folderId, threadId, callback);
    }

    @Override
    public void syncAdvertising(final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        // The network service and the request-duration analytics are both located per call; the
        // callback gets onCompleted whatever the command result.
        NetworkService service = Locator.from(getApplicationContext()).locate(NetworkServiceFactory.class).createService();
        RequestDurationAnalytics analytics = Locator.from(getApplicationContext()).locate(RequestDurationAnalytics.class);
        executeCommandWithCallback(new SyncAdvertisingCmd(getApplicationContext(), service, analytics), new OnCommandCompleted() {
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

    @Override
    public boolean wasNewslettersSelected(String login) {
        Account account = new Account(login, "com.my.mail");
        // Reads per-account user data; a missing value gives null, which Boolean.parseBoolean
        // turns into false.
        return Boolean.parseBoolean(Authenticator.getAccountManager(getApplicationContext()).getUserData(account, "was_selected_receive_newsletters"));
    }

    /**
     * Wipes and rebuilds the given profiles: the arbiter is stopped immediately, profile data is
     * deleted on the main thread, all data is cleared and the current profile set to null, then
     * the cleanup commands and a shrink run in the background.
     */
    public void startAsyncLogin(final List<MailboxProfile> profiles) {
        log.d("Starting async part of login");
        stopImageLoader();
        stopRequestArbiter(new DataManager.RequestArbiterStateListener() {

            // The group lives in the listener so that onStopped can fill it before onStoppedAsync
            // executes it; stopRequestArbiter guarantees that order.
            private final CommandGroup group = new CommandGroup();

            @Override
            @UiThread
            public void onStopped() {
                for (MailboxProfile profile : profiles) {
                    deleteProfileData(profile);
                    Application application = getApplicationContext();
                    group.addCommand(new ClearUserProfileDataCommand(application, profile.getLogin()));
                    group.addCommand(new DeleteProfileCommand(application, profile));
                    group.addCommand(createProfileCommand(profile));
                    group.addCommand(new RemoveAccountDataFromCacheCommand(getDoubledObjectCache(), profile.getLogin()));
                    ImageLoader loader = Locator.from(application).locate(ImageLoaderRepository.class).getImageLoader(profile.getLogin());
                    if (loader != null) {
                        // Unlike the logout flows, which add the loader's cache-clear command,
                        // this adds its clear command.
                        group.addCommand(loader.createClearCommand(application));
                    }
                }
                clearAllData();
                // The current profile is set to null after everything is cleared, so no account is
                // active until one is set again.
                setAccountProfile(null);
            }

            @Override
            public void onStoppedAsync(ExecutorSelector selector) {
                ObservableFuture future = null;
                try {
                    group.execute(selector).observe(Schedulers.immediate(), new CompleteObserver<Object>() {
                        @Override
                        public void onComplete() {
                            log.d("Async part of login is complete");
                        }
                    }).getOrThrow();
                    future = createLogoutShrinkCommand().execute(selector);
                    // Same 1-minute shrink limit as logout; a timeout cancels the shrink future
                    // and other failures are only logged, with no listener to tell.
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

    @Override
	public Cancelable shareApp(final AccessCallBackHolder holder, Command command, final DataManager.Callback<ShareAppListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
		// The check throws before the command is wrapped, so a failed check starts nothing.
		getAccessChecker().getChecker().check();
		OnCommandCompleted completed = new OnCommandCompleted() {
			@Override
			public void onCommandCompleted(Command cmd) {
				if (NetworkCommand.statusOK(cmd.getResult())) {
					callback.handle(listener -> notifySuccess(listener));
				} else {
					callback.handle(new Call<ShareAppListener>() {

						@Override
						public void call(ShareAppListener callee) {
							callee.onError();
						}
					});
				}

			}

			private static void notifySuccess(ShareAppListener listener) {
				listener.onSuccess();
			}
		};
		// Wrapped for the current login and folder state; the unchecked listener also forwards
		// cancelled commands, which then report onError.
		return executeCommandWithCallback(AuthorizedCommandImpl.wrapCommand(getApplicationContext(), MailboxContextUtil.getLogin(getMailboxContext()), MailboxContextUtil.getFolderState(getMailboxContext()), command),
				new OnAuthCommandCompletedWithListenerUnchecked(holder, getMailboxContext().getProfile(), this, completed));
	}

    @Override
	public void getMailMessage(AccessCallBackHolder accessCallBackHolder, final HeaderInfo headerInfo, final DataManager.Callback<GetMailMessageListener> callback, RequestInitiator requestInitiator, SelectMailContent.ContentType... types) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {
		OnCommandCompleted completed = new OnCommandCompleted() {
			@Override
			public void onCommandCompleted(Command cmd) {
				// Success uses the command's own statusOK and passes the message content; a NO_MSG
				// status calls onNoMessage and any other status onError.
				if ((((GetMailMessageCmd) cmd).statusOK())) {
					final MailMessageContent data = (MailMessageContent) ((CommandStatus.OK) cmd.getResult()).getData();
					callback.handle(new Call<GetMailMessageListener>() {

						@Override
						public void call(GetMailMessageListener callee) {
							callee.onMessageLoaded(data);
						}
					});
				} else {
					if (cmd.getResult() instanceof MailCommandStatus.NO_MSG) {
						callback.handle(new Call<GetMailMessageListener>() {

							@Override
							public void call(GetMailMessageListener callee) {
								callee.onNoMessage();
							}
						});
					} else {

						callback.handle(new Call<GetMailMessageListener>() {

							@Override
							public void call(GetMailMessageListener callee) {
								callee.onError();
							}
						});
					}

				}

			}
		};
		GetMailMessageCmd.Params params = createMailMessageParams(headerInfo,types);
		// Access to the header's folder is checked inside loadMailMessage before the command
		// starts.
		loadMailMessage(accessCallBackHolder, headerInfo.getFolderId(), params, completed,requestInitiator);
	}

    @Override
	public Cancelable executeGooglePay(@NonNull String token,
									   @NonNull String merchant,
									   @NonNull String receiver,
									   @NonNull String amount,
									   @NonNull String messageId,
									   @NonNull String mailFrom,
									   @NonNull String mailSubject,
									   @NonNull String mailDate,
									   long transactionId,
									   @Nullable GooglePayListener listener) {
		// The current login goes into the AccountInfo of the payment params; a cancelled command
		// reports nothing to the listener.
		GooglePayCmd.Params params = new GooglePayCmd.Params(token, merchant,  receiver, amount,  messageId, mailFrom, mailSubject, mailDate,  new AccountInfo(getCurrentLogin(),this));
		return executeCommandWithCallback(new GooglePayCmd(getApplicationContext(), params),
				command -> notifyGooglePayResult(listener,transactionId, command));
	}

    @Override
	public void loadFilters(final AccessCallBackHolder accessCallBackHolder, String account, final DataManager.Callback<OnCompleteListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
		// The account check throws before the filter loader starts.
		final MailboxContext mailboxContext =  getCheckedMailboxContext(account);
		OnCommandCompleted completed = new OnCommandCompleted() {
			@Override
			public void onCommandCompleted(Command cmd) {
				callback.handle(new Call<OnCompleteListener>() {

					@Override
					public void call(OnCompleteListener callee) {
						callee.onCompleted();
					}
				});
			}
		};
		executeCommandWithCallback(new FiltersLoader(getApplicationContext(), mailboxContext),
				new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, completed) {
					@Override
					public void onCommandCompleted(Command mCommand) {
						// The parent handling runs first, which calls the completion listener only
						// for commands that were not cancelled; the filters content URI is then
						// notified for the same case, so observers reload after the callback.
						super.onCommandCompleted(mCommand);
						if (!mCommand.isCancelled()) {
							DefaultDataManagerImpl.this.notifyResourceChanged(Filter.getContentUri(mailboxContext.getProfile().getLogin()));
						}
					}
				});
	}

    protected void requestFolders(AccessCallBackHolder accessCallBackHolder, final MailboxContext mailboxContext, final MailboxProfile profile) {
		// Completion goes to FoldersRequestCompleted, which validates the current folder once the
		// folders are in.
		executeCommandWithCallback(new FoldersLoader(getApplicationContext(), mailboxContext),
				new FoldersRequestCompleted(accessCallBackHolder, profile, this));
	}

    @Override
	public boolean isNewsletterCheckboxShown() {
		// Reads "was_shown_receive_newslatters_checkbox", the key written by
		// markNewsletterCheckboxShown; the spelling must match in both places.
		return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("was_shown_receive_newslatters_checkbox", false);
	}

    @Override
	public void deleteFolder(AccessCallBackHolder accessCallBackHolder, MailBoxFolder folder, final DataManager.Callback<ChangeFolderListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException {
		// Builds a context for the folder's own account with the folder id, so the checks and the
		// delete apply to that account rather than the current one.
		MailboxProfile profile = getProfile(folder.getAccountName());
		BaseMailboxContext mailboxContext = new BaseMailboxContext(profile);
		mailboxContext.setFolderId(folder.getId());
		// Readiness, authorization and folder access are checked before the group is built, and
		// any failure throws.
		new MailboxAccessChecker(getApplicationContext(), mailboxContext, this).checkDataManagerReady().checkAuthorized().checkFolderAccess(folder);
		OnCommandCompleted completed = new OnCommandCompleted() {
			@Override
			public void onCommandCompleted(Command cmd) {
				if (NetworkCommand.statusOK(cmd.getResult())) {
					callback.handle(new Call<ChangeFolderListener>() {

						@Override
						public void call(ChangeFolderListener callee) {
							callee.onSuccess();
						}
					});
				} else {
					final String errorMessage = new CommandResultLogEvaluator().evaluate(cmd);
					if (cmd.getResult() instanceof MailCommandStatus.ERROR_FOLDER_NOT_EXIST) {
						callback.handle(new Call<ChangeFolderListener>() {

							@Override
							public void call(ChangeFolderListener callee) {
								callee.onFolderNotExist(errorMessage);
							}
						});
					} else {
						callback.handle(new Call<ChangeFolderListener>() {

							@Override
							public void call(ChangeFolderListener callee) {
								callee.onError(errorMessage);
							}
						});
					}
				}
			}
		};
		CommandGroup dependentStatusCmd = new DependentStatusCmd(getApplicationContext(), DeleteFolder.class,
				MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getFolderState(mailboxContext));
		dependentStatusCmd.addCommand(new DeleteFolder(getApplicationContext(),
				new DeleteFolder.Params(folder.getId(), MailboxContextUtil.getAccountInfo(mailboxContext, this),
						MailboxContextUtil.getFolderState(mailboxContext))));
		// A sync command with zero values for the id, offset and count runs after the delete
		// inside the same group.
		LoadMailsParams params = new LoadMailsParams<>(mailboxContext, this, Long.valueOf(0L), 0, 0);
		dependentStatusCmd.addCommand(SyncCommandBuilder.from(getApplicationContext()).createSyncCommand(params));
		// The callback maps OK to onSuccess, a missing folder to onFolderNotExist and anything
		// else to onError, with the evaluated log text for both failures.
		executeCommandWithCallback(dependentStatusCmd,
				new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, completed));
	}

    @Override
	public void setNewsletterSelected(String login, boolean selected) {
		Account account = new Account(login, "com.my.mail");
		// Stores the flag as the string "true" or "false" in per-account user data, which
		// wasNewslettersSelected parses back.
		Authenticator.getAccountManager(getApplicationContext())
				.setUserData(account, "was_selected_receive_newsletters", Boolean.toString(selected));
	}

    @Override
	public void changeAuthType(final String login, final boolean useSms, final DataManager.AccountAuthTypeChangeListener listener) {
		// useSms true requests AuthType.SMS, false requests PASSWORD.
		ChangeAuthTypeCommand.Params params = new ChangeAuthTypeCommand.Params(login, useSms ? AuthType.SMS : AuthType.PASSWORD);
		ChangeAuthTypeCommand changeCommand = new ChangeAuthTypeCommand(getApplicationContext(), params);
		executeCommandWithCallback(AuthorizedCommandImpl.wrapCommand(getApplicationContext(), login, null, changeCommand),
				new OnCommandCompleted() {
					@Override
					public void onCommandCompleted(Command command) {
						if (NetworkCommand.statusOK(command.getResult())) {
							AuthType data = (AuthType) ((CommandStatus.OK) command.getResult()).getData();
							// Success reports whether the server's returned type is SMS; failure
							// echoes the requested value back to the listener.
							listener.onAuthTypeChanged(login, data == AuthType.SMS);
						} else {
							listener.onAuthTypeChangeFailed(login, useSms);
						}
					}
				});
	}

    @Override
	public void getMailMessageHeader(AccessCallBackHolder accessCallBackHolder, String mailId, final DataManager.Callback<GetMailMessageHeaderListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
		// Uses the current profile's login; the callback always runs, and onSuccess takes the
		// first item of a non-empty, non-failed response.
		getAccessChecker().getChecker().check();
		String login = getMailboxContext().getProfile().getLogin();
		AccountAndIDParams params = new AccountAndIDParams<>(mailId, login);
		executeCommandWithCallback(new LoadMessageDbCmd(getApplicationContext(), params),
				new OnCommandCompleted() {
					@Override
					public void onCommandCompleted(final Command command) {
						callback.handle(new Call<GetMailMessageHeaderListener>() {

							@Override
							public void call(GetMailMessageHeaderListener callee) {
								AsyncDbHandler.CommonResponse result = (AsyncDbHandler.CommonResponse) command.getResult();
								if (result != null && !result.isFailed() && result.getItems() != null && !result.getItems().isEmpty()) {
									callee.onSuccess((MailMessage) result.getItems().get(0));
								} else {
									callee.onError();
								}
							}
						});
					}
				});
	}

    @Override
	public void moveAttachment(Uri uri, File attachment, AttachInformation attachInformation, final DataManager.Callback<OnCompleteStatusListener> callback) {
		MoveAttachmentToUriCommand.Params params = new MoveAttachmentToUriCommand.Params(uri, attachment);
		// The attachment file is copied to the target Uri through the content resolver; success or
		// error is all the callback learns.
		executeCommandWithCallback(new MoveAttachmentToUriCommand(getApplicationContext().getContentResolver(), params),
				new OnCommandCompleted() {
					@Override
					public void onCommandCompleted(Command command) {
						if (NetworkCommand.statusOK((CommandStatus) command.getResult())) {
							callback.handle(OnCompleteStatusListener::onSuccess);
						} else {
							callback.handle(OnCompleteStatusListener::onError);
						}
					}
				});
	}

    @Override
	@RequiresApi
	public void saveAttachment(File attachment, AttachInformation attachInformation, final DataManager.Callback<OnCompleteStatusListener> callback) {
		// Saves to the downloads collection through the content resolver, with the attach
		// information describing the file.
		SaveAttachmentToDownloads.Params params = new SaveAttachmentToDownloads.Params(attachInformation, attachment);
		executeCommandWithCallback(new SaveAttachmentToDownloads(getApplicationContext().getContentResolver(), params),
				new OnCommandCompleted() {
					@Override
					public void onCommandCompleted(Command command) {
						if (NetworkCommand.statusOK((CommandStatus) command.getResult())) {
							callback.handle(OnCompleteStatusListener::onSuccess);
						} else {
							callback.handle(OnCompleteStatusListener::onError);
						}
					}
				});
	}

    @Override
	public CommandFutureResult initializeAccounts() throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
		// The check throws before the account provider's command is created for the current
		// mailbox.
		getAccessChecker().getChecker().check();
		MailboxContext mailboxContext = getMailboxContext();
		return executeForResult(mailboxContext.getProvider().createCommand(getApplicationContext(), mailboxContext));
	}

    @Override
	public CommandFutureResult<?> insertMails(List<MailMessage> messages, boolean isSearchMode) {
		// The search-mode flag is passed to the insert command with the messages.
		return executeForResult(new InsertMailsDbCommand(getApplicationContext(), new InsertMailsDbCommand.Params(messages, isSearchMode)));
	}

    @Override
	public void deleteFilters(final AccessCallBackHolder accessCallBackHolder, final DataManager.Callback<DeleteFilterListener> callback, String account,  String... ids) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
		// The account check throws before the group is built; the group deletes the filters and
		// then reloads them from the server.
		final MailboxContext mailboxContext =  getCheckedMailboxContext(account);
		OnCommandCompleted completed = new OnCommandCompleted() {
			@Override
			public void onCommandCompleted(Command cmd) {
				if (NetworkCommand.statusOK(cmd.getResult())) {
					callback.handle(new Call<DeleteFilterListener>() {

						@Override
						public void call(DeleteFilterListener callee) {
							callee.onSuccess();
						}
					});
				} else {
					final String errorMessage = new CommandResultLogEvaluator().evaluate(cmd);
					callback.handle(new Call<DeleteFilterListener>() {

						@Override
						public void call(DeleteFilterListener callee) {
							callee.onError(errorMessage);
						}
					});
				}
			}
		};
		CommandGroup dependentStatusCmd = new DependentStatusCmd(getApplicationContext(), DeleteFilter.class,
				MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getFolderState(mailboxContext));
		dependentStatusCmd.addCommand(new DeleteFilter(getApplicationContext(), new DeleteFilter.Params(mailboxContext, this,  ids)));
		dependentStatusCmd.addCommand(new FiltersLoader(getApplicationContext(), mailboxContext));
		executeCommandWithCallback(dependentStatusCmd,
				new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, completed));
	}

    @Override
	public void logoutLastAccount(@NotNull MailboxProfile profileToLogout,
								  DataManager.LogoutLastAccountListener listener) {
		// Logs out the given profile with no extra command and no async listener; startLogout
		// accepts the null listener.
		startLogout(new BaseMailboxContext(profileToLogout), null, listener, null);
	}

    @Override
	public void logoutLastAccount(DataManager.LogoutLastAccountListener listener, final DataManager.LogoutAccountAsyncListener stateListener) {
		// Does nothing without a current profile; otherwise announces the profile as updated and
		// starts its logout with an extra profile command that runs at the end of the cleanup
		// group.
		if (getBaseMailboxContext().getProfile() != null) {
			notifyAccountUpdated(getBaseMailboxContext().getProfile());
			startLogout(getMailboxContext(), createProfileCommand(getBaseMailboxContext().getProfile()), listener, stateListener);
		}
	}

	@Override
	public MailThread getThread(AccessCallBackHolder holder, String threadId) {
		// Returns the cached thread at once; on a miss it returns null and starts a database load
		// that, if it succeeds, sets the loaded thread as current.
		MailThread thread = getMailCache().getThreads().getThread(threadId);
		if (thread == null) {
			MailboxProfile mailboxProfile = getMailboxContext().getProfile();
			String login = mailboxProfile.getLogin();
			executeCommandWithCallback(new LoadThread(getApplicationContext(), new AccountAndIdParams<>(threadId, login)),
					new OnAuthorizedCommandCompleted(holder, mailboxProfile, this) {
						@Override
						public void onCommandCompleted(Command cmd) {
							super.onCommandCompleted(cmd);
							// Only acts when the parent marked the command as not failed, and only
							// when the response holds a thread.
							if (!isCommandFailed()) {
								AsyncDbHandler.CommonResponse<MailThread, Integer> result = (AsyncDbHandler.CommonResponse) ((LoadThread) cmd).getResult();
								if (result != null && result.getData() != null) {
									DefaultDataManagerImpl.this.setCurrentThread(result.getData().getId());
								}
							}
						}
					});
		}
		return thread;
	}

    public void requestSyncOfflineData(final String login, Bundle bundle) {
		log.d("requestSyncOfflineData login=" + login);
		// The sync type follows the current mailbox profile's thread setting; the current folder
		// id goes into the bundle next to it.
		String syncCmd = ThreadPreferenceActivity.isThreadsEnabled(getMailboxContext().getProfile()) ? "sync_type_common_mail" : "sync_type_imap";
		long folderId = getCurrentFolderId();
		bundle.putString("sync_type_extra", syncCmd);
		bundle.putLong("sync_folder_extra", folderId);
		// requestOfflineSync also adds the force and expedited flags to the same bundle.
		requestOfflineSync(login, bundle);
	}

    @Override
	public void requestSyncDefault(String authority) {
		// Does nothing without a current profile.
		MailboxProfile profile = getMailboxContext().getProfile();
		if (profile != null) {
			Account account = new Account(profile.getLogin(), "com.my.mail");
			Bundle settingsBundle = new Bundle();
			// The manual and expedited extras are the platform ContentResolver sync flags; the
			// request is not marked forced.
			settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
			settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
			requestSync(account, authority, settingsBundle);
		}
	}

    /**
     * Base auth listener that hands every completion, cancelled or not, to the wrapped listener
     * after the parent handling; subclasses narrow this through shouldNotify.
     */
    @LogConfig(logLevel = Level.D, logTag = "OnAuthCommandCompletedWithListenerUnchecked")
	public static class OnAuthCommandCompletedWithListenerUnchecked extends OnAuthorizedCommandCompleted {

		private final static Log LOG = Log.getLog(OnAuthCommandCompletedWithListenerUnchecked.class);
		private final OnCommandCompleted listener;


		public OnAuthCommandCompletedWithListenerUnchecked(AccessCallBackHolder holder, MailboxProfile savedProfile, DataManager dataManager, OnCommandCompleted onCommandCompleted) {
			super(holder, savedProfile, dataManager);
			listener = onCommandCompleted;

		}

		@Override
		public void onCommandCompleted(Command cmd) {
			// The parent handling always runs first, so auth processing happens before the wrapped
			// listener is called.
			super.onCommandCompleted(cmd);
			if (shouldNotify(cmd)) {
				LOG.d("onCommandCompleted listener = " + listener);
				if (listener != null) {
					listener.onCommandCompleted(cmd);
				}
			}
		}

		/**
		 * Default lets every command through; OnAuthCommandCompletedWithListener overrides it to
		 * drop cancelled ones.
		 */
		protected boolean shouldNotify(Command cmd) {
			return true;
		}
}

	/**
	 * After the parent handling checks the folders load, ensureFolderValid re-checks the current
	 * folder against the folders just loaded.
	 */
	private class FoldersRequestCompleted extends OnAuthorizedCommandCompleted {
		public FoldersRequestCompleted(AccessCallBackHolder holder, MailboxProfile savedProfile, DataManager dataManager) {
			super(holder, savedProfile, dataManager);
		}

		@Override
		public void onCommandCompleted(Command cmd) {
			super.onCommandCompleted(cmd);
			DefaultDataManagerImpl.this.ensureFolderValid();
		}
}

    /**
     * Always gives the listener a value: a Success result yields its SmartReplyInfo, and any other
     * result an empty list with the flag false.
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
                // A cancelled command reports onError; otherwise the raw scale data is passed on
                // without a status check.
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
        // Loads the accounts through getAccounts, which blocks on a database command; the login
        // must match exactly, including case.
        for (MailboxProfile profileFromCash : getAccounts()) {
            if (email.equals(profileFromCash.getLogin())) {
                return profileFromCash;
            }
        }
        return null;
    }

    public MailboxProfile getOtherProfile() {
        // Same search as findOtherProfile, starting from the base context's profile.
        return findOtherProfile(getBaseMailboxContext().getMailboxProfile());
    }

    @Override
    public void loadThreadSmartReply(final ReplyContainer container, final String threadId, final DataManager.SmartReplyListener listener) {
        // Smart replies for a whole thread, delivered by the shared SmartReplyLoadedListener.
        executeCommandWithCallback(new LoadThreadSmartReplyCmd(getApplicationContext(),
                getMailboxContext(), container.getReplyData(), threadId), new SmartReplyLoadedListener(container, listener));
    }

    public MailboxProfile findOtherProfile(MailboxProfile current) {
        // Returns the first stored profile not equal to current, or null; a null current returns
        // the first profile.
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
                // Only an OK result stores the per-account flag as "true"; resetPrivacyAgreement
                // writes "false" under the same key.
                if (command.getResult() instanceof CommandStatus.OK) {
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
        // Only the data-manager check runs here; the command executes on the request arbiter.
        getAccessChecker().getDataManagerAccess().check();
        Command<TranslateLetterCommand.Params, TranslateLetterCommand.Result> command = new TranslateLetterCommand(getApplicationContext(), params, null);
        ObservableFuture<TranslateLetterCommand.Result> observableFuture = command.execute(requestArbiter);
        return new CommandFutureResult<TranslateLetterCommand.Result>(observableFuture,command);
    }

    @Override
    public void syncAppSettings() {
        AppSettingsSync appSettingsSync = AppSettingsSync.getInstance(getApplicationContext());
        // The sync state is reset before syncing the current profile.
        appSettingsSync.reset();
        appSettingsSync.sync(getMailboxContext().getMailboxProfile());
    }

    @Override
    public boolean isFeatureEnabled(MailboxProfile profile) {
        // Requires both a valid account and the PROFILE_FEATURE flag for the login.
        return profile.isValid(Authenticator.getAccountManagerWrapper(getApplicationContext()))
                && isFeatureEnabledForLogin(profile.getLogin(), MailFeature.PROFILE_FEATURE, new Void[0]);
    }

    @Override
    public void setMetaThreadsEnabled(final boolean newOptionState, final String login, final DataManager.MetaThreadsOptionChangeListener listener) {
        EnableMetaThreadsOnServerCommand command = new EnableMetaThreadsOnServerCommand(getApplicationContext(), new BaseMailboxContext(getProfile(login)), newOptionState);
        executeCommandWithCallback(command, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command completedCommand) {
                // On success an offline sync is forced with a fresh bundle before the listener
                // hears the new state.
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
        // Writes "false" under the agreement key for every stored profile.
        for (MailboxProfile profile : getProfiles()) {
            Account account = new Account(profile.getLogin(), "com.my.mail");
            accountManagerWrapper.setUserData(account, "is_synced_account_acceptance_privacy_agreement", Boolean.toString(false));
        }
    }

    @Override
    public void loadSmartReply(final ReplyContainer container, final DataManager.SmartReplyListener listener) {
        // Smart replies for a single message, using the reply container's data.
        executeCommandWithCallback(new LoadSmartReplyCmd(getApplicationContext(), getMailboxContext(), container.getReplyData()),
                new SmartReplyLoadedListener(container, listener));
    }

    @Override
    public void markPushFilterGroup(final PushFilter pushFilter, boolean targetState) {
        executeCommandWithCallback(new MarkGroupPushFilterDbCommand(getApplicationContext(), new MarkPushFilterDbCommand.Param(pushFilter, targetState)), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // The URI is the group content URI plus "push_filter_group" and the id, e.g. id 42
                // gives …/push_filter_group/42; the notification and the settings push for all
                // accounts run whatever the command result.
                Uri uri = PushGroupFilterEntity.CONTENT_URI.buildUpon().appendPath("push_filter_group")
                        .appendEncodedPath(((Long) pushFilter.getId()).toString()).build();
                notifyChangedOnMainThread(uri);
                SettingsUtil.sendSettingsAllAccounts(getApplicationContext());
            }
        });
    }

    @Override
    public List<Filter> getFilters(String login) {
        // The login is set on the shared cache before the read, and stays set after the call.
        FiltersCache cache = getMailCache().getFiltersCache();
        cache.setLogin(login);
        return cache.getFilters();
    }

    @Override
    public void snoozeMail(String id, long reminderTimestamp) {
        // Two commands: a sync action that carries the snooze to the server, and a local edit of
        // the "snooze_date" column so the list shows it at once.
        executeCommand(SyncActionType.CHANGE_MAIL_SNOOZE.getAddActionsFactory().create(getApplicationContext(), getMailboxContext(), new UpdateSnoozeParams(reminderTimestamp, id, false)));
        executeCommand(new EditMailsDbCmd(getApplicationContext(), getCurrentLogin(), Collections.singletonList(id), false, new long[0], "snooze_date", reminderTimestamp, 0));
    }

    @Override
    public CommandFutureResult<AsyncDbHandler.CommonResponse<Alias, ?>> loadAliases() {
        Command cmd = new LoadAliasesFromDbCmd(getApplicationContext());
        // Runs on the request arbiter and returns the future together with the command.
        return new CommandFutureResult<>(cmd.execute(requestArbiter), cmd);
    }

    @Override
    public void savePin(PinCode pin, final SavePinListener listener) {
        executeCommandWithCallback(new SavePinCommand((MailApplication) getApplicationContext(), getPinStorage(), pin), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // The listener gets onCompleted whatever the save result.
                listener.onCompleted();
            }
        });
    }

    @Override
    public Cancelable changeAvatar(MailboxContext mailboxContext, String file, ProgressListener<ChangeAvatarCommand.ProgressData> progressReceiver, final OnCommandCompleted completeListener) {
        // The upload and the removal of the temporary file run in one DependentStatusCmd, so the
        // file is removed after the upload step.
        CommandGroup commandGroup = new DependentStatusCmd(getApplicationContext(), ChangeAvatarCommand.class, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getFolderState(mailboxContext));
        commandGroup.addCommand(new ChangeAvatarCommand(getApplicationContext(), new ChangeAvatarCommand.Params(file, MailboxContextUtil.resolveLogin(mailboxContext, this), MailboxContextUtil.getFolderState(mailboxContext)), progressReceiver));
        commandGroup.addCommand(new RemoveTempFile(file));
        return executeCommandWithCallback(commandGroup, completeListener);
    }

    @Override
    public void selectMailContent(AccessCallBackHolder callBackHolder, String id, long folderId, final DataManager.Callback<DataManager.SelectMailContentListener> callback) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {
        // Only an access check on the folder; it throws before the content command starts.
        removeFolder(callBackHolder, folderId);
        SelectMailContent.Params params = new SelectMailContent.Params(id, getCurrentLogin(), SelectMailContent.ContentType.HTML);
        executeCommandWithCallback(new SelectMailContent(getApplicationContext(), params), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(final Command command) {
                // Only a successful select reaches the callback, with the HTML content item.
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
        // Same two-step pattern as snoozeMail: a sync action for the server and a local edit of
        // the "transaction_category" column.
        executeCommand(SyncActionType.CHANGE_MAIL_TRANSACTION_CATEGORY.getAddActionsFactory().create(getApplicationContext(), getMailboxContext(), new ChangeMailCategoryParams(category, withFilter, id)));
        executeCommand(new EditMailsDbCmd(getApplicationContext(), getCurrentLogin(), Collections.singletonList(id), false, new long[0], "transaction_category", category, 0));
    }

    @Override
    public void checkPin(PinCode pin, final CheckPinListener listener) {
        executeCommandWithCallback(new CheckPinCommand(getPinStorage(), pin), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // The check status is passed on as is, whatever it is.
                CheckPinStatus status = ((CheckPinCommand) command).getResult();
                listener.onPinChecked(status);
            }
        });
    }

    @Override
    public void updateMailPaymentsStatus(@NonNull String messageId, @Nullable String threadId, @Nullable Long folderId, @NonNull MailPaymentsMeta.Status status, @NonNull MailPaymentsMeta.Type type, int index) {
        String currentLogin = getCurrentLogin();
        // Skipped without a current login.
        if (currentLogin != null) {
            this.paymentRepository.updateStatus(currentLogin, messageId, threadId, folderId, status, type, index);
        }
    }

    @Override
    public void agreeToReceiveNewsletters(AccessCallBackHolder callBackHolder, String login, boolean accepted, final DataManager.Callback<DataManager.AgreeReceiveNewslettersListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        MailboxContext mailboxContext = getCheckedMailboxContext(login);
        // The newsletter edit is built by the factory for the account and run through UserEditCmd.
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
        executeCommandWithCallback(new UserEditCmd(getApplicationContext(), mailboxContext, command),
                new OnAuthCommandCompletedWithListener(callBackHolder, mailboxContext.getMailboxProfile(), this, completeListener));
    }

    @Override
    public void refreshAttachLinks(AccessCallBackHolder callBackHolder, MailMessageContent mailMessage, final DataManager.Callback<DataManager.RefreshAttachLinksListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().getDataManagerAccess().check();
        // Only the data-manager check runs; the link command uses the message's link group id,
        // sender and id with the current login and folder state.
        AttachLinkLoadCommand.Params params = new AttachLinkLoadCommand.Params(mailMessage.getAttachLinkGroupId(), mailMessage.getFrom(), mailMessage.getId(), MailboxContextUtil.getLogin(getMailboxContext()), MailboxContextUtil.getFolderState(getMailboxContext()));
        AttachLinkLoadCommand command = new AttachLinkLoadCommand(getApplicationContext(), params);
        executeCommandWithCallback(new AttachLinkCmd(getApplicationContext(), getMailboxContext(), mailMessage, command), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                Object result = command.getResult();
                // Success needs both an AttachLinkCmd and an OK database status; any other
                // combination reaches the single onError call below.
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
        // Queues only the sync action, with timestamp 0 and the last flag true; unlike snoozeMail
        // there is no local edit of the snooze column here.
        executeCommand(SyncActionType.CHANGE_MAIL_SNOOZE.getAddActionsFactory().create(getApplicationContext(), getMailboxContext(), new UpdateSnoozeParams(0L, id, true)));
    }

    @Override
    public void sendMessage(long id, SendMessagePersistParamsImpl params, DataManager.Callback<DataManager.SendMessageListener> callback) {
        CommandGroup serialCommand1 = new PrepareAndInsertMessageParamsCmd(getApplicationContext(), params);
        // Deleting the old params with this id is placed at the front of the insert group, so the
        // old row is gone before the new one is inserted.
        serialCommand1.addCommandAtFront(new DeleteSendMessageParamsCmd(getApplicationContext(), id));
        executeCommandWithCallback(SerialCommand.of(serialCommand1), createSendMessageHandler(callback));
    }

    @Override
    public void markPushFilterItem(final PushFilter pushFilter, boolean targetState) {
        executeCommandWithCallback(new MarkPushFilterItemDbCommand(getApplicationContext(), new MarkPushFilterDbCommand.Param(pushFilter, targetState)), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // Same pattern as markPushFilterGroup, using the item content URI and the
                // "push_filter_item" segment.
                notifyChangedOnMainThread(PushFilterEntity.CONTENT_URI.buildUpon().appendPath("push_filter_item").appendEncodedPath(((Long) pushFilter.getId()).toString()).build());
                SettingsUtil.sendSettingsAllAccounts(getApplicationContext());
            }
        });
    }

    @Override
    public void setAccount(MailboxProfile profile, boolean doVerify) {
        // The parent sets the account first; the checks below read the profile it left in the base
        // context.
        super.setAccount(profile, doVerify);
        if (getBaseMailboxContext().getMailboxProfile() != null) {
            if (!isWasLogin()) {
                // The first time a profile is set the logged-in flag is written once.
                markUserLoggedIn();
            }
            notifyAccountRemoved(getBaseMailboxContext().getMailboxProfile());
        }
        if (doVerify) {
            // With doVerify the new profile is announced to the list listeners, which also creates
            // its notification channels.
            notifyAccountAdded(profile);
        }
    }

    @Override
    public void appendScriptsToMailBody(@NotNull MailPalette palette, @NonNull final String mailBodyHtml, @NonNull final DataManager.Callback<DataManager.AppendScriptsToMailBodyListener> callback) {
        // The Darkosha settings come from the current configuration and go into the script config
        // with this instance.
        DarkoshaConfig darkoshaConfig = ConfigurationRepository.from(getApplicationContext())
                .getConfiguration()
                .getDarkoshaSettings()
                .getConfig();
        MessageRenderJsBridge.ScriptConfig config = new MessageRenderJsBridge.ScriptConfig(this, darkoshaConfig);
        // Copied into mutable lists so asset scripts can be appended before injection.
        final List<String> scriptsContent = new ArrayList<>(MessageRenderJsBridge.getPreparedScripts(palette, config));
        final List<String> stylesContent = new ArrayList<>(MessageRenderJsBridge.getPreparedStyles(palette));

        // Injection is deferred into the Call, so it reads the script list only when the callback
        // invokes it, after any asset scripts were added.
        final DataManager.Call<DataManager.AppendScriptsToMailBodyListener> call = new DataManager.Call<DataManager.AppendScriptsToMailBodyListener>() {
            @Override
            public void call(DataManager.AppendScriptsToMailBodyListener callee) {
                callee.onScriptsAppended(
                        injectStyles(injectScripts(mailBodyHtml, scriptsContent), stylesContent).toString()
                );
            }
        };

        final List<String> assetsNames = MessageRenderJsBridge.getAssetsNamesWithScripts();
        // Without asset scripts the callback is handed the Call at once, with no command run.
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

    @Override
    protected void applyProfile(MailboxProfile profile) {
        super.applyProfile(profile);
        // After the parent applies the profile a folder load is started with an empty callback
        // holder.
        requestFolders(new AccessCallBackHolder(null, null), getMailboxContext(), profile);
    }

    @Override
    public void replyToMessage(AccessCallBackHolder accessCallBackHolder, final String login, String mailId, String replyInput, final DataManager.Callback<DataManager.OnCompleteListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext context = getCheckedMailboxContext(login);
        final ReplyMessageCmd replyMessageCmd = new ReplyMessageCmd(getApplicationContext(), context, mailId, replyInput);
        // The unchecked listener forwards cancelled commands too, so the callback always gets
        // onCompleted; only completed, non-cancelled replies notify the message content URI.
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
                        if (!command.isCancelled()) {
                            DefaultDataManagerImpl.this.notifyResourceChanged(MailMessage.getContentUri(login));
                        }
                    }
                }));
    }

    @Override
    public void loadNewAdvertisingChunk(AdvertisingContentInfo currentInfo, final DataManager.LoadServerAdsListener loadServerAdsListener) {
        Command command = new GetNewAdvertisingChunkCmd(getApplicationContext(), currentInfo);
        // The chunk request runs inside the advertising serial command; results go through
        // handleLoadServerAdsResult.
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
        // App-wide preference read back by isNewslettersAccepted; the key must match
        // ACCEPT_RECEIVE_NEWSLATTERS_FLAG.
        edit1.putBoolean("is_accept_receive_newslatters", isAcceptReceiveNewslatters).apply();
    }

    @Override
    public void sendCheckPhoneTokens(AccessCallBackHolder accessCallBackHolder, String accountName, String regId, final DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = getCheckedMailboxContext(accountName);
        final OnCommandCompleted completionListener = new RequestCommandListener(callback);
        // The phone number is read from the account's phone settings and sent with the token for
        // the CHECK_PHONE target.
        final String phoneNumber = AccountPhoneSettingsActivity.getPhoneNumber(getApplicationContext(), accountName);
        CommandGroup group = AuthorizedCommandImpl.createGroup(getApplicationContext(), MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getSessionParams(mailboxContext), new TokensSendCommand(getApplicationContext(), new TokensSendCommand.Params(mailboxContext, this, regId, TokensSendCommand.Target.CHECK_PHONE, phoneNumber)));
        executeCommandWithCallback(group, new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, completionListener));
    }

    @Override
    public void dropMailCategory(String mailId, boolean lookForSimilar) {
        // The category is dropped on the server through a sync action and set to NO_CATEGORIES
        // locally by the database edit that follows.
        final Command dropCategoryCommand = SyncActionType.DROP_MAIL_CATEGORY.getAddActionsFactory()
                .create(getApplicationContext(), getMailboxContext(), new DropCategoryParams(lookForSimilar, mailId));
        executeCommand(dropCategoryCommand);
        executeCommand(new EditMailsDbCmd(getApplicationContext(), getCurrentLogin(), Collections.singletonList(mailId), false, new long[0], "transaction_category", MailItemTransactionCategory.NO_CATEGORIES, 0));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> refreshUserDataAndMetaThreads() {
        final MailboxContext context = getMailboxContext();
        String account = context.getProfile().getLogin();
        // The new-message channel for the account is created before the refresh runs.
        NotificationChannelsCompat.from(getApplicationContext()).initNewMessageUserChannel(account);
        RefreshUserDataAndMetaThreadsCommand commands = new RefreshUserDataAndMetaThreadsCommand(getApplicationContext(), context);
        ObservableFuture<CommandStatus<?>> future = commands.execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
        // The future is returned at once; the observer runs later on the default scheduler and, on
        // OK, saves the profile data, notifies user-data listeners after the insert and requests
        // the verified phone.
        future.observe(Schedulers.defaultScheduler(), new SuccessObserver() {
            private void saveUserData(MailboxContext context, GetUserDataResult data, Command command) {
                DefaultDataManagerImpl.this.notifyUserDataUpdated(context.getProfile(), data);
            }

            @Override
            public void onDone(Object result) {
                if (result instanceof CommandStatus.OK) {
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
        boolean isOwn = (ThreadPreferenceActivity.isToMyselfMetaThreadEnabled(getApplicationContext(), account));
        // Sends a TO_MYSELF_METATHREAD_HELPER update only when the stored setting differs from the
        // requested one; otherwise nothing happens and the listener is not called here.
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
        // Stores the date as epoch milliseconds.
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
                // Result mapping lives in handleLoadThreadRepresentationsResult.
                handleLoadThreadRepresentationsResult(callback, command);
            }
        });
    }

    @Override
    public void checkPhone(AccessCallBackHolder accessCallBackHolder, String account, final DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = getCheckedMailboxContext(account);
        final OnCommandCompleted completionListener = new RequestCommandListener(callback);
        // Runs a phone check for the account inside an authorized group built from its session
        // params; RequestCommandListener maps the result.
        CheckPhoneCommand deleteAccountCommand = new CheckPhoneCommand(getApplicationContext(), new DeleteAccountCommand.Params(mailboxContext, this));
        CommandGroup group = AuthorizedCommandImpl.createGroup(getApplicationContext(), MailboxContextUtil.getLogin(mailboxContext),
                MailboxContextUtil.getSessionParams(mailboxContext), deleteAccountCommand);
        executeCommandWithCallback(group, new OnAuthCommandCompletedWithListener(accessCallBackHolder, mailboxContext.getProfile(), this, completionListener));
    }

    @Override
    public CommandFutureResult<VkCountersInfo> getVkCounters() {
        VKAuthenticator.VKAccount account = VKAuthenticator.Companion.getAccount();
        // Falls back to an empty string when no account is returned.
        String accountId = account != null ? account.getAccessToken() : "";
        VkCountersCmd.Params params = new VkCountersCmd.Params("messages", accountId);
        Command command = new VkCountersCmd(getApplicationContext(), params);
        // Runs on the request arbiter and returns the future together with the command.
        ObservableFuture<CommandStatus<?>> future = command.execute(requestArbiter);
        return new CommandFutureResult<>(future, command);
    }

    @Override
    public void refreshUserData(final MailboxContext context, final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        CommandGroup group = AuthorizedCommandImpl.createGroup(getApplicationContext(), MailboxContextUtil.getLogin(context),
                MailboxContextUtil.getSessionParams(context));
        // The configuration chooses between the two user-data commands; both take the same context
        // and this instance.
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
                // A NO_AUTH or BAD_SESSION result clears the stored password and marks the account
                // unauthorized.
                if (cmd.getResult() instanceof NetworkCommandStatus.NO_AUTH
                        || cmd.getResult() instanceof NetworkCommandStatus.BAD_SESSION) {
                    Account clearedAccount = new Account(context.getProfile().getLogin(), "com.my.mail");
                    clearAuthorization(clearedAccount, getApplicationContext());
                } else if (cmd.getResult() instanceof CommandStatus.OK) {
                    CommandStatus.OK<GetUserDataResult> status = (CommandStatus.OK<GetUserDataResult>) cmd.getResult();
                    final GetUserDataResult data = status.getData();
                    // Listeners hear about new user data only after the profile insert completes;
                    // meta-thread options and the verified-phone request start at once.
                    DefaultDataManagerImpl.this.saveUserProfileData(data,
                            command -> DefaultDataManagerImpl.this.notifyUserDataUpdated(context.getProfile(), data));
                    DefaultDataManagerImpl.this.syncMetaThreadOptions(context.getProfile().getLogin(), data.isLegacyMetaThreadEnabled(), data.getMetaThreadStates());
                    DefaultDataManagerImpl.this.requestVerifiedPhone(context);
                }
                // The callback, when given, is told of completion on every result, including auth
                // failures.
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
        // The passed object is changed: its account is set before it is inserted.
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
        // The server removes the messages first; the device removes them only once it has.
        MailboxContext mailboxContext = getMailboxContext();
        // One observer instance serves both outcomes: it receives the local removal command on
        // server success, or the failed server command directly.
        RemoveSpamObserver observer = new RemoveSpamObserver(getApplicationContext());
        executeCommandWithCallback(new RemoveMessagesOnServerCmd(getApplicationContext(), mailboxContext, mailIds, threadIds, newslettersOnly), command -> {
            if (NetworkCommand.statusOK(command.getResult())) {
                // Runs only after the server reports success; the observer then checks the local
                // removal's database response.
                executeCommandWithCallback(new RemoveSpamMessagesCommand(getApplicationContext(), mailboxContext, mailIds, threadIds, newslettersOnly), observer);
            } else {
                // The observer treats this result as a failure unless it is a database response
                // without error.
                observer.onCommandCompleted(command);
            }
        });
    }

    @Override
    public void notifyFoldersUpdated(@NotNull List<? extends MailBoxFolder> folders, @Nullable String login) {
        // Passes the updated folder list and its login to each registered listener, including the
        // trash resolver.
        for (FoldersManager.FoldersUpdatedListener listener : foldersUpdatedListeners) {
            listener.onFoldersUpdated(folders, login);
        }
    }

    @Override
    public void cancelAttachMoney(String requestId, final OnCommandCompleted completionListener) {
        // Marks the money attach as TO_CANCEL locally; the actual cancellation is left to the
        // background worker scheduled below.
        final Command updateCommand = new UpdateAttachMoneyInternalState(getApplicationContext(), new UpdateAttachMoney.Params<>(requestId, AttachMoney.State.TO_CANCEL));
        executeCommandWithCallback(updateCommand, new OnCommandCompleted() {
            private void scheduleCancelledTransactionsSync() {
                // Enqueued under one fixed unique name and only with network available.
                WorkRequest syncRequest = new WorkRequest.Builder<>(SyncCancelledTransactionsWorker.class, "SyncCancelledTransactionWorkerUniqueId")
                        .addConstraint(WorkRequest.Constraints.NETWORK)
                        .build();
                Locator.locate(getApplicationContext(), WorkScheduler.class).enqueue(syncRequest);
            }

            @Override
            public void onCommandCompleted(Command command) {
                // Runs whatever the update result: observers of the money-attach URI are notified,
                // the worker is scheduled, and the optional listener is called last.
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
        final MailboxContext mailboxContext = getCheckedMailboxContext(accountName);
        // The move-target folder is checked after the account and before the command is created;
        // either check may throw.
        checkMoveFolderAccess(accessCallBackHolder, filterParameters);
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
        SerialCommand fetchBonusesCommand = SerialCommand.of(commands);
        executeCommandWithCallback(fetchBonusesCommand, command -> {
            // Reads the result of the inner bonus group, not the serial wrapper's.
            if (commands.getResult() instanceof CommandStatus.OK) {
                List<Bonus> bonuses = ((CommandStatus.OK<List<Bonus>>) commands.getResult()).getData();
                // Iterates over a copy, so a listener may unregister itself during the callback
                // without breaking the loop.
                for (BonusesListener listener : new ArrayList<>(bonusesListeners)) {
                    listener.onBonusesLoaded(bonuses);
                }
            }
        });
    }

    @Override
    public void addBonusesListener(BonusesListener listener) {
        bonusesListeners.add(listener);
    }

    @Override
    public void removeBonusesListener(BonusesListener listener) {
        bonusesListeners.remove(listener);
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
        // The profile's in-memory password is cleared before the command runs.
        context.getProfile().clearPassword();
        final OnCommandCompleted terminateListener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                final CommandStatus result = (CommandStatus) command.getResult();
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
                // On success every stored token type, the password and the authorized state are
                // cleared before the listener is told.
                if (NetworkCommand.statusOK(cmd.getResult())) {
                    clearTokens();
                }
                terminateListener.onCommandCompleted(mCommand);
            }

            // Drops every stored token and the password, and marks the account as unauthorized
            private void clearTokens() {
                Context ctx = getApplicationContext();
                AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(ctx.getApplicationContext());
                Account account = new Account(login, "com.my.mail");
                // Five token types are cleared, each set to null for the account.
                String[] tokenTypes = new String[]{"ru.pelraro", "security_tokens_extra", "ru.pelraro.mpop.token", "ru.pelraro.oauth2.access", "ru.pelraro.oauth2.refresh"};
                for (String tokenType : tokenTypes) {
                    accountManager.setAuthToken(account, tokenType, null);
                }
                accountManager.setPassword(account, null);
                accountManager.setUserData(account, "key_unauthorized", "value_unauthorized");
            }
        });
    }

    /**
     * Completion observer for spam removal: on a database response without error it refreshes the
     * mail list of the current account and forces an urgent sync, otherwise it shows the generic
     * failure message.
     */
    private static class RemoveSpamObserver implements OnCommandCompleted {
        private final Context context;

        private RemoveSpamObserver(Context context) {
            this.context = context;
        }

        @Override
        public void onCommandCompleted(Command command) {
            Object result = command.getResult();
            boolean shouldRequestSync = isSuccessfulResponse(result);
            if (shouldRequestSync) {
                // the lists show the removal at once
                CommonDataManager dataManager = CommonDataManager.getInstance(context);
                // The message content URI of the current account is notified on the main thread.
                dataManager.notifyChangedOnMainThread(MailMessage.getContentUri(dataManager.getMailboxContext().getProfile().getLogin()));
                requestSync();
            } else {
                showError();
            }
        }

        /**
         * Only a CommonResponse without error counts as success; any other result type, including
         * a network status, is a failure.
         */
        private boolean isSuccessfulResponse(Object result) {
            return result instanceof AsyncDbHandler.CommonResponse
                    && !((AsyncDbHandler.CommonResponse) result).hasError();
        }

        // Forces an urgent sync of the current account
        private void requestSync() {
            Bundle extras = new Bundle();
            extras.putBoolean("sync_force_extra", true);
            extras.putBoolean("sync_urgent_extra", true);
            // The singleton data manager is cast to this class to reach requestSyncOfflineData.
            DefaultDataManagerImpl dataManager = (DefaultDataManagerImpl) CommonDataManager.getInstance(context);
            dataManager.requestSyncOfflineData(dataManager.getCurrentLogin(), extras);
        }

        public void showError() {
            // Shows the standard "operation_unsuccess" text through the app's error reporter.
            AbstractErrorReporter.from(context)
                    .newBuilder()
                    .setText(context.getString(com.my.mail.R.string.operation_unsuccess))
                    .defaultStyle()
                    .show();
        }
}

    @Override
    public void resolveTaxiPlateInfo(LinkedHashMap<String, Boolean> addresses, String plateNumber, MetaTaxi info, TaxiAddressesListener listener) {
        // The readable address and locale come from the taxi info, with the plate number and the
        // address map passed in.
        ResolveTaxiPlateInfoCmd resolveTaxiPlateInfoCmd = new ResolveTaxiPlateInfoCmd(getBaseMailboxContext(), plateNumber,
                getApplicationContext(), info.getReadableAddress(), info.getLocale(), addresses);
        executeCommandWithCallback(resolveTaxiPlateInfoCmd,
                command -> handleTaxiAddressesResult(listener, command));
    }

    @Override
    public void loadSenderNames(AccessCallBackHolder callBackHolder, List<String> folderIds, List<String> messageIds, Callback<SenderNamesLoadListener> callback) {
        MailboxContext mailboxContext = getMailboxContext();
        String login = mailboxContext.getProfile().getLogin();
        // The current folder is passed along with the folder and message id lists.
        long currentFolder = mailboxContext.getFolderId();
        GetUniqueSendersByIdsCmd cmd = new GetUniqueSendersByIdsCmd(getApplicationContext(), new GetUniqueSendersByIdsCmd.Params(login,
                currentFolder, folderIds, messageIds));
        executeCommandWithCallback(cmd, createAuthListener(callBackHolder, new GetUniqueSendersByIdsDbCmdListener(callback), getMailboxContext()));
    }

    @Override
    public <T> void lockSyncUntil(LockSyncUntil<T> lockSyncUntil) {
        // Sync stays locked until the given future completes or fails
        SyncLockTask task = new SyncLockTask();
        // The lock takes effect as soon as the task executes, before the future is observed.
        executeCommand(task);
        lockSyncUntil.getFuture().observe(Schedulers.mainThread(), new CompleteObserver<T>() {
            @Override
            public void onError(Exception e) {
                // The lock is released on failure as well as on success, so a failed future does
                // not leave sync locked.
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
        // The target is split into its name and the absolute path of its parent directory; the
        // source file goes in as is.
        MoveAttachmentCommand.Params params = new MoveAttachmentCommand.Params(to.getName(), to.getParentFile().getAbsolutePath(), from);
        MoveAttachmentCommand cmd = new MoveAttachmentCommand(getApplicationContext(), params);
        MoveAttachCommandDependentStatusCmd moveAttachCmd = new MoveAttachCommandDependentStatusCmd(cmd);
        executeCommandWithCallback(moveAttachCmd, command -> handleMoveAttachResult(callback, command));
    }

    @Override
    public List<MailBoxFolder> getFolders(AccessCallBackHolder callBackHolder) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Hidden folders are dropped first; virtual folders are then added when the feature is on.
        List<MailBoxFolder> mailBoxFolders = new ArrayList<>(getVisibleFolders(callBackHolder));
        return VirtualFoldersContainer.withVirtualFolders(getApplicationContext(),
                getMailboxContext().isFeatureEnabled(MailFeature.VIRTUAL_FOLDERS), mailBoxFolders);
    }

    @Override
    public void loadMessagesCount(AccessCallBackHolder callBackHolder, List<String> folderIds, List<String> messageIds,
                                  boolean unreadOnly, Callback<MessagesCountLoadListener> callback) {
        // Success needs a positive message count; the callback then gets the folder count and
        // message count.
        OnCommandCompleted onCommandCompleted = new CountAllMessagesCommandGroupListener(callback);
        executeCommandWithCallback(new CountAllMessagesCommandGroup(getApplicationContext(),
                getMailboxContext(), folderIds, messageIds, unreadOnly),
                createAuthListener(callBackHolder, onCommandCompleted, getMailboxContext()));
    }

    @Override
    public void loadSystemProperties(final Callback<GetSystemPropertiesListener> callback) {
        executeCommandWithCallback(new GetSystemPropertiesCmd(getApplicationContext()), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // Only an OK result reaches the callback, with the properties as a string.
                if (NetworkCommand.statusOK(command.getResult())) {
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
        // One folder, with the UNREAD_UNSET mark operation, queued as a folder-mark sync action;
        // the callback always gets onCompleted.
        UpdateFolderMarkParams result = UpdateFolderMarkParams.fromFolders(Collections.singletonList(folder), MarkOperation.UNREAD_UNSET);
        executeCommandWithCallback(
                SyncActionType.CHANGE_MAIL_FOLDER_MARK.getAddActionsFactory().create(getApplicationContext(), getMailboxContext(), result),
                new OnCommandCompleted() {
                    @Override
                    public void onCommandCompleted(Command command) {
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
        // The sum without fee, payee id and address go into the check with the current login's
        // account info; results go through notifyFeeRequestResult with the transaction id.
        PaymentCheckCommand.Params params = new PaymentCheckCommand.Params(payeeId, payeeAddress, sumWithoutFee, new AccountInfo(getCurrentLogin(), this));
        return executeCommandWithCallback(new PaymentCheckCommand(getApplicationContext(), params), command ->
                notifyFeeRequestResult(listener, transactionId, command));
    }

    @Override
    public Cancelable makeDebugData(final Callback<MakeDebugDataListener> callback) {
        String dateFormat = "yyyy_MM_dd_HH_mm_ss";
        // The archive name is "debug_information_" plus the current time in the
        // yyyy_MM_dd_HH_mm_ss pattern with Locale.US digits, plus ".zip".
        String zipArchiveName = "debug_information_" + new SimpleDateFormat(dateFormat, Locale.US).format(new Date()) + ".zip";
        return executeCommandWithCallback(new MakeDebugDataZipArchiveCmd(getApplicationContext(), zipArchiveName), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // A cancelled command or any status other than OK yields onError; otherwise the
                // archive file is passed on.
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
        // The params use the current profile's login; the access check in loadMailMessage uses the
        // current folder id, not the message's own folder.
        final GetMailMessageCmd.Params params = new GetMailMessageCmd.Params(messageId, getMailboxContext().getProfile().getLogin(), contentTypes);
        OnCommandCompleted onCommandCompleted = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                GetMailMessageCmd cmd = (GetMailMessageCmd) command;
                // Success needs both an OK status and non-null content.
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
        loadMailMessage(callBackHolder, getCurrentFolderId(), params, onCommandCompleted, requestInitiator);
    }

    @Override
    public void clearMailItems(String login) {
        // The reference repo factory from the state keeper is passed in with the login.
        ReferenceRepoFactory referenceRepoFactory = ReferenceTableStateKeeper.from(getApplicationContext()).getRepoFactory();
        executeCommand(new ClearMailItemsDbCommand(getApplicationContext(), login, referenceRepoFactory));
    }

    @Override
    public void setReceiveNewsletter(String login, boolean isAccept) {
        Account account = new Account(login, "com.my.mail");
        // Per-account flag stored as "true" or "false" under the same key
        // isNewsletterAcceptedForLogin reads.
        Authenticator.getManager(getApplicationContext())
                .setUserData(account, "accept_receive_newsletter", Boolean.toString(isAccept));
    }

    @Override
    public void insertAdvertisingUrls(AdsStatistic.ActionType actionType, Collection<AdvertisingUrl> advertisingUrls,
                                      final Callback<OnCompleteListener> callback) {
        OnCommandCompleted onCommandCompleted = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                callback.handle(new Call<OnCompleteListener>() {
                    @Override
                    public void call(OnCompleteListener callee) {
                        callee.onCompleted();
                    }
                });
            }
        };
        // The callback gets onCompleted whatever the insert result.
        executeCommandWithCallback(InsertAdvertisingUrlCommand.create(getApplicationContext(), advertisingUrls, actionType), onCommandCompleted);
    }

    @Override
    public void reset() {
        // The folder id is set to 0 before listeners hear that the folder no longer exists.
        setFolderId(0L);
        notifyFolderNotExists();
    }

    @Override
    public void loadCloudInfo(final MailboxContext accountInfo, final CloudInfoListener cloudInfoListener, AccessCallBackHolder accessCallBackHolder) {
        // The parent authorized command is built for the account and account type; the cloud info
        // command is its only child.
        final AuthorizedCommandImpl getCloudInfoParent =
                AuthorizedCommandImpl.create(getApplicationContext(), MailboxContextUtil.getAccount(accountInfo),
                        MailboxContextUtil.getAccountType(accountInfo));
        getCloudInfoParent.addCommand(new GetCloudInfoCommand(getApplicationContext(),
                new ServerCommandEmailParams(MailboxContextUtil.getLogin(accountInfo,
                        DefaultDataManagerImpl.this), MailboxContextUtil.getAccountType(accountInfo))));
        OnCommandCompleted onGetCloudInfoCompleteListener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                if (NetworkCommand.statusOK(command.getResult())) {
                    // The data is read from the parent's result, which the listener's status check
                    // has just confirmed to be OK.
                    GetCloudInfoCommand.Result result = (GetCloudInfoCommand.Result) ((CommandStatus.OK) getCloudInfoParent.getResult())
                            .getData();
                    UserMailCloudInfo userMailCloudInfo = new CloudInfoCreator().create(result);
                    cloudInfoListener.onCloudInfoLoaded(userMailCloudInfo);
                } else {
                    cloudInfoListener.onError();
                }
            }
        };
        executeCommandWithCallback(getCloudInfoParent, new OnAuthCommandCompletedWithListener(accessCallBackHolder,
                accountInfo.getProfile(), this, onGetCloudInfoCompleteListener));
    }

    @Override
    public void markNewsletterCheckboxShown() {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putBoolean("was_shown_receive_newslatters_checkbox", true).apply();
    }

    @Override
    public void loadMessageWithBanners(AccessCallBackHolder callBackHolder, HeaderInfo headerInfo, RequestInitiator requestInitiator,
                                       final Callback<OnGetMessageCompleteListener> callback,
                                       SelectMailContent.ContentType... types) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {
        GetMailMessageCmd.Params params = createMailMessageParams(headerInfo, types);
        // The folder access check runs before any of the three commands starts, and throws on
        // failure.
        removeFolder(callBackHolder, headerInfo.getFolderId());

        final MailboxContext mailboxContext = getMailboxContext();
        // The notifier waits for three events, the two banners and the message content, and
        // answers the callback once all three have arrived.
        final MessageContentReadyNotifier messageContentReadyNotifier = new MessageContentReadyNotifier(callback);
        OnCommandCompleted mailMessageCommandListeners = new GetMessageCompleteListenerWrapper(messageContentReadyNotifier);
        OnAuthCommandCompletedWithListener responseListener =
                createAuthListener(callBackHolder, mailMessageCommandListeners, mailboxContext);

        Application application = getApplicationContext();
        GetMailMessageCmd getMailMessageCmd = new GetMailMessageCmd(application, mailboxContext, params, requestInitiator);
        BannersAdvertisingContentInfo topBannerInfo = createBannersContentInfo(AdLocation.withType(AdLocation.Type.MSG_BODY), headerInfo);
        BannersAdvertisingContentInfo bottomBannerInfo = createBannersContentInfo(AdLocation.withType(AdLocation.Type.MESSAGEBELOW), headerInfo);

        // Each banner is selected by a command built through the visitor for its location,
        // MSG_BODY for the top and MESSAGEBELOW for the bottom; a failed select passes a null
        // banner.
        executeCommandWithCallback(topBannerInfo.acceptVisitor(new SelectAdvertisingCommandVisitor(application)), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                BannersContent content = extractBannersContent((SelectBannersContent) command);
                messageContentReadyNotifier.onTopBannerReceived(content);
            }
        });

        executeCommandWithCallback(bottomBannerInfo.acceptVisitor(new SelectAdvertisingCommandVisitor(application)), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                BannersContent content = extractBannersContent((SelectBannersContent) command);
                messageContentReadyNotifier.onBottomBannerReceived(content);
            }
        });
        // The message command runs last; a cancelled message command never reaches the notifier,
        // so its callback is not called in that case.
        executeCommandWithCallback(getMailMessageCmd, responseListener);
    }

    @Override
    public void loadFilters(String folderId, final Callback<GetFiltersListener> callback) {
        executeCommandWithCallback(DatabaseCommandGroup.of(new GetFiltersCommand(getApplicationContext(), folderId)), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // Success passes the list of filters for the folder; any other status calls
                // onError.
                if (DatabaseCommandBase.statusOK(command.getResult())) {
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
        // The auth requirement throws before the check command is created.
        getAccessChecker().requireAuth().check();
        MailboxContext mailboxContext = getMailboxContext();
        return executeForResult(new CheckFilterExistingCmd(getApplicationContext(), mailboxContext, filterParameters));
    }

    @Override
    public CommandFutureResult<UsersLastSeenInfo> loadUsersLastSeen(MailboxContext accountInfo, List<String> contacts) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().requireAuth().check();
        UsersLastSeenRequest.Params requestParam = new UsersLastSeenRequest.Params(contacts, accountInfo, this);
        Command command = new UsersLastSeenRequest(getApplicationContext(), requestParam);
        // Runs through the command executor selector rather than the request arbiter.
        return new CommandFutureResult<>(command.execute(getCommandExecutorSelector()), command);
    }

    @Override
    public void schedulePushPolling() {
        // The configuration is read through the located repository and passed to the polling
        // command.
        ConfigurationRepository repository = Locator.from(getApplicationContext()).locate(ConfigurationRepository.class);
        Configuration configuration = repository.getConfiguration();
        executeCommand(new ScheduleLocalPushPollingCmd(getApplicationContext(), configuration));
    }

    @Override
    public void moveFolderToTrash(MailBoxFolder folder, final Callback<OnCompleteListener> callback) {
        // One folder moved to the trash folder id as a folder-move sync action; the callback
        // always gets onCompleted.
        UpdateFolderMoveParams params = UpdateFolderMoveParams.fromFolders(Collections.singletonList(folder), MailBoxFolder.trashFolderId());
        executeCommandWithCallback(
                SyncActionType.CHANGE_MAIL_FOLDER_MOVE.getAddActionsFactory().create(getApplicationContext(), getMailboxContext(), params),
                new OnCommandCompleted() {
                    @Override
                    public void onCommandCompleted(Command command) {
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
     * Hands non-cancelled message commands to the notifier; a cancelled one is dropped, so the
     * notifier stays one event short.
     */
    private static class GetMessageCompleteListenerWrapper implements OnCommandCompleted {
        private final MessageContentReadyNotifier notifier;

        private GetMessageCompleteListenerWrapper(MessageContentReadyNotifier notifier) {
            this.notifier = notifier;
        }

        @Override
        public void onCommandCompleted(Command command) {
            if (!command.isCancelled()) {
                notifier.onMessageContentReceived((GetMailMessageCmd) command);
            }
        }

}

    /**
     * Per-account user data key; must stay equal to the literal written by setReceiveNewsletter.
     */
    private static final String ACCEPT_RECEIVE_NEWLETTER = "accept_receive_newsletter";

    /**
     * Preference key; must stay equal to the literal written by markUserLoggedIn.
     */
    private static final String WAS_LOGINED = "was_login";

    /**
     * Preference key; must stay equal to the literal written by setAcceptReceiveNewsletters.
     */
    private static final String ACCEPT_RECEIVE_NEWSLATTERS_FLAG = "is_accept_receive_newslatters";

    @NotNull
    @Override
    protected Command<Void, Object> createInitCommand() {
        // The parent's init command is wrapped so accounts flagged for logout are cleaned up
        // during initialization.
        return new LogoutRetryCommandGroup(super.createInitCommand());
    }

    @Override
    public void refreshProfiles() {
        // Runs the full re-login flow over every stored profile, wiping their data and recreating
        // their profile records.
        startAsyncLogin(getProfiles());
    }

    @Override
    public PersonalDataProcessingManager getPersonalDataProcessingManager() {
        return personalDataProcessingManager;
    }

    /**
     * Forced variant of requestSync.
     */
    @Override
    public void requestForcedSync(Account account, String domain, Bundle params) {
        requestSync(account, domain, params, true);
    }

    @Override
    public ThreadManager getThreadManager() {
        return threadManager;
    }

    private void updateCurrentAccount() {
        // Delegates to CurrentAccountUtils for the application context.
        CurrentAccountUtils.updateCurrentAccount(getApplicationContext());
    }

    @Override
    public void resetAccount(final String accountName) {
        // A fresh bundle gets the force and expedited flags, and a forced offline sync runs for
        // the account.
        Bundle bundle = new Bundle();
        requestOfflineSync(accountName, bundle);
    }

    @Override
    public List<MailboxProfile> getAccounts() {
        Command<Void, AsyncDbHandler.CommonResponse<MailboxProfile, String>> cmd = new LoadAccountsInMailCacheCmd(getApplicationContext());
        try {
            // getOrThrow blocks the calling thread until the load finishes.
            AsyncDbHandler.CommonResponse<MailboxProfile, String> resp = (AsyncDbHandler.CommonResponse) cmd.execute(
                    Locator.locate(getApplicationContext(), RequestArbiter.class)).getOrThrow();
            if (!resp.hasError()) {
                return resp.getItems();
            }
        } catch (InterruptedException | ExecutionException e) {
            log.e(e.getMessage(), e);
        }
        return new ArrayList<>();
    }

    @Override
    public void loadAssets(@NonNull List<String> paths, @NonNull final Callback<LoadAssetsListener> callback) {
        // The result list goes to the listener through handleLoadAssetsResult.
        executeCommandWithCallback(new LoadStringAssetsCommand(getApplicationContext(), paths), command -> handleLoadAssetsResult(callback, command));
    }

    @Override
    public List<MailBoxFolder> getFolders(@NotNull AccessCallBackHolder callBackHolder, @androidx.annotation.Nullable String folderOwner, boolean withVirtualFolders, boolean withHeader)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Starts from every folder of the account, hidden ones included, unlike the one-argument
        // getFolders.
        List<MailBoxFolder> mailBoxFolders = new ArrayList<MailBoxFolder>(loadAllFolders(callBackHolder));
        List<MailBoxFolder> folders = new ArrayList<>();
        for (MailBoxFolder folder : mailBoxFolders) {
            String currentFolderOwner = folder.getOwner();
            boolean withoutOwner = folderOwner == null && currentFolderOwner == null;
            boolean sameOwner = folderOwner != null && folderOwner.equalsIgnoreCase(currentFolderOwner);
            // without the header only the owner's nested folders are taken
            if (withoutOwner || (withHeader ? sameOwner : sameOwner && folder.hasParent())) {
                folders.add(folder);
            }
        }
        if (withVirtualFolders) {
            // Virtual folders are added only on request, and the feature flag of the current
            // mailbox is passed along.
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
            public void onCommandCompleted(Command command) {
                // Success needs a group wrapping GetFilterCommand and an OK status; anything else
                // calls onError.
                if (command instanceof DatabaseCommandGroup &&
                        ((DatabaseCommandGroup) command).getCommandClass().equals(GetFilterCommand.class) && DatabaseCommandBase.statusOK(command.getResult())) {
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
        // Virtual folder ids are resolved without touching the cache.
        if (VirtualFoldersContainer.isVirtualFolder(folderId)) {
            return VirtualFoldersContainer.getVirtualFolder(folderId);
        } else {
            BufferedPerAccountCache cache = getMailCache().getFoldersCache();
            if (mailboxProfile == null) {
                // Without a profile the folder is looked up across all accounts, and a miss starts
                // no reload.
                return (MailBoxFolder) cache.getById(folderId);
            } else {
                MailBoxFolder folder = (MailBoxFolder) cache.getByIdForAccount(folderId, mailboxProfile.getLogin());
                if (folder == null) {
                    // A miss for the account starts a folder reload and returns null now; the
                    // folder is there once the reload finishes.
                    requestFolders(callBackHolder, getMailboxContext(), mailboxProfile);
                }
                return folder;
            }
        }
    }

    @Override
    public boolean isNewsletterAcceptedForLogin(String login) {
        Account account = new Account(login, "com.my.mail");
        // A missing value parses as false.
        String acceptNewsletter = Authenticator.getAccountManager(getApplicationContext())
                .getUserData(account, ACCEPT_RECEIVE_NEWLETTER);
        return Boolean.parseBoolean(acceptNewsletter);
    }

    @Override
    public boolean isWasLogin() {
        // False until markUserLoggedIn has run once.
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(WAS_LOGINED, false);
    }

    @Override
    public boolean isNewslettersAccepted() {
        // App-wide flag written by setAcceptReceiveNewsletters, false until written.
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(ACCEPT_RECEIVE_NEWSLATTERS_FLAG, false);
    }

    @Override
    public CommandFutureResult enableMetaThreads(List<MetaThreadEnableState> states) throws
            DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Only the data-manager check runs; the command is wrapped in a SerialCommand.
        getAccessChecker().getDataManagerAccess().check();
        NewEnableMetaThreadsOnServerCommand cmd = new NewEnableMetaThreadsOnServerCommand(getApplicationContext(),
                getMailboxContext(), states);
        return executeForResult(SerialCommand.of(cmd));
    }

    @Override
    public void loadMyTargetAds(List<AppwallAdWrapper> adsList, final Callback<MyTargetAdsManager.LoadAdsListener> listener) {
        LoadMyTargetAdsCommand command = new LoadMyTargetAdsCommand(getApplicationContext(), adsList);
        executeCommandWithCallback(command, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command resultCommand) {
                Object result = resultCommand.getResult();
                // A null result is passed on as a null list.
                final List ads = result != null ? (List) result : null;
                listener.handle(callee -> callee.onCompleted(ads));
            }
        });
    }

    @Override
    public void loadFolders(@NonNull String account, @NonNull final FoldersManager.LoadFoldersListener listener) {
        // Folders of the account are loaded ordered by the "index" column.
        LoadOrderedFoldersForFilter foldersForFilter = new LoadOrderedFoldersForFilter(getApplicationContext(), account, "index");
        DatabaseCommandGroup command = DatabaseCommandGroup.of(foldersForFilter);
        executeCommandWithCallback(command, command1 -> handleLoadFoldersResult(listener, command1));
    }

    private OnCommandCompleted createSendMessageHandler(final Callback<DataManager.SendMessageListener> successListener) {
        return new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // Success needs an OK status and at least one row; the inserted params are then
                // handed to the sending service before the listener hears they were stored.
                if (DatabaseCommandBase.statusOK(command.getResult()) && ((AsyncDbHandler.CommonResponse) command.getResult()).getCount() > 0) {
                    final SendMessagePersistParamsImpl persistResult = (SendMessagePersistParamsImpl) ((AsyncDbHandler.CommonResponse) command.getResult()).getItem();
                    // The kept message is sent by the sending service.
                    SendMailService.send(getApplicationContext(), persistResult);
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
        // Analytics hook fired after user-data listeners.
        MailAppDependencies.analytics(getApplicationContext()).onUserDataRefreshed();
    }

    /**
     * Static helpers referenced from the lambdas above; each passes one value to the matching
     * listener method.
     */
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
        // Forced remote update: the thread helper is updated even when the stored setting already
        // matches.
        updateThreadHelper(login, isAccountEnabled, listener, false, true);
    }

    @Override
    public boolean setAccountEnabled(String login, boolean isAccountEnabled, HelpersRepository.UpdateOperationListener listener) {
        // Remote update only when the setting changes; returns whether an update was sent.
        return updateThreadHelper(login, isAccountEnabled, listener, false, false);
    }

    @Override
    public boolean updateAccountEnabledLocally(String login, boolean isAccountEnabled, HelpersRepository.UpdateOperationListener listener) {
        // Local-only update only when the setting changes; returns whether an update was sent.
        return updateThreadHelper(login, isAccountEnabled, listener, true, false);
    }

    public void addFoldersUpdatedListener(@NonNull FoldersManager.FoldersUpdatedListener listener) {
        // Adds to the set that notifyFoldersUpdated walks; there is no remover for this set.
        foldersUpdatedListeners.add(listener);
    }

    @Override
    public void deleteFiles(File attachmentFile) {
        // One file wrapped in a list for the delete command.
        executeCommand(new DeleteFilesCommand(Collections.singletonList(attachmentFile)));
    }

    @Override
    public void loadThumbnails(int count, ThumbnailSource source, final Callback<DataManager.LoadThumbnailsListener> listener) {
        executeCommandWithCallback(new LoadThumbnailsCommand(count, source), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // The raw result list goes to the listener with no status check.
                final ArrayList attachList = (ArrayList) command.getResult();
                listener.handle(callee -> callee.onThumbnailsLoaded(attachList));
            }
        });
    }

    @Override
    public void refreshMoneyAttaches(String messageId, String accountFrom) {
        // Refreshes money attaches of the message for the current mailbox and sender account,
        // without a callback.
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
        requestSync(account, domain, params, false);
    }

    @Override
    public MetaThreadManager getMetaThreadManager() {
        return metaThreadManager;
    }

    @androidx.annotation.Nullable
    @Override
    public Date getLastUpdateDate() {
        // Returns the stored privacy policy acceptance date for the application.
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
        // This instance implements FoldersManager itself.
        return this;
    }

    @Override
    public void addOnFolderNotExistsListener(OnFolderNotExistsListener listener) {
        folderNotExistsListeners.add(listener);
    }

    @Override
    public void removeAccounts(@NonNull List<MailboxContext> contexts, OnCompleteListener listener) {
        // Same as logoutAccounts: an empty list completes at once.
        logoutAccounts(contexts, listener);
    }

    @Override
    public void savePongUrl(String url, final SavePongUrlListener callback) {
        executeCommandWithCallback(new InsertPongUrlCommand(getApplicationContext(), new PongUrl(url)),
                new OnCommandCompleted() {
                    @Override
                    public void onCommandCompleted(Command command) {
                        Object result = command.getResult();
                        // Only a successful insert reaches the callback.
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
                    public void onCommandCompleted(Command command) {
                        // Success passes the money attaches found for the message content id;
                        // otherwise onError.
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
            public void onCommandCompleted(Command command) {
                // The raw result list goes to the listener with no status check.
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
        // Unlike the id overload, no earlier params are deleted before the insert.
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
        // Fire-and-forget database update of the folder.
        executeCommand(new UpdateFolderCommand(getApplicationContext(), folder));
    }

    @Override
    @Nullable
    public UserMailCloudInfo getCloudInfo(MailboxContext mailboxContext) {
        return cloudInfoProvider.getCloudInfo(mailboxContext);
    }

    @Override
    public MailBoxFolder getFolderById(AccessCallBackHolder callBackHolder, long folderId) {
        // Looks the folder up for the current profile, so a miss starts a folder reload.
        return getFolder(callBackHolder, folderId, getMailboxContext().getProfile());
    }

    @Override
    public void loadAdsConfiguration(DataManager.LoadAdsConfigurationListener listener) {
        // Result mapping lives in handleLoadAdsConfigurationResult.
        executeCommandWithCallback(new SelectAdConfigurationCommand(getApplicationContext()),
                command -> handleLoadAdsConfigurationResult(listener, command));
    }

    @Override
    public void addUserDataListener(UserDataListener userDataListener) {
        userDataListeners.add(userDataListener);
    }

    @Override
    public boolean canShowFolder(long folderId) {
        // Every folder can be shown except the trash while its share type is HIDE.
        return !(ContextualMailBoxFolder.isTrash(folderId) && shouldHideTrash());
    }

    // Trash hiding is on when the account's trash is one of the hidden folders that
    // filterHiddenFolders leaves out
    private boolean shouldHideTrash() {
        MailboxProfile profile = getMailboxContext().getProfile();
        // Without a current profile the trash is not looked up, and the trash is shown.
        MailBoxFolder trash = profile == null ? null : getMailCache().getFoldersCache().findFolder(MailBoxFolder.FOLDER_ID_TRASH, profile.getLogin());
        return trash != null && trash.getShareType() == EnumShareType.HIDE;
    }

    @Override
    public void removeOnFolderNotExistsListener(OnFolderNotExistsListener listener) {
        folderNotExistsListeners.remove(listener);
    }

    @Override
    public List<MailBoxFolder> getAllFolders(final AccessCallBackHolder holder) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        // Same as loadAllFolders: hidden folders are included and a reload may start.
        return loadAllFolders(holder);
    }

    @Override
    public MailManager getMailManager() {
        return mailManager;
    }

    @Override
    public boolean hasAccount(String string) {
        // Answers with whether the privacy agreement is recorded as accepted for the given string.
        return CommonDataManager.isPrivacyAgreementAccepted(this.getApplicationContext(), string);
    }

    @Override
    public void removeAccountsChangeListener(DataManager.AccountsChangeListener accountsChangeListener) {
        this.accountsChangeListeners.remove(accountsChangeListener);
    }

    @Override
    public void loadHostsFromDomain(String string, DataManager.OnCompleteStatusListener onCompleteStatusListener) {
        // The listener goes into the command group itself, which reports to it.
        this.executeCommand(new GetHostsFromDomainCommandGroup(this.getApplicationContext(), string, onCompleteStatusListener));
    }

    @Override
    public CommandFutureResult<List<MyTargetSection>> loadMyTargetAds(List<AppwallAdWrapper> list) {
        // Future-returning variant of loadMyTargetAds.
        return this.executeForResult(new LoadMyTargetAdsCommand(this.getApplicationContext(), list));
    }

    @Override
    public FoldersRepository getFoldersRepository() {
        return this.foldersRepository;
    }

    @Override
    public void markBannerInvisible(AdvertisingBanner advertisingBanner, final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        // The callback gets onCompleted whatever the command result.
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

    /**
     * Drops the profile from the doubled-object cache and switches to a replacement profile on the
     * COMPUTATION executor; used as the last step of each logout group built during
     * initialization.
     */
    private class SwitchToNextAccountCmd
            extends Command<MailboxProfile, Void> {
        public SwitchToNextAccountCmd(MailboxProfile mailboxProfile) {
            super(mailboxProfile);
        }

        @Override
        protected Void onExecute(ExecutorSelector executorSelector) {
            MailboxProfile mailboxProfile = this.getParams();
            DefaultDataManagerImpl.this.getDoubledObjectCache().remove(MailboxProfile.class, mailboxProfile.getLogin());
            DefaultDataManagerImpl.this.switchToReplacementProfile(mailboxProfile);
            return null;
        }

        @Override
        @NonNull
        protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
            return executorSelector.getExecutor("COMPUTATION");
        }
    }

    /**
     * Initialization group that appends, after the base init command, one logout group for each
     * stored account flagged for logout, and after the last of them a single shrink command.
     */
    private class LogoutRetryCommandGroup
            extends CommandGroup
            implements CommonDataManager.DataManagerInitializationCommand {
        private final Command baseInitializationCommand;
        private boolean hasLogoutCommands;

        public LogoutRetryCommandGroup(Command command) {
            this.baseInitializationCommand = command;
            this.addCommand(command);
            List<Command> list = this.collectLogoutCommands();
            // The flag records whether any logout group was added; without one, no shrink is
            // appended.
            this.hasLogoutCommands = list.size() > 0;
            for (Command command2 : list) {
                this.addCommand(command2);
            }
        }

        private List<Command> collectLogoutCommands() {
            ArrayList<Command> arrayList = new ArrayList<Command>();
            AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManagerWrapper(DefaultDataManagerImpl.this.getApplicationContext());
            for (Account account : accountManagerWrapper.getAccountsByType("com.my.mail")) {
                // Accounts are read by the app's account type; only those flagged by
                // Authenticator.needsLogout get a logout group.
                if (!Authenticator.needsLogout(accountManagerWrapper, account)) continue;
                arrayList.add(this.createLogoutCommand(DefaultDataManagerImpl.this.getProfile(account.name)));
            }
            return arrayList;
        }

        @Override
        public boolean isAllAccountsLoaded() {
            // Delegates to the wrapped base init command, which must implement the initialization
            // interface.
            return ((CommonDataManager.DataManagerInitializationCommand)this.baseInitializationCommand).isAllAccountsLoaded();
        }

        @Override
        @androidx.annotation.Nullable
        protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
            Object e = super.onExecuteCommand(command, executorSelector);
            // When the last queued command has run and logout groups existed, the shrink command
            // is appended once; clearing the flag stops it being appended again after the shrink
            // itself runs.
            if (!this.hasMoreCommands() && this.hasLogoutCommands) {
                this.addCommand(DefaultDataManagerImpl.this.createLogoutShrinkCommand());
                this.hasLogoutCommands = false;
            }
            return (T)e;
        }

        private Command createLogoutCommand(final MailboxProfile mailboxProfile) {
            // Per flagged account in order: clear the account manager entry, delete the profile
            // row, run the profile command, drop cached data, clear the image cache if a loader
            // exists, then switch to another account.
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

    /**
     * Maps a token-returning command: OK passes login, access token and refresh token from the
     * TokenResult, and any other status becomes a RequestError through toRequestError.
     */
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

    /**
     * Reports folder and message counts only when the command is the count group, its status is OK
     * with a Result, and the count is above zero; e.g. 3 folder ids and 12 messages give
     * onMessagesCountLoaded(3, 12), while a count of 0 takes the failure path.
     */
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

    /**
     * Turns the set of sender addresses from the database command into display names; a result
     * that is not a non-empty Set reports onSenderNamesLoadFailed.
     */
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

        private String[] extractSenderNames(Collection<String> collection) {
            // A HashSet removes duplicates, so two addresses with the same display name give one
            // entry, and the returned order is unspecified.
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

    /**
     * Connection callback for the credentials client: once connected it saves the credential and
     * disables auto sign-in; every result and failure is only logged.
     */
    @LogConfig(logLevel=Level.D, logTag="SmartLockLogoutConnectionCallback")
    private static class SmartLockLogoutConnectionCallback
            implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,
            ResultCallback<Status> {
        private static final Log LOG = Log.getLog(SmartLockLogoutConnectionCallback.class);
        /**
         * Both fields are set by removeSmartLockCredential before connect is called.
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

    /**
     * Collects the message command and both banners from three independent completions and answers
     * the callback once, when all three have arrived.
     */
    private static class MessageContentReadyNotifier {
        /**
         * A set of events, so a repeated event still counts once toward the total of three.
         */
        private final Set<Events> receivedEvents = new HashSet<Events>();
        private GetMailMessageCmd messageCmd;
        private BannersContent topBanner;
        private BannersContent bottomBanner;
        private final DataManager.Callback<DataManager.OnGetMessageCompleteListener> callback;

        MessageContentReadyNotifier(@NonNull DataManager.Callback<DataManager.OnGetMessageCompleteListener> callback) {
            this.callback = callback;
        }

        private void notifyIfAllReady() {
            // Fires only when all three event kinds are present; the message command is set by
            // then, because its event is one of the three.
            if (this.receivedEvents.size() == Events.values().length) {
                if (this.messageCmd.getResult() instanceof CommandStatus.OK) {
                    final MailMessageContent mailMessageContent = (MailMessageContent)((CommandStatus.OK) this.messageCmd.getResult()).getData();
                    this.callback.handle(new DataManager.Call<DataManager.OnGetMessageCompleteListener>(){

                        @Override
                        public void call(DataManager.OnGetMessageCompleteListener onGetMessageCompleteListener) {
                            onGetMessageCompleteListener.onSuccess(mailMessageContent, MessageContentReadyNotifier.this.topBanner, MessageContentReadyNotifier.this.bottomBanner);
                        }
                    });
                } else {
                    log.w("Command " + this.messageCmd.getClass().getSimpleName() + " completed with non-OK status: " + this.messageCmd.getResult());
                    // onError gets true for any failure other than a missing message, and false
                    // when the message no longer exists.
                    final boolean notMissing = !(this.messageCmd.getResult() instanceof MailCommandStatus.NO_MSG);
                    this.callback.handle(new DataManager.Call<DataManager.OnGetMessageCompleteListener>(){

                        @Override
                        public void call(DataManager.OnGetMessageCompleteListener onGetMessageCompleteListener) {
                            onGetMessageCompleteListener.onError(notMissing);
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

        /**
         * Exactly three values; notifyIfAllReady compares the received set with their count.
         */
        private static enum Events {
            TOP_BANNER_RECEIVED,
            BOTTOM_BANNER_RECEIVED,
            MESSAGE_CONTENT_RECEIVED;

        }

    }

    @Override
    public ContextualMailBoxFolder getFolder(AccessCallBackHolder callBackHolder, long folderId) {
        // A missing folder or one that already is contextual is returned as it is; any other
        // folder is copied into a new ContextualMailBoxFolder with only its account name, id, name
        // and message count.
        MailBoxFolder folder = getFolderById(callBackHolder, folderId);
        if (folder == null || folder instanceof ContextualMailBoxFolder) {
            return (ContextualMailBoxFolder) folder;
        }
        ContextualMailBoxFolder contextual = new ContextualMailBoxFolder(folder.getAccountName(), folder.getId(), folder.getName());
        contextual.setMessagesCount(folder.getMessagesCount());
        return contextual;
    }
}
