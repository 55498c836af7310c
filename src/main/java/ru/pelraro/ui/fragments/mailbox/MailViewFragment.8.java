package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.portal.Features;
import ru.pelraro.portal.features.CloudFolderChooserFeature;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.attachmentsgallery.browser.FileBrowserIntentProcessorCompat;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.fragments.mailbox.plates.PlateDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.ReadMailPlateDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.MoveToAnalyticsManager;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.util.printing.PdfPrintLoader;
import ru.pelraro.util.printing.PdfPrinter;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.view.letterview.LetterView;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
		MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener,
		LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView,
		MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener,
		SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener,
		AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider,
		AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner,
		PhishingViewDelegate.PhishingOwner,
		ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
		MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener,
		MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner,
		MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner {

	private static final Log LOG = Log.getLog( MailViewFragment.class );

	private MailViewListener mailViewListener;

	private MailViewViewModel viewModel;
	private MailMessageContainer messageContainer;
	private MailWebView webView;
	private MailViewImagePresenter imagePresenter;

	@Nullable
	private MailMessageContent messageContent;
	private CommonDataManager dataManager;
	private MailApplication application;
	private TranslateSection translateSection;
	private HeaderInfo headerInfo;
	private ToolBarAnimator toolBarAnimator;
	private PdfPrintAdapter pdfPrintAdapter;
	private AttachmentsAdapter attachmentsAdapter;
	private boolean isInitialized;
	private MailFooter footer;
	private OnMenuListener menuListener;
	private LetterReminderDelegate reminderDelegate;
	private CalendarCreateEventDelegate calendarDelegate;
	private DkimDelegate dkimDelegate;
	private AbstractPlateDelegate primaryPlateDelegate;
	private AbstractPlateDelegate secondaryPlateDelegate;
	private AbstractPlateDelegate tertiaryPlateDelegate;
	private AbstractPlateDelegate fourthPlateDelegate;
	private AbstractPlateDelegate fifthPlateDelegate;
	private TaxiDelegate taxiDelegate;
	private PdfPrintWebViewClient pdfPrintClient;
	private PhishingViewDelegate phishingDelegate;
	private ParentModeratePlateViewDelegate parentModerateDelegate;
	private TrustedMailViewDelegate trustedMailDelegate;
	private MailCategoryFeedbackViewDelegate categoryFeedbackDelegate;
	private LetterView letterView;
	private NotificationPromoPlate notificationPromoPlate;
	private ToolbarPromoManager toolbarPromoManager;
	private View bannerView;
	private DialogPromoManager dialogPromoManager;
	private View attachmentsView;
	private ToolbarManager toolbarManager;

	@Inject
	AuthOperationExecutor authOperationExecutor;
	private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;

	private AttachInformation selectedAttach = null;
	private State state = State.INITIALIZATION_STARTED;
	private ScrollRegistry scrollRegistry = new ScrollRegistry();
	private ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();

	private final CancelMoneyTransactionProcessor cancelMoneyProcessor = new CancelMoneyTransactionProcessor();
	private boolean addContactPending = false;

	private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {

		@Override
		public void onMenuVisibilityChanged(boolean isVisible) {
			if (isVisible) {
				logOptionMenuView();
			}
			toolbarPromoManager.onMenuVisibilityChanged(isVisible);
		}
	}

	public static class MailMessageContainerOnScrollListener implements ScrollRegistry.OnScrollListener {

		private final ToolBarAnimator.InnerScrollListener innerListener;

		public MailMessageContainerOnScrollListener(Context context, ToolBarAnimator.InnerScrollListenerDelegate delegate) {
			innerListener = new ToolBarAnimator.InnerScrollListener(context, delegate);
		}

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int newx, int newy) {
			// Only the vertical offset drives the toolbar animation; the listener always stays
			// registered.
			innerListener.onScrolled(newy);
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	@Override
	public void sendToEmail(String rfc822Token) {
		startActivity(WriteActivity.createIntent(getContext(), Intent.ACTION_SEND).setClass(getActivity(), SharingActivity.class)
				.addCategory(Intent.CATEGORY_DEFAULT)
				.setType("text/plain").putExtra(Intent.EXTRA_EMAIL, new String[]{ rfc822Token }));
	}

	@Override
	public MailFooter getOrCreateFooter(MailInfo mailInfo, View.OnClickListener listeners) {
		// The footer is created lazily once and reused, being re-bound to the given mail and
		// listeners on each call.
		if (footer == null) {
			footer = new MailFooter(getContext());
		}
		footer.bind(mailInfo, listeners);

		return footer;
	}

	@Override
	public void printMessage(@Nullable MailMessageContent content) {
		// Nothing is printed when content is not loaded yet.
		if (content == null) {
			return;
		}
		new PdfPrinter(getAppContext(), content).print(pdfPrintClient);
	}

	public void setupToolbarAnimator() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}

		// The toolbar animator is wired only when the message container exists; the activity must
		// implement ToolbarAnimatorFactory.
		if (messageContainer != null) {
			toolBarAnimator = ((ToolbarAnimatorFactory) getActivity()).getToolBarAnimator();

			ToolBarAnimator.InnerScrollListenerDelegate delegate = getInnerScrollListener(getActivity());
			scrollRegistry.register(ScrollRegistry.Position.TOOLBAR, new MailMessageContainerOnScrollListener(getActivity(), delegate));

			messageContainer.setClickListener(() -> showToolBar());
			messageContainer.setToolbarAnimator(toolBarAnimator);
		}
	}

	public void saveMessageContent() {
		// Content is persisted only from the active fragment, so inactive pages do not overwrite
		// stored mail content.
		if (isActiveFragment() && messageContent != null) {
			dataManager.updateMailContent(messageContent);
		}
	}

	@Override
	public void setContactIsNew(boolean isContactNew) {
		addContactPending = isContactNew;
		updateFooter();
	}

	@Override
	public void showError(@NonNull String text) {
		showSnackbar(new SnackbarParams()
				.setMessage(text)
				.setDuration(1500));
	}

	@Override
	public void openFile(@NonNull Uri uri, @Nullable String type) {
		// The file URI is converted before being attached, and startIntentSafely is used so a
		// device with no matching viewer does not crash the fragment.
		Intent intent = new Intent("android.intent.action.VIEW");
		// grant read and persistable URI permissions
		intent.addFlags(65);
		intent.setDataAndType(convertFileUri(uri), type);
		startIntentSafely(intent);
	}

	public void onMailShown() {
		updateFooter();
		releaseBanner();

		if (isBottomBarVisible()) {
			MailAppDependencies.analytics(getContext()).adsReadMsgView();
		}
	}

	protected void updateAddressViews() {
		initToAddrView();
		initCcBlock();
		if (messageContent != null) {
			setAddressesView(LetterViewType.TO, messageContent.getTo());
			setAddressesView(LetterViewType.CC, messageContent.getCC());
			initCcDivider();
			// The banner view follows whether CC is empty, and the attachments view follows
			// whether TO is empty.
			bannerView.setVisibility(TextUtils.isEmpty(messageContent.getCC()) ? View.GONE : View.VISIBLE);
			initToAddrTopDivider();
			attachmentsView.setVisibility(!TextUtils.isEmpty(messageContent.getTo()) ? View.VISIBLE : View.GONE);
		}
	}

	public void resumeReadDurability() {
		// Reports the elapsed read time as a message leave only if timing has been started.
		if (readDurabilityDelegate.isStarted()) {
			reportMessageLeave(readDurabilityDelegate.getDuration());
		}
	}

	@Override
	public boolean isReadyToShow() {
		// Shown only when this message is the listener's current one, the fragment is resumed and
		// it is the active fragment; headerInfo must already be set.
		return mailViewListener.isCurrentMessage(headerInfo.getMailMessageId()) && isResumed() && isActiveFragment();
	}

	@Override
	public void showMoveCompleteDialog() {
		// The undo listener and dialog are built for a fixed folder id and a count of one mail;
		// commitAllowingStateLoss lets the dialog be added even after state has been saved.
		UndoPreparedListener listener = createUndoListenerFabric().getForFolder(500017L);
		EditorFactory editorFactory = createEditorFactory();
		MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);
		WaitForActionDialogComplereFactory dialogComplereFactory = new WaitForActionDialogComplereFactory();
		ResultReceiverDialog dialog = dialogComplereFactory.createMoveCompleteDialog(0L, editorFactory, stringProvider, listener);
		dialog.setRequestCode(RequestCode.MOVE_MAIL);
		getFragmentManager().beginTransaction().add(dialog, "MoveCompleteDialog").commitAllowingStateLoss();
	}

	@Override
	public void handleActivityResult(RequestCode requestCode, int resultCode, Intent data) {
		// Google Pay results are handed to the payment delegate whatever the result code, and
		// return early so neither the generic result switches nor the superclass handler see them.
		if (requestCode == RequestCode.GOOGLE_PAY) {
			paymentPlatesDelegate.handlePaymentResult(resultCode, data);
			return;
		}
		// Canceled and OK results are handled in separate switches; a request code such as
		// ADD_CONTACT or CHANGE_CATEGORY_WITH_FILTER appears in both with different handling, so
		// moving a case changes behavior.
		if (resultCode == Activity.RESULT_CANCELED) {
			switch (requestCode) {
				case ATTACHMENTS_ACTIVITY: {
					// A canceled result can still carry a "mail_deleted" extra; data may be null
					// here, so the extra is read only after a null check.
					boolean mailDeleted = data != null && data.getBooleanExtra("mail_deleted", false);
					if (mailDeleted) {
						AppReporter.get(getContext()).builder().message(R.string.unable_to_load_message).important().show();
						getActivity().onBackPressed();
					}
				}
				break;

				case SAVE_TO_CLOUD:
				case SAVE_ATTACHMENTS_TO_CLOUD: {
					boolean retry = data != null && data.getBooleanExtra("retry", false);
					if (retry) {
						showCloudUploadError();
					}
				}
				break;

				case ADD_CONTACT:
					// getMessageContent() is dereferenced without a null check, so this branch
					// relies on message content being loaded when the add-contact screen returns.
					viewModel.onAddContactCanceled(getMessageContent().getFrom());
					break;

				case CHANGE_CATEGORY_WITH_FILTER:
					// The boolean tells the transaction handler whether the category change was
					// confirmed (true on RESULT_OK) or abandoned (false here).
					handleTransactionResult(data, false);
					break;
				case CONTACT_INFO:
					updateHeader();
					break;
			}
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case CHANGE_CATEGORY_WITH_FILTER:
					handleTransactionResult(data, true);
					break;
				case SAVE_ATTACHMENT:
					new FileBrowserIntentProcessorCompat().process(data, this);
					break;
				case UNSUBSCRIBE_MAIL:
					updateFooter();
					break;
				case CONTEXT_MENU:
					handleWebViewMenuItem(WebViewMenu.getSelectedItem(data));
					break;
				case ADD_CONTACT:
					onAddContactSuccess();
					break;
				case CANCEL_TRANSACTION: {
					// Unlike the canceled branch, data is not null-checked here; an OK result for
					// CANCEL_TRANSACTION must always carry the "extra_tr_id" extra.
					String id = data.getStringExtra("extra_tr_id");
					cancelMoneyProcessor.cancelTransaction(attachmentsAdapter, id);
				}
				break;
				case LETTER_REMINDER:
					reminderDelegate.onReminderResult(data);
					break;
				case GET_CLOUD_PATH_FOR_ATTACHES: {
					CloudFolderChooserFeature feature = Features.Companion.get(CloudFolderChooserFeature.class);
					// When the cloud folder chooser feature is absent, the default folder name
					// from resources is used instead of a path from the result.
					String folderPath = feature != null ? feature.getFolderPath(data) : getString(R.string.cloud_folder_to_save);
					saveAllAttachmentsToCloud(folderPath);
				}
				break;
				case GET_CLOUD_PATH_FOR_ONE_ATTACH: {
					CloudFolderChooserFeature feature = Features.Companion.get(CloudFolderChooserFeature.class);
					String folderPath = feature != null ? feature.getFolderPath(data) : getString(R.string.cloud_folder_to_save);
					startSaveToCloud(folderPath, (Attach) data.getSerializableExtra("EXTRA.HIDDEN.ATTACH"));
				}
				break;

				case MOVE_MAIL: {
					if (data != null) {
						// -1 is the default when the extra is missing, so only a real folder id
						// (zero or greater) is logged.
						long folderId = data.getLongExtra("extra_folder_to", -1L);
						if (folderId > -1L) {
							MoveToAnalyticsManager.logMoveTo(requireContext(), folderId);
						}
					}
				}
				break;
			}
		}
		// The superclass handler and processResultData run for every non-payment result, after the
		// specific cases above.
		super.handleActivityResult(requestCode, resultCode, data);
		processResultData(data);
	}

	@Override
	public void showErrorMessage(int resId, String... args) {
		// Arguments are substituted into the resource string with String.format, so the number of
		// args must match the placeholders in that string.
		String text = String.format(getResources().getString(resId), args);
		AbstractErrorReporter.get(requireContext()).builder().text(text).important().show();
	}

	@Override
	public void shareFile(@NonNull Uri uri, @Nullable String type) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.setType(type);
		startIntentSafely(intent);
	}

	protected void applyState(State state) {
		LOG.d("Apply state " + state + " this = " + this);
		// The state field is updated before apply runs, so code invoked from apply already sees
		// the new state.
		this.state = state;
		state.apply(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mailViewListener = CastUtils.cast(activity, MailViewListener.class);
		pdfPrintClient = new PdfPrintWebViewClient(this);
		// onAttach builds every delegate before onCreate, which restores plate state from the
		// saved bundle and therefore needs all five plate delegates to exist.
		getInnerScrollListener(activity).setShowRule(getShowRule());
		PlateDelegatesFactory plateDelegatesFactory = new ReadMailPlateDelegatesFactory();
		// The payment delegate is created first because its presenter factory is passed into each
		// plate delegate below.
		paymentPlatesDelegate = new FragmentPaymentPlatesDelegate<MailViewFragment>(
				this,
				requireActivity(),
				InteractorObtainers.forFragment(this),
				getViewModelFactory(activity),
				authOperationExecutor
		);
		final PaymentPlatesPresenterFactory paymentPlatesPresenterFactory = paymentPlatesDelegate.getPresenterFactory();
		primaryPlateDelegate = plateDelegatesFactory.createPrimaryPlateDelegate(
				this,
				this,
				requireActivity(),
				this,
				paymentPlatesPresenterFactory);
		secondaryPlateDelegate = plateDelegatesFactory.createSecondaryPlateDelegate(
				this,
				this,
				requireActivity(),
				paymentPlatesPresenterFactory);
		tertiaryPlateDelegate = plateDelegatesFactory.createTertiaryPlateDelegate(
				this,
				this,
				requireActivity(),
				paymentPlatesPresenterFactory);
		fourthPlateDelegate = plateDelegatesFactory.createFourthPlateDelegate(
				this,
				this,
				requireActivity(),
				paymentPlatesPresenterFactory);
		fifthPlateDelegate = plateDelegatesFactory.createFifthPlateDelegate(
				this,
				this,
				requireActivity(),
				this,
				paymentPlatesPresenterFactory);

		phishingDelegate = new PhishingViewDelegate(requireActivity(), this, this);
		parentModerateDelegate = new ParentModeratePlateViewDelegate(requireActivity(), this, this,
				getConfiguration().getParentModerateConfig().getValue());
		trustedMailDelegate = new TrustedMailViewDelegate(requireActivity(), this, this);
		taxiDelegate = plateDelegatesFactory.createTaxiDelegate(this);


		LOG.d("onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = ViewModelObtainerKt.obtainViewModel(this, MailViewViewModel.class, this, getViewModelFactory(requireActivity()));
		// A non-null saved bundle means the fragment is being recreated, which the toolbar promo
		// manager is told about through isInitialized.
		isInitialized = savedInstanceState != null;
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		imagePresenter = createImagePresenter(new ImageLoaderModeManagerImpl(sharedPrefs, getContext()), this);
		MailAppAnalytics analytics = MailAppDependencies.analytics(requireContext().getApplicationContext());
		categoryFeedbackDelegate = new MailCategoryFeedbackViewDelegate(
				requireActivity(),
				sharedPrefs,
				analytics,
				this,
				this,
				ViewModelObtainerKt.viewModelObtainer(this),
				getFragmentScope()
		);
		if (savedInstanceState != null) {
			// Saved state restores the selected attachment, menu visibility, image-loader state,
			// each plate delegate and the header info; a fresh start leaves them at their
			// defaults.
			selectedAttach = (Attach) savedInstanceState.getSerializable("selected_attach");
			boolean menuVisible = savedInstanceState.getBoolean("menu_visibility");
			setMenuVisibility(menuVisible);
			final MailViewImagePresenterImpl.State state = savedInstanceState.getParcelable("extra_image_loader_state");
			if (state != null) {
				imagePresenter.restoreState(state);
			}

			primaryPlateDelegate.onRestoreInstanceState(savedInstanceState);
			secondaryPlateDelegate.onRestoreInstanceState(savedInstanceState);
			tertiaryPlateDelegate.onRestoreInstanceState(savedInstanceState);
			fourthPlateDelegate.onRestoreInstanceState(savedInstanceState);
			fifthPlateDelegate.onRestoreInstanceState(savedInstanceState);
			headerInfo = savedInstanceState.getParcelable("extra_mail_header_info");
		}

		restoreDarkTheme(savedInstanceState);
		application = (MailApplication) getActivity().getApplicationContext();
		toolbarPromoManager = new ToolbarPromoManager(this, isInitialized);
		dialogPromoManager = DialogPromoManager.Companion.create(getAppContext());
		dataManager = CommonDataManager.getInstance(getActivity());
		notificationPromoPlate = new NotificationPromoPlate(getAppContext());
		readArguments();
		setHasOptionsMenu(true);
		reminderDelegate = new LetterReminderDelegate(this);
		calendarDelegate = new CalendarCreateEventDelegate(this, dataManager, analytics, dataManager.getNetworkManager());
		dkimDelegate = new DkimDelegate(getActivity(), getConfiguration());
		// TranslateSection needs the mail message id, so it is created after readArguments has
		// run.
		translateSection = new TranslateSection(this, new ViewModelObtainer(this, this, null), getMailMessageId(), getFragmentScope());
		updateMenuResolution();
		processDeeplinkSmartReplies();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Only long-presses on the web view produce a menu; other views are ignored.
		if (v.getId() != webView.getId()) {
			return;
		}
		WebViewMenu.Creator menuCreator = new WebViewMenu.Creator();
		String title = getHitTestExtra();
		int type = getHitTestType();
		boolean showContextMenu = true;
		// Hit-test results are checked in order: email extra, base web link, then a web URL; an
		// allowed URL gets link items and any other URL gets image items. Anything else shows no
		// menu.
		if (hasExtraOfType(title, type)) {
			addEmailMenuItems(menuCreator, title, type);
		} else if (isWebLink(title, type)) {
			addBaseLinkMenuItems(menuCreator, title, type);
		} else if (isWebUrlOfType(title, type)) {
			String url = title;
			if (isAllowedUrl(url)) {
				addLinkMenuItems(menuCreator, url, url, type);
			} else {
				addImageMenuItems(menuCreator, url, url, type);
			}

		} else {
			showContextMenu = false;
		}
		if (showContextMenu) {
			showContextMenu(menuCreator);
		}
	}

	@Override
	public Loader<String> onCreateLoader(int id, Bundle args) {
		String title = getMessageContent().getSubject();
		// An empty or null subject falls back to a placeholder string so the PDF always has a
		// title.
		if (TextUtils.isEmpty(title)) {
			title = getString(R.string.mailbox_mailmessage_empty_subject);
		}
		return new PdfPrintLoader(getAppContext(), pdfPrintAdapter, title);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		// The menu is built only when this fragment is visible; clearing first stops items from
		// other pages accumulating.
		if (!isVisible()) {
			return;
		}
		menu.clear();

		menuInflater.inflate(toolbarManager.getToolbarConfiguration().getMenuRes(), menu);
		menuInflater.inflate(R.menu.mailview_additional_actions, menu);

		super.onCreateOptionsMenu(menu, menuInflater);
		final ActionBar actionBar = getActionBarSafe();

		// The visibility listener is registered once and kept in menuListener so
		// onDestroyOptionsMenu can remove that same instance.
		if (actionBar != null && menuListener == null){
			actionBar.addOnMenuVisibilityListener(menuListener = new OnMenuListener());
		}

		// Every inflated icon is tinted with the toolbar's icon color; items without an icon are
		// skipped.
		for (int i = 0; i < menu.size(); i++) {
			Drawable icon = menu.getItem(i).getIcon();
			if (icon != null) {
				DrawableCompat.setTint(icon, toolbarManager.getToolbarConfiguration().getIconColor(false));
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		LOG.d("onDestroy");
		imagePresenter.onDestroy();

		// If read timing was started, the elapsed duration is reported when the fragment is
		// destroyed.
		if(readDurabilityDelegate.isStarted()) {
			reportReadDuration(readDurabilityDelegate.getDuration());
		}
	}

	@Override
	public void onDestroyOptionsMenu() {
		if (menuListener != null) {
			final ActionBar actionBar = getActionBarSafe();
			if (actionBar != null) {
				actionBar.removeOnMenuVisibilityListener(menuListener);
			}
			menuListener = null;
		}
		super.onDestroyOptionsMenu();
	}

}
