package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.EditOperationFactory;
import ru.pelraro.logic.content.impl.IsMetaThreadsEnabledForCurrentAccountEvaluator;
import ru.pelraro.logic.content.impl.RemoveFromTrashOperation;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.addressbook.card.ContactActivity;
import ru.pelraro.ui.addressbook.model.ContactInfo;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.UnsubscribeCompleteDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.OperationConfirmDialog;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.SmartReplyAdapter;
import ru.pelraro.ui.fragments.adapter.SpacingItemDecorator;
import ru.pelraro.ui.fragments.adapter.ad.ReadEmailAdAdapter;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryPlateTypeEvaluator;
import ru.pelraro.ui.fragments.mailbox.category.SelectCategoryDialog;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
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
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.SmartReplyView;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.MemoryUtils;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
		MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>,
		GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener,
		Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener,
		SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver,
		WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView,
		DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner,
		AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
		ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver,
		FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
		TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner {
	private static final Log LOG = Log.getLog(MailViewFragment.class);

	private class ToolBarShowRule implements ToolBarAnimator.ShowRule {
		@Override
		public boolean isToolbarHidden() {
			// The toolbar stays visible only while this fragment is active and the content is
			// scrolled near the top or near the bottom; anywhere in between it is hidden.
			return !isActiveFragment() || (!isAtContainerTop() && !isAtBottom());
		}

		public boolean isAtBottom() {
			// Near the bottom means within one toolbar_min_height of the maximum scroll. For
			// example, with a max scroll of 2000 and a height of 56, any scroll above 1944 counts.
			return (messageContainer.getMaxScrollContainerY() - getToolbarMinHeight(messageContainer.getContext()))
					< messageContainer.getScrollContainerY();
		}

		public boolean isAtContainerTop() {
			// Near the top means scrolled by less than one toolbar_min_height.
			return messageContainer.getScrollContainerY() < getToolbarMinHeight(messageContainer.getContext());
		}

		private int getToolbarMinHeight(Context context) {
			return context.getResources().getDimensionPixelSize(com.my.mail.R.dimen.toolbar_min_height);
		}
	}

	private HeaderInfo headerInfo;
	private MailMessageContainer messageContainer;
	private MailViewViewModel viewModel;
	@Nullable
	private MailMessageContent messageContent;
	private CommonDataManager dataManager;
	@Nullable
	private BannersContent topBannersContent;
	@Nullable
	private BannersContent bottomBannersContent;
	private ToolBarAnimator.ShowRule toolBarShowRule;
	private boolean headerReady;
	private MailFooterConfiguration<FooterSections> footerConfiguration;
	private boolean ampMode;
	private CheckableImageView flagButton;
	private CheckableImageView favoriteCheckbox;
	@Nullable
	private DeepFastReply deepFastReply;
	private ToggleButton toggleButton;
	private SmartReplyActionDelegate<MailViewFragment> smartReplyDelegate;
	private State state = State.INITIALIZATION_STARTED;
	private ReadEmailAdBannerStorage adBannerStorage = new ReadEmailAdBannerStorage();
	private boolean contentReady = false;

	@Nullable
	private ProgressDialogFragment getSaveAllAttachesDialog() {
		return (ProgressDialogFragment) getActivity().getSupportFragmentManager()
				.findFragmentByTag("save_all_attaches_dialog");
	}

	/**
	 * Finds a deeplink smart reply whose sender pattern matches the sender of the current mail
	 */
	private void processDeeplinkSmartReplies() {
		// Any failure, such as a bad regex or a missing condition, is logged and leaves
		// deepFastReply unchanged, so the mail view still opens.
		try {
			Configuration configuration = getConfiguration();
			HeaderInfo info = getMailHeader();
			if (!configuration.isDeeplinkSmartRepliesEnabled() || info == null) {
				return;
			}

			// A reply is already resolved for this message, so it is not searched for again; a
			// different message id runs the search again.
			if (deepFastReply != null && deepFastReply.getMailMessageId().equals(info.getMailMessageId())) {
				return;// already processed
			}

			List<Configuration.DeeplinkSmartReply> smartReplies = configuration.getDeeplinkSmartReplies();
			if (smartReplies == null || smartReplies.isEmpty()) {
				return;
			}

			// The sender must tokenize to exactly one address. Zero addresses or several addresses
			// skip deeplink replies entirely.
			Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(info.getFrom());
			if (tokens.length != 1) {//suppose one email in from field
				return;
			}
			String senderEmail = tokens[0].getAddress();
			// The first configured reply whose sender pattern matches the whole address wins, so
			// list order decides priority.
			for (Configuration.DeeplinkSmartReply smartReply : smartReplies) {
				if (Pattern.matches(smartReply.getCondition().getSenderPattern(), senderEmail)) {
					deepFastReply = new DeepFastReply(info.getMailMessageId(), smartReply);
					return;
				}
			}
		} catch (Exception e) {
			LOG.w("Deeplinks smart replies processing failed!", e);
		}
	}

	private void showBottomAdBanner(@NotNull BannersContent content, @NotNull ReadEmailAdAdapter.AdHostProvider adHostProvider) {
		// The loop exits after the first banner, so only the first one loads; an empty banner list
		// loads nothing.
		for (AdvertisingBanner advertisingBanner : content.getBanners()) {
			adBannerStorage.getAdapter(getActivity(), advertisingBanner, adHostProvider, content.getLocation().getType()).load();
			break;// Render only first banner
		}

	}


	/**
	 * Items not listed here are always allowed. Change category depends on the folder not being
	 * shared, not on a grant.
	 */
	private boolean isMenuItemAllowed(int menuItemId) {
		switch (menuItemId) {
			case com.my.mail.R.id.toolbar_mailview_action_save_as_pdf:
			case com.my.mail.R.id.toolbar_mailview_action_print:
				return hasGrant(GrantsEnum.PRINT);

			case com.my.mail.R.id.toolbar_mailview_action_save_all_attachments:
			case com.my.mail.R.id.toolbar_mailview_action_share_all_attachments:
				return hasGrant(GrantsEnum.VIEW_ATTACHMENT);

			case com.my.mail.R.id.toolbar_mailview_action_spam:
			case com.my.mail.R.id.toolbar_mailview_action_unspam:
				return hasGrant(GrantsEnum.MOVE_TO_SPAM);

			case com.my.mail.R.id.toolbar_mailview_action_change_cat:
				// This dereferences headerInfo, so the menu must only be checked after the header
				// has been read.
				return !FolderGrantsManager.isSharedFolder(headerInfo.getFolderId());

			case com.my.mail.R.id.toolbar_mailview_action_delete:
				return hasGrant(GrantsEnum.REMOVE);

			case com.my.mail.R.id.toolbar_mailview_action_redirect:
				return hasGrant(GrantsEnum.REDIRECT_EVERYWHERE);

			case com.my.mail.R.id.toolbar_mailview_action_archive:
				return hasGrant(GrantsEnum.MOVE_TO_ARCHIVE);

			case com.my.mail.R.id.toolbar_mailview_action_move:
				return hasGrant(GrantsEnum.MOVE);

			case com.my.mail.R.id.toolbar_mailview_action_create_event:
				return hasGrant(GrantsEnum.CREATE_EVENT);

			default:
				return true;
		}
	}

	public static Drawable createFlagIcon(Context context) {
		StateListDrawable stateListDrawable = new StateListDrawable();

		// StateListDrawable picks the first state set that matches, so order matters:
		// checked+enabled, then checked, then enabled, then the wildcard fallback. Putting the
		// wildcard earlier would hide every later state.
		Drawable checkedActive = AppCompatResources.getDrawable(context, com.my.mail.R.drawable.ic_flag_checked).mutate();
		checkedActive.setTint(ContextCompat.getColor(context, com.my.mail.R.color.ic_flag));
		stateListDrawable.addState(new int[]{android.R.attr.state_checked,
				android.R.attr.state_enabled}, checkedActive);

		Drawable checkedDisabled = AppCompatResources.getDrawable(context, com.my.mail.R.drawable.ic_flag_checked).mutate();
		checkedDisabled.setTint(ContextCompat.getColor(context, com.my.mail.R.color.ic_flag_disabled));
		stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDisabled);

		Drawable normalActive = AppCompatResources.getDrawable(context, com.my.mail.R.drawable.ic_flag_normal).mutate();
		normalActive.setTint(ContextCompat.getColor(context, com.my.mail.R.color.icon_secondary));
		stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalActive);

		Drawable normalDisabled = AppCompatResources.getDrawable(context, com.my.mail.R.drawable.ic_flag_normal).mutate();
		normalDisabled.setTint(ContextCompat.getColor(context, com.my.mail.R.color.icon_secondary_disabled));
		stateListDrawable.addState(StateSet.WILD_CARD, normalDisabled);

		return stateListDrawable;
	}

	/**
	 * This only runs until a header is set; after that the arguments are never read again, so a
	 * later argument change is ignored.
	 */
	private void readArguments() {
		if (headerInfo != null) {
			return;
		}

		Bundle arguments = getArguments();
		if (arguments == null) {
			LOG.e("Mail view fragment invoked with null arguments");
			return;
		}

		HeaderInfo header = (HeaderInfo) arguments.getParcelable("extra_mail_header_info");
		LOG.d("Header argument is '" + header);
		// A missing header leaves headerInfo null, so the next call will read the arguments again.
		if (header != null) {
			headerInfo = header;
		}

		// contentReady only ever turns on here; once true it is never reset by these arguments.
		if (!contentReady) {
			contentReady = getArguments().getBoolean("extra_is_primary_fragment");
		}
	}

	private void showBottomAdIfNeeded() {
		if (bottomBannersContent != null && isBannerAllowed(bottomBannersContent)) {
			showBottomAdBanner(bottomBannersContent, new BottomAdBlockProvider());
		}
	}

	private View createSmartReplyView(List<String> templates) {
		View smartReplyRoot = getLayoutInflater(null).inflate(com.my.mail.R.layout.smart_reply_view, null);

		SmartReplyView smartReplyView = (SmartReplyView) smartReplyRoot.findViewById(com.my.mail.R.id.smart_reply_recycler_view);
		FlowLayoutManager layoutManager = new FlowLayoutManager();
		layoutManager.setAutoMeasureEnabled(true);
		smartReplyView.setLayoutManager(layoutManager);
		smartReplyView.setAdapter(new SmartReplyAdapter(templates, smartReplyDelegate));

		int verticalOffset = getResources()
				.getDimensionPixelOffset(com.my.mail.R.dimen.smart_reply_items_vertical_offset);
		int horizontalOffset = getResources()
				.getDimensionPixelOffset(com.my.mail.R.dimen.smart_reply_items_horizontal_offset);
		smartReplyView.addItemDecoration(new SpacingItemDecorator(horizontalOffset, verticalOffset));
		return smartReplyRoot;
	}

	private void onToggleCheckedChanged(CompoundButton button, boolean isChecked) {
		// The new width fits the toggle's label: its left and right padding plus the uppercased
		// text width. For example, padding of 16+16 and text of 80px gives 112px.
		if (setBottomPanelVisible(isChecked)) {
			ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
			int widthMargin = toggleButton.getPaddingLeft() + toggleButton.getPaddingRight();
			String textToMeasure = isChecked ? toggleButton.getTextOn().toString() : toggleButton.getTextOff()
					.toString();
			int toggleWidth = (int) (widthMargin + toggleButton.getPaint()
					.measureText(textToMeasure.toUpperCase()));
			layoutParams.width = toggleWidth;
			button.setLayoutParams(layoutParams);
			viewModel.onToggleCheckedChanged(isChecked);
		} else {
			// the panel refused the change, so revert the toggle
			button.setChecked(!isChecked);
		}
	}

	private void showAddressPopup(View address, @NotNull AddressViewModel email) {
		BubblePopupWindow window = new BubblePopupWindow(getActivity(), email, this);
		window.showAsDropDown(address, 0, 0);
	}

	public static Drawable createUnreadIcon(Context context) {
		StateListDrawable stateListDrawable = new StateListDrawable();

		// Same state order as the flag icon: the most specific state set comes first and the
		// wildcard comes last, because the first match wins.
		Drawable checkedActive = AppCompatResources.getDrawable(context, com.my.mail.R.drawable.ic_unread_checked).mutate();
		checkedActive.setTint(ContextCompat.getColor(context, com.my.mail.R.color.contrast_primary));
		stateListDrawable.addState(new int[]{android.R.attr.state_checked,
				android.R.attr.state_enabled}, checkedActive);

		Drawable checkedDisabled = AppCompatResources.getDrawable(context, com.my.mail.R.drawable.ic_unread_checked).mutate();
		checkedDisabled.setTint(ContextCompat.getColor(context, com.my.mail.R.color.contrast_primary_disabled));
		stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDisabled);

		Drawable normalActive = AppCompatResources.getDrawable(context, com.my.mail.R.drawable.ic_unread_normal).mutate();
		normalActive.setTint(ContextCompat.getColor(context, com.my.mail.R.color.icon_secondary));
		stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalActive);

		Drawable normalDisabled = AppCompatResources.getDrawable(context, com.my.mail.R.drawable.ic_unread_normal).mutate();
		normalDisabled.setTint(ContextCompat.getColor(context, com.my.mail.R.color.icon_secondary_disabled));
		stateListDrawable.addState(StateSet.WILD_CARD, normalDisabled);

		return stateListDrawable;
	}

	private NewMailParameters createNewMailParameters() {
		return new NewMailParameters.Builder().setHeaderInfo(getMailHeader()).build();
	}

	private void renderBody(MailMessageContent content) {
		// The body is drawn only after the content loaded or was rendered; in earlier states
		// nothing is drawn.
		if (state == State.LOADED_CONTENT_OK || state == State.RENDERED) {
			if (ampMode) {
				loadMailBody(content.getAmpBody());
			} else {
				// Non-AMP rendering reads the messageContent field, not the content parameter
				// passed in.
				applyPaletteToBody(messageContent.getFormattedBodyHtml());
			}
		}
	}

	private void showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType fromView) {
		SelectCategoryDialog selectCategory = SelectCategoryDialog.newInstance(getMailHeader(), getAppContext(), fromView);
		selectCategory.setResultReceiver(this, RequestCode.CHANGE_CATEGORY);
		selectCategory.show(getFragmentManager(), "CHANGE_CATEGORY_DLG");
		// Report the category change click to analytics
		IsMetaThreadsEnabledForCurrentAccountEvaluator isMetaThreadsEnabledForCurrentAccountEvaluator =
				new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
		String isMetacontact = isMetaThreadsEnabledForCurrentAccountEvaluator.evaluate(null);
		ChangeCategoryPlateTypeEvaluator categoryPlateTypeEvaluator = new ChangeCategoryPlateTypeEvaluator(getCategoryViewModel());
		String clickedOn = categoryPlateTypeEvaluator.evaluate(null);
		// Analytics are reported only if the meta-threads evaluator did not abort; the dialog is
		// shown either way.
		if (!isMetaThreadsEnabledForCurrentAccountEvaluator.abort()) {
			MailAppDependencies.analytics(getContext()).addCategoryAlertActionClick(fromView.toString(),
					isMetacontact,
					clickedOn);
		}
	}

	private AbstractAccessDialogFragment createAccessDialog(EditorFactory factory) {
		// The spam confirmation appears only when the config and the remove-after-spam feature are
		// both enabled; otherwise the unsubscribe-complete dialog is shown.
		if (isConfigEnabled() && shouldRemoveAfterSpam(factory)) {
			return OperationConfirmDialog.newInstance(new EditOperationFactory(factory).createSpamOperation(),
					getConfiguration().getRemoveAfterSpamConfirmTitle(), getConfiguration().getRemoveAfterSpamConfirmMessage());
		}

		return UnsubscribeCompleteDialog.newInstance(factory);
	}

	private ToolBarAnimator.ShowRule getShowRule() {
		// The rule is created lazily and then reused for the fragment's lifetime.
		if (toolBarShowRule == null) {
			toolBarShowRule = new ToolBarShowRule();
		}
		return toolBarShowRule;
	}

	private void updateFooter() {
		// The footer state is applied only for the active fragment with loaded content, but the
		// offset and footer are always pushed to the container.
		if (isActiveFragment() && getMessageContent() != null) {
			getFooterState().apply(getContext(), headerInfo.getFrom(),
					getMetaContact(), this, footerConfiguration);
		}
		footerConfiguration.setReplyButtonOffset(getReplyButtonOffset());
		messageContainer.setFooter(footerConfiguration.getFooter());
	}

	private void openContact(AddressViewModel contactInfo) {
		ContactInfo info = new ContactInfo(contactInfo.getEmail(), contactInfo.getName());
		info.setFull(contactInfo.isFull());
		info.setMuted(contactInfo.isMuted());
		Intent intent = new Intent(getActivity(), ContactActivity.class);
		intent.putExtra("contactInfo", info);
		intent.putExtra("from", "MailView");
		startActivityForResult(intent, RequestCode.CONTACT_INFO);
	}

	private void removeFragmentByTag(String tag) {
		// When the fragment is not attached, getFragmentManager is not called and nothing is
		// removed.
		Fragment fragment = isAdded() ? getFragmentManager().findFragmentByTag(tag) : null;
		if (fragment != null) {
			// State loss is allowed so removal works after onSaveInstanceState; the pending
			// transactions are executed at once so the fragment is gone before this returns.
			getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
			getFragmentManager().executePendingTransactions();
		}
	}

	private SmartReplyFragmentParams createSmartReplyParams(boolean fromFastReply) {

		return new SmartReplyFragmentParams.Builder()
				.setHasSmartReply(hasSmartReplyFooter())
				.setBeenViewedSmartReply(isSmartReplyShown())
				.setIsLaunchFromSmartReply(fromFastReply)
				.setHasStageSmartReply(isSmartReplyStage())
				.setIsDefault(isSmartReplyActive())
				.build();
	}

	private boolean shouldRemoveAfterSpam(EditorFactory factory) {
		return dataManager.isFeatureSupported(MailFeature.REMOVE_AFTER_SPAM, new MailFeature.RemoveAfterSpamParams(getContext(),
				factory.hasNewsletters()));
	}

	private void markMessageRead() {
		// headerReady is set before the read request is sent. messageContent must be non-null
		// here.
		headerReady = true;
		dataManager.markMessageRead(messageContent.getId(), messageContent.getFrom());
	}

	private void showContextMenu(WebViewMenu.Creator creator) {
		ResultReceiverDialog dialog = creator.create();
		dialog.setResultReceiver(this, RequestCode.CONTEXT_MENU);
		// The dialog is added with allowed state loss, so it may be dropped if the state is saved
		// at the same time.
		getFragmentManager().beginTransaction().add(dialog, "CONTEXT_MENU_FRAGMENT").commitAllowingStateLoss();
	}

	public static boolean hasFreeSpaceForAttach(String account, final AttachInformation attachInfo, final Context context) {
		boolean hasFreeSpace = false;
		File accountStorage = DirectoryRepository.from(context).getAttachmentsDirectory(account);
		if (accountStorage != null) {
			// An existing directory is used as is; otherwise it must be creatable. A null
			// directory or a failed mkdirs means no space.
			if (accountStorage.exists() || accountStorage.mkdirs()) {
				long freeSpaceInBytes = MemoryUtils.getAvailableBytes(accountStorage);
				long fileSize = attachInfo.getFileSizeInBytes();
				// This is a strict comparison, so a file exactly equal to the free space is
				// rejected.
				if (fileSize < freeSpaceInBytes) {
					hasFreeSpace = true;
				}
			}
		}
		return hasFreeSpace;
	}

	private void sendFastReply() {
		// Smart replies are loaded only when the second availability check passes and the first
		// one fails.
		if (isSmartReplyAvailable2() && !isSmartReplyAvailable()) {
			final ReplyContainer replyContainer =
					new ReplyContainer(headerInfo.getMailMessageId(), headerInfo.getTo(), headerInfo.getCc());
			getPresenterFactory().createFastReplyPresenter(this).loadSmartReplies(replyContainer, null);
		}
	}

	private void removeFromTrash() {
		// The undo text is built for a single mail.
		final MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
		final WaitForActionDialogComplereFactory compleFactory = new WaitForActionDialogComplereFactory();

		new RemoveFromTrashOperation.Builder()
				.setEditorFactory(createEditorFactory())
				.setUndoStringProvider(undoStringProvider)
				.setUndoListener(createUndoListenerFabric().getForFolder(-1L))
				.setRequestCode(RequestCode.REMOVE_FROM_TRASH_DIALOG)
				.setCompleteFactory(compleFactory)
				.setAccessCallBackHolder(getAccessCallBackHolder())
				.setFragmentManager(getActivity().getSupportFragmentManager())
				.build().execute();

		MailAppDependencies.analytics(getContext())
				.messageAction("Delete", isThreadEnabled(), getMailId(), getAccount());
	}

	private boolean isDescendantOf(
			@NonNull View child,
			@NonNull ViewGroup parent) {

		ViewParent current = child.getParent();
		// This walks up through all ancestors, not just the direct parent; a child with no parent
		// returns false.
		while (current != null) {
			if (current == parent) {
				return true;
			}
			current = current.getParent();
		}

		return false;
	}

	private void showSdCardNotReadyDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(getString(com.my.mail.R.string.mailbox_mailcontent_attach_sd_card_is_not_ready));
		builder.setTitle(com.my.mail.R.string.app_name);
		// The button only dismisses the dialog.
		builder.setPositiveButton(com.my.mail.R.string.ok, (dialog, whichButton) -> {
		});
		builder.create().show();
	}

	/**
	 * The favourite and flag buttons are always toggled together.
	 */
	private void setNavigationButtonsEnabled(boolean enabled) {
		favoriteCheckbox.setEnabled(enabled);
		flagButton.setEnabled(enabled);
	}

}
