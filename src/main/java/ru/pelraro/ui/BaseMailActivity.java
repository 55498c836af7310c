/*
 * Base activity for mail screens that sets up access checking and message navigation. onCreate
 * takes a CompositeAccessProcessor and an InteractorAccessor from the shared dependency storage
 * and wraps them, together with a BaseViewImpl, in an AccessPresenter; most access, folder and
 * permission callbacks are then forwarded to that presenter. Opening a message starts either the
 * reader, for a result, or the compose screen. Push and folder-opening intents clear notifications
 * and switch the current account and folder in CommonDataManager. A pending SetAccountEvent
 * survives recreation through the saved state and is finished by the sign-in dialog result; back
 * presses wait until the activity is resumed and go to visible fragments first.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.my.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.pelraro.config.translations.DynamicStringsFactoryInstaller;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.deeplink.DeeplinkObserver;
import ru.pelraro.deeplink.InternalDeeplinkNavigation;
import ru.pelraro.interactor.InteractorFactoryCreator;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AuthDialogInvoker;
import ru.pelraro.logic.content.CompositeAccessProcessor;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.SetAccountEvent;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.logic.sync.AppSettingsSync;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.mailapp.service.MailServiceImpl;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.march.internal.storage.DependencyObtainer;
import ru.pelraro.march.internal.storage.DependencyStorageObtainer;
import ru.pelraro.portal.PortalManager;
import ru.pelraro.presenter.PresenterFactory;
import ru.pelraro.presenter.PresenterFactoryCreator;
import ru.pelraro.ui.base.AccessPresenter;
import ru.pelraro.ui.base.BaseErrorResolver;
import ru.pelraro.ui.base.BaseViewImpl;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.UpdateCredentialsDialog;
import ru.pelraro.ui.fragments.InteractorAccessor;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;
import ru.pelraro.ui.fragments.mailbox.AccessorHolder;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams;
import ru.pelraro.ui.fragments.utils.ActivityResumedUtil;
import ru.pelraro.ui.settings.ProtectionSettingsActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.util.DarkThemeStateHandler;
import ru.pelraro.util.DaysOfUsageCounter;
import ru.pelraro.util.DetachableRegistryImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.push.NotificationMeta;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.SdkUtils;
import ru.pelraro.utils.lifecycle.OnTopStateListener;
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

@LogConfig(logLevel = Level.D, logTag = "BaseMailActivity")
@AndroidEntryPoint
public class BaseMailActivity extends Hilt_BaseMailActivity implements
		FolderPasswordDialogHost, ResultReceiverDialog.DialogResultReceiver, OnTopStateListener, BaseErrorResolver, AccessorHolder, AuthDialogInvoker, AccessibilityErrorDelegateProvider {

	private static final Log logger = Log.getLog(BaseMailActivity.class);

	/**
	 * Shared CommonDataManager instance, set in onCreate; switchToFolder changes its current
	 * account and folder.
	 */
	private CommonDataManager dataManager;

	@Inject
	SSLCertificatesManager sslCertificatesManager;

	/**
	 * Set in onCreate before super.onCreate, and every lifecycle, folder, permission and access
	 * callback below dereferences it without a null check.
	 */
	protected AccessPresenter accessPresenter;
	private PresenterFactory presenterFactory;

	/**
	 * Pending account event waiting for the sign-in dialog. It is set by setPendingAccountEvent or
	 * restored from the saved state, and cleared once onDialogResult handles a SIGN_IN_DIALOG
	 * result.
	 */
	private SetAccountEvent accountEvent;
	private BundleAnalyzer bundleAnalyzer;
	private BaseViewImpl view;

	private DarkThemeStateHandler darkThemeHandler;
	private PortalManager portalManager;

	@Inject
	DeeplinkInteractor deeplinkInteractor;
	@Inject
	UniversalLinkManager universalLinkManager;
	@Inject
	AuthOperationExecutor authOperationExecutor;

	/**
	 * Added only while resumed and only when shouldObserveDeeplinks returns true. The
	 * UPDATE_WEBVIEW deeplink shows the WebView update dialog, and every other URI is ignored.
	 */
	private final DeeplinkObserver deeplinkObserver = new DeeplinkObserver() {
		@Override
		public void onDeeplinkReceived(@NonNull Uri uri) {
			if (uri.equals(InternalDeeplinkNavigation.UPDATE_WEBVIEW)) {
				Locator.from(BaseMailActivity.this).locate(WebViewUpdateDialogCreator.class).show(BaseMailActivity.this);
			}
		}
	};

	/**
	 * Returns true only when the reader was started. A header whose folder id is 500001 goes to
	 * the compose screen with the draft action and the header wrapped in NewMailParameters, and
	 * the method then returns false.
	 */
	private boolean openMessage(HeaderInfo request, MailViewFragment.GetMessageEvent sourceEvent, HeaderInfoState headerInfoState) {
		if (request.getFolderId() == 500001L) {
			Intent intent = WriteActivity.newIntent(this, R.string.action_draft);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.putExtra("extra_new_mail_params", (Serializable) new NewMailParameters.Builder().withHeaderInfo(request).build());
			startActivity(intent);
		} else {
			Intent intent = createViewIntent(request);
			// Only event-based opens add a shared-transition bundle; openMessageFromHeader passes
			// null, so this step is skipped.
			if (sourceEvent != null) {
				Bundle sharedTransitionBundle = createTransitionBundle(sourceEvent);
				intent.putExtras(sharedTransitionBundle);
			}
			intent.putExtra("current_header_state", headerInfoState);
			startReadMailActivity(intent);
			return true;
		}
		return false;
	}

	private void startReadMailActivity(Intent intent) {
		// Started for a result under READ_MAIL. The fade-in override has to come right after the
		// start call to apply to this transition.
		startActivityForRequest(intent, RequestCode.READ_MAIL);
		overridePendingTransition(R.anim.fade_in, R.anim.stub_anim);
	}

	private void performBackPress() {
		// Runs the framework back handling directly, bypassing the deferred override below; it is
		// reached only when no fragment consumed the press.
		super.onBackPressed();
		logger.d("By pass back pressed " + this);
	}

	/**
	 * Picks one clearing path from the launch intent. An error push clears the error notification
	 * for its profile_id, and a notification reply closes the smart-reply notification for the
	 * header's message. Anything else clears the notification for the single message in the header
	 * extra, if that extra is present.
	 */
	private void clearPushNotification() {
		Intent intent = getIntent();
		if (isErrorPushIntent()) {
			String profileId = intent.getStringExtra("profile_id");
			NotificationHandler.from(this).clearErrorNotification(profileId);
		} else if (isReplyFromNotification()) {
			HeaderInfo headerInfo = getHeaderInfoExtra();
			NotificationHandler.from(this).closeNotificationWithSmartReply(headerInfo.getAccountName(), headerInfo.getMailMessageId());
		} else {
			HeaderInfo headerInfo = getHeaderInfoExtra();
			if (headerInfo != null) {
				ClearNotificationParams.Builder builder = new ClearNotificationParams.Builder(headerInfo.getAccountName())
						.setMessageIds(Collections.singletonList(headerInfo.getMailMessageId()));
				NotificationHandler.from(this).clearNotification(builder.build());
			}
		}
	}

	/**
	 * Protection is on only when it is enabled and not also marked disabled. For example,
	 * enabled=true with disabled=true gives secure=false, so the screen is left unprotected.
	 */
	public static void applyProtectionFlags(Activity activity) {
		boolean secure = ProtectionSettingsActivity.isProtectionEnabled(activity)
				&& !ProtectionSettingsActivity.isProtectionDisabled(activity);
		SdkUtils.applyScreenProtection(activity, secure);
	}

	/**
	 * The event is registered with the simple accessor and detached from this activity, then put
	 * into the detachable registry. The integer key returned by the registry is stored as a string
	 * under the transition extra.
	 */
	private Bundle createTransitionBundle(MailViewFragment.GetMessageEvent sourceEvent) {
		SimpleAccessor accessor = getSimpleAccessor();
		accessor.register(sourceEvent, sourceEvent);
		sourceEvent.onDetach();
		Bundle result = new Bundle();
		result.putString("extra_mail_view_transition", String.valueOf(DetachableRegistryImpl.from(this).register(sourceEvent).intValue()));
		return result;
	}

	/**
	 * Any action other than SIGN_IN or DISCONNECT, including an unexpected value, is treated as a
	 * cancel.
	 */
	private void handleCredentialsAction(UpdateCredentialsDialog.UpdateCredentialsActions action) {
		switch (action) {
			case SIGN_IN:
				accountEvent.onSignInButtonClick();
				break;
			case DISCONNECT:
				accountEvent.onDisconnectButtonClick();
				break;
			default:
				accountEvent.onCancelButtonClick();
		}

	}

	/**
	 * True for a non-null intent whose action matches any of the three push actions, or that has
	 * from_push set to true; a null intent gives false.
	 */
	public static boolean isPushIntent(Context context, Intent intent) {
		if (intent != null) {
			boolean isShowPushMessageIntent = context.getString(R.string.action_show_push_message).equals(intent.getAction());
			boolean isShowPushMessageInPushFolderIntent = context.getString(R.string.action_show_push_message_in_folder).equals(intent.getAction());
			boolean isShowPushMessageInThreadIntent = context.getString(R.string.action_show_push_thread_message).equals(intent.getAction());
			return isShowPushMessageInPushFolderIntent
					|| isShowPushMessageIntent
					|| isShowPushMessageInThreadIntent
					|| intent.getBooleanExtra("from_push", false);
		}
		return false;
	}

	/**
	 * A null intent or a null action gives false before the string comparison is made.
	 */
	private boolean isOpenMessagesFolderIntent(Intent intent) {
		return intent != null && intent.getAction() != null
				&& intent.getAction().equals(getString(R.string.action_open_messages_folder));
	}

	/**
	 * Needs both the reply action and non-empty reply input in the launch intent; the action alone
	 * is not enough.
	 */
	private boolean isReplyFromNotification() {
		return getString(R.string.action_reply).equals(getIntent().getAction())
				&& hasReplyInput(getIntent());
	}

	@Override
	public void showVitalPermissions(List<Permission> permissions) {
		logger.d("---------- startRequestPermissions() activity= " + this);
		Intent intent = new Intent(this, VitalPermissionsActivity.class);
		// The cast requires the passed List to be Serializable, otherwise it throws
		// ClassCastException. The result comes back under GET_BASE_PERMISSIONS.
		intent.putExtra("extra_permissions", (Serializable)permissions);
		startActivityForRequest(intent, RequestCode.GET_BASE_PERMISSIONS);
	}

	public boolean openMessageFromEvent(MailViewFragment.GetMessageEvent event, HeaderInfoState headerInfoState) {
		return openMessage(event.getHeaderInfo(), event, headerInfoState);
	}

	protected void requestPermissionsFor(List<Permission> permissions, RequestCode requestCode) {
		// Uses the platform runtime request, so the answer arrives in onRequestPermissionsResult
		// and not in handleRequestResult.
		requestPermissions(Permission.permissionsToNames(this, permissions), requestCode.id());
	}

	@Override
	protected void handleRequestResult(RequestCode reqCode, int resultCode, Intent data) {
		switch (reqCode) {
			case GET_BASE_PERMISSIONS: {
				// Only RESULT_OK counts as granted; a cancel or any other code is reported to the
				// presenter as a denial.
				boolean grandPermissions = resultCode == Activity.RESULT_OK;
				accessPresenter.handlePermissionResult(grandPermissions);
				break;
			}
			case INSTALL_SSL_CERTIFICATES: {
				sslCertificatesManager.handleInstallResult(this, reqCode.id(), resultCode);
				break;
			}
			default:
				super.handleRequestResult(reqCode, resultCode, data);
		}
	}

	@Override
	public void finish() {
		logger.d("finish() ");
		super.finish();
		// Called after super.finish so that the closing animation is replaced by none.
		disableTransitionAnimation();
	}

	@Keep
	protected boolean isLaunchFromPushSmartReplyChoice() {
		Intent intent = getIntent();
		// True only when the intent carries non-empty reply input and MailServiceImpl reports it
		// as a smart reply from a notification.
		return intent != null
				&& hasReplyInput(intent)
				&& MailServiceImpl.isSmartReplyFromNotification(intent);
	}

	public Fragment findFragmentByTag(String tag) {
		return view.findFragmentByTag(tag);
	}

	public FragmentActivity getFragmentActivity() {
		return this;
	}

	@Override
	public void onFolderChanged(@Nullable MailBoxFolder newFolder) {
		setSelectedFolder(newFolder);
	}

	@Override
	public void onFolderLoginCompleted(MailBoxFolder folder) {
		accessPresenter.onFolderLoginCompleted(folder);
	}

	@Override
	public void onFolderLoginCancelled(@NonNull MailBoxFolder folder) {
		// do nothing
	}

	@Override
	public void onFolderLoginDenied() {
		accessPresenter.onFolderLoginDenied();
	}

	public AuthOperationExecutor getAuthOperationExecutor() {
		return authOperationExecutor;
	}

	@Override
	public int getOrientation() {
		return getResources().getConfiguration().orientation;
	}

	@Override
	public Resources getResources() {
		// Resources come from the application context rather than from the activity, so
		// getOrientation reads the application's configuration.
		return getApplicationContext().getResources();
	}

	@NonNull
	@Override
	public FragmentManager getSupportFragmentManager() {
		return super.getSupportFragmentManager();
	}

	public boolean hasActiveView() {
		return view.hasActiveView();
	}

	@Override
	public boolean hasPendingAccess() {
		return accessPresenter.hasPendingAccess();
	}

	public boolean isActivityAccessible(Activity activity) {
		return view.isActivityAccessible(activity);
	}

	protected void disableTransitionAnimation() {
		// Passing 0 for both animations turns off the pending transition.
		overridePendingTransition(0, 0);
	}

	public void setSelectedFolder(MailBoxFolder folder) {
		accessPresenter.setSelectedFolder(folder);
	}

	protected void applyDarkTheme() {
		darkThemeHandler.applyTheme();
	}

	public void handlePermissionResult(boolean granted) {
		accessPresenter.handlePermissionResult(granted);
	}

	public boolean openMessageFromHeader(HeaderInfo request, HeaderInfoState headerInfoState) {
		return openMessage(request, null, headerInfoState);
	}

	@Override
	@NonNull
	public InteractorAccessor getInteractorAccessor() {
		return accessPresenter.getInteractorAccessor();
	}

	public CommonDataManager getCommonDataManager() {
		return dataManager;
	}

	@Override
	public void onNoOp() {
		//empty
	}

	protected boolean shouldObserveDeeplinks() {
		return false;
	}

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		logger.d("onCreate " + this);
		// dataManager, view and accessPresenter are set before super.onCreate, while
		// presenterFactory and darkThemeHandler are set only after it. Code that runs during
		// super.onCreate must not use the latter two.
		DynamicStringsFactoryInstaller.install(this);
		portalManager = Locator.locate(this, PortalManager.class);
		bundleAnalyzer = new BundleAnalyzer(this);
		dataManager = CommonDataManager.getInstance(getApplicationContext());
		logger.d("onCreate, saveInstanceState = " + saveInstanceState);
		DependencyStorageObtainer obtainer = DependencyStorageObtainer.instance;
		// The creator builds a new processor whenever the storage asks for one; the
		// InteractorAccessor below is obtained the same way.
		CompositeAccessProcessor processor = obtainer.obtain(this, CompositeAccessProcessor.class,
				new DependencyObtainer.Creator<CompositeAccessProcessor>() {
					@Override
					public CompositeAccessProcessor create() {
						return new CompositeAccessProcessor();
					}
				});
		view = new BaseViewImpl(this, processor, dataManager, this);
		InteractorAccessor interactorAccessor = obtainer.obtain(this, InteractorAccessor.class, new DependencyObtainer.Creator<InteractorAccessor>() {
			@Override
			public InteractorAccessor create() {
				return new InteractorAccessor(dataManager);
			}
		});
		accessPresenter = new AccessPresenter(processor, interactorAccessor, view);
		// On recreation the saved SetAccountEvent is reattached to this activity. On a fresh
		// start, usage is recorded and app settings are synced for the profiles held by
		// dataManager.
		if (saveInstanceState != null) {
			accountEvent = (SetAccountEvent) saveInstanceState.getSerializable("set_account_event");
			if (accountEvent != null) {
				accountEvent.onAttach(this);
			}
		} else {
			DaysOfUsageCounter.recordUsage(this);
			AppSettingsSync.getInstance(this).sync(dataManager.getProfiles());
		}
		super.onCreate(saveInstanceState);
		presenterFactory = PresenterFactoryCreator.create(this, InteractorFactoryCreator.create(this, InteractorObtainers.forActivity(this), getInteractorAccessor()));
		darkThemeHandler = new DarkThemeStateHandler(this);
		// The presenter state is restored only on recreation, after super.onCreate has run.
		if (saveInstanceState != null) {
			accessPresenter.restoreState();
		}
		if (isPushLaunch()) {
			clearPushNotification();
		}
	}

	protected final PresenterFactory getPresenterFactory() {
		return presenterFactory;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		accessPresenter.onDestroy();
		// Detaches the pending account event, the counterpart of the onAttach call made when it
		// was restored in onCreate.
		if (accountEvent != null) {
			accountEvent.onDetach();
		}
		logger.d("onDestroy " + this);
	}

	@Override
	protected void onPause() {
		// The observer is removed on every pause, even though onResume adds it only when
		// shouldObserveDeeplinks is true.
		getDeeplinkInteractor().removeObserver(deeplinkObserver);
		super.onPause();
		accessPresenter.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// A single granted entry is enough. For example, results [DENIED, GRANTED] give true,
		// while an empty array gives false.
		boolean grandPermissions = false;
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_GRANTED) {
				grandPermissions = true;
				break;
			}
		}
		handlePermissionResult(grandPermissions);
	}

	@Override
	protected void onResume() {
		super.onResume();
		applyDarkTheme();
		logger.d("onResume");
		if (shouldObserveDeeplinks()) {
			getDeeplinkInteractor().addObserver("internal", deeplinkObserver);
		}
		accessPresenter.onPause();
		applyProtectionFlags(this);
		accessPresenter.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		logger.d("onSaveInstanceState " + this);
		// Written before super so that onCreate can restore and reattach it; a null event writes
		// nothing.
		if (accountEvent != null) {
			outState.putSerializable("set_account_event", accountEvent);
		}
		super.onSaveInstanceState(outState);
		// The bundle analyzer saves its state after super has written its own entries.
		bundleAnalyzer.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		notifyStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		logger.d("onStop " + isFinishing() + " " + this);
	}

	@Override
	public void onTopStateChanged() {
	}

	protected boolean hasSmartReplyExtras() {
		// True when either the notification meta reports smart replies or the parsed smart-reply
		// params have one; a missing extra counts as false for its source.
		NotificationMeta notificationMeta = (NotificationMeta) getIntent().getSerializableExtra("extra_notification_meta");
		boolean smartRepliesFromPush = notificationMeta != null && notificationMeta.getHasSmartReplies();
		SmartReplyFragmentParams smartReplyFragmentParams = getIntent().getParcelableExtra("extra_smart_reply_params");
		boolean hasSmartReplyForParsedMailMessage = smartReplyFragmentParams != null && smartReplyFragmentParams.hasSmartReply();
		return smartRepliesFromPush || hasSmartReplyForParsedMailMessage;
	}

	@Override
	public void onBackPressed() {
		logger.d("On back pressed " + this);
		// The back press is deferred until the activity is resumed, so super.onBackPressed never
		// runs against saved state. A shown fragment that handles it itself takes it first.
		ActivityResumedUtil.from(this).runWhenResumed(new Runnable() {
			@Override
			public void run() {
				if (!onFragmentBackPressed()) {
					performBackPress();
				}
			}
		}).execute();
	}

	/**
	 * Walks the fragments in the manager's order and stops at the first visible
	 * OnBackPressedCallback whose onBackPressed returns true. Hidden fragments never receive the
	 * press.
	 */
	private boolean onFragmentBackPressed() {
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof OnBackPressedCallback && fragment.isVisible() && ((OnBackPressedCallback) fragment).onBackPressed()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onDialogResult(RequestCode requestCode, int resultCode, Intent data) {
		// Only SIGN_IN_DIALOG results with a pending event are handled. RESULT_OK dispatches the
		// chosen action and any other code cancels; the event is cleared either way, so it is
		// handled once.
		if (requestCode == RequestCode.SIGN_IN_DIALOG && accountEvent != null) {
			if (resultCode == RESULT_OK) {
				handleCredentialsAction((UpdateCredentialsDialog.UpdateCredentialsActions)data.getSerializableExtra("extra_item_click_action"));
			} else {
				accountEvent.onCancelButtonClick();
			}
			accountEvent = null;
		}
	}

	@Override
	public void showSignInDialog(MailboxProfile profile) {
		ResultReceiverDialog dialog = UpdateCredentialsDialog.newInstance(this, profile);
		dialog.setRequestCode(RequestCode.SIGN_IN_DIALOG);
		// commitAllowingStateLoss lets the dialog be added even after the state is saved. Its
		// answer comes back through onDialogResult under SIGN_IN_DIALOG.
		getSupportFragmentManager().beginTransaction().add(dialog, "SignIn").commitAllowingStateLoss();
	}

	protected boolean isPushLaunch() {
		return isPushIntent(this, getIntent());
	}

	protected boolean hasStageSmartReplyIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			return false;
		}
		// Either source is enough: notification meta flagged for a stage smart reply, or
		// parsed-message params that have one.
		boolean stageSmartReplyFromNotification = MailServiceImpl.hasMeta(intent) && MailServiceImpl.hasStageSmartReply(intent);
		SmartReplyFragmentParams smartReplyFragmentParams = intent.getParcelableExtra("extra_smart_reply_params");
		boolean hasStageSmartReplyForParsedMailMessage = smartReplyFragmentParams != null && smartReplyFragmentParams.hasStageSmartReply();
		return stageSmartReplyFromNotification || hasStageSmartReplyForParsedMailMessage;
	}

	protected boolean hasDefaultSmartReplyIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			return false;
		}
		// Same two-source rule as above, checking for a default smart reply instead; a null intent
		// gives false.
		boolean defaultSmartReplyFromNotification = MailServiceImpl.hasMeta(intent) && MailServiceImpl.extractIsDefaultSmartReply(intent);
		SmartReplyFragmentParams smartReplyFragmentParams = intent.getParcelableExtra("extra_smart_reply_params");
		boolean isDefaultSmartReplyForParsedMailMessage = smartReplyFragmentParams != null && smartReplyFragmentParams.isDefaultSmartReply();
		return defaultSmartReplyFromNotification || isDefaultSmartReplyForParsedMailMessage;
	}

	protected void replaceFragment(int containerId, Fragment fragment) {
		replaceFragmentWithTag(containerId, fragment, null);
	}

	protected void replaceFragmentWithTag(int containerId, Fragment fragment, String tag) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(containerId, fragment, tag);
		// Uses plain commit, which Android rejects with IllegalStateException once the state has
		// been saved, unlike the commitAllowingStateLoss used for the sign-in dialog.
		transaction.commit();
	}

	protected void switchToFolder(String accountName, long folderId) throws AccessibilityException {
		// The account is set before the folder id. An unknown account name leaves the data manager
		// unchanged and throws AccessibilityException.
		MailboxProfile profile = dataManager.getProfile(accountName);
		if (profile != null) {
			dataManager.setAccountProfile(profile);
			dataManager.setFolderId(folderId);
		} else {
			throw new AccessibilityException();
		}
	}

	public void attachFragment(@NonNull Fragment fragment, String tag) {
		view.attachFragment(fragment, tag);
	}

	protected void switchAccountFromIntent() throws AccessibilityException {
		Intent intent = getIntent();
		// A push intent clears its notification first. It then switches to the error push's
		// profile_id and folder_id, or to the header's account and folder when a header is
		// present.
		if (isPushIntent(this, intent)) {
			clearPushNotification();
			if (isErrorPushIntent()) {
				String profileId = intent.getStringExtra("profile_id");
				long folderId = intent.getLongExtra("folder_id", 0L);
				switchToFolder(profileId, folderId);
			} else {
				HeaderInfo headerInfo = getHeaderInfoExtra();
				if (headerInfo != null) {
					switchToFolder(headerInfo.getAccountName(), headerInfo.getFolderId());
				}
			}
		} else if (isOpenMessagesFolderIntent(intent)) {
			// An open-folder intent switches only when it carries a non-null account extra. A
			// missing folder_id reads as 0 in both branches, and any other intent changes nothing.
			Bundle extras = intent.getExtras();
			if (extras != null && extras.containsKey("account")) {
				String account = extras.getString("account");
				long folderId = extras.getLong("folder_id");
				if (account != null) {
					switchToFolder(account, folderId);
				}
			}
		}
	}

	protected PortalManager getPortalManager() {
		return portalManager;
	}

	protected DeeplinkInteractor getDeeplinkInteractor() {
		return deeplinkInteractor;
	}

	protected UniversalLinkManager getUniversalLinkManager() {
		return universalLinkManager;
	}

	protected void setPendingAccountEvent(SetAccountEvent accountEvent) {
		this.accountEvent = accountEvent;
		// Also registered with the simple accessor, the same way createTransitionBundle registers
		// a message event.
		getSimpleAccessor().register(accountEvent, accountEvent);
	}

	public void resetAccessPresenter() {
		accessPresenter.reset();
	}

	@Override
	public void onAccessGranted() {
		accessPresenter.onAccessGranted();
	}

	@Override
	public void pauseAccess() {
		accessPresenter.onPause();
	}

	@NonNull
	@Override
	public SimpleAccessor getSimpleAccessor() {
		return accessPresenter.getSimpleAccessor();
	}

	@NonNull
	@Override
	public AccessibilityErrorDelegate getAccessibilityErrorDelegate() {
		return accessPresenter.getAccessibilityErrorDelegate();
	}

	private Intent createViewIntent(HeaderInfo message) {
		return message.getViewActivityIntent(this);
	}

	private boolean isErrorPushIntent() {
		return getIntent().getBooleanExtra("error_push", false);
	}

	@Nullable
	private HeaderInfo getHeaderInfoExtra() {
		return (HeaderInfo) getIntent().getParcelableExtra("extra_mail_header_info");
	}

	public static boolean hasReplyInput(Intent intent) {
		String replyValue = MailServiceImpl.getReplyInput(intent);
		return !TextUtils.isEmpty(replyValue);
	}

	/**
	 * Access event that runs the access checks for its owning fragment, then applies the account
	 * and folder from the activity's launch intent. The owner's activity must be a
	 * BaseMailActivity, or the cast fails. If any step throws, onEventComplete is not reached.
	 */
	public static class ChangeAccountAccessEvent extends FragmentAccessEvent<AbstractAccessFragment, EmptyCallHandler> {

		private static final long serialVersionUID = 7203419412310358565L;

		public ChangeAccountAccessEvent(AbstractAccessFragment fragment) {
			super(fragment);
		}

		@Override
		public void access(AccessCallBackHolder callBackHolder) throws AccessibilityException {
			new ActionBuilderImpl<>(getOwnerOrThrow().getContext(), getDataManagerOrThrow())
					.withAccessCallBack(callBackHolder)
					.performChecks();
			((BaseMailActivity) getOwnerOrThrow().getActivity()).switchAccountFromIntent();
			onEventComplete();
		}

		@NonNull
		@Override
		protected EmptyCallHandler getCallHandler(@NonNull AbstractAccessFragment owner) {
			return new EmptyCallHandler();
		}
	}
}
