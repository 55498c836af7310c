package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.google.android.material.color.MaterialColors;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;

import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.ads.ui.message.GoogleMessageBannerBinder;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.IsMetaThreadsEnabledForCurrentAccountEvaluator;
import ru.pelraro.logic.content.impl.MarkNoSpamOperation;
import ru.pelraro.logic.content.impl.MoveArchiveOperation;
import ru.pelraro.logic.content.impl.MoveTrashOperation;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarWrapper;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamDialog;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryPlateTypeEvaluator;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.MailViewMenuBuilder;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.newmail.BubbleView;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingProvider;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.Locator;

/**
 * Fragment that shows one mail message: header bubbles, rendered body in a web view, attachments,
 * plates and the toolbar menu with actions on the message.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener,
		LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer,
		FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener,
		ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner {

	private static final Log LOG = Log.getLog(MailViewFragment.class);
	private HeaderInfo headerInfo;
	private TextView subjectView;
	private MailViewListener mailViewListener;
	private MailMessageContainer messageContainer;
	private MailViewViewModel viewModel;
	private MailWebView webView;
	@Nullable
	private MailMessageContent messageContent;
	private MailApplication application;
	private int attachCount;
	private Collection<Attach> attaches;
	private Collection<AttachLink> attachLinks;
	private Collection<AttachCloud> cloudAttaches;
	private Collection<AttachCloudStock> attachCloudStocks;
	private View attachCounterView;
	private AttachmentsAdapter attachmentsAdapter;
	private ViewGroup bodyContainer;
	private GoogleMessageBannerBinder bannerBinder;
	private DkimDelegate dkimDelegate;
	private boolean ampMode;
	private String address;
	private ToolbarPromoManager toolbarPromoManager;
	private View buttonsView;
	private View errorView;
	private View accessDeniedBlock;
	private View attachBlockView;
	private View bottomView;
	private boolean darkTheme;

	private State state = State.INITIALIZATION_STARTED;

	private class BubbleLongClickListener implements View.OnLongClickListener {

		private final AddressViewModel address;

		@Override
		public boolean onLongClick(View v) {
			logContactLongTap();
			showAddressPopup(v, address);
			return true;
		}

		private BubbleLongClickListener(AddressViewModel address) {
			this.address = address;
		}
	}

	private class BubbleClickListener implements View.OnClickListener {

		private final AddressViewModel address;

		@Override
		public void onClick(View v) {
			logContactTap();
			openContact(address);
		}

		private BubbleClickListener(AddressViewModel address) {
			this.address = address;
		}
	}

	/**
	 * Loads the prepared HTML into the web view and hands timing over from body preparation to
	 * body render, so the render timer runs until the page reports it is drawn.
	 */
	@SuppressLint("NewApi")
	private void loadMailBody(final String body) {
		// AMP bodies always use the regular base host; the null host is used only for non-AMP mail
		// when the mailbox feature or the authenticator config asks for it.
		final String baseUrl = "https://" + (!ampMode && (CommonDataManager.getInstance(getContext()).getMailboxContext().isFeatureEnabled(MailFeature.NULL_WEBVIEW_BASE_HOST)
				|| AuthenticatorConfig.getInstance().useNullWebViewBaseHost()) ? getString(R.string.null_webview_base_host) : getString(R.string.webview_base_host));
		webView.loadDataWithBaseURL(baseUrl, body, "text/html", "utf-8", null);
		PerformanceMonitor monitor = PerformanceMonitor.from(getContext());
		monitor.getBodyPreparationTimer().stop();
		monitor.getBodyRenderTimer().start();
	}

	/**
	 * A missing item is skipped without error, so one id list can serve menus that do not contain
	 * every action.
	 */
	private void setMenuItemEnabled(Menu menu, @IdRes int menuItemId, boolean enabled) {
		MenuItem menuItem = menu.findItem(menuItemId);
		if (menuItem != null) {
			menuItem.setEnabled(enabled);
			// Items not allowed by the folder's grants are shown greyed out
			if (FolderGrantsManager.isRestrictedFolder(getMailHeader().getFolderId())) {
				// Restricted folders keep the item enabled state but grey out disallowed items by
				// recoloring the title and dimming the icon to alpha 123 of 255.
				boolean allowed = isMenuItemAllowed(menuItemId);
				if (!allowed) {
					SpannableString spanString;
					Drawable icon = menuItem.getIcon();
					spanString = new SpannableString(menuItem.getTitle().toString());
					spanString.setSpan(new ForegroundColorSpan(0xff888888), 0,
							spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					menuItem.setTitle(spanString);
					if (icon != null) {
						icon.setAlpha(123);
					}
				}
			}
		}
	}

	private void showDkimPlate() {
		if (messageContent != null && dkimDelegate.shouldShowPlate(messageContent.getDkim())) {
			dkimDelegate.showPlate(LayoutInflater.from(getContext()), bodyContainer);
		}
	}

	/**
	 * Every message action is disabled until content has loaded and whenever access is denied;
	 * attachment-wide actions also need attachments present.
	 */
	private void updateMenuItems(Menu menu) {
		boolean enabled = getMessageContent() != null && state != State.ACCESS_DENIED;
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_move, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_spam, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_unspam, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_delete, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_archive, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_print, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_change_cat, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_save_to_cloud, enabled && canSaveToCloud());
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_save_as_pdf, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_unsubscribe, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_save_all_attachments, enabled && !hasEmptyAttachments());
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_share_all_attachments, enabled && !hasEmptyAttachments());
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_redirect, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_mute, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_unmute, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_remind, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_toggle_dark_mode, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_create_event, enabled);
		// Translation is offered only for loaded content without an AMP body, and does not depend
		// on the access-denied state.
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_translate_letter, messageContent != null && TextUtils.isEmpty(messageContent.getAmpBody()));
	}

	/**
	 * Returns the extra (such as a link or image URL) of the element last hit in the web view, or
	 * null when there is no hit result.
	 */
	@Nullable
	private String getHitTestExtra() {
		final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
		return (hitTestResult != null) ? hitTestResult.getExtra() : null;
	}

	/**
	 * Requires messageContent to be non-null; links are reloaded only when the message has a link
	 * group id.
	 */
	private void refreshAttachLinks() {
		if (messageContent.getAttachLinkGroupId() != null) {
			viewModel.loadAttachLinks(getMessageContent());
		}
	}

	/**
	 * Moves the message to trash with undo; the target folder may be replaced by the folder grants
	 * manager for restricted folders.
	 */
	private void moveToTrash() {
		MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
		WaitForActionDialogComplereFactory waitForActionDialogComplereFactory = new WaitForActionDialogComplereFactory();
		long targetFolder = FolderGrantsManager.getTrashFolderId(getFolderId(), MailBoxFolder.trashFolderId());
		new MoveTrashOperation.Builder()
				.setFolderId(targetFolder)
				.setUndoStringProvider(undoStringProvider)
				.setUndoListener(createUndoListenerFabric().getForFolder(targetFolder))
				.setEditorFactory(createEditorFactory())
				.setMailIds(getMailIds())
				.setFragmentManager(getActivity().getSupportFragmentManager())
				.setRequestCode(RequestCode.REMOVE_DIALOG)
				.setDialogFactory(waitForActionDialogComplereFactory)
				.build()
				.run();
		MailAppDependencies.analytics(getContext()).messageAction("MoveToBin", isThreadEnabled(), getMessageId(), getAccount());
	}

	/**
	 * Returns the web view hit type, or 0 when there is no hit result.
	 */
	@Nullable
	private int getHitTestType() {
		final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
		return (hitTestResult != null) ? hitTestResult.getType() : 0;
	}

	/**
	 * Archives the message with undo; the default archive folder id may be overridden by folder
	 * grants.
	 */
	private void archiveMail() {
		MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
		long archFolderId = FolderGrantsManager.getArchiveFolderId(getFolderId(), 500010L);
		new MoveArchiveOperation.Builder()
				.setFolderId(archFolderId)
				.setMailIds(getMailIds())
				.setUndoStringProvider(undoStringProvider)
				.setUndoListener(createUndoListenerFabric().getForFolder(archFolderId))
				.setEditorFactory(createEditorFactory())
				.setFragmentManager(getActivity().getSupportFragmentManager())
				.setRequestCode(RequestCode.ARCHIVE_MAIL_DIALOG)
				.build()
				.run();
		MailAppDependencies.analytics(getContext()).messageAction("Archive", isThreadEnabled(), getMessageId(), getAccount());
	}

	/**
	 * Switches from error or denied layout back to the normal content layout, hiding the counter,
	 * error, retry, denied and attachment blocks.
	 */
	private void showContentView() {
		attachCounterView.setVisibility(View.GONE);
		buttonsView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		bottomView.setVisibility(View.GONE);
		accessDeniedBlock.setVisibility(View.GONE);
		attachBlockView.setVisibility(View.GONE);
	}

	/**
	 * A null intent is ignored; when no activity can handle it or the launch is denied, an error
	 * message is reported instead of crashing.
	 */
	private void startIntentSafely(Intent intent) {
		if (intent != null) {
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException | SecurityException e) {
				AbstractErrorReporter.from(requireContext())
						.error()
						.withMessage(R.string.application_unavailable_to_open_this_file)
						.report();
			}
		}
	}

	/**
	 * Mute state changes only for a non-empty address, but the analytics event is sent either way.
	 */
	private void muteContact(@Nullable String address, boolean needMute) {
		if (!TextUtils.isEmpty(address)) {
			viewModel.setContactMuted(address, needMute);
		}
		MailAppDependencies.analytics(getContext()).contactNotificationAction("dots", needMute);
	}

	/**
	 * Prefers the host activity's snackbar so it survives fragment changes; otherwise shows one
	 * attached to this fragment.
	 */
	private void showSnackbar(SnackbarParams params) {
		if (getActivity() instanceof SnackbarUpdater) {
			((SnackbarUpdater) getActivity()).updateSnackbar(params);
		} else {
			SnackbarWrapper.from(this).show(params);
		}
	}

	/**
	 * Returns null once the fragment is detached; assumes any host activity is an
	 * AppCompatActivity.
	 */
	@Nullable
	private ActionBar getActionBarSafe() {
		final FragmentActivity activity = getActivity();
		return activity != null ? ((AppCompatActivity) activity).getSupportActionBar() : null;
	}

	/**
	 * A missing category in the result clears the message's transaction category; otherwise the
	 * chosen one is applied.
	 */
	private void handleTransactionResult(Intent data, boolean withFilter) {
		final MailItemTransactionCategory transactionCategory = (MailItemTransactionCategory) data.getSerializableExtra("transaction_cat");
		if (transactionCategory == null) {
			CommonDataManager.getInstance(getContext()).clearTransactionCategory(getMailHeader().getMailMessageId(), withFilter);
		} else {
			CommonDataManager.getInstance(getContext()).changeTransactionCategory(transactionCategory, getMailHeader().getMailMessageId(), withFilter);
		}
	}

	private void logAttachments() {
		StringBuilder logBuilder = new StringBuilder();
		logBuilder.append("setAttachments: ");
		logBuilder.append("mAttachCount = ").append(attachCount);
		if (attaches != null) {
			logBuilder.append("mAttachments.size() = ").append(attaches.size());
		} else {
			logBuilder.append("mAttachments = null");
		}
		logBuilder.append("; ");
		if (attachLinks != null) {
			logBuilder.append("mAttachLink.size() = ").append(attachLinks.size());
		} else {
			logBuilder.append("mAttachLink = null");
		}
		logBuilder.append("; ");
		if (cloudAttaches != null) {
			logBuilder.append("mAttachsCloud.size() = ").append(cloudAttaches.size());
		} else {
			logBuilder.append("mAttachsCloud = null");
		}
		if (attachCloudStocks != null) {
			logBuilder.append("mAttachCloudStock.size() = ").append(attachCloudStocks.size());
		} else {
			logBuilder.append("mAttachCloudStock = null");
		}
		logBuilder.append("; ").append("mFrom = ").append(address).append(";");
		LOG.d(logBuilder.toString());
	}

	/**
	 * Outside trash the message moves to trash; inside trash it is removed from trash.
	 */
	private void onDeleteClicked() {
		if (!FolderMatcher.isTrash(headerInfo.getFolderId())) {
			moveToTrash();
		} else {
			removeFromTrash();
		}
	}

	/**
	 * Falls back from AMP to the regular HTML body after an AMP failure; the page is blanked first
	 * so no AMP content stays visible while the plain body renders.
	 */
	private void switchFromAmp() {
		try {
			if (webView != null) {
				webView.stopLoading();
				webView.getSettings().setMixedContentMode(getViewModeIndex());
				webView.loadUrl("about:blank");
				ampMode = false;
				updateRenderedBody();
			}
		} catch (RuntimeException e) {
			LOG.e("Web view init error on switch from amp", e);
			onWebViewError();
		}
		MailAppDependencies.analytics(getAppContext()).ampLoadingError();
	}

	/**
	 * Clears content and shows the error layout; the retry block appears only when the load can be
	 * retried.
	 */
	private void showLoadError(boolean retryPossible) {
		updateContent(null);
		hideMailContent();
		clearProgressDialog();
		errorView.setVisibility(View.VISIBLE);
		attachBlockView.setVisibility(View.VISIBLE);
		if (retryPossible) {
			bottomView.setVisibility(View.VISIBLE);
		}
		mailViewListener.onMessageLoadFailed(headerInfo.getMailMessageId());
		webView.setVisibility(View.GONE);
	}

	/**
	 * The category alert event is sent only when the meta threads evaluator did not abort.
	 */
	private void sendCategoryAlertAnalytics() {
		IsMetaThreadsEnabledForCurrentAccountEvaluator evaluator = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
		String isMetaThreadsEnabled = evaluator.evaluate(null);
		String categoryPlateType = new ChangeCategoryPlateTypeEvaluator(getCategoryViewModel()).evaluate(null);
		if (!evaluator.abort()) {
			MailAppDependencies.analytics(getContext()).addCategoryAlertView(isMetaThreadsEnabled, categoryPlateType);
		}
	}

	private void loadMessageAd() {
		((MailApplication) getAppContext()).getDataManager().getAdManager().forLocation(AdLocation.Type.MESSAGE).preload();
	}

	/**
	 * Builds one address bubble; click opens the contact and long click shows the address popup.
	 */
	private View createBubbleView(@NotNull final AddressViewModel address) {
		BubbleView v = (BubbleView) getActivity().getLayoutInflater().inflate(R.layout.bubble_item, null);
		v.setBubbleStyle(0);
		v.setOnClickListener(new BubbleClickListener(address));
		v.setOnLongClickListener(new BubbleLongClickListener(address));
		TextView textView = v.findViewById(com.vk.qr.R.id.text);
		boolean isPhishingMessage = messageContent != null && messageContent.isMaybePhishing();
		boolean isPhishingConfigEnabled = getConfiguration().getPhishingConfig().isEnabled();
		// False when the header or its sender list is missing.
		boolean isFromAddress = headerInfo != null && headerInfo.getFrom() != null ? headerInfo.getFrom().contains(address.getEmail()) : false;
		boolean isPhishingPlateClosed = headerInfo != null ? PhishingProvider.isPhishingPlateClosed(getContext(), headerInfo.getMailMessageId()) : false;
		// A possibly forged sender is shown by its raw address in the negative color
		if (isPhishingMessage && isPhishingConfigEnabled && isFromAddress && !isPhishingPlateClosed) {
			textView.setText(address.getEmail());
			textView.setTextColor(MaterialColors.getColor(textView, R.attr.vkuiColorTextNegative));
		} else {
			textView.setText(address.getDisplayName());
		}
		v.findViewById(R.id.mute_icon).setVisibility(address.isMuted() ? View.VISIBLE : View.GONE);
		ImageView iconView = v.findViewById(R.id.left_icon);
		ImageLoaderRepository lr = Locator.from(application).locate(ImageLoaderRepository.class);
		lr.getImageLoader(address.getEmail()).loadAvatar(iconView, address.getName(), getActivity(), null);
		return v;
	}

	/**
	 * Destroys the bound banner so the ad releases its resources; nothing happens when no banner
	 * was bound.
	 */
	private void releaseBanner() {
		if (bannerBinder != null) {
			bannerBinder.getBanner().destroy();
		}
	}

	private void markNotSpam() {
		MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
		new MarkNoSpamOperation.Builder()
				.setMailIds(getMailIds())
				.setEditorFactory(createEditorFactory())
				.setUndoStringProvider(undoStringProvider)
				.setUndoListener(createUndoListenerFabric().getNotSpamListener())
				.setRequestCode(RequestCode.NO_SPAM_DIALOG)
				.setFragmentManager(getActivity().getSupportFragmentManager())
				.build()
				.run();
		MailAppDependencies.analytics(getContext()).messageAction("MarkNotSpam", isThreadEnabled(), getMessageId(), getAccount());
	}

	/**
	 * Ignored before content arrives or before the views exist. Header is bound first, then
	 * attachments (only with the view-attachment grant), then the body, so menu resolution sees
	 * the final state.
	 */
	private void onContentLoaded() {
		if (messageContent == null) return;
		if (subjectView == null) return;
		LOG.d("loaded messageContent = " + messageContent.getId());
		bindHeader(buildHeaderInfo(messageContent));
		if (hasGrant(GrantsEnum.VIEW_ATTACHMENT)) {
			updateAttachments();
		}
		updateRenderedBody();
		toolbarPromoManager.onResolutionChanged(updateMenuResolution());
		saveMessageContent();
	}

	private List<String> extractSmartReplies(List<SmartReply> smartReplies) {
		List<String> replies = new ArrayList<>();
		for (SmartReply reply : smartReplies) {
			replies.add(reply.getSmartReplyContent());
		}
		return replies;
	}

	/**
	 * Spam marking goes through a confirmation dialog; it is committed allowing state loss so it
	 * does not throw after state is saved.
	 */
	private void markSpam() {
		ResultReceiverDialog dlg = ConfirmMarkSpamDialog.newInstance(createEditorFactory(), isConfigEnabled(), new MailsUndoStringProvider(1),
				createUndoListenerFabric().getForFolder(950L));
		dlg.setRequestCode(RequestCode.SPAM_DIALOG);
		getFragmentManager().beginTransaction().add(dlg, "MarkSpam").commitAllowingStateLoss();
		MailAppDependencies.analytics(getContext()).messageAction("MarkSpam", isThreadEnabled(), getMessageId(), getAccount());
	}

	/**
	 * Requires all four attachment collections to be non-null; addAll throws on a null collection.
	 */
	private Collection<AttachInformation> collectAttachments() {
		Collection<AttachInformation> infos = new ArrayList<>();
		infos.addAll(attaches);
		infos.addAll(attachLinks);
		infos.addAll(cloudAttaches);
		infos.addAll(attachCloudStocks);
		return infos;
	}

	/**
	 * A signature is detected by a marker the body formatter inserts into the HTML.
	 */
	private boolean hasSignature() {
		MailMessageContent mailMessageContent = getMessageContent();
		return mailMessageContent != null && mailMessageContent.getFormattedBodyHtml().contains("mail-app-replaced-attr-sig");
	}

	private void markFlagged() {
		viewModel.markMessage(createEditorFactory(), MarkOperation.FLAG_SET);
		MailAppDependencies.analytics(getContext()).messageAction("MarkFlag", isThreadEnabled(), getMessageId(), getAccount());
	}

	/**
	 * Flips the local flag before applying it; on web view failure the error handler runs.
	 */
	private void toggleDarkMode() {
		try {
			darkTheme = !darkTheme;
			webView.toggleDarkTheme(getContext(), getDarkThemeEnabled());
			updateMenuResolution();
			MailAppDependencies.analytics(getContext())
					.toggleMailDarkMode(getDarkThemeEnabled(), getNightModeSetting());
		} catch (RuntimeException e) {
			LOG.e("Web view init error on toggle dark mode", e);
			onWebViewError();
		}
	}

	/**
	 * Unsubscribe has priority over add-contact; without a context or before the message is ready
	 * the footer is disabled.
	 */
	private MailFooterState getFooterState() {
		final Context context = getContext();
		if (context != null && new MailViewMenuBuilder.UnsubscribeAction(context).isAvailable(headerInfo, messageContent)) {
			return MailFooterState.UNSUBSCRIBE;
		}
		if (isReady()) {
			return MailFooterState.ADD_CONTACT;
		}
		return MailFooterState.DISABLED;
	}
}
