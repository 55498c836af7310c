package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;

import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

import ru.pelraro.MailApplication;
import ru.pelraro.ads.ui.message.GoogleMessageBannerBinder;
import ru.pelraro.ads.ui.message.MessageBannerHolder;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailAttacheMoney;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachViewBinder;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.newmail.FragmentPermissionListener;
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
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.photos.ImageViewerActivity;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.view.letterview.LetterView;
import ru.pelraro.webcomponent.chrometabs.CustomTab;

@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
public class MailViewFragment extends Hilt_MailViewFragment
        implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener,
        BubblePopupWindow.BubbleActionsListener,
        LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback,
        MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener, Replyable,
        MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener, MailViewMutationHost,
        DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener,
        AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView,
        MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner,
        ReceiptViewDelegate.AttachOwner,
        PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
        MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener,
        OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner,
        MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner {

    /**
     * Every footer section except BLANK_FRAME uses the Default add delegate.
     */
    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
        SMART_REPLY,
        CARD,
        DFP_AD_BAR,
        BOTTOM_AD_BAR,
        BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

        @NonNull
        private final AddFooterComponentDelegate mDelegate;

        FooterSections() {
            this(new AddFooterComponentDelegate.Default());
        }

        FooterSections(@NonNull AddFooterComponentDelegate delegate) {
            mDelegate = delegate;
        }

        @NonNull
        @Override
        public AddFooterComponentDelegate getDelegate() {
            return mDelegate;
        }
    }

    /**
     * Handler for menu visibility change events
     */
    private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {

        /**
         * The options-menu view is only logged on open, but the toolbar promo manager is told
         * about both opening and closing.
         */
        @Override
        public void onMenuVisibilityChanged(boolean isVisible) {
            if (isVisible) {
                MailViewFragment.this.logOptionMenuView();
            }
            toolbarPromoManager.onMenuVisibilityChanged(isVisible);
        }
    }

    private class SaveAsActionConfiguration {

        private SaveAsCallback callback;

        /**
         * This does nothing until one of the set*Callback methods has chosen what to save. The
         * most recent set call replaces any earlier target.
         */
        void onFolderPicked(Uri folderPath) {
            if (callback != null) {
                callback.save(folderPath);
            }
        }

        void setAttachCallback(AttachInformation selectedAttach) {
            this.callback = new AttachSaveAsCallback(selectedAttach);
        }

        void setBodyImageCallback(String imageUrl) {
            this.callback = new BodyImageSaveAsCallback(imageUrl);
        }
    }

    private class SaveToCloudConfiguration implements View.OnClickListener {

        @Nullable
        private SaveToCloudArguments arguments;

        /**
         * A stored attach means a single-file save to the chosen folder. With no attach, all
         * attachments are saved. Clicks before any arguments are set are ignored.
         */
        @Override
        public void onClick(View v) {
            if (arguments != null) {
                String folderPath = arguments.getFolderPath();
                Attach attach = arguments.getAttach();
                if (attach != null) {
                    startSaveToCloud(folderPath, attach);
                } else {
                    saveAllAttachmentsToCloud(folderPath);
                }
            }
        }

        void setFolder(@NonNull String folderPath) {
            arguments = SaveToCloudArguments.ofFolder(folderPath);
        }

        void setAttachFolderPath(@NonNull String folderPath, @NonNull Attach attach) {
            arguments = SaveToCloudArguments.ofFolderAndAttach(folderPath, attach);
        }

        View.OnClickListener getClickListener() {
            return this;
        }
    }

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private HeaderInfo headerInfo;
    private ViewGroup bodyContainer;
    private TextView subjectView;
    private View containerView;
    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    private TextView dateView;
    private MailViewListener mailViewListener;
    private MailMessageContainer messageContainer;
    private View attachmentsView;
    private MailViewViewModel viewModel;
    private MailWebView webView;
    private ViewGroup adBlockContainer;
    private ProgressDialog progressDialog;
    private MailViewImagePresenter imagePresenter;
    @Nullable
    private MailMessageContent messageContent;
    private CommonDataManager dataManager;
    @Nullable
    private BannersContent topBannersContent;
    private MailApplication application;
    @Nullable
    private BannersContent bottomBannersContent;
    private int attachCount;
    private ViewHidingHelper viewHidingHelper;
    private TranslateSection translateSection;
    private Collection<Attach> attaches;
    private ToolBarAnimator toolBarAnimator;
    private Collection<AttachLink> attachLinks;
    private ToolBarAnimator.ShowRule toolBarShowRule;
    private LinearLayout contentLayout;
    private Collection<AttachCloud> cloudAttaches;
    private PdfPrintAdapter pdfPrintAdapter;
    private RelativeLayout fromAddressBlock;
    private Collection<AttachCloudStock> attachCloudStocks;
    private MetaContact metaContact;
    private View attachCounterView;
    private RecyclerView attachRecyclerView;
    private AttachmentsAdapter attachmentsAdapter;
    private boolean headerReady;
    private ViewGroup attachContainer;
    private boolean isInitialized;
    private MailFooter footer;
    private MessageBannerHolder bannerHolder;
    private CategoryViewModel categoryViewModel;
    private GoogleMessageBannerBinder bannerBinder;
    private OnMenuListener menuListener;
    private LetterReminderDelegate reminderDelegate;
    private CalendarCreateEventDelegate calendarDelegate;
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private DkimDelegate dkimDelegate;
    private boolean ampMode;
    private AbstractPlateDelegate primaryPlateDelegate;
    private AbstractPlateDelegate secondaryPlateDelegate;
    private AbstractPlateDelegate tertiaryPlateDelegate;
    private AbstractPlateDelegate fourthPlateDelegate;
    private String address;
    private AbstractPlateDelegate fifthPlateDelegate;
    private boolean isEditMode;
    private TaxiDelegate taxiDelegate;
    private PdfPrintWebViewClient pdfPrintClient;
    private PhishingViewDelegate phishingDelegate;
    private CheckableImageView flagButton;
    private ParentModeratePlateViewDelegate parentModerateDelegate;
    private CheckableImageView favoriteCheckbox;
    private TrustedMailViewDelegate trustedMailDelegate;
    private boolean isSelectionMode;
    private MailCategoryFeedbackViewDelegate categoryFeedbackDelegate;
    private LetterView letterView;
    private LetterView bodyLetterView;
    private NotificationPromoPlate notificationPromoPlate;
    private LetterView quoteLetterView;
    private ToolbarPromoManager toolbarPromoManager;
    private View buttonsView;
    private DialogPromoManager dialogPromoManager;
    private View noPasswordView;
    private ToolbarManager toolbarManager;
    private View noNetworkInternalView;
    private View errorView;
    @Inject
    AuthOperationExecutor authOperationExecutor;
    private View accessDeniedBlock;
    @Nullable
    private DeepFastReply deepFastReply;
    private View attachBlockView;
    private View noNetworkAccessView;
    private View errorInternetBlock;
    private ToggleButton toggleButton;
    private boolean darkTheme;
    private TextView dateExpandedView;
    private SmartReplyActionDelegate<MailViewFragment> smartReplyDelegate;
    private LinearLayout noticeContainer;
    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();
    private Collection<AttachMoney> attachMoney = new ArrayList<>();
    private FragmentPermissionListener permissionListener = new FragmentPermissionListener(this);
    private AttachInformation selectedAttach = null;
    /**
     * The fragment starts in INITIALIZATION_STARTED. pendingState starts as null, meaning no
     * transition is queued.
     */
    private State state = State.INITIALIZATION_STARTED;
    private State pendingState = null;
    /**
     * This handler is bound to the main looper, so anything posted through it, such as
     * invalidateRunnable, runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScrollRegistry scrollRegistry = new ScrollRegistry();
    private ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private ReadEmailAdBannerStorage adBannerStorage = new ReadEmailAdBannerStorage();
    private final CancelMoneyTransactionProcessor cancelMoneyProcessor = new CancelMoneyTransactionProcessor();
    private boolean analyticsWasReported = false;
    private Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            getWebView().invalidate();
        }
    };

    private boolean addContactPending = false;
    private boolean contentReady = false;
    @NonNull
    private Resolution resolution = new Resolution(new HashMap<>());
    private AnalyticsProviderImpl analyticsProvider = new AnalyticsProviderImpl();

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

    /**
     * Whenever the money-attachments resource changes, money attachments are reloaded for the
     * currently shown message. The change is ignored while no content is loaded.
     */
    private final ResourceObserver moneyAttachmentsObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
                    @Override
                    public void onChanged() {
                        if (messageContent != null) {
                            viewModel.refreshMoneyAttachments(messageContent.getGeneratedId());
                        }
                    }
                };

    private BaseAttachmentsAdapter.DeleteAttachmentCallback deleteAttachmentCallback = new BaseAttachmentsAdapter.DeleteAttachmentCallback() {
        @Override
        public void onDeleteAttachment(int pos) {
            // safeCast can yield null for a non-money item at this position. That null is passed
            // straight on to cancelMoneyTransaction.
            MailAttacheMoney money = CastUtils.safeCast(attachmentsAdapter.getItem(pos), MailAttacheMoney.class);
            cancelMoneyTransaction(money);
        }
    };

    private SaveAsActionConfiguration saveAsConfiguration = new SaveAsActionConfiguration();

    /**
     * Null attaches means "no attachments known" and returns false. Otherwise the result is true
     * as soon as any single attach reports itself empty.
     */
    private boolean hasEmptyAttachments() {
        if (attaches == null) {
            return false;
        }

        for (Attach attach : attaches) {
            if (attach.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    private String getPaymentsMeta() {
        return headerInfo != null ? headerInfo.getMailPaymentsMeta() : null;
    }

    private void showStaticBanner(BannersAdapterOld.StaticBannerHolder bannerHolder) {
        openBannerAd(bannerHolder, AdLocation.Type.MSG_BODY);
        MailAppDependencies.analytics(getContext()).adsReadMsgAction();
    }

    private void shareUrl(String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, url);
        share.setType("text/plain");
        startActivity(share);
    }

    private void copyUrlToClipboard(String url) {
        new CopyToClipboardListener(com.my.mail.R.string.clipboard_label_url,
                url,
                com.my.mail.R.string.copied_to_clipboard_toast_url).copy(getActivity());
    }

    private static boolean isWebUrlOfType(String url, int type) {
        // Unlike isWebLink, the type test here is delegated to isSpecialMessageType rather than
        // compared against a fixed value. Null is checked first so the matcher is never given
        // null.
        return url != null && isSpecialMessageType(type) && Patterns.WEB_URL.matcher(url).matches();
    }

    private void updateImportantIcon() {
        // The availability and alpha are only changed for shared folders. For any other folder,
        // the button keeps whatever state it already had.
        if (FolderGrantsManager.isSharedFolder(getMailHeader().getFolderId())) {
            boolean hasMarkers = hasGrant(GrantsEnum.MARK_AS_IMPORTANT);
            flagButton.setAvailable(hasMarkers);
            // 255 is fully opaque and 123 is roughly half. The icon stays visible but looks dimmed
            // when the shared folder lacks the mark-as-important grant.
            flagButton.setImageAlpha(hasMarkers ? 255 : 123);
        }
    }

    @Nullable
    private MetaContact getMetaContact() {
        MailMessageContent messageContent = getMessageContent();
        // The parsed contact is cached after the first successful parse. While the content is
        // missing or its meta string is null or empty, metaContact stays null and parsing is
        // retried on the next call.
        if (metaContact == null && messageContent != null) {
            String meta = messageContent.getContactMeta();
            if (!TextUtils.isEmpty(meta)) {
                metaContact = MetaContact.parse(meta);
            }
        }
        return metaContact;
    }

    private void checkAttachmentAccess(String fullname, String mimeType) {
        viewModel.handleFile(fullname, mimeType,
                new MailboxAccessChecker(getAppContext(), dataManager.getMailboxContext(), dataManager)
        );
    }

    private boolean isConfigEnabled() {
        return ConfigurationRepository.from(getContext()).getConfiguration().isFeatureEnabled();
    }

    private void openAttachmentGallery(AttachInformation attachment, int position) {
        // The first and last visible adapter positions go to the gallery with the intent. The cast
        // assumes the attachment list always uses a LinearLayoutManager, and any other manager
        // throws ClassCastException here.
        int firstItem = ((LinearLayoutManager) attachRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) attachRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        Intent i = new Intent(getActivity(), AttachmentGalleryActivity.class);
        i.putExtra("visible_attachments", createAttachHolder(position, attachment));
        i.putExtra("current_visible_attach_position", position);
        i.putExtra("mail_id", headerInfo.getMailMessageId());
        i.putExtra("mail_account", headerInfo.getAccountName());
        i.putExtra("folder_id", headerInfo.getFolderId());
        i.putExtra("from", address);
        i.putExtra("start_position", position);
        // This dereferences messageContent without a null check, so the gallery can only be opened
        // after content has loaded.
        i.putExtra("attachments_count", messageContent.getAttachCount());
        i.putExtra("first_visible_position", firstItem);
        i.putExtra("last_visible_position", lastItem);
        i.putExtra("has_empty_attach", hasEmptyAttachments());
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Passing 0 for both animations, together with FLAG_ACTIVITY_NO_ANIMATION, suppresses the
        // default window transition, so the gallery opens without the system slide animation.
        getActivity().overridePendingTransition(0,0);
        startActivityForResult(i, RequestCode.ATTACHMENTS_ACTIVITY);
    }

    private boolean isSmartReplyAvailable() {
        if (!(getActivity() instanceof SmartReplyInterface)) {
            return false;
        }
        return ((SmartReplyInterface) getActivity()).getFastReplyMode() != FastReplyMode.NONE;
    }

    /**
     * Collect information about views which can be replaced in transition
     *
     * @param attachView subviews root
     * @return information about views which can be replaced
     */
    private AttachmentGalleryActivity.PreviewInfo getPreviewInfo(View attachView) {
        AttachmentGalleryActivity.PreviewInfo previewInfo = new AttachmentGalleryActivity.PreviewInfo();
        // This assumes the attachment item layout contains an ImageView with this id. A null
        // result would throw on the next call.
        ImageView thumbnailView = (ImageView) attachView.findViewById(com.my.mail.R.id.attachment_thumbnail);
        int[] screenLocation = new int[2];
        // The start point is in window coordinates, while the left/top/right/bottom below come
        // from the visible rect in the view's own coordinates. A partly clipped thumbnail
        // therefore has a nonzero left or top, or a right or bottom smaller than its width or
        // height.
        thumbnailView.getLocationInWindow(screenLocation);
        previewInfo.startX = screenLocation[0];
        previewInfo.startY = screenLocation[1];
        previewInfo.width = thumbnailView.getWidth();
        previewInfo.height = thumbnailView.getHeight();

        Rect localVisibleRect = new Rect();
        thumbnailView.getLocalVisibleRect(localVisibleRect);
        previewInfo.left = localVisibleRect.left;
        previewInfo.top = localVisibleRect.top;
        previewInfo.right = localVisibleRect.right;
        previewInfo.bottom = localVisibleRect.bottom;
        return previewInfo;
    }

    private static boolean isWebLink(String url, int type) {
        // A URL counts as a web link only when it is non-null, has link type 7 and fully matches
        // Patterns.WEB_URL. For example, a URL with a trailing space or a missing host fails the
        // full match.
        return url != null && type == 7 && Patterns.WEB_URL.matcher(url).matches();
    }

    private void openUrl(String url, int linkType) {
        // A URL that passes both checks opens as a single image in the in-app viewer. Everything
        // else, including null, goes to a custom tab.
        if (isWebUrlOfType(url, linkType) && isAllowedUrl(url)) {
            startActivity(ImageViewerActivity.Companion.createIntent(requireContext(), Collections.singletonList(url)));
        } else {
            new CustomTab(url).open(requireActivity());
        }
    }

    /**
     * The views are switched to the access-denied layout before the listener is notified.
     * Afterwards every mutation is removed and the menu resolution is recomputed, so no message
     * actions stay available.
     */
    private void showProtectedFolderState() {
        showContentView();
        clearProgressDialog();
        errorView.setVisibility(View.GONE);
        attachBlockView.setVisibility(View.GONE);

        accessDeniedBlock.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        TextView messageInProtectedFolder = (TextView) accessDeniedBlock.findViewById(com.my.mail.R.id.message_in_protected_folder);
        messageInProtectedFolder.setText(getProtectedFolderMessage());
        contentLayout.setVisibility(View.GONE);
        favoriteCheckbox.setEnabled(false);
        flagButton.setEnabled(false);
        mailViewListener.onProtectedMessageShown(headerInfo.getMailMessageId());
        attachCounterView.setVisibility(View.GONE);
        // Passing null clears the subject, so the text of a protected message is not shown.
        bindSubject(null);
        for (Mutation mutation : createMutations()) {
            mutation.remove();
        }
        updateMenuResolution();
    }

    private EditorFactory createEditorFactory() {
        // A single-message header is edited as a one-element thread list, using its folder ids.
        // Otherwise the edit targets the mail message id directly.
        if (isSingleMessageHeader()) {
            EditOperationContextImpl operationContext = new EditOperationContextImpl(getFolderIds(), isNewsletterMail());
            return new EditorFactory.ThreadEditorFactory(Collections.singletonList(getThreadId()), operationContext);
        } else {
            EditOperationContextImpl operationContext = new EditOperationContextImpl(isNewsletterMail());
            return new EditorFactory.MailsEditorFactory(getMailMessageId(), operationContext);
        }
    }

    /**
     * Collect information about views which can be replaced in transition
     *
     * @param attach   current attach
     * @param position position of view holder
     * @return information about views which can be replaced
     */
    private AttachmentGalleryActivity.PreviewInfo getPreviewInfoForPosition(AttachInformation attach, int position) {
        // findViewHolderForPosition returns null when the item is not currently laid out, for
        // example when it is scrolled off screen. In that case no preview info is produced, and
        // the method returns null.
        RecyclerView.ViewHolder viewHolder = attachRecyclerView.findViewHolderForPosition(position);
        View attachView = viewHolder != null ? viewHolder.itemView : null;

        AttachmentGalleryActivity.PreviewInfo previewInfo = null;

        // Transition geometry is only collected for attachments whose view actually shows a
        // preview thumbnail.
        if (attachView != null && AttachViewBinder.hasPreview(getContext(), attachView, attach)) {
            previewInfo = getPreviewInfo(attachView);
        }

        return previewInfo;
    }

    /**
     * Only the first AttachLink is inspected: the result is true when that link has a file id, and
     * later links are ignored. An empty collection yields false, but attachLinks itself must be
     * non-null.
     */
    private boolean hasCloudFileLink() {
        Iterator<AttachLink> iterator = attachLinks.iterator();
        boolean result = false;
        // The iterator guard keeps an empty collection from throwing NoSuchElementException on
        // next().
        if (iterator.hasNext()) {
            result = iterator.next().getFileId() != null;
        }
        return result;
    }

    private void printMessage() {
        viewModel.print(getMailMessageId(), getMailHeader().getFolderId());
        MailAppDependencies.analytics(getContext()).messageAction("Print", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    private void refreshTopAdBanner() {
        // The top banner content is rendered through showBottomAdBanner. Which container it lands
        // in comes from the TopAdBlockProvider, not from the method name.
        if (topBannersContent != null && isBannerAllowed(topBannersContent)) {
            showBottomAdBanner(topBannersContent, new TopAdBlockProvider());
        } else {
            adBlockContainer.setVisibility(View.GONE);
        }
        // Assigning to a boxed Boolean and testing it unboxes the value, so a null result would
        // throw NullPointerException.
        Boolean shouldShowBottomBarAd = isBottomBarVisible();
        if (shouldShowBottomBarAd) {
            MailAppDependencies.analytics(getContext()).adsReadMsgView();
        }
    }

}
