package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;

import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.ui.CancelMoneyTransactionDialog;
import ru.pelraro.ui.NavigationIconSetter;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.adapter.AttachLocation;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.AttachmentsInReadMailDecorator;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.MailViewMenuBuilder;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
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
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.view.FontTextView;
import ru.pelraro.uikit.view.Fonts;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.DateFormat;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

/**
 * The view of a single mail message.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>,
        GetMessageEventCallback, MailFooterState.FooterBroker,
        ContentImagesView, MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer,
        FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost,
        DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener,
        ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider,
        AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner,
        PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
        MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener,
        OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner,
        MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner {

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private HeaderInfo headerInfo;
    private TextView subjectView;
    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    private TextView dateView;
    private MailMessageContainer messageContainer;
    private  MailViewViewModel viewModel;
    private MailWebView webView;
    private MailViewImagePresenter imagePresenter;
    @Nullable
    private MailMessageContent messageContent;
    private CommonDataManager dataManager;


    // Attachment attributes
    private int attachCount;
    private Collection<Attach> attaches;
    private Collection<AttachLink> attachLinks;
    private Collection<AttachCloud> cloudAttaches;
    private Collection<AttachCloudStock> attachCloudStocks;
    private View attachCounterView;
    private RecyclerView attachRecyclerView;
    private AttachmentsAdapter attachmentsAdapter;
    private LetterReminderDelegate reminderDelegate;
    private MailFooterConfiguration<FooterSections> footerConfiguration;

    private boolean ampMode;
    private String address;
    private boolean addressesExpanded;

    private ToolbarPromoManager toolbarPromoManager;

    private ToolbarManager toolbarManager;
    private View hiddenBlockView;
    private ToggleButton toggleButton;
    private TextView attachCountLabel;
    private LinearLayout noticeContainer;

    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();

    private Collection<AttachMoney> attachMoney = new ArrayList<>();

    private State state = State.INITIALIZATION_STARTED;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean addContactPending = false;
    private boolean contentReady = false;

    @NonNull
    private Resolution resolution = new Resolution(new HashMap<>());

    private SaveAsActionConfiguration saveAsConfiguration = new SaveAsActionConfiguration();

    private class ChangeCategoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MailViewFragment.this.showChangeCategory(Configuration.CategoryChangeBehavior.ViewType.PLATE);
        }
    }

    /**
     * These are the footer sections. Each one supplies the delegate that adds its component.
     * BLANK_FRAME uses a blank-frame delegate, and all the others use the default one.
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

        @Override
        @NonNull
        public AddFooterComponentDelegate getDelegate() {
            return mDelegate;
        }
    }

    private void trackMessageLeave(long duration) {
        MailAppDependencies.analytics(getAppContext()).messageLeave(getAccount(), getMessageId(), duration);
        onMessageLeave(duration);
    }

    private void applyState(State pendingState) {
        LOG.d("Apply pending state " + pendingState + " this = " + this);
        state.applyPendingState(this, pendingState);
    }

    /**
     * The plural form is chosen from the message's attachment count. The retry action reuses the
     * save-to-cloud click listener.
     */
    private void showSaveToCloudError() {
        String message = getResources()
                .getQuantityString(R.plurals.save_to_cloud_unable_to_upload, getMessageContent().getAttachCount());
        showSnackbar(new SnackbarParams().setMessage(message)
                .setAction(getString(R.string.retry), saveToCloudConfiguration.getClickListener())
                .setDuration(1500));
    }

    /**
     * Returns the e-mail address behind a hit of the given type, or null if there is none.
     */
    @Nullable
    private static String extractEmail(String extra, int type) {
        if (extra != null && type == 4) {
            return extra;
        }
        if (isMailtoLink(extra, type)) {
            String link = MailWebViewClient.findMailtoLink(extra);
            if (link != null) {
                return link.substring(7);
            }
        }
        return null;
    }

    private void openBannerAd(BannersAdapterOld.StaticBannerHolder holder, AdLocation.Type locationType) {
        dataManager.getAdsManager()
                .forLocation(locationType)
                .withProvider(holder.getBinder().getCurrentProvider())
                .open()
                .execute();
    }

    /**
     * This is only true when smart reply is available, a listener is attached, and the listener
     * has recorded the shown event for this message id.
     */
    private boolean wasSmartReplyShown() {
        if (isSmartReplyAvailable() && analyticsEventListener != null) {
            String mailMessageId = headerInfo.getMailMessageId();
            return analyticsEventListener.isEventHappened(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN, mailMessageId);
        }
        return false;
    }

    private void setupCategoryView(@NonNull View categoryView, @DrawableRes int leftIcon, @ColorInt int leftIconTint,
            @StringRes int text, boolean isBold, boolean isAllCaps, @ColorInt int textColor, @DrawableRes int rightIcon,
            @ColorInt int rightIconTint) {
        ImageView iconView = (ImageView) categoryView.findViewById(R.id.category_icon);
        // Each drawable is mutated before tinting, so the tint does not spread to other users of
        // the same resource drawable.
        Drawable iconDrawable = VectorDrawableCompat.create(getResources(), leftIcon, null).mutate();
        Colorizer.applyTint(iconDrawable, leftIconTint);
        iconView.setImageDrawable(iconDrawable);
        FontTextView nameView = (FontTextView) categoryView.findViewById(R.id.category_name);
        nameView.setText(text);
        if (isBold) {
            nameView.setFont(FontTextView.getFont(Fonts.FONT_ROBOTO_MEDIUM));
        } else {
            nameView.setFont(FontTextView.getFont(Fonts.ROBOTO_REGULAR_TTF));
        }
        nameView.setAllCaps(isAllCaps);
        nameView.setTextColor(textColor);
        ImageView switchView = (ImageView) categoryView.findViewById(R.id.category_switch);
        // A rightIcon of -1 means there is no switch icon, and the switch view is hidden. The
        // whole category view stays clickable either way.
        if (rightIcon != -1) {
            switchView.setVisibility(View.VISIBLE);
            Drawable switchDrawable = VectorDrawableCompat.create(getResources(), rightIcon, null).mutate();
            Colorizer.applyTint(switchDrawable, rightIconTint);
            switchView.setImageDrawable(switchDrawable);
            switchView.setClickable(true);
            switchView.setOnClickListener(new ChangeCategoryClickListener());
        } else {
            switchView.setVisibility(View.GONE);
        }
        categoryView.setOnClickListener(new ChangeCategoryClickListener());
    }

    /**
     * The footer padding leaves room for a normal-size floating button, the reply-menu margin on
     * both sides of it, and the bottom ad padding.
     */
    private int getFooterBottomPadding() {
        return getResources().getDimensionPixelSize(R.dimen.fab_size_normal)
                + getResources().getDimensionPixelSize(R.dimen.reply_menu_margin) * 2
                + getResources().getDimensionPixelSize(R.dimen.ads_in_letter_bottom_padding);
    }

    /**
     * This gives the vertical midpoint of the smart reply section. For example, an offset of 100
     * and a height of 40 give 120.
     */
    private int getSmartReplyCenter() {
        MailFooterConfiguration<FooterSections> configuration = footerConfiguration;
        FooterSections section = FooterSections.SMART_REPLY;
        return configuration.getSectionOffset(section) + footerConfiguration.getSectionHeight(section) / 2;
    }

    /**
     * Rebuilds the options menu model from the header, content, address expansion, reminder state,
     * theme and translation state, then invalidates the activity menu. Returns null, and leaves
     * the previous resolution in place, when there is no activity or header yet.
     */
    @Nullable
    private Resolution updateMenuResolution() {
        Activity activity = getActivity();
        if (activity != null && headerInfo != null) {
            LetterReminderDelegate delegate = reminderDelegate;
            // A missing reminder delegate counts as no reminder being set.
            boolean reminderSet = delegate != null && delegate.isReminderSet();
            resolution = new MailViewMenuBuilder(activity).build(headerInfo, messageContent, addressesExpanded,
                    reminderSet, getDarkThemeEnabled(), isTranslated());
            activity.invalidateOptionsMenu();
            return resolution;
        }
        return null;
    }

    private void onContactAdded() {
        addContactPending = false;
        updateFooter();
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddSuccess");
    }

    /**
     * Checks whether any activity can handle an insert-or-edit request for a contact item. When
     * the lookup yields nothing, it counts as unavailable.
     */
    private boolean canAddContact() {
        Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
        intent.setType("vnd.android.cursor.item/contact");
        return (ResolveInfo) PackageManagerUtil.with(getActivity())
                .resolveActivity(intent, 65536)
                .withDefault(null)
                .execute() != null;
    }

    private void showInWebView(String data) {
        // Rendering needs an added fragment, a WebView and message content. If any is missing,
        // nothing is rendered, and isViewNotReady reports which ones were missing.
        if (isViewNotReady()) {
            return;
        }
        LOG.d("Setting message content to the WebView");
        try {
            // The cache and history are cleared before new content is loaded, so the previous
            // message's pages and back stack do not carry over into this one.
            webView.clearCache(true);
            webView.clearHistory();
            // The tag records which message the WebView is showing, using the header's mail
            // message id.
            webView.setTag(headerInfo.getMailMessageId());
            MailWebView mailWebView = this.webView;
            MailMessageContent mailMessageContent = this.messageContent;
            setupWebView(mailWebView, mailMessageContent, new MessageContentInlineAttachProvider(mailMessageContent), new MailWebViewClient.AMPCallback() {
                @Override
                public void onAmpFailed() {
                    // The AMP failure callback may arrive off the main thread, so the switch back
                    // from AMP is posted to the main-looper handler, where view changes are
                    // allowed.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            switchFromAmp();
                        }
                    });
                }
            });
            prepareImages();

            loadMailBody(data);

            webView.refreshDrawableState();
        } catch (RuntimeException e) {
            LOG.e("Web view init error on content ready", e);
            onWebViewInitFailed();
        }

        // In AMP mode the content view is not shown here. Only the HTML path reveals it at this
        // point.
        if (!ampMode) {
            showContentView();
        }
        updateFooter();
        showReadEmailAd();
        refreshTopAdBanner();
        showBottomAdIfNeeded();
        if (BuildVariantHelper.isInternalBuild()) {
            refreshSender();
        }
    }

    private boolean hasFileAttachments() {
        if (messageContent == null)
            return false;
        return !messageContent.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty();
    }

    /**
     * Populates views
     */
    private void updateAttachments() {
        // This requires messageContent to be non-null, because every field below is read from it
        // without a check. The fields are refreshed together so they always describe the same
        // message.
        attachCount = messageContent.getAttachCount();
        attaches = messageContent.getAttachList(Attach.Disposition.ATTACHMENT);
        attachLinks = messageContent.getAttachLinksList();
        cloudAttaches = messageContent.getAttachmentsCloud();
        attachCloudStocks = messageContent.getAttachmentsCloudStock();
        attachMoney = messageContent.getAttachMoney();
        address = messageContent.getFrom();
        logAttachments();
        if (hasAttachments()) {
            attachRecyclerView.setVisibility(View.VISIBLE);
            attachRecyclerView.setItemAnimator(new SimpleAnimation());
            // A new decoration is added on every call. If this method runs more than once on the
            // same RecyclerView, the decorations accumulate.
            attachRecyclerView.addItemDecoration(new AttachmentsInReadMailDecorator(getActivity()));

            // Adapter items are ordered as regular attachments, then links, then cloud files, then
            // cloud stock items, and finally the converted money items.
            List<AttachInformation> sourceData = new ArrayList();
            sourceData.addAll(attaches);
            if (!attachLinks.isEmpty()) {
                sourceData.addAll(attachLinks);
                // Attach links are refreshed only when none of them is already a cloud file link.
                if (!hasCloudFileLink()) {
                    refreshAttachLinks();
                }
            }

            if (hasPendingAttachments()) {
                markMessageRead();
            }

            sourceData.addAll(this.cloudAttaches);
            sourceData.addAll(this.attachCloudStocks);

            List adaptedSourceData = new ArrayList();
            adaptedSourceData.addAll(sourceData);
            adaptedSourceData.addAll(MoneyToViewModelConverter.convert(attachMoney));

            attachmentsAdapter = new AttachmentsAdapter(getActivity(), adaptedSourceData, getMailHeader().getAccountName(), this, deleteAttachCallback, AttachLocation.MAIL_READ);
            attachRecyclerView.setAdapter(attachmentsAdapter);
            attachCounterView.setVisibility(View.VISIBLE);
            // Money items are added to the adapter only after conversion and are not part of
            // sourceData, so their count is added separately. For example, 3 attachments, 1 link
            // and 2 money items give a total of 6.
            attachCountLabel.setText(AttachmentHelper.getAttachCountText(requireContext(), sourceData.size() + attachMoney.size(), sourceData));
        } else {
            // With no attachments, only the list is hidden. The counter view is left as it was.
            attachRecyclerView.setVisibility(View.GONE);
        }
    }

    private void cancelMoneyTransaction(AttachMoneyViewModel attacheMoney) {
        ResultReceiverDialog dialog = CancelMoneyTransactionDialog.newInstance(attacheMoney.getId(), "SENT");
        dialog.setResultReceiver(this, RequestCode.CANCEL_TRANSACTION);
        // The dialog is committed while allowing state loss, so a commit made after the state has
        // been saved does not throw.
        getFragmentManager().beginTransaction()
                .add(dialog, "cancel_money")
                .commitAllowingStateLoss();
    }

    /**
     * The settings preference takes precedence. The configuration flag is consulted only when the
     * preference is off.
     */
    private boolean isFeatureEnabled() {
        if (BaseSettingsActivity.isPreferenceEnabled(getActivity())) {
            return true;
        } else {
            return getConfiguration().isFeatureEnabled();
        }
    }

    /**
     * This does nothing when the fragment has no context. The file is saved to the Downloads
     * location under the fixed name attach.png.
     */
    private void downloadAttachment(String link) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Uri destination = DestinationToDownloads.getDownloadsUri(context);
        viewModel.download(getMailHeader().getAccountName(), link, destination, "attach.png");
    }

    /**
     * The hidden block is made wide enough for whichever of the upper-cased "hide" and "show"
     * labels is wider, plus the toggle's horizontal padding, so its width does not jump when the
     * label changes.
     */
    private void updateToggleWidth() {
        float switchWidth = toggleButton.getPaddingLeft() + toggleButton.getPaddingRight()
                + Math.max(toggleButton.getPaint().measureText(getString(R.string.mailbox_hide).toUpperCase()),
                toggleButton.getPaint().measureText(getString(R.string.mailbox_show).toUpperCase()));
        hiddenBlockView.setMinimumWidth((int) switchWidth);
    }

    /**
     * All three conditions are computed separately so the analytics event can report exactly which
     * of them failed, not just that one did.
     */
    private boolean isViewNotReady() {
        boolean fragmentNotAdded = !isAdded();
        boolean nullWebView = webView == null;
        boolean nullMessageContent = messageContent == null;
        boolean result = fragmentNotAdded || nullWebView || nullMessageContent;
        if (result) {
            MailAppDependencies.analytics(getContext())
                    .onMailViewNotReadyForRendering(fragmentNotAdded, nullWebView, nullMessageContent);
        }
        return result;
    }

    private void downloadSharedAttachment(String link) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Uri destination = DestinationToDownloads.getDownloadsUri(context);
        viewModel.downloadForShare(getMailHeader().getAccountName(), link, destination, "attach.png");
    }

    private void updateRenderedBody() {
        // Nothing is rendered until the content is marked ready and present. AMP mode renders the
        // AMP body. Otherwise the formatted HTML is rendered with a palette built from the
        // dark-theme flag and the background and link colors.
        if (!contentReady || messageContent == null) return;
        if (ampMode)
            viewModel.renderAmp(messageContent.getAmpBody());
        else {
            MailPalette palette = new MailPalette(
                    getDarkThemeEnabled(),
                    ContextCompat.getColor(getContext(), R.color.bg),
                    ContextCompat.getColor(getContext(), R.color.link)
            );
            viewModel.renderHtml(palette, messageContent.getFormattedBodyHtml());
        }

    }

    private boolean isChangeCategoryDialogVisible() {
        View dialog = noticeContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
        return dialog != null && dialog.getVisibility() == View.VISIBLE;
    }

    private void bindHeader(final HeaderInfo headerInfo) {

        bindSubject(headerInfo.getSubject());
        setNavigationButtonsEnabled(headerInfo.isComparableWithMailMessage());
        updateImportantIcon();
        setFlagged(headerInfo.isFlagged());
        updateNewState(headerInfo.isNew());

        final String dateText = DateFormat.getInstance().formatTime(headerInfo.getTime(), getActivity().getApplicationContext());
        dateView.setText(dateText);

        dateView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_date, dateText));

        showFromAddress(headerInfo);
        setupCheckedListener();
        ensureHiddenBlock();
    }

    private ToolBarAnimator.InnerScrollListenerDelegate getInnerScrollListener(Activity activity) {
        return CastUtils.cast(activity, ToolbarAnimatorFactory.class).getInnerScrollListenerDelegate();
    }

    private boolean isChangeCategoryAvailable() {
        return dataManager.isFeatureEnabled(MailFeature.CHANGE_CATEGORY, new MailFeature.ChangeCategoryParams(getContext(), getMailHeader().getFolderId()));
    }

    /**
     * The listener is attached only when the hidden block view exists, even though it is set on
     * the toggle button.
     */
    private void setupCheckedListener(){
        if (hiddenBlockView != null)
            toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> MailViewFragment.this.onToggleCheckedChanged(buttonView, isChecked));
    }

    /**
     * The image presenter runs only when the content has images or inline attachments.
     */
    private void prepareImages() {
        if (messageContent != null
                && (messageContent.hasImages() || messageContent.hasInlineAttaches())) {
            imagePresenter.loadImages();
        }
    }

    private void updateNavigationIcon() {
        toolbarManager.refresh();
        if (getActivity() instanceof NavigationIconSetter) {
            @DrawableRes int navigationModeDrawableRes = toolbarManager.getToolbarConfiguration().getNavigationIconRes();
            ((NavigationIconSetter) getActivity()).setNavigationIcon(AppCompatResources.getDrawable(getActivity(), navigationModeDrawableRes));
        }
    }

    private void saveImage(String imageUrl) {
        saveAsConfiguration.setBodyImageCallback(imageUrl);
        checkAttachmentAccess("attach.png", "image/png");
    }

    /**
     * An empty or null subject is replaced by the placeholder string. The long-press copy action
     * copies the text that is actually displayed.
     */
    private void bindSubject(String subjectTxt) {
        if (TextUtils.isEmpty(subjectTxt)) {
            subjectTxt = getString(R.string.mailbox_mailmessage_empty_subject);
        }
        subjectView.setText(subjectTxt);
        subjectView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_subject, subjectTxt));
    }

    private void trackAttachments() {
        if (messageContent != null) {
            viewModel.onAttachmentsLoaded(collectAttachments(), getMailHeader().getMailMessageId(), address);
        }
    }

    @Override
    @Nullable
    public String getPaymentsId() {
        MailPaymentsMeta paymentsMeta = getMailPaymentsMeta();
        return paymentsMeta != null ? paymentsMeta.getPaymentId() : null;
    }

    public void openAttachment(AttachInformation attach, int pos) {
        // The attachment is opened if it is already available locally, or if there is free space
        // to fetch it. Otherwise the SD-card-not-ready dialog is shown.
        if (AttachmentHelper.isAttachAvailable(getContext(), headerInfo.getAccountName(), headerInfo.getMailMessageId(), address, attach)
                || hasFreeSpaceForAttach(headerInfo.getAccountName(), attach, getAppContext())) {
            openAttachmentGallery(attach, pos);
        } else {
            showSdCardNotReadyDialog();
        }
    }

    @Override
    public void onAttachLongClick(int position) {
        // The item is fetched before the isAdded check. The adapter must therefore still hold a
        // valid item at this position even if the fragment has been detached.
        AttachInformation attach = (AttachInformation) attachmentsAdapter.getItem(position);
        if (!isAdded()) {
            return;
        }

        // Empty attachments get no preview.
        if (attach.isEmpty()) {
            return;
        }

        viewModel.showAttachPreview(attach);
        MailAppDependencies.analytics(getContext())
                .onAttachPreviewFromMailLongClicked(getMessageId(), getAccount());
    }
    @Override
    public void onAddressesChanged(@NonNull List<AddressViewModel> viewModelList) {
        // Only the first entry's expanded state is read, so the list must not be empty. The menu
        // is rebuilt only when that state actually changes. Otherwise the current resolution is
        // passed on again.
        boolean newState = viewModelList.get(0).isExpanded();
        if (this.addressesExpanded != newState) {
            this.addressesExpanded = newState;
            toolbarPromoManager.onMenuUpdated(updateMenuResolution());
        } else {
            toolbarPromoManager.onMenuUpdated(resolution);
        }
    }
}
