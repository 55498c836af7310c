package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;

import dagger.hilt.android.AndroidEntryPoint;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider;
import ru.pelraro.ads.ui.message.GoogleMessageBannerBinder;
import ru.pelraro.ads.ui.message.MessageBannerActionTracker;
import ru.pelraro.ads.ui.message.MessageBannerHolder;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ProgressCancelableDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.SaveAttachesDialog;
import ru.pelraro.ui.fragments.adapter.AdsLoaderStrategyResolver;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.AdAnalyticsImpl;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.AdBannerMapper;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.CastUtils;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
		MailWebView.ActionModeListener,
		BubblePopupWindow.BubbleActionsListener,
		LoaderManager.LoaderCallbacks<String>,
		GetMessageEventCallback,
		MailFooterState.FooterBroker,
		ContentImagesView,
		MessageRenderStatusListener,
		Replyable,
		MailFooterConfiguration.MailFooterContainer,
		FastReplyPresenter.SmartReplyLoadedListener,
		SubmitHandlerListener,
		MailViewMutationHost,
		DateTimePickerDialog.DateTimePickerObserver,
		WebEventsInterface.AmpListener,
		AmpBridge.AmpLoadingListener,
		ToolbarPromoManager.MailView,
		DialogPromoManager.MailView,
		MailMessageContentProvider,
		AbstractPlateDelegate.PlateOwner,
		AbstractPlateDelegate.PlateViewOwner,
		ReceiptViewDelegate.AttachOwner,
		PhishingViewDelegate.PhishingOwner,
		ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
		MonetaViewDelegate.MessageCategoryProvider,
		FileSaver,
		FragmentPaymentPlatesDelegate.Listener,
		OnTranslateListener,
		MailViewViewModel.View,
		TrustedMailViewDelegate.TrustedMailOwner,
		MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner {
	private static final Log LOG = Log.getLog(MailViewFragment.class);

	private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

	private CommonDataManager dataManager;

	private ToolbarManager toolbarManager;

	private MailApplication application;

	private View.OnClickListener noPasswordClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			requestAccess(false);
		}

	};

	private View.OnClickListener passwordClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			requestAccess(true);
		}

	};

	private View.OnClickListener showImagesClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MailAppDependencies.analytics(getContext()).showImagesBtnPressed(createLoadingPolicyFactory().toString());
			imagePresenter.showImages();
		}
	};

	private ScrollRegistry scrollRegistry = new ScrollRegistry();

	/**
	 * Reports how far the reader has scrolled. It only computes a position while an analytics
	 * listener is set, and it always keeps listening.
	 */
	private class MessageViewedAnalyticsScrollListener implements ScrollRegistry.OnScrollListener {

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer containerView, int x, int y) {
			if (analyticsEventListener != null) {
				// Adds the container's own scroll to the scroll inside the message, giving the
				// absolute top. For example, 300 plus 120 gives 420.
				int top = messageContainer.getScrollContainerY() + y;
				int height = containerView.getMaxScrollContainerY();
				sendScrollEvents(top, height);
			}
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	private HeaderInfo headerInfo;
	private TextView subjectView;
	private TextView dateView;

	private MailMessageContainer messageContainer;

	private View hiddenBlockView;

	private View buttonsView;
	private View attachBlockView;
	private View errorView;
	private View bottomView;
	private View accessDeniedBlock;

	private ProgressDialog progressDialog;

	private View containerView;
	private ViewGroup attachContainer;
	private ViewGroup adBlockContainer;

	private ViewGroup bodyContainer;
	private MailWebView webView;
	private RecyclerView attachRecyclerView;
	private AttachmentsAdapter attachmentsAdapter;
	private TextView attachCountLabel;
	private View attachCounterView;
	private CheckableImageView flagButton;
	private CheckableImageView favoriteCheckbox;
	private ToggleButton toggleButton;
	private LinearLayout contentLayout;
	private LinearLayout noticeContainer;
	private RelativeLayout fromAddressBlock;

	private State state = State.INITIALIZATION_STARTED;
	private State pendingState = null;

	@Nullable
	private MailMessageContent messageContent;

	private MailViewViewModel viewModel;
	private ToolbarPromoManager toolbarPromoManager;

	private TranslateSection translateSection;
	private Collection<AttachCloudStock> attachCloudStocks;
	private int attachCount;
	private boolean headerReady;

	@Nullable
	private BannersContent topBannersContent;
	private MessageBannerHolder bannerHolder;
	private GoogleMessageBannerBinder bannerBinder;

	private LetterReminderDelegate reminderDelegate;
	private MailFooterConfiguration<FooterSections> footerConfiguration;

	private AbstractPlateDelegate primaryPlateDelegate, secondaryPlateDelegate, tertiaryPlateDelegate, fourthPlateDelegate, fifthPlateDelegate;
	private PhishingViewDelegate phishingDelegate;

	public void observeHeader() {
		if (headerInfo != null) {
			viewModel.observeHeader(headerInfo);
		} else {
			LOG.d("Mail header cannot be observed because it's null");
		}
	}

	/**
	 * A section built without an explicit delegate gets the default delegate. BLANK_FRAME uses its
	 * own delegate.
	 */
	enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
		SMART_REPLY,
		CARD,
		DFP_AD_BAR(new AddFooterComponentDelegate.Default()),
		BOTTOM_AD_BAR,
		BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

		@NonNull
		private final AddFooterComponentDelegate mDelegate;

		FooterSections(@NonNull AddFooterComponentDelegate delegate) {
			mDelegate = delegate;
		}

		FooterSections() {
			this(new AddFooterComponentDelegate.Default());
		}

		@NonNull
		@Override
		public AddFooterComponentDelegate getDelegate() {
			return mDelegate;
		}
	}

	/**
	 * Clicks that arrive after the fragment has left its activity are ignored.
	 */
	private final class ReadUnreadAction implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (getActivity() != null) {
				toggleReadState();
			}
		}
	}

	private final class ToggleFlagUnflagListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (getActivity() != null) {
				toggleImportant();
			}
		}
	}

	/**
	 * Static, so it keeps no reference to the fragment. It holds only the impression handler.
	 */
	private static class AdScrollListener implements ScrollRegistry.OnScrollListener {

		@NonNull
		private GoogleMessageBannerBinder.ImpressionHandler impressionHandler;

		AdScrollListener(@NonNull GoogleMessageBannerBinder.ImpressionHandler handler) {
			this.impressionHandler = handler;
		}

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer containerView, int x, int y) {
			impressionHandler.checkImpression();
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	@Nullable
	protected View getLetterView(@NonNull LetterViewType letterViewType) {
		// Only the FROM type has a view here. Every other type gives null.
		if (letterViewType.equals(LetterViewType.FROM)) {
			return getHiddenBlockView();
		}
		return null;
	}

	@Override
	public boolean isSmartReplyEnabled() {
		// Needs loaded content that allows smart replies, plus either the feature flag or smart
		// reply availability. It returns false while the content is still null.
		return messageContent != null && messageContent.isSmartReply() &&
				(dataManager.isFeatureEnabled(MailFeature.SMART_REPLY, getAppContext()) || isSmartReplyAvailable());
	}

	@Override
	public void reportFormattedError(int messageId, @NotNull String... args) {
		// The resource string must have placeholders that match args, or String.format throws.
		String errorMsg = String.format(
				getResources().getString(messageId),
				args);
		AppReporter.from(requireContext()).builder().message(errorMsg).show();
	}

	public void redirectMessage() {
		Intent intent = WriteActivity.createIntent(getContext(), R.string.action_redirect);
		// The parameters are cast to Parcelable so that the Parcelable form of putExtra is chosen.
		intent.putExtra("extra_new_mail_params", (Parcelable) createNewMailParameters());
		startActivity(intent);
		MailAppDependencies.analytics(getContext()).messageAction("Redirect", isThreadEnabled(), getMailMessageId(), getAccount());
	}

	@Override
	public boolean isNoPromoShown() {
		// A fragment that is not attached has no usable child fragment manager, so it reports
		// false, as if a promo were shown.
		if (!isAdded()) {
			return false;
		}
		FragmentManager fragmentManager = getChildFragmentManager();
		// Flushes queued child transactions first, so a promo dialog that was added but not yet
		// committed is still found by its tag below.
		fragmentManager.executePendingTransactions();
		Fragment fullScreenPromoDialog = fragmentManager.findFragmentByTag("FRAGMENT_FULLSCREEN_PROMO_TAG");
		Fragment promoDialog = fragmentManager.findFragmentByTag("dialog_promote_feature");

		return fullScreenPromoDialog == null && promoDialog == null;
	}

	@Override
	public void showSaveAttachesProgress(@NotNull int titleId, @NotNull final Cancelable cancelable, int autosaveLimit) {
		ProgressCancelableDialog progressDialog = SaveAttachesDialog.newInstance(getString(titleId), autosaveLimit);
		progressDialog.setCancelableTask(cancelable);
		progressDialog.setTargetFragment(this, RequestCode.PROGRESS.id());
		// Throws if the fragment is no longer attached to an activity. The commit allows state
		// loss, so it also works after the state has been saved.
		getActivity().getSupportFragmentManager()
				.beginTransaction()
				.add(progressDialog, "save_all_attaches_dialog")
				.commitAllowingStateLoss();
	}

	@Override
	public View onCreateMailView(LayoutInflater inflater, final ViewGroup container, Bundle savesInstanceState) {
		long start = System.currentTimeMillis();
		LOG.d(start + " onCreateView start");
		View mailView = inflater.inflate(getContainerLayoutRes(), container, false);
		// The view tag is the hash code of the message id widened to a long, so it fits in an int
		// range and two ids can share a tag. headerInfo must be set before this runs, or this
		// throws.
		mailView.setTag(R.id.tag_item_id, Long.valueOf(headerInfo.getMailMessageId().hashCode()));
		// The header is inflated with no parent and added to the message container later through
		// setHeader.
		bodyContainer = (ViewGroup) inflater.inflate(R.layout.mailview_header, null);
		noticeContainer = (LinearLayout) bodyContainer.findViewById(R.id.notice_container);

		attachContainer = (ViewGroup) bodyContainer.findViewById(R.id.payment_plate_container);

		hiddenBlockView = inflater.inflate(R.layout.mailview_toggle_view, null);
		messageContainer = (MailMessageContainer) mailView.findViewById(R.id.mailbox_mailmessage_content_view);
		messageContainer.setScrollListener(scrollRegistry);
		messageContainer.setNeedDrawBody(true);

		containerView = (View) bodyContainer.findViewById(R.id.show_images_layout);
		containerView.setVisibility(View.GONE);
		containerView.setOnClickListener(showImagesClickListener);

		toolbarManager = CastUtils.cast(requireActivity(), ToolbarManagerResolver.class).getToolbarManager();
		updateNavigationIcon();

		webView = messageContainer.getWebView();
		webView.initBackground(getContext(), getDarkThemeEnabled());
		webView.addJavascriptInterface(new MessageRenderJsBridge(this), "MessageRenderJsBridge");
		webView.addJavascriptInterface(new SubmitHandlerJsBridge(this, getAppContext()), "SubmitHandlerJsBridge");
		webView.addActionModeListener(this);

		// The host activity also receives action mode callbacks, but only when it implements the
		// listener interface. This fragment is always registered.
		MailWebView.ActionModeListener actionModeListener = null;
		if (getActivity() instanceof MailWebView.ActionModeListener) {
			actionModeListener = (MailWebView.ActionModeListener) getActivity();
		}
		if (actionModeListener != null) {
			webView.addActionModeListener(actionModeListener);
		}
		// The web view stays invisible here and is only hidden, not removed, so it keeps its
		// layout slot.
		webView.setVisibility(View.INVISIBLE);
		initWebView();
		messageContainer.setHeader(bodyContainer);
		applyActionModePadding(false);

		buttonsView = bodyContainer.findViewById(R.id.progress_bar);
		errorView = bodyContainer.findViewById(R.id.retry_block);
		bottomView = bodyContainer.findViewById(R.id.retry);
		bottomView.setOnClickListener(noPasswordClickListener);
		accessDeniedBlock = bodyContainer.findViewById(R.id.access_denied_block);
		accessDeniedBlock.findViewById(R.id.enter_password).setOnClickListener(passwordClickListener);
		attachBlockView = bodyContainer.findViewById(R.id.unable_to_load_message);
		attachCountLabel = (TextView) bodyContainer.findViewById(R.id.mailbox_attach_count_label);
		attachCounterView = bodyContainer.findViewById(R.id.mailbox_mailcontent_attachcounter_view);
		subjectView = (TextView) bodyContainer.findViewById(R.id.mailbox_mailmessage_content_theme);
		dateView = (TextView) bodyContainer.findViewById(R.id.mailbox_mailmessage_content_date);
		flagButton = (CheckableImageView) bodyContainer.findViewById(R.id.mailbox_mailmessage_content_flagged);
		flagButton.setImageDrawable(createFlagIcon(requireContext()));
		flagButton.setOnClickListener(new ToggleFlagUnflagListener());
		favoriteCheckbox = (CheckableImageView) bodyContainer.findViewById(R.id.mailbox_mailmessage_content_readed);
		favoriteCheckbox.setImageDrawable(createUnreadIcon(requireContext()));
		favoriteCheckbox.setOnClickListener(new ReadUnreadAction());
		toggleButton = (ToggleButton) hiddenBlockView.findViewById(R.id.toggle_btn);
		toggleButton.setEnabled(false);
		updateToggleWidth();
		contentLayout = (LinearLayout) bodyContainer.findViewById(R.id.from_to_layout);
		inflater.inflate(getFromToLayoutRes(), contentLayout, true);
		fromAddressBlock = (RelativeLayout) contentLayout.findViewById(R.id.from_addr_block_container);
		ensureHiddenBlock();
		initFromAddrView();
		initToAddrView();
		initCcBlock();
		adBlockContainer = (ViewGroup) bodyContainer.findViewById(R.id.read_msg_ad_block);
		bindHeader(headerInfo);

		attachRecyclerView = (RecyclerView) bodyContainer.findViewById(R.id.attachments_gallery);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		attachRecyclerView.setLayoutManager(layoutManager);

		if (isLoaderActive()) {
			initContactLoader();
		}
		long finish = System.currentTimeMillis();
		LOG.d(finish + " onCreateView finish");

		// Moves to INITIALIZATION_FINISHED only from INITIALIZATION_STARTED, so a state reached
		// earlier, such as an error, is kept when the view is recreated.
		if (state == State.INITIALIZATION_STARTED) {
			applyState(State.INITIALIZATION_FINISHED);
		}

		// The footer configuration is created after the header views are bound. showAdBanner needs
		// it, so a banner that arrives before this point would fail.
		footerConfiguration = new MailFooterConfiguration<>(requireActivity(), this);

		scrollRegistry.register(ScrollRegistry.Position.MESSAGE_SHOWED, new MessageViewedAnalyticsScrollListener());

		// The banner holder must exist before showAdBanner runs, because that method adds the
		// holder's view to the footer.
		createBannerHolder();
		// translateSection must already be set when the view is created, or this throws.
		translateSection.attach(mailView);
		return mailView;
	}

	@Override
	public void dismissSaveAttachesProgress() {
		ProgressDialogFragment dialog = getSaveAllAttachesDialog();
		// Dismisses only a dialog that is currently showing. A missing dialog is ignored.
		if (dialog != null && dialog.isDialogShowing()) {
			dialog.dismissAllowingStateLoss();
		}
	}

	@Override
	public void updateHeaderInfo(final HeaderInfo header) {
		// A failure while updating is logged and tracked together with the lifecycle state instead
		// of crashing. Updates that come after the failing step are skipped.
		try {
			headerInfo = header;
			updateFooter();
			// These widgets exist only after the view has been created. Before that, only the
			// header is stored.
			if (favoriteCheckbox != null && flagButton != null) {
				setNavigationButtonsEnabled(this.headerInfo.isComparableWithMailMessage());
				updateImportantIcon();
				setFlagChecked(headerInfo.isNew());
				setFlagged(headerInfo.isFlagged());

			}
			if (isChangeCategoryDialogVisible()) {
				refreshCategoryDialog();
			}
			// A reminder time of -1 means no reminder is set.
			if (isFeatureEnabled() && header.getReminderTime() != -1L) {
				reminderDelegate.setReminderTime(header.getReminderTime());
			}
			// All five plate delegates must be set before any header update. A null delegate is
			// caught by the handler below and stops the remaining refreshes.
			primaryPlateDelegate.refresh();
			secondaryPlateDelegate.refresh();
			tertiaryPlateDelegate.refresh();
			fourthPlateDelegate.refresh();
			fifthPlateDelegate.refresh();
			toolbarPromoManager.updateResolution(updateMenuResolution());
		} catch (Exception e) {
			LOG.e("Error while updating header info", e);
			MailViewFragmentErrorTracker.track(e, getAppContext(), lifecycleLogger.getLifecycleState());
		}
	}

	public void removeDialogs() {
		removeFragmentByTag("MoveTrash");
		removeFragmentByTag("MoveFromTrash");
		removeFragmentByTag("MarkSpam");
		removeFragmentByTag("MarkNoSpam");
		removeFragmentByTag("MoveCompleteDialog");
		removeFragmentByTag("FOLDER_SELECTION_DIALOG");
		removeFragmentByTag("MoveArchive");
		removeFragmentByTag("MarkSpamComplete");
		removeFragmentByTag("tag_selsec_emails_spinner");
		removeFragmentByTag("save_all_attaches_dialog");
	}

	@Override
	public void onMessageHeightChanged(int height) {
		// The tracking calls run only when the view exists, but the message view analytics event
		// is sent either way.
		if (messageContainer != null) {
			trackScrollPosition(messageContainer.getContentHeight());
			scrollRegistry.invalidate(messageContainer);
			PerformanceMonitor monitor = PerformanceMonitor.from(getAppContext());
			monitor.getSigFindEvent().stop();
			monitor.getRenderEvent().stop();
			monitor.getMessageSigEvent().stop();

			if (hasSignature()) {
				logFinesSigView();
			}
		}
		MailAppDependencies.analytics(getAppContext()).messageViewEvent(hasHtmlThumbnail());
	}

	@Override
	protected void onInitializationError() {
		super.onInitializationError();
		// Any pending state is dropped so that the error state is final and a queued state cannot
		// replace it later.
		pendingState = null;
		applyState(State.INITIALIZATION_ERROR);
	}

	public void clearProgressDialog() {
		// The dialog is also set to null, so a second call does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void showAdBanner(@NonNull AdvertisingParameters parameters, @NonNull AdvertisingBanner banner) {
		// The binder is built only once. Later calls are ignored, even with new parameters or a
		// different banner, so the ad section and its scroll listener are never added twice.
		if (bannerBinder == null) {
			footerConfiguration.addSection(bannerHolder.getView(), FooterSections.DFP_AD_BAR);
			AdAnalyticsImpl analyticsTig = new AdAnalyticsImpl(requireContext(), MailAppDependencies.analytics(requireContext()));
			// Ad parameter keys are resolved each time the provider is asked, not when the binder
			// is created.
			GoogleSettingsProvider settingsProvider = () -> resolveAdParamKeys();
			AdsManager adsManager = ((MailApplication) requireActivity().getApplicationContext()).getDataManager().getAdsManager();
			MessageBannerActionTracker bannerActionTracker = new MessageBannerActionTracker() {
				@Override
				public void onOpen() {
					adsManager.forLocation(AdLocation.Type.MESSAGE)
							.withProvider(banner.getCurrentProvider()).open();
				}

				@Override
				public void onShow() {
					adsManager.forLocation(AdLocation.Type.MESSAGE)
							.withBannerId(banner.getBannersContent().getId()).trackShow();
				}

				@Override
				public void onError() {
					adsManager.forLocation(AdLocation.Type.MESSAGE)
							.withProvider(banner.getCurrentProvider()).trackError();
				}
			};
			bannerBinder = new GoogleMessageBannerBinder(parameters.getSegment(), AdBannerMapper.map(banner.getBannersContent()), analyticsTig,
					settingsProvider, AdsLoaderStrategyResolver.resolve(requireContext()), bannerActionTracker);
			bannerBinder.bind(bannerHolder);
			// Each scroll re-checks whether the banner counts as seen. The listener always returns
			// LISTENING, so it is never unregistered.
			scrollRegistry.register(ScrollRegistry.Position.ITALIA_AD, new AdScrollListener(bannerBinder.getImpressionHandler()));
			// The reply button offset is recomputed because the footer has just gained the ad
			// section.
			footerConfiguration.setReplyButtonOffset(getReplyButtonOffset());
		}

	}

	@Override
	@Nullable
	public FragmentManager getDialogFragmentManager() {
		// Returns null while the fragment is not attached, so callers must check it.
		return isAdded() ? getChildFragmentManager() : null;
	}

	@Override
	public void showImagesButton() {
		if (containerView != null) {
			containerView.setVisibility(View.VISIBLE);
		}
		if (webView != null) {
			// Images stop loading automatically and network images are blocked, so the button is
			// what loads them.
			webView.getSettings().setLoadsImagesAutomatically(false);
			webView.getSettings().setBlockNetworkImage(true);
		}
		LoadingPolicyEvaluator loadingPolicyEvaluator = new LoadingPolicyEvaluator(getLoadingPolicyInfo());
		final String info = loadingPolicyEvaluator.evaluate(null);
		// The visibility event is sent only when the evaluator does not abort.
		if (!loadingPolicyEvaluator.abort()) {
			MailAppDependencies.analytics(getContext()).showImagesBtnVisible(info);
		}
	}

	@Override
	public boolean shouldShowCategoryPlate() {
		Configuration.CategoryChangeBehavior behavior = ConfigurationRepository.from(getAppContext())
				.getConfiguration()
				.getCategoryChangeBehavior();
		if (isChangeCategoryAvailable()) {
			// Only METATHREAD, TRANSACTION and NO_CATEGORY can show a plate. Every other type
			// returns false.
			switch (getCategoryViewModel().getType()) {
				case METATHREAD:
				case TRANSACTION:
					return behavior.getCategorizedViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
				case NO_CATEGORY:
					return behavior.getUncategorizedViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
				default:
					return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void showPaymentPlate(@NotNull View view) {
		// The container becomes visible only when the plate was actually added.
		if (addPaymentPlate(view, attachContainer)) {
			attachContainer.setVisibility(View.VISIBLE);
		}
	}
}
