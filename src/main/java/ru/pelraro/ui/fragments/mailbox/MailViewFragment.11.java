package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.ads.ui.message.GoogleMessageBannerBinder;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor;
import ru.pelraro.ui.fragments.adapter.ad.BannerArbiterBinder;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;
import ru.pelraro.ui.fragments.adapter.ad.ReadEmailAdAdapter;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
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
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.view.AbstractMailsItemView;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.MailsBannerView;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.view.letterview.LetterView;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
		MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>,
		GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener,
		Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener,
		MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener,
		ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner,
		AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
		ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver,
		FragmentPaymentPlatesDelegate.Listener, OnTranslateListener,
		MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner {

	private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

	private State state = State.INITIALIZATION_STARTED;

	private HeaderInfo headerInfo;
	private boolean isInitialized;
	private boolean ampMode;
	private String address;

	private LetterView letterView;
	private LetterView bodyLetterView;
	private TextView subjectView;

	private View hiddenBlockView;
	private View attachmentsView;
	private AttachmentsAdapter attachmentsAdapter;

	private ViewGroup bodyContainer;
	private ViewGroup adBlockContainer;
	private LinearLayout noticeContainer;
	private MailMessageContainer messageContainer;

	@Nullable
	private AnalyticsEventListener analyticsEventListener;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private MailViewViewModel viewModel;
	@Inject
	AuthOperationExecutor authOperationExecutor;

	@Nullable
	private MailMessageContent messageContent;

	private ScrollRegistry scrollRegistry = new ScrollRegistry();

	private ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
	private LetterReminderDelegate reminderDelegate;
	private DkimDelegate dkimDelegate;

	private ReadEmailAdBannerStorage adBannerStorage = new ReadEmailAdBannerStorage();
	private final CancelMoneyTransactionProcessor cancelMoneyProcessor = new CancelMoneyTransactionProcessor();

	@Override
	public void refreshOnMainThread() {
		// Posted to the main looper so switchFromAmp touches views on the UI thread, whichever
		// thread calls this method.
		handler.post(new Runnable() {
			@Override
			public void run() {
				switchFromAmp();
			}
		});
	}

	protected void initFromAddrView() {
		letterView = bodyContainer.findViewById(R.id.from_addr_block);
	}

	@Nullable
	@Override
	public MailMessageContent getMessageContent2() {
		return messageContent;
	}

	@NonNull
	@Override
	public ParentModeratePlateViewDelegate getParentModerateDelegate() {
		return parentModerateDelegate;
	}

	@Override
	public void onContentWithBanners(@NonNull MailMessageContent content, @Nullable BannersContent topBannersContent, @Nullable BannersContent bottomBannersContent) {
		showContent(content, topBannersContent, bottomBannersContent);
	}

	/**
	 * Each footer section carries the delegate used to add its view. BLANK_FRAME uses a
	 * blank-frame delegate, and every other section uses the default one.
	 */
	enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
		SMART_REPLY,
		CARD,
		DFP_AD_BAR,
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

	private MailFooterConfiguration<FooterSections> footerConfiguration;
	@Nullable
	private DeepFastReply deepFastReply;
	ImageLoaderModeManagerImpl.LoadingPolicyFactory createLoadingPolicyFactory() {
		return ImageLoaderModeManagerImpl.LoadingPolicyFactory.from(PreferenceManager.getDefaultSharedPreferences(getAppContext()));
	}

	public void addReminderBlock(final View reminderBlock) {
		// goes right after the DKIM block when that block is present
		bodyContainer.addView(reminderBlock, dkimDelegate.hasDkimBlock(bodyContainer) ? 1 : 0);
	}

	public DeepFastReply getDeepFastReply() {
		return deepFastReply;
	}

	@Nullable
	@Override
	public HeaderInfo getHeaderInfo2() {
		return headerInfo;
	}

	private ToolbarPromoManager toolbarPromoManager;

	@NonNull
	@Override
	public TransitionDetachableFactory createTransitionFactory() {
		return new TransitionDetachableFactory.MailViewFactory<>(getContext());
	}

	@Override
	public void onAccessDenied2() {
		applyState(State.ACCESS_DENIED);
	}

	@Override
	public boolean hasContent() {
		return isActiveFragment();
	}

	@NotNull
	@Override
	public String getThreadId() {
		// Returns an empty string rather than null while no header is loaded, because the method
		// is declared @NotNull.
		return headerInfo == null ? "" : headerInfo.getThreadId();
	}

	@Override
	public void postMenuResolutionUpdate() {
		// Also deferred through the main-thread handler; the menu update runs after the current
		// message is processed, not inline.
		handler.post(() -> updateMenuResolution());
	}

	@Nullable
	@Override
	public PromoteMenuHelper.ToolbarActivity getToolbarActivity() {
		// The host activity must implement ToolbarActivity, or the cast throws. A null activity is
		// returned as null.
		return (PromoteMenuHelper.ToolbarActivity) getActivity();
	}

	@NotNull
	@Override
	public String getAccountEmail2() {
		return getAccount();
	}

	protected View getHiddenBlockView() {
		return hiddenBlockView;
	}

	public void resetReadDurability() {
		readDurabilityDelegate.reset();
	}

	protected void setAddressesView(LetterViewType viewType, @Nullable String address) {
		viewModel.setAddresses(viewType, address);
	}

	public long[] getFolderIds() {
		// An empty array when no header is loaded; otherwise exactly one element, the header's
		// folder id.
		if (headerInfo == null) {
			return new long[0];
		}
		return new long[]{headerInfo.getFolderId()};
	}

	protected void initToAddrTopDivider() {
		attachmentsView = bodyContainer.findViewById(R.id.to_addr_block_top_divider);
	}

	protected void showFromAddress(HeaderInfo mailHeader) {
		setAddressesView(LetterViewType.FROM, mailHeader.getFrom());
	}

	@Override
	public void onActionModeFinished() {
		applyActionModePadding(false);
	}

	@Override
	public void onActionModeStarted() {
		applyActionModePadding(true);
	}

	@Override
	public void onLoaderReset(Loader<String> loader) {

	}

	@Override
	public void onContentReset() {
		onLoadingStarted();
	}

	private ParentModeratePlateViewDelegate parentModerateDelegate;
	private TaxiDelegate taxiDelegate;
	private AbstractPlateDelegate fifthPlateDelegate;
	private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;

	protected void initToAddrView() {
		bodyLetterView = bodyContainer.findViewById(R.id.to_addr_block);
	}

	@NotNull
	@Override
	public TaxiDelegate getTaxiDelegate() {
		return taxiDelegate;
	}

	protected LetterView getFromAddrView() {
		return letterView;
	}

	public boolean isBodyReady() {
		// Reports the AMP mode flag as body readiness.
		return ampMode;
	}

	@Override
	public void onFileReady(@NonNull File file, String mimeType) {
		shareFile(MailFileProvider.getUri(getAppContext(), file), mimeType);
	}

	@Override
	public void onTranslated(@NonNull String bodyHtml) {
		applyPaletteToBody(bodyHtml);
	}

	protected int getFromToLayoutRes() {
		return R.layout.mailview_header_from_to;
	}

	public HeaderInfo getMailHeader() {
		return headerInfo;
	}

	@Override
	public void onDateTimePicked(Date start, Date selectedDate, String pagerTag) {
		// Only the selected date is used; the start date and the pager tag are ignored.
		reminderDelegate.setReminderTime(selectedDate.getTime());
	}

	protected int getHiddenBlockLayoutRes() {
		return R.layout.hidden_block_from_to;
	}

	/**
	 * Each type lazily binds its LetterView: initView looks the view up in bodyContainer only when
	 * getView still returns null, so repeated calls do not rebind.
	 */
	public enum LetterViewType {
		TO(R.string.mailbox_to) {
			@Override
			public void initView(MailViewFragment page) {
				// bodyContainer must already be inflated, because the init methods call
				// findViewById on it.
				if (getView(page) == null) {
					page.initToAddrView();
				}
			}

			@Override
			public LetterView getView(MailViewFragment page) {
				return page.getOverlayLetterView();
			}
		},
		FROM(R.string.mailbox_from) {
			@Override
			public void initView(MailViewFragment page) {
				if (getView(page) == null) {
					page.initFromAddrView();
				}
			}

			@Override
			public LetterView getView(MailViewFragment page) {
				return page.getFromAddrView();
			}
		},
		CC(R.string.mailbox_cc) {
			@Override
			public void initView(MailViewFragment page) {
				if (getView(page) == null) {
					page.initCcBlock();
				}
			}

			@Override
			public LetterView getView(MailViewFragment page) {
				return page.getSecondaryLetterView();
			}
		};

		@StringRes
		private final int mLabelRes;

		LetterViewType(@StringRes int labelRes) {
			mLabelRes = labelRes;
		}

		@StringRes
		int getLabelRes() {
			return mLabelRes;
		}

		@Nullable
		public abstract LetterView getView(MailViewFragment page);

		public abstract void initView(MailViewFragment page);
	}

	protected int getContainerLayoutRes() {
		return R.layout.mailview_message_container;
	}

	public boolean hasLoadedContent() {
		// Content counts as loaded only when a message is present and the state is not an
		// initialization error. Content left over from an earlier load does not count after a
		// failure.
		return messageContent != null && state != State.INITIALIZATION_ERROR;
	}

	@Override
	public void restoreState(@Nullable Bundle bundle) {
		paymentPlatesDelegate.restoreState(bundle);
	}

	Pair<Boolean, String> getLoadingPolicyInfo() {
		// The pair handed to LoadingPolicyEvaluator is the initialization flag with the current
		// loading policy's string form. A fresh factory is built from the default shared
		// preferences on each call, so the policy reflects the current settings.
		return new Pair<>(isInitialized, createLoadingPolicyFactory().toString());
	}

	@NotNull
	@Override
	public AbstractPlateDelegate getPlateDelegate() {
		return fifthPlateDelegate;
	}

	@Override
	public void addContentView(@NotNull View view) {
		noticeContainer.addView(view);
	}

	public MailMessageContainer getMessageContainer() {
		return messageContainer;
	}

	private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {

		@Override
		public void onMenuVisibilityChanged(boolean isVisible) {
			if (isVisible) {
				logOptionMenuView();
			}
			toolbarPromoManager.onMenuVisibilityChanged(isVisible);
		}
	}

	private class TopAdBlockProvider implements ReadEmailAdAdapter.AdHostProvider {

		@Override
		public void clearBanner() {
			adBlockContainer.removeAllViews();
		}

		@Override
		public void showBanner(BannersAdapterOld.StaticBannerHolder bannerHolder) {
			// The container is cleared before adding so that it never holds more than one top
			// banner, even when showBanner is called again.
			adBlockContainer.removeAllViews();
			bannerHolder.rootView.setLayoutParams(createLayoutParams());
			adBlockContainer.addView(bannerHolder.rootView);
			adBlockContainer.setVisibility(View.VISIBLE);
		}

		@Override
		public void onBannerBound(ReadEmailAdAdapter.BannerType bannerType, BannersAdapterOld.StaticBannerHolder bannerHolder) {
			// do nothing
		}

		@Override
		public void onArbiterBound(BannerArbiterBinder arbiterBinder) {
			// The top banner's visibility tracking is registered under TOP_AD_BLOCK. Registering
			// again for the same position is left to ScrollRegistry.
			scrollRegistry.register(ScrollRegistry.Position.TOP_AD_BLOCK,
					new TopBarAdBlockScrollListener(getContext(), AdLocation.Type.MSG_BODY, arbiterBinder));
		}

		@Override
		public boolean isAttached() {
			return isAdded();
		}

		@Override
		public OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> createClickListener() {
			return new OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>() {
				@Override
				public void onItemClick(BannersAdapterOld.BannerHolder target, TrackAction payload) {
					// The cast assumes that the adapter only ever passes static banner holders to
					// this listener.
					showStaticBanner((BannersAdapterOld.StaticBannerHolder) target);
				}
			};
		}

		@NonNull
		private ViewGroup.LayoutParams createLayoutParams() {
			return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	private class SaveAsActionConfiguration {

		private SaveAsCallback callback;

		void onFolderPicked(Uri result) {
			// If no attach or body-image callback was set, a picked folder is ignored.
			if (callback != null) {
				callback.save(result);
			}
		}

		void setAttachCallback(AttachInformation attachInformation) {
			// Each setter replaces the previous callback, so only the most recent save-as request
			// is carried out.
			callback = new AttachSaveAsCallback(attachInformation);
		}

		void setBodyImageCallback(String imageUrl) {
			callback = new BodyImageSaveAsCallback(imageUrl);
		}
	}

	private interface SaveAsCallback {
		void save(Uri target);
	}

	private class AttachSaveAsCallback implements SaveAsCallback {

		private final AttachInformation attachInfo;

		AttachSaveAsCallback(AttachInformation attach) {
			attachInfo = attach;
		}

		@Override
		public void save(Uri target) {
			// messageContent must be non-null when the folder is picked. The save runs against the
			// message that is current at that moment, not when the action was started.
			viewModel.saveAttachments(Collections.singletonList(attachInfo),
					messageContent.getId(),
					address,
					target);
		}
	}

	private class BodyImageSaveAsCallback implements SaveAsCallback {

		private final String imageUrl;

		public BodyImageSaveAsCallback(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		@Override
		public void save(Uri target) {
			// The image is always saved under the fixed name "attach.png", whatever its real type.
			// getMailHeader() must be non-null.
			viewModel.saveBodyImage(getMailHeader().getAccountName(), imageUrl, target, "attach.png");
		}
	}

	private class ChangeCategoryClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
		}
	}

	/**
	 * A no-op callback whose methods ignore every event.
	 */
	private static class GetMessageEventCallbackStub implements GetMessageEventCallback {
		@Override
		public void onGetMessageStarted() {

		}

		@Override
		public void onLoadingStarted() {

		}

		@Override
		public void showContent(MailMessageContent content, @Nullable BannersContent topBannersContent, @Nullable BannersContent bottomBannersContent) {

		}

		@Override
		public void onGetMessageError(boolean isRetryPossible) {

		}
	}

	private class MessageViewedAnalyticsScrollListener implements ScrollRegistry.OnScrollListener {

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int dx, int dy) {
			// With no analytics listener the scroll is ignored, but LISTENING is still returned so
			// the listener stays registered and starts reporting once a listener is set.
			if (analyticsEventListener == null) {
				return ScrollRegistry.ListenerState.LISTENING;
			}
			// The scroll offset is read from the fragment's messageContainer plus this step's dy,
			// not from the container argument, so the value sent is the position after this scroll
			// step.
			final int webViewScroll = messageContainer.getScrollContainerY() + dy;
			final int containerMaxScroll = container.getMaxScrollContainerY();
			sendScrollEvents(webViewScroll, containerMaxScroll);
			// Always LISTENING: this listener never asks to be removed from the registry.
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	private class TopBarAdBlockScrollListener extends AdBlockScrollListener {
		TopBarAdBlockScrollListener(Context context, AdLocation.Type adLocation, BannerArbiterBinder arbiterBinder) {
			super(context, adLocation, arbiterBinder);
		}

		@Override
		void updateBannerRect(BannersAdapterOld.BannerHolder bannerHolder, RectF rectF) {
			int containerHeight = messageContainer.getHeight();

			// Top banner rect: the lower bound is bodyContainer's bottom minus the banner height,
			// the upper bound is bodyContainer's bottom, and both are clamped into [0,
			// containerHeight]. For example, with a container 1000 high, body bottom 1200 and
			// banner 150, bottom is 1050 → 1000 and top is 1200 → 1000, so the rect has zero
			// height while the banner is scrolled below the visible area.
			float bottom = bodyContainer.getBottom() - bannerHolder.itemView.getHeight();
			if (bottom > containerHeight) {
				bottom = containerHeight;
			}
			bottom = Math.max(0, bottom);

			float top = bodyContainer.getBottom();
			if (top > containerHeight) {
				top = containerHeight;
			}
			top = Math.max(0, top);

			// The clamped lower bound is passed as RectF's top and the clamped body bottom as its
			// bottom, so top <= bottom holds whenever the banner height is non-negative.
			rectF.set(bodyContainer.getLeft(), bottom, bodyContainer.getRight(), top);
		}
	}

	private class BottomBarAdBlockScrollListener extends AdBlockScrollListener {
		BottomBarAdBlockScrollListener(Context context, AdLocation.Type adLocation, BannerArbiterBinder arbiterBinder) {
			super(context, adLocation, arbiterBinder);
		}

		@Override
		void updateBannerRect(BannersAdapterOld.BannerHolder bannerHolder, RectF rectF) {
			footerConfiguration.getViewRect(bannerHolder.itemView, rectF);
		}
	}

	private static class AdScrollListener implements ScrollRegistry.OnScrollListener {
		@NonNull
		private GoogleMessageBannerBinder.ImpressionHandler impressionHandler;

		AdScrollListener(@NonNull GoogleMessageBannerBinder.ImpressionHandler impressionHandler) {
			this.impressionHandler = impressionHandler;
		}

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int dx, int dy) {
			// Every scroll step re-checks the impression; whether to count it is left to the
			// impression handler.
			impressionHandler.checkImpression();
			return ScrollRegistry.ListenerState.LISTENING;
		}
	}

	static class LoadingPolicyEvaluator implements LogEvaluator<String> {
		private boolean isAborted;
		private Pair<Boolean, String> evaluatorArgs;

		public LoadingPolicyEvaluator(Pair<Boolean, String> evaluatorArgs) {
			this.evaluatorArgs = evaluatorArgs;
		}

		@Override
		public String evaluate(String value) {
			// When the fragment is already initialized the evaluation also marks itself aborted.
			// The same policy string is returned either way, and only abort() differs.
			if (evaluatorArgs.first) {
				isAborted = true;
				return evaluatorArgs.second;
			}
			return evaluatorArgs.second;
		}

		@Override
		public boolean abort() {
			return isAborted;
		}
	}

	private class BottomAdBlockProvider implements ReadEmailAdAdapter.AdHostProvider {

		/**
		 * Read from resources when the provider is constructed, so it must be created while the
		 * fragment is attached.
		 */
		private final int bottomPadding = getResources().getDimensionPixelSize(R.dimen.bottom_banner_vertical_padding);

		BottomAdBlockProvider() {
		}

		@Override
		public void clearBanner() {
			footerConfiguration.removeView(FooterSections.BOTTOM_AD_BAR);
		}

		@Override
		public void showBanner(BannersAdapterOld.StaticBannerHolder bannerHolder) {
			// Adding the banner changes the footer height, so the reply button offset is
			// recomputed right after the banner is added.
			footerConfiguration.addView(bannerHolder.rootView, FooterSections.BOTTOM_AD_BAR);
			footerConfiguration.setReplyButtonOffset(getReplyButtonOffset());
		}

		@Override
		public void onBannerBound(ReadEmailAdAdapter.BannerType bannerType, BannersAdapterOld.StaticBannerHolder bannerHolder) {
			// Default banners get their divider moved to the top. The big Google, RB and myTarget
			// banners get a transparent background instead. Other types are left as they are.
			if (bannerType == ReadEmailAdAdapter.BannerType.DEFAULT_BANNER) {
				MailsBannerView view = bannerHolder.rootView.findViewById(R.id.item_view_base_internal);
				view.setDividerAlignment(AbstractMailsItemView.DividerAlignment.TOP);
			} else if (bannerType == ReadEmailAdAdapter.BannerType.BIG_GOOGLE_BANNER || bannerType == ReadEmailAdAdapter.BannerType.BIG_RB_BANNER || bannerType == ReadEmailAdAdapter.BannerType.BIG_MY_TARGET_BANNER) {
				bannerHolder.rootView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
			}
		}

		@Override
		public void onArbiterBound(BannerArbiterBinder bannersCountZone) {
			// The bottom banner's visible rect comes from the footer configuration, tracked under
			// BOTTOM_AD_BLOCK with the MESSAGEBELOW location.
			scrollRegistry.register(ScrollRegistry.Position.BOTTOM_AD_BLOCK,
					new BottomBarAdBlockScrollListener(getContext(), AdLocation.Type.MESSAGEBELOW, bannersCountZone));
		}

		@Override
		public boolean isAttached() {
			return isAdded();
		}

		@Override
		public OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> createClickListener() {
			return new OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>() {
				@Override
				public void onItemClick(BannersAdapterOld.BannerHolder target, TrackAction payload) {
					// The cast assumes that the adapter only ever passes static banner holders.
					// Clicks are reported with the MESSAGEBELOW location.
					openBannerAd(
							(BannersAdapterOld.StaticBannerHolder) target,
							AdLocation.Type.MESSAGEBELOW);
				}
			};
		}
	}
}
