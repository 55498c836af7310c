/*
 * A facade for the app's data. Results come back in one of four ways: an ObservableFuture or
 * CommandFutureResult, a Cancelable handle, a direct return value, or a Callback that wraps a
 * listener. Calls that run access checks take an AccessCallBackHolder, the same holder type
 * AccessEvent.access receives. They declare the checked exceptions of those checks:
 * DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException,
 * FolderAccess.FolderAccessException and PermissionAccess.PermissionException. The nested listener
 * interfaces split each request's success and error cases.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.cmd.server.AttachesDownloadCmd;
import ru.pelraro.data.cmd.server.ChangeAvatarCommand;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.TranslateLetterCommand;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.cmd.CalcImageAttachSizes;
import ru.pelraro.logic.cmd.UndoController;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.impl.FoldersRepository;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.mytarget.AppwallAdWrapper;
import ru.pelraro.logic.mytarget.MyTargetAdsManager;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.usecase.CalculateCounterUseCase;
import ru.pelraro.ui.bonus.model.Bonus;
import ru.pelraro.ui.fragments.adapter.MyTargetSection;
import ru.pelraro.logic.repository.MailEntityRepositoryFactory;
import ru.pelraro.logic.sync.PushFolderSyncWorker;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.logic.usecase.LoadRepresentationUseCase;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.pin.PinCode;
import ru.pelraro.pin.check.CheckPinListener;
import ru.pelraro.pin.check.SavePinListener;
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountRepository;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.util.push.OrderPush;
import ru.pelraro.util.push.UpdatePaymentMetaPushMessage;

/**
 * The app's data manager: accounts, mail, folders and settings, run as commands.
 */
public interface DataManager {

    /**
     * Returns nothing and takes no listener, so the caller gets no signal of success or failure.
     */
    void saveImage(Bitmap image, Uri destination, String name);

    /**
     * Reports through a future of CommandStatus, like the other push, pong and upload tasks here
     * that return ObservableFuture<CommandStatus<?>>.
     */
    ObservableFuture<CommandStatus<?>> checkPushToken();

    /**
     * Ids are varargs, and a failed check surfaces as the checked FolderAccessException. Passing
     * no ids gives an empty array.
     */
    void checkFolderAccess(AccessCallBackHolder callback, long... folderIds) throws FolderAccess.FolderAccessException;

    /**
     * Looked up by login, so it works for any account, not only the current one.
     */
    ParentalMode getParentalMode(String login);

    ObservableFuture<CommandStatus<?>> updatePaymentMeta(UpdatePaymentMetaPushMessage message);

    /**
     * The future has no typed result, so callers can only wait for it to complete.
     */
    ObservableFuture<?> syncPushFolders(Set<PushFolderSyncWorker.SyncEntry> entries);

    boolean hasNewMessagesForOthers(String currentLogin);

    /**
     * The container id is a String here, while loadMailItems takes a Long and searchItems a
     * MailboxSearch. The use case's type parameter follows the container id type.
     */
    LoadItemsUseCase<String> loadItems(UseCaseAccessor accessor, String containerId, boolean useAnimatedEmptyStates);

    String getTheme();

    MailboxProfile getProfile(String login);

    /**
     * One boolean drives both mute and unmute. OnCompleteListener has no error case, so failures
     * are not reported separately.
     */
    void muteAddress(String address, boolean isMute, DataManager.Callback<DataManager.OnCompleteListener> callback);

    /**
     * The same use case type as loadItems, with a Long folder id and extra flags for merging meta
     * threads and for empty-state behaviour.
     */
    LoadItemsUseCase<Long> loadMailItems(UseCaseAccessor accessor, Long containerId, boolean mergeMetaThreads, boolean isPulseOnEmptyStateEnabled, boolean useAnimatedEmptyStates);

    ObservableFuture<CommandStatus<?>> updateOrderStatus(OrderPush orderPush);

    ObservableFuture<CommandStatus<?>> pollLocalPushes();

    ObservableFuture<CommandStatus<?>> uploadStorageAnalytics();

    ObservableFuture<CommandStatus<?>> checkInstalledPackages(List<Configuration.PackageCheckerItem> items);

    /**
     * Keyed by a MailboxSearch, and withLocalResult selects whether local results take part.
     */
    LoadItemsUseCase<MailboxSearch> searchItems(UseCaseAccessor accessor, MailboxSearch containerId, boolean withLocalResult, boolean useAnimatedEmptyStates);

    ObservableFuture<CommandStatus<?>> shrinkStorage();

    /**
     * Throws instead of returning an unusable context. AuthAccessException is the type
     * AuthAccess.check throws, and its login is null when no profile exists.
     */
    MailboxContext getCheckedMailboxContext(String login) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Reports the authorization refusal as an AccessError.AuthAccessDenied value instead of
     * throwing. The profile inside may be null, and no not-ready exception is declared.
     */
    Result<MailboxContext, AccessError.AuthAccessDenied> getMailboxContextResult(String login);

    <P> boolean isFeatureEnabled(MailFeature<P> feature, P... params);

    /**
     * Returns the count directly, yet runs the readiness and authorization checks and throws when
     * they fail.
     */
    int getUnreadCountExcludingFolder(AccessCallBackHolder callback, long folderId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    String getCurrentLogin();

    ObservableFuture<CommandStatus<?>> sendPongRequest();

    ObservableFuture<CommandStatus<?>> startService(Intent intent);

    <P> boolean isFeatureEnabledForLogin(String login, MailFeature<P> feature, P... params);

    /**
     * Unlike sendPongRequest, the caller names the URL to answer.
     */
    ObservableFuture<CommandStatus<?>> sendPongToUrl(String callbackUrl);

    /**
     * getAccounts returns the same List<MailboxProfile> type.
     */
    List<MailboxProfile> getProfiles();

    /**
     * All addresses arrive as one string. LoadAddressesListener receives address lists twice,
     * through onLoaded and onCompleted, and has no error case.
     */
    void loadAddresses(String addresses, DataManager.Callback<DataManager.LoadAddressesListener> callback);

    ObservableFuture<CommandStatus<?>> uploadRadarEvents();

    ObservableFuture<CommandStatus<?>> cancelAllTransactions();

    /**
     * isNewAccount tells a newly added account apart from a switch; setAccountProfile takes the
     * profile alone.
     */
    void setAccount(MailboxProfile profile, boolean isNewAccount);

    ObservableFuture<CommandStatus<?>> runOfflineSync(Bundle extras);

    <T> CommandFutureResult<T> executeForResult(Command<?, T> command);

    Set<String> getDomains();

    /**
     * Counterpart of observeContent, which takes the same ContentObserver type.
     */
    void releaseObserver(ContentObserver observer);

    MailboxContext getMailboxContext();

    boolean isAccountFeatureEnabled();

    NetworkManager getNetworkManager();

    /**
     * Per-login variant of isAccountFeatureEnabled; isExtraAccountFeatureEnabledFor is a separate
     * check.
     */
    boolean isAccountFeatureEnabledFor(String login);

    void setAccountProfile(MailboxProfile profile);

    /**
     * The adapted attachments come back untyped as List<?>, so the receiver must cast.
     */
    void adaptAttachments(ContentResolver contentResolver, List<String> urls, DataManager.AdaptAttachmentsCallback callback);

    boolean isThreadModeEnabledFor(String login);

    /**
     * There are three ways to wait for initialization: poll isInitialized, observe with a
     * SuccessObserver, or queue a Runnable with runWhenInitialized.
     */
    void observeInitialization(SuccessObserver<Object> observer);

    /**
     * Varargs; a missing permission is thrown as PermissionException.
     */
    void checkPermissions(Permission... permissions) throws PermissionAccess.PermissionException;

    boolean isInitialized();

    /**
     * A synchronous overload by account and item id. The other getMailMessage runs access checks
     * and reports through a GetMailMessageListener.
     */
    MailMessage getMailMessage(String accountName, String itemId);

    LoadRepresentationUseCase createRepresentationUseCase(UseCaseAccessor useCaseAccessor, long folderId, String metaThreadId);

    boolean isExtraAccountFeatureEnabledFor(String login);

    /**
     * Paired with unregisterProfileObserver.
     */
    void registerProfileObserver(MailboxProfileResourceObserver observer);

    void unregisterProfileObserver(MailboxProfileResourceObserver observer);

    void setTheme(String theme);

    /**
     * Returns the Application itself rather than a plain Context.
     */
    Application getApplicationContext();

    /**
     * OnCompleteListener has no error path.
     */
    void clearCookies(DataManager.Callback<DataManager.OnCompleteListener> callback);

    boolean isAuthorized(String accountName);

    /**
     * Declares only the authorization exception, not the not-ready one.
     */
    void checkAccess() throws AuthAccess.AuthAccessException;

    boolean isCurrentAccount(String login);

    void observeContent(ContentObserver observer);

    MailEntityRepositoryFactory getEntityRepositoryFactory();

    /**
     * A ContextChangedListener is handed the new MailboxContext; removeContextListener undoes the
     * registration.
     */
    void addContextListener(DataManager.ContextChangedListener listener);

    void removeContextListener(DataManager.ContextChangedListener listener);

    void syncFolder(long folderId);

    String getDisplayName(String login);

    void setFolderId(long folderId);

    ObservableFuture<?> runSmartReply(String login);

    /**
     * Takes an Intent, as startService does, and reports a CommandStatus future.
     */
    ObservableFuture<CommandStatus<?>> executeRemote(Intent intent);

    void sendAppStartStatistic(CallerIdentification callerIdentification);

    /**
     * Takes a login and throws nothing, unlike getUnreadCountExcludingFolder.
     */
    int getUnreadCount(String login);

    String getParentControlBoundParent(String login);

    void runWhenInitialized(Runnable runnable);

    long getCurrentFolderId();

    /**
     * Folder ids are Longs here but Strings in loadSenderNames and loadMessagesCount. Mails and
     * threads are given as separate lists.
     */
    CommandFutureResult<?> loadMailsAndThreads(String account, List<Long> folderIds, List<String> mailIds, List<String> threadIds);

    /**
     * The outcome goes to the FoldersManager.FolderLoginListener, while checks that fail before
     * the login are thrown.
     */
    void loginToFolder(AccessCallBackHolder callback, MailboxContext mailboxContext, FolderLogin folderLogin, FoldersManager.FolderLoginListener folderLoginListener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void changeMetaThread(long metaThreadId, String mailId, boolean removeFilters);

    /**
     * The phone-change and phone-check calls share AccountActionListener. On success it gets the
     * login with an access token and a refresh token, and on error a RequestError.
     */
    void sendPhoneChangeTokens(AccessCallBackHolder callBackHolder, String login, String regTokenId, String newPhoneNumber, DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * The first of three loadFilters overloads. This one takes only a callback, and its
     * LoadFiltersListener gets a FilterAccessor.
     */
    void loadFilters(DataManager.Callback<DataManager.LoadFiltersListener> callback);

    /**
     * Takes the token id and the new phone; the outcome goes through AccountActionListener like
     * sendPhoneChangeTokens.
     */
    void requestPhoneChange(AccessCallBackHolder callBackHolder, String login, String tokenId, String newPhone, DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void markUserLoggedIn();

    /**
     * Returns a typed future of the command's Result after the readiness and authorization checks.
     */
    CommandFutureResult<MailCategoryFeedbackCommand.Result> sendMailCategoryFeedback(MailCategoryFeedbackCommand.Params params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Besides the usual checks it can throw FolderAccessException, as createFilter can.
     * deleteFilters and the loadFilters overloads cannot.
     */
    void updateFilter(String login, AccessCallBackHolder callBackHolder, FilterParameters filter, String filterId, DataManager.Callback<DataManager.UpdateFilterListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException;

    CommandFutureResult<?> syncLocalChanges();

    /**
     * The only call that declares PermissionException together with the readiness and
     * authorization ones. Progress goes to the listener as AttachesDownloadCmd.ProgressHolder, and
     * the returned Cancelable stops the download.
     */
    Cancelable downloadAttaches(Collection<AttachInformation> attaches, String from, String msgId, Uri targetFolder, ProgressListener<AttachesDownloadCmd.ProgressHolder> progressListener, DataManager.Callback<DataManager.LoadAttachListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, PermissionAccess.PermissionException;

    /**
     * The listener gets the kept parameters through onSuccess or an onError with no detail.
     */
    void loadSendMessagePersistParams(long mailId, DataManager.Callback<DataManager.GetSendMessagePersistParamListener> callback);

    /**
     * ConfirmNewPhoneListener returns the confirmed phone on success and a RequestError on
     * failure.
     */
    void confirmNewPhone(AccessCallBackHolder callBackHolder, String login, String tokenId, String code, DataManager.Callback<DataManager.ConfirmNewPhoneListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Callback form; the other loadAliases returns a CommandFutureResult of a CommonResponse.
     */
    void loadAliases(DataManager.Callback<DataManager.LoadAliasesListener> callback);

    /**
     * The future carries the kept send parameters as a list, the same entity SendMessageCmd reads.
     */
    ObservableFuture<List<SendMessagePersistParamsImpl>> loadOutdatedSendingMessages();

    boolean isProfileValid(MailboxProfile profile);

    void saveWebViewImage(String url, String login, Uri saveToFile, String fileName, DataManager.Callback<DataManager.SaveWebViewImageListener> callback);

    /**
     * SaveAttachToCloudListener reports a full cloud through onCloudFull, apart from other errors.
     * On success it returns the cloud path with the attachments.
     */
    void saveAttachesToCloud(AccessCallBackHolder callBackHolder, DataManager.Callback<DataManager.SaveAttachToCloudListener> callback, Collection<Attach> attaches, String folderName) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * CheckPhoneConfirmListener returns a token on success and a RequestError on failure.
     */
    void checkPhoneConfirm(AccessCallBackHolder callBackHolder, String login, String id, String code, DataManager.Callback<DataManager.CheckPhoneConfirmListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Takes an OnCompleteStatusListener directly instead of wrapping it in a Callback.
     */
    void completeMessageStatus(String messageId, long folderId, String threadId, DataManager.OnCompleteStatusListener callback);

    void syncAdvertising(DataManager.Callback<DataManager.OnCompleteListener> callback);

    boolean wasNewslettersSelected(String login);

    /**
     * Takes a raw Command, and the returned Cancelable can stop it.
     */
    Cancelable shareApp(AccessCallBackHolder holder, Command command, DataManager.Callback<ShareAppListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * The content types are varargs at the end. GetMailMessageListener separates onNoMessage from
     * onError.
     */
    void getMailMessage(AccessCallBackHolder accessCallBackHolder, HeaderInfo headerInfo, DataManager.Callback<GetMailMessageListener> callback, RequestInitiator requestInitiator, SelectMailContent.ContentType... types) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    /**
     * The listener is passed directly, not through Callback. Amounts and mail fields are Strings,
     * and the returned Cancelable stops the payment.
     */
    Cancelable executeGooglePay(String token, String merchant, String receiver, String amount, String messageId, String mailFrom, String mailSubject, String mailDate, long transactionId, GooglePayListener listener);

    /**
     * The second loadFilters overload, bound to an account and access-checked, completes through
     * OnCompleteListener.
     */
    void loadFilters(AccessCallBackHolder accessCallBackHolder, String account, DataManager.Callback<OnCompleteListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    boolean isNewsletterCheckboxShown();

    /**
     * ChangeFolderListener reports a missing folder through onFolderNotExist, apart from other
     * errors.
     */
    void deleteFolder(AccessCallBackHolder accessCallBackHolder, MailBoxFolder folder, DataManager.Callback<ChangeFolderListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException;

    void setNewsletterSelected(String login, boolean selected);

    /**
     * The listener is called back with the login and the requested useSms value on both success
     * and failure.
     */
    void changeAuthType(String login, boolean useSms, DataManager.AccountAuthTypeChangeListener listener);

    /**
     * GetMailMessageHeaderListener returns a MailMessage on success.
     */
    void getMailMessageHeader(AccessCallBackHolder accessCallBackHolder, String mailId, DataManager.Callback<GetMailMessageHeaderListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Moves to a content Uri; the other overload moves between two Files.
     */
    void moveAttachment(Uri uri, File attachment, AttachInformation attachInformation, DataManager.Callback<OnCompleteStatusListener> callback);

    void saveAttachment(File attachment, AttachInformation attachInformation, DataManager.Callback<OnCompleteStatusListener> callback);

    /**
     * Returns a raw CommandFutureResult, so its result has no declared type.
     */
    CommandFutureResult initializeAccounts() throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    CommandFutureResult<?> insertMails(List<MailMessage> messages, boolean isSearchMode);

    /**
     * Filter ids are varargs after the account, so passing none gives an empty array.
     */
    void deleteFilters(AccessCallBackHolder accessCallBackHolder, DataManager.Callback<DeleteFilterListener> callback, String account, String... ids) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * One overload names the profile to log out. The other takes a second listener,
     * LogoutAccountAsyncListener, for completion.
     */
    void logoutLastAccount(MailboxProfile profileToLogout, DataManager.LogoutLastAccountListener listener);

    void logoutLastAccount(DataManager.LogoutLastAccountListener listener, DataManager.LogoutAccountAsyncListener stateListener);

    /**
     * Returns the thread directly and declares no check exceptions.
     */
    MailThread getThread(AccessCallBackHolder holder, String threadId);

    void requestSyncDefault(String authority);

    /**
     * The listener gets CalcImageAttachSizes.AttachScalesData or onError, and the Cancelable stops
     * the calculation.
     */
    Cancelable loadImageAttachSizes(List<MailAttacheEntry> attaches, DataManager.Callback<DataManager.ImageAttachSizesListener> callback);

    MailboxProfile findProfileByLogin(String email);

    /**
     * SmartReplyListener gets the container back together with the SmartReplyInfo.
     */
    void loadThreadSmartReply(ReplyContainer container, String threadId, DataManager.SmartReplyListener listener);

    void acceptPrivacyAgreement(MailboxContext mailboxContext, boolean closes);

    /**
     * Returns a typed future of the translation result after the readiness and authorization
     * checks.
     */
    CommandFutureResult<TranslateLetterCommand.Result> translateLetter(TranslateLetterCommand.Params params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void syncAppSettings();

    /**
     * Overload that takes a profile instead of a MailFeature.
     */
    boolean isFeatureEnabled(MailboxProfile profile);

    /**
     * The listener gets the resulting enabled state or onOptionChangeFailed.
     */
    void setMetaThreadsEnabled(boolean newOptionState, String login, DataManager.MetaThreadsOptionChangeListener listener);

    void resetPrivacyAgreement();

    void loadSmartReply(ReplyContainer container, DataManager.SmartReplyListener listener);

    void markPushFilterGroup(PushFilter pushFilter, boolean targetState);

    List<Filter> getFilters(String login);

    /**
     * unsnoozeMail takes only the id.
     */
    void snoozeMail(String id, long reminderTimestamp);

    /**
     * Future form of loadAliases; the response's id type is left open.
     */
    CommandFutureResult<AsyncDbHandler.CommonResponse<Alias, ?>> loadAliases();

    /**
     * The pin calls take their listeners directly, not through Callback.
     */
    void savePin(PinCode pin, SavePinListener listener);

    /**
     * Progress goes to the ProgressListener as ChangeAvatarCommand.ProgressData, completion to
     * OnCommandCompleted, and the Cancelable stops the upload.
     */
    Cancelable changeAvatar(MailboxContext mailboxContext, String file, ProgressListener<ChangeAvatarCommand.ProgressData> progressReceiver, OnCommandCompleted completeListener);

    /**
     * Throws the same three check exceptions as getMailMessage; the listener has only a success
     * call.
     */
    void selectMailContent(AccessCallBackHolder callBackHolder, String id, long folderId, DataManager.Callback<DataManager.SelectMailContentListener> callback) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    void changeMailCategory(MailItemTransactionCategory category, String id, boolean withFilter);

    void checkPin(PinCode pin, CheckPinListener listener);

    /**
     * The payment status is located by message, thread, folder and an index.
     */
    void updateMailPaymentsStatus(String messageId, String threadId, Long folderId, MailPaymentsMeta.Status status, MailPaymentsMeta.Type type, int index);

    void agreeToReceiveNewsletters(AccessCallBackHolder callBackHolder, String login, boolean accepted, DataManager.Callback<DataManager.AgreeReceiveNewslettersListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void refreshAttachLinks(AccessCallBackHolder callBackHolder, MailMessageContent mailMessage, DataManager.Callback<DataManager.RefreshAttachLinksListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void unsnoozeMail(String id);

    /**
     * Overload with an explicit id. Both overloads report through SendMessageListener, which
     * receives the kept parameters in onMessagePersisted.
     */
    void sendMessage(long id, SendMessagePersistParamsImpl params, DataManager.Callback<DataManager.SendMessageListener> callback);

    void markPushFilterItem(PushFilter pushFilter, boolean targetState);

    void appendScriptsToMailBody(MailPalette palette, String mailBodyHtml, DataManager.Callback<DataManager.AppendScriptsToMailBodyListener> callback);

    /**
     * The reply text goes in as a String, and completion comes through OnCompleteListener.
     */
    void replyToMessage(AccessCallBackHolder accessCallBackHolder, String login, String mailId, String replyInput, DataManager.Callback<DataManager.OnCompleteListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * LoadServerAdsListener has three calls: onAdsLoaded, onError and onLoadFinished.
     */
    void loadNewAdvertisingChunk(AdvertisingContentInfo currentInfo, DataManager.LoadServerAdsListener loadServerAdsListener);

    void setAcceptReceiveNewsletters(boolean isAcceptReceiveNewslatters);

    void sendCheckPhoneTokens(AccessCallBackHolder accessCallBackHolder, String accountName, String regId, DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void dropMailCategory(String mailId, boolean lookForSimilar);

    ObservableFuture<CommandStatus<?>> refreshUserDataAndMetaThreads();

    /**
     * Completion goes to a HelpersRepository.UpdateOperationListener, like the account-enabled
     * calls.
     */
    void setToMyselfMetaThreadEnabled(String account, boolean enableThreads, HelpersRepository.UpdateOperationListener listener);

    void setPrivacyPolicyAcceptanceDate(Date date);

    void loadThreadRepresentations(String account, String threadId, DataManager.Callback<DataManager.LoadThreadRepresentationsListener> callback);

    void checkPhone(AccessCallBackHolder accessCallBackHolder, String account, DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    CommandFutureResult<VkCountersInfo> getVkCounters();

    /**
     * OnCompleteListener has no error path.
     */
    void refreshUserData(MailboxContext context, DataManager.Callback<DataManager.OnCompleteListener> callback);

    void insertAttachMoney(AttachMoney attach, String account);

    CommandFutureResult<?> countPendingSyncActions(String login);

    /**
     * newslettersOnly narrows the removal; mails and threads are given as separate id lists.
     */
    void removeSpamMessages(List<String> mailIds, List<String> threadIds, boolean newslettersOnly);

    void notifyFoldersUpdated(List<? extends MailBoxFolder> folders, String login);

    void cancelAttachMoney(String requestId, OnCommandCompleted completionListener);

    /**
     * CreateFilterListener separates an exceeded limit and an existing filter from other errors.
     */
    void createFilter(String accountName, AccessCallBackHolder accessCallBackHolder, FilterParameters filterParameters, DataManager.Callback<DataManager.CreateFilterListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException;

    /**
     * Returns nothing; the result reaches the listeners added with addBonusesListener.
     */
    void fetchBonuses();

    void addBonusesListener(BonusesListener listener);

    void removeBonusesListener(BonusesListener listener);

    /**
     * TerminateSessionListener separates an exceeded retry limit from other errors.
     */
    void terminateSessions(String login, DataManager.Callback<DataManager.TerminateSessionListener> callback);

    /**
     * A LinkedHashMap keeps the addresses in insertion order. The result comes back as
     * ru.pelraro.logic.plates.taxi.Result.
     */
    void resolveTaxiPlateInfo(LinkedHashMap<String, Boolean> addresses, String plateNumber, MetaTaxi info, TaxiAddressesListener listener);

    /**
     * Folder and message ids are Strings, and SenderNamesLoadListener gets an array of names or a
     * failure.
     */
    void loadSenderNames(AccessCallBackHolder callBackHolder, List<String> folderIds, List<String> messageIds, Callback<SenderNamesLoadListener> callback);

    <T> void lockSyncUntil(LockSyncUntil<T> lockSyncUntil);

    /**
     * The destination comes first: to, then from.
     */
    void moveAttachment(File to, File from, Callback<MoveAttachListener> callback);

    /**
     * Short overload; the longer getFolders below adds the owner and flags for virtual folders and
     * the header.
     */
    List<MailBoxFolder> getFolders(AccessCallBackHolder callBackHolder) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * unreadOnly limits the count. The listener receives both a folder count and a message count.
     */
    void loadMessagesCount(AccessCallBackHolder callBackHolder, List<String> folderIds, List<String> messageIds, boolean unreadOnly, Callback<MessagesCountLoadListener> callback);

    void loadSystemProperties(Callback<GetSystemPropertiesListener> callback);

    void markFolderUnread(MailBoxFolder folder, Callback<OnCompleteListener> callback);

    /**
     * FeeRequestListener gets the fee and the total as Strings; the Cancelable stops the request.
     */
    Cancelable checkPayment(String sumWithoutFee, String payeeId, String payeeAddress, long transactionId, FeeRequestListener listener);

    /**
     * MakeDebugDataListener receives the archive File; the Cancelable stops its creation.
     */
    Cancelable makeDebugData(Callback<MakeDebugDataListener> callback);

    void loadMailContent(AccessCallBackHolder callBackHolder, String messageId, Callback<GetMailMessageContentListener> callback, RequestInitiator requestInitiator, SelectMailContent.ContentType... contentTypes) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    void clearMailItems(String login);

    void setReceiveNewsletter(String login, boolean isAccept);

    /**
     * Urls are grouped under one AdsStatistic.ActionType.
     */
    void insertAdvertisingUrls(AdsStatistic.ActionType actionType, Collection<AdvertisingUrl> advertisingUrls, Callback<OnCompleteListener> callback);

    void reset();

    /**
     * CloudInfoListener receives a UserMailCloudInfo, the type CloudInfoCreator builds, or
     * onError.
     */
    void loadCloudInfo(MailboxContext accountInfo, CloudInfoListener cloudInfoListener, AccessCallBackHolder accessCallBackHolder);

    void markNewsletterCheckboxShown();

    /**
     * OnGetMessageCompleteListener gets the content with the top and bottom banners, and its
     * onError says whether a retry is possible.
     */
    void loadMessageWithBanners(AccessCallBackHolder callBackHolder, HeaderInfo headerInfo, RequestInitiator requestInitiator, Callback<OnGetMessageCompleteListener> callback, SelectMailContent.ContentType... types) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    /**
     * The third loadFilters overload, keyed by a String folder id, with a GetFiltersListener for
     * the list.
     */
    void loadFilters(String folderId, Callback<GetFiltersListener> callback);

    /**
     * Raw CommandFutureResult after the readiness and authorization checks.
     */
    CommandFutureResult checkFilterExisting(FilterParameters filterParameters) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    CommandFutureResult<UsersLastSeenInfo> loadUsersLastSeen(MailboxContext accountInfo, List<String> contacts) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void schedulePushPolling();

    void moveFolderToTrash(MailBoxFolder folder, Callback<OnCompleteListener> callback);

    void refreshProfiles();

    PersonalDataProcessingManager getPersonalDataProcessingManager();

    void requestForcedSync(Account account, String domain, Bundle params);

    ThreadManager getThreadManager();

    void resetAccount(String accountName);

    List<MailboxProfile> getAccounts();

    void loadAssets(List<String> paths, Callback<LoadAssetsListener> callback);

    List<MailBoxFolder> getFolders(AccessCallBackHolder callBackHolder, String folderOwner, boolean withVirtualFolders, boolean withHeader) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void getFilter(String filterId, String account, Callback<DataManager.GetFilterListener> callback);

    /**
     * Neither getFolder nor getFolderById declares check exceptions, unlike getFolders.
     */
    MailBoxFolder getFolder(AccessCallBackHolder callBackHolder, long folderId, MailboxProfile mailboxProfile);

    boolean isNewsletterAcceptedForLogin(String login);

    boolean isWasLogin();

    boolean isNewslettersAccepted();

    CommandFutureResult enableMetaThreads(List<MetaThreadEnableState> states) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void loadFolders(String account, FoldersManager.LoadFoldersListener listener);

    /**
     * Three variants share one listener type. setAccountEnabled and updateAccountEnabledLocally
     * also return a boolean; updateAccountEnabled does not.
     */
    void updateAccountEnabled(String login, boolean isAccountEnabled, HelpersRepository.UpdateOperationListener listener);

    boolean setAccountEnabled(String login, boolean isAccountEnabled, HelpersRepository.UpdateOperationListener listener);

    boolean updateAccountEnabledLocally(String login, boolean isAccountEnabled, HelpersRepository.UpdateOperationListener listener);

    void deleteFiles(File attachmentFile);

    /**
     * count limits how many thumbnails are loaded from the ThumbnailSource.
     */
    void loadThumbnails(int count, ThumbnailSource source, Callback<DataManager.LoadThumbnailsListener> listener);

    void refreshMoneyAttaches(String messageId, String accountFrom);

    AccountManagerPinStorage getPinStorage();

    UndoController getUndoController();

    boolean isCloudAvailable(MailboxContext mailboxContext);

    void requestSync(Account account, String domain, Bundle params);

    MetaThreadManager getMetaThreadManager();

    Date getLastUpdateDate();

    void loadAdsParameters(DataManager.GetAdsParametersListener callback);

    void saveRecentSearch(RecentMailboxSearch search);

    FoldersManager getFoldersManager();

    /**
     * Paired with removeOnFolderNotExistsListener.
     */
    void addOnFolderNotExistsListener(OnFolderNotExistsListener listener);

    /**
     * Removes several accounts in one call, with a single completion.
     */
    void removeAccounts(List<MailboxContext> contexts, OnCompleteListener listener);

    /**
     * SavePongUrlListener has only onSuccess.
     */
    void savePongUrl(String url, SavePongUrlListener callback);

    void loadAttachMoney(int id, Callback<SelectAttachMoneyListener> callback);

    void removeUserDataListener(UserDataListener userDataListener);

    /**
     * Results come back untyped as List<?>.
     */
    void updateThumbnails(ThumbnailsRange range, Callback<DataManager.UpdateThumbnailsListener> callback);

    /**
     * Only the add method is declared for this listener type.
     */
    void addAccountsListChangeListener(DataManager.AccountsListChangeListener accountsListChangeListener);

    ContactDataManager getContactDataManager();

    /**
     * Overload without an id; it reports through the same SendMessageListener.
     */
    void sendMessage(SendMessagePersistParamsImpl params, Callback<SendMessageListener> callback);

    void addAccountsChangeListener(DataManager.AccountsChangeListener accountsChangeListener);

    DeleteAccountRepository getDeleteAccountRepository();

    MailBoxFolderManager getMailBoxFolderManager();

    AdsManager getAdsManager();

    void updateFolder(MailBoxFolder folder);

    UserMailCloudInfo getCloudInfo(MailboxContext mailboxContext);

    MailBoxFolder getFolderById(AccessCallBackHolder callBackHolder, long folderId);

    void loadAdsConfiguration(DataManager.LoadAdsConfigurationListener listener);

    /**
     * Paired with removeUserDataListener; the listener gets the profile and the GetUserDataResult.
     */
    void addUserDataListener(UserDataListener userDataListener);

    boolean canShowFolder(long folderId);

    void removeOnFolderNotExistsListener(OnFolderNotExistsListener listener);

    List<MailBoxFolder> getAllFolders(AccessCallBackHolder holder) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    MailManager getMailManager();

    boolean hasAccount(String string);

    void removeAccountsChangeListener(DataManager.AccountsChangeListener accountsChangeListener);

    void loadHostsFromDomain(String string, DataManager.OnCompleteStatusListener onCompleteStatusListener);

    FoldersRepository getFoldersRepository();

    void markBannerInvisible(AdvertisingBanner advertisingBanner, DataManager.Callback<DataManager.OnCompleteListener> callback);

    /**
     * Takes the result of a request as a call to make on its listener.
     */
    interface Callback<T> {
        /**
         * The listener lives on the Callback's side. A result arrives as a Call, and
         * call.call(listener) delivers it. For example, a Call whose call runs
         * callee.onSuccess(params) delivers kept parameters to a
         * GetSendMessagePersistParamListener.
         */
        void handle(Call<T> call);
    }

    /**
     * The result of a request, told to the listener it is called with.
     */
    interface Call<T> {
        void call(T callee);
    }

    interface LoadFiltersListener {
        void onSuccess(FilterAccessor filterAccessor);

        void onError();
    }

    /**
     * There is no error call, so a failure cannot be told apart from success through this
     * listener.
     */
    interface OnCompleteListener {
        void onCompleted();
    }

    interface OnCompleteStatusListener {
        void onSuccess();

        void onError();
    }

    interface AccountAuthTypeChangeListener {
        void onAuthTypeChanged(String login, boolean useSms);

        void onAuthTypeChangeFailed(String login, boolean useSms);
    }

    /**
     * Implementers take only the events they need.
     */
    interface AccountsChangeListener {
        /**
         * Every method has an empty default.
         */
        default void onAccountUpdated(MailboxProfile profile) {
        }

        default void onAccountRemoved(MailboxProfile profile) {
        }

        default void onActiveAccountChanged(MailboxProfile profile) {
        }

        default void onCurrentAccountChanged(MailboxProfile profile) {
        }

        default void onCurrentAccountRemoved(MailboxProfile profile) {
        }
    }

    interface AccountsListChangeListener {
        void onAccountAdded(MailboxProfile profile);

        void onAccountRemoved(MailboxProfile profile);
    }

    interface AdaptAttachmentsCallback {
        void onAttachmentsAdapted(List<?> attachments);
    }

    interface AgreeReceiveNewslettersListener {
        void onSuccess();

        void onError();
    }

    interface AppendScriptsToMailBodyListener {
        void onScriptsAppended(String body);
    }

    interface ChangeFolderListener {
        void onSuccess();

        void onFolderNotExist(String errorMessage);

        void onError(String errorMessage);
    }

    interface ContextChangedListener {
        void onContextChanged(MailboxContext context);
    }

    interface CreateFilterListener {
        void onFiltersCreated(List<Filter> filters);

        void onLimitExceeded(String errorMessage);

        void onAlreadyExists(String errorMessage);

        void onError(String errorMessage);
    }

    interface DeleteFilterListener {
        void onSuccess();

        void onError(String errorMessage);
    }

    interface GetFilterListener {
        void onFilterLoaded(Filter filter);

        void onError();
    }

    interface GetFiltersListener {
        void onFiltersLoaded(List<Filter> filters);

        void onError();
    }

    interface GetMailMessageContentListener {
        void onContentLoaded(MailMessageContent content);

        void onError();
    }

    interface GetMailMessageHeaderListener {
        void onSuccess(MailMessage message);

        void onError();
    }

    /**
     * onNoMessage is separate from onError, so a missing mail is not reported as a failure.
     */
    interface GetMailMessageListener {
        void onMessageLoaded(MailMessageContent content);

        void onNoMessage();

        void onError();
    }

    interface GetSystemPropertiesListener {
        void onSuccess(String properties);
    }

    /**
     * Both outcomes carry a long profile id.
     */
    interface GooglePayListener {
        void onPaymentSucceeded(long profileId);

        void onPaymentFailed(long profileId);
    }

    interface LoadAssetsListener {
        void onCompleted(List<String> assets);
    }

    /**
     * On success the status comes as a String-to-String map; a missing attachment has its own
     * call.
     */
    interface LoadAttachListener {
        void onAttachLoaded(Map<String, String> status);

        void onAttachNotFound();

        void onError();
    }

    interface LoadThreadRepresentationsListener {
        void onRepresentationsLoaded(List<MailThreadRepresentation> representations);

        void onError();
    }

    interface LoadThumbnailsListener {
        void onThumbnailsLoaded(List<?> thumbnails);
    }

    interface LogoutAccountAsyncListener {
        void onCompleted();
    }

    interface LogoutLastAccountListener {
        void onLogoutLastAccount();
    }

    interface MakeDebugDataListener {
        void onDebugDataCreated(File archive);

        void onError();
    }

    interface MessagesCountLoadListener {
        void onMessagesCountLoaded(int foldersCount, int messagesCount);

        void onMessagesCountLoadFailed();
    }

    interface MetaThreadsOptionChangeListener {
        void onOptionChanged(boolean enabled);

        void onOptionChangeFailed();
    }

    interface MoveAttachListener {
        void onMoved(File file);

        void onError();
    }

    interface OnFolderNotExistsListener {
        void onFolderNotExists();
    }

    interface OnGetMessageCompleteListener {
        void onSuccess(MailMessageContent content, BannersContent topBannersContent, BannersContent bottomBannersContent);

        /**
         * The flag tells whether retrying the load is possible.
         */
        void onError(boolean isRetryPossible);
    }

    interface RefreshAttachLinksListener {
        void onLinksRefreshed(List<AttachLink> links);

        void onError();
    }

    /**
     * onStopped runs on the main thread once the request arbiter has stopped; onStoppedAsync runs
     * on the arbiter after it has resumed.
     */
    interface RequestArbiterStateListener {
        void onStopped();

        void onStoppedAsync(ExecutorSelector selector);
    }

    interface SaveAttachToCloudListener {
        void onSuccess(String cloudPath, Collection<Attach> attaches);

        void onCloudFull();

        void onError();
    }

    interface SavePongUrlListener {
        void onSuccess();
    }

    interface SaveWebViewImageListener {
        void onImageSaved(Uri uri);

        void onError();
    }

    interface SelectMailContentListener {
        void onContentLoaded(MailMessageContent content);
    }

    interface SenderNamesLoadListener {
        void onSenderNamesLoaded(String[] senderNames);

        void onSenderNamesLoadFailed();
    }

    interface ShareAppListener {
        void onSuccess();

        void onError();
    }

    interface TerminateSessionListener {
        void onSuccess();

        /**
         * A separate case for an exceeded retry limit, with its own message.
         */
        void onRetryLimitExceeded(String message);

        void onError(String message);
    }

    interface UpdateFilterListener {
        /**
         * Both outcomes carry the filter list together with a message.
         */
        void onUpdated(List<Filter> filters, String message);

        void onUpdateFailed(List<Filter> filters, String errorMessage);
    }

    interface UpdateThumbnailsListener {
        void onThumbnailsUpdated(List<?> thumbnails);
    }

    /**
     * Holds sync back until its future completes.
     */
    interface LockSyncUntil<T> {
        ObservableFuture<T> getFuture();
    }

    interface AccountActionListener {
        /**
         * Success carries the login, an access token and a refresh token; failure carries a
         * RequestError.
         */
        void onSuccess(String login, String accessToken, String refreshToken);

        void onError(RequestError error);
    }

    interface ConfirmNewPhoneListener {
        void onSuccess(String phone);

        void onFailure(RequestError error);
    }

    interface CheckPhoneConfirmListener {
        void onSuccess(String token);

        void onFailure(RequestError error);
    }

    interface CloudInfoListener {
        void onCloudInfoLoaded(UserMailCloudInfo cloudInfo);

        void onError();
    }

    interface GetAdsParametersListener {
        void onParametersLoaded(AdvertisingParameters parameters);
    }

    interface TaxiAddressesListener {
        /**
         * Fully qualified because Result is already imported from ru.pelraro.mailbox.cmd.
         */
        void onAddressesResolved(ru.pelraro.logic.plates.taxi.Result result);
    }

    interface GetSendMessagePersistParamListener {
        void onSuccess(SendMessagePersistParamsImpl params);

        void onError();
    }

    interface SendMessageListener {
        void onMessagePersisted(SendMessagePersistParamsImpl params);

        void onError();
    }

    interface LoadAliasesListener {
        void onCompleted(List<Alias> aliases);
    }

    interface SelectAttachMoneyListener {
        void onAttachMoneyLoaded(List<AttachMoney> attachMoney);

        void onError();
    }

    interface LoadAdsConfigurationListener {
        void onConfigurationLoaded(AdsConfiguration configuration);

        void onError();
    }

    interface LoadServerAdsListener {
        void onLoadFinished();

        void onAdsLoaded(AdsConfiguration configuration);

        void onError();
    }

    interface SmartReplyListener {
        void onSmartReplyLoaded(ReplyContainer container, SmartReplyInfo smartReplyInfo);
    }

    /** Told the bonuses that fetchBonuses loaded. */
    interface BonusesListener {
        void onBonusesLoaded(List<Bonus> bonuses);
    }

    interface UserDataListener {
        void onUserDataUpdated(MailboxProfile profile, GetUserDataResult result);
    }

    interface ImageAttachSizesListener {
        void onSizesCalculated(CalcImageAttachSizes.AttachScalesData data);

        void onError();
    }

    interface FeeRequestListener {
        void onFeeReceived(String fee, String total, long profileId);

        void onFeeRequestFailed(long profileId);
    }

    interface LoadAddressesListener {
        void onLoaded(List<AddressViewModel> addresses);

        /**
         * Both calls carry address lists.
         */
        void onCompleted(List<AddressViewModel> addresses);
    }

    /**
     * Told the outcome of loading a folder's mail list: how many new items came, or why it failed.
     */
    interface HeaderEventListener {
        void onNewCountLoaded(long newEventsCount);

        /**
         * The error also says whether the token was cleared.
         */
        void onError(HeaderEventError errorCode, boolean isTokenCleared);
    }

    /**
     * Callback overload; the other one returns a CommandFutureResult of sections.
     */
    void loadMyTargetAds(List<AppwallAdWrapper> adsList, Callback<MyTargetAdsManager.LoadAdsListener> listener);

    CommandFutureResult<List<MyTargetSection>> loadMyTargetAds(List<AppwallAdWrapper> list);

    /**
     * Takes the access holder like the access-checked calls, but declares no exceptions.
     */
    CalculateCounterUseCase createCounterUseCase(AccessCallBackHolder callBack);
}
