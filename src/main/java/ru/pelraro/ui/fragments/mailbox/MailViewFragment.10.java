package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.ads.ui.message.MessageBannerHolder;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.ad.AdParamsKeysResolver;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.converter.CategoryViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.ui.attachmentsgallery.AttachHolder;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
import ru.pelraro.ui.dialogs.UndoListenerMailViewFabric;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.AbandonedCartViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.CategoryViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.FinesViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailCategoryFeedbackMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.MobilesPaymentViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MonetaMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.mutations.NotificationFilterPromoMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ParentModeratePlateViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PhishingViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ReceiptViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TaxiMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TrustedMailsMutation;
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
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.view.letterview.LetterView;

/**
 * Показывает одно письмо
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener,
        LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback,
        MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener,
        Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener, MailViewMutationHost,
        DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener,
        AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView,
        MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner,
        ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider,
        FileSaver, FragmentPaymentPlatesDelegate.Listener,
        OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner,
        MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner {

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private HeaderInfo mHeaderInfo;
    private MailViewListener mMailViewListener;
    private MailMessageContainer mMessageContainer;
    private MailViewViewModel mViewModel;
    private MailWebView mWebView;
    private ViewGroup mContentContainer;
    private MailViewImagePresenter mImagePresenter;
    @Nullable
    private MailMessageContent mMessageContent;
    private CommonDataManager mDataManager;
    private MailApplication mApplication;
    private int mAttachCount;
    private Collection<Attach> mAttaches;
    private ToolBarAnimator mToolBarAnimator;
    private Collection<AttachLink> mAttachLinks;
    private PdfPrintAdapter mPrintAdapter;
    private boolean mViewCreated;
    private ViewGroup mHeaderContainer;
    private boolean mAttachMoneyShown;
    private MailFooter mMailFooter;
    private MessageBannerHolder mBannerHolder;
    private MailFooterConfiguration<FooterSections> mFooterConfiguration;
    private boolean mHidden;
    private AbstractPlateDelegate mBodyPlateDelegate;
    private AbstractPlateDelegate mSecondaryPlateDelegate;
    private AbstractPlateDelegate mTertiaryPlateDelegate;
    private AbstractPlateDelegate mExtraPlateDelegate;
    private TaxiDelegate mTaxiDelegate;
    private PhishingViewDelegate mPhishingDelegate;
    private TrustedMailViewDelegate mTrustedMailDelegate;
    private boolean mRetryPossible;
    private MailCategoryFeedbackViewDelegate mCategoryFeedbackDelegate;
    private LetterView mPrimaryLetterView;
    private LetterView mOverlayLetterView;
    private LetterView mSecondaryLetterView;
    private View mCcDivider;
    private View mOverlayView;
    private ToggleButton mToggleButton;
    private boolean mDarkThemeEnabled;
    private LinearLayout mPlatesContainer;
    private FragmentPaymentPlatesDelegate<MailViewFragment> mPaymentPlatesDelegate;
    /**
     * Starts empty rather than null, so hasAttachments and hasPendingAttachments work before any
     * money attaches arrive. setAttachMoney must not pass null.
     */
    private Collection<AttachMoney> mAttachMoney = new ArrayList<>();
    /**
     * Every fragment starts in INITIALIZATION_STARTED until applyState moves it on.
     */
    private State mState = State.INITIALIZATION_STARTED;
    /**
     * The handler is bound to the main looper, so anything posted to it touches views on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mSmartReplyLoaded = false;
    private boolean mBodyRendered = false;
    private AnalyticsProviderImpl mAnalyticsProvider = new AnalyticsProviderImpl();
    /**
     * Tapping access asks for access with the password dialog shown.
     */
    private View.OnClickListener mAccessClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MailViewFragment.this.requestAccess(true);
        }
    };
    private SaveAsActionConfiguration mSaveAsConfiguration = new SaveAsActionConfiguration();

    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
        SMART_REPLY,
        CARD,
        DFP_AD_BAR,
        BOTTOM_AD_BAR,
        /**
         * BLANK_FRAME uses a blank-frame delegate; every other section uses the default delegate.
         */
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

    private static final class FragmentsFactory {
        private static MailViewFragment createFragment(HeaderInfo headerInfo) {
            // sent folder
            if (headerInfo != null && headerInfo.getFolderId() == 500000L) {
                return new MailViewSentFragment();
            }
            return new MailViewFragment();
        }

        /**
         * The header travels in the arguments bundle rather than a field, so the fragment gets it
         * back after the system recreates it. The flag is stored under
         * "extra_is_primary_fragment".
         */
        private static MailViewFragment createWithArguments(@NotNull HeaderInfo headerInfo, boolean isPrimaryFragment) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("extra_mail_header_info", headerInfo);
            arguments.putBoolean("extra_is_primary_fragment", isPrimaryFragment);
            MailViewFragment mailViewFragment = createFragment(headerInfo);
            mailViewFragment.setArguments(arguments);
            return mailViewFragment;
        }

        /**
         * Fragments built here are never primary; the flag is always false.
         */
        private static MailViewFragment create(@NotNull HeaderInfo headerInfo) {
            return createWithArguments(headerInfo, false);
        }
    }

    @Override
    public void copyEmailToClipboard(String email) {
        new CopyToClipboardListener(com.my.mail.R.string.clipboard_label_email, email,
                com.my.mail.R.string.copied_to_clipboard_toast_email).copy(getActivity());
    }

    protected void clearMessageNotification() {
        // Nothing is done without a header, without a listener, or when this message is not the
        // listener's active one.
        String messageId = mHeaderInfo == null ? null : mHeaderInfo.getMailMessageId();

        if (messageId != null) {
            if (mMailViewListener != null && mMailViewListener.isActiveMessage(messageId)) {
                refreshIfListenerReady();
            }
        }
    }

    @Override
    public void refreshWebContent() {
        // A RuntimeException from rendering turns into the initialization-error state instead of
        // crashing the screen. mMessageContent may still be null here.
        try {
            renderBody(mMessageContent);
        } catch (RuntimeException e) {
            LOG.e("Web view init error on refresh content", e);
            showInitializationError();
        }
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void configureWebView(WebView webView) {
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setLongClickable(true);
        // An initial scale of 1 together with wide viewport and overview mode starts the page
        // zoomed out to fit its width.
        webView.setInitialScale(1);

        WebSettings settings = webView.getSettings();
        // Caching is turned off so every render loads fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Zoom is on, built-in zoom controls are on for pinch gestures, and the on-screen buttons
        // are hidden.
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * The mark request is sent only while the header is still new, so repeated calls do not resend
     * UNREAD_UNSET. The local flag is cleared before the request. This method assumes mHeaderInfo
     * is not null.
     */
    public void markAsRead2() {
        if (mHeaderInfo.isNew()) {
            updateNewFlag(false);
            mViewModel.mark(createEditorFactory(), MarkOperation.UNREAD_UNSET);
        }
    }

    @Override
    public void fillLetterView(@NotNull LetterViewType letterViewType) {
        // A view type may have no view in this fragment; then nothing happens. With a view but no
        // content, the view is hidden. Here the base createLetterViewContent always returns null,
        // so subclasses have to supply content.
        LetterView letterView = letterViewType.getView(this);
        if (letterView == null) {
            return;
        }
        letterView.reset();
        View content = createLetterViewContent(letterViewType);
        if (content != null) {
            letterView.addView(content, createWrapContentParams());
        } else {
            letterView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed(boolean canTryAgain) {
        mRetryPossible = canTryAgain;

        applyState(State.LOAD_ERROR);
    }

    /**
     * mBodyRendered makes the first call the only one that updates the rendered body. Later calls
     * only report the scroll position. The container is read once into a local, so a concurrent
     * null cannot slip in between check and use.
     */
    public void onContentLoaded2() {
        if (!mBodyRendered) {
            mBodyRendered = true;
            updateRenderedBody();
        }
        MailMessageContainer container = mMessageContainer;
        if (container != null) {
            trackScrollPosition(container.getContentHeight());
        }
    }

    private boolean hasGrant(GrantsEnum grant) {
        return FolderGrantsManager.hasGrant(getMailHeader().getFolderId(), grant);
    }

    private void initBannerHolder() {
        mBannerHolder = new MessageBannerHolder(requireActivity());
    }

    /**
     * Only message types 5 and 8 count as special.
     */
    private static boolean isSpecialMessageType(int messageType) {
        return messageType == 5 || messageType == 8;
    }

    private boolean isMailUrl(@NonNull String url) {
        return MailWebViewClient.URL_PATTERN.matcher(url).matches();
    }

    private static boolean hasExtraOfType(String extra, int type) {
        return extractMailAddress(extra, type) != null;
    }

    private MailViewImagePresenter createImagePresenter(ImageLoaderModeManager manager, ContentImagesView view) {
        return new MailViewImagePresenterImpl(manager, view);
    }

    /**
     * Also true when the scroll goes past the maximum, which overscroll can cause.
     */
    private boolean isScrolledToMax(int tempContainerScroll, int pointContainerMaxScroll) {
        return tempContainerScroll >= pointContainerMaxScroll;
    }

    private boolean isFeatureEnabled() {
        return mDataManager.isFeatureEnabled(MailFeature.READ_MAIL, getContext());
    }

    private UndoListenerFabric createUndoListenerFabric() {
        return new UndoListenerMailViewFabric();
    }

    private List getAdParamsKeys() {
        return new AdParamsKeysResolver(requireContext()).resolve();
    }

    private void showToolbar() {
        mToolBarAnimator.show(true, true);
    }

    private void logFinesUrlView() {
        MailAppDependencies.analytics(getAppContext()).finesURLIdSigView();
    }

    private static LinearLayout.LayoutParams createWrapContentParams() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Loader id 7 is the contact loader. initContactLoader and restartContactLoader use the same
     * id, and all three must agree.
     */
    private boolean isLoaderActive() {
        return getLoaderManager().getLoader(7) != null;
    }

    private Context getAppContext() {
        return mApplication;
    }

    private boolean hasSmartReplyFooter() {
        return mFooterConfiguration.contains(FooterSections.SMART_REPLY);
    }

    /**
     * Attachments count when either regular attaches exist or money attaches are present.
     */
    private boolean hasAttachments() {
        return mAttachCount > 0 || !mAttachMoney.isEmpty();
    }

    /**
     * Requires the smart-reply footer section, loaded content, and content that reports the
     * smart-reply stage. Null content gives false.
     */
    private boolean isSmartReplyStage() {
        return hasSmartReplyFooter() && mMessageContent != null && mMessageContent.isSmartReplyStage();
    }

    /**
     * True only while money attaches exist and are not yet shown. mAttachMoneyShown marks them as
     * shown.
     */
    private boolean hasPendingAttachments() {
        return !mAttachMoney.isEmpty() && !mAttachMoneyShown;
    }

    private AttachHolder createAttachHolder(int position, AttachInformation info) {
        return new AttachHolder(info, createPreviewInfo(info, position), true);
    }

    public static MailViewFragment newInstance(@NotNull HeaderInfo headerInfo) {
        return FragmentsFactory.create(headerInfo);
    }

    /**
     * needInitializeWebViewBody is stored as the primary-fragment flag, so callers pass true only
     * for the fragment that should be treated as primary.
     */
    public static MailViewFragment newInstanceWithArguments(@NotNull HeaderInfo headerInfo,
                                                            boolean needInitializeWebViewBody) {
        return FragmentsFactory.createWithArguments(headerInfo, needInitializeWebViewBody);
    }

    @Keep
    private boolean getDarkThemeEnabled() {
        return mDarkThemeEnabled && !isBodyReady();
    }

    private void logContactNotificationClose() {
        MailAppDependencies.analytics(getContext()).contactNotificationAction("close");
    }

    private void logContactNotificationView() {
        MailAppDependencies.analytics(getContext()).contactNotificationView();
    }

    @Keep
    private boolean isThreadEnabled() {
        return BaseSettingsActivity.isThreadsEnabled(getActivity());
    }

    private HeaderInfo buildHeaderInfo(MailMessageContent messageContent) {
        return HeaderInfoBuilder.fromContent(messageContent, mHeaderInfo);
    }

    /**
     * Flat view gives mode 0; anything else gives 1.
     */
    private int getDisplayMode() {
        return !getConfiguration().isFlatViewEnabled() ? 1 : 0;
    }

    private void initContactLoader() {
        // initLoader reuses an existing loader with id 7 and keeps its data. restartContactLoader
        // discards that data and reloads.
        getLoaderManager().initLoader(7, null, this);
    }

    private void logReplyWithoutSmartReply(boolean beenViewed, boolean isDefault) {
        MailAppDependencies.analytics(getContext()).replyWithoutSmartReply(isSmartReplyStage(), beenViewed, isDefault);
    }

    private void restartContactLoader() {
        getLoaderManager().restartLoader(7, null, this);
    }

    private void logContactTap() {
        MailAppDependencies.analytics(getContext()).messageAction("contactTap");
    }

    private void logContactLongTap() {
        MailAppDependencies.analytics(getContext()).messageAction("contactLongTap");
    }

    private void setAttachLinks(Collection<AttachLink> attachLinkList) {
        mAttachLinks = attachLinkList;
    }

    private void setAttachMoney(Collection<AttachMoney> attachMoney) {
        mAttachMoney = attachMoney;
    }

    private boolean isBannerAllowed(BannersContent content) {
        return mDataManager.getAdsManager().isBannerEnabled(AdsManager.Screen.READ_EMAIL, content);
    }

    /**
     * False unless this fragment is the current one, and only then is the container checked. Needs
     * the view to exist.
     */
    private Boolean isContentContainerVisible() {
        return isCurrentFragment() && mContentContainer.getVisibility() == View.VISIBLE;
    }

    private void logOptionMenuView() {
        MailAppDependencies.analytics(getAppContext()).messageOptionMenuView();
    }

    private boolean isCurrentFragment() {
        return getCurrentFragment() == this;
    }

    /**
     * The first argument of each mutation is its priority, from 5 (phishing, parental moderation,
     * trusted mail) down to 1 (category). Several plates share a level, so the list order may also
     * matter when priorities tie. Keep both in step when adding a mutation.
     */
    private List<Mutation> createMutations() {
        return Arrays.asList(new Mutation[]{new PhishingViewMutation(5, this),
                new ParentModeratePlateViewMutation(5, this), new TrustedMailsMutation(5, this),
                new MailCategoryFeedbackMutation(4, this), new ReceiptViewMutation(4, this),
                new AbandonedCartViewMutation(4, this), new FinesViewMutation(4, this),
                new MobilesPaymentViewMutation(4, this), new MonetaMutation(4, this), new TaxiMutation(3, this),
                new NotificationFilterPromoMutation(2, this), new CategoryViewMutation(1, this)});
    }

    private boolean hasLoadedSmartReply() {
        return hasSmartReplyFooter() && mSmartReplyLoaded;
    }

    @Override
    public void onTabChanged(String tabName) {}

    @Override
    public void onTabReselected(String tabName) {}

    @NonNull
    public String getMailMessageId2() {
        // Gives an empty string without a header, so the @NonNull return holds.
        return mHeaderInfo == null ? "" : mHeaderInfo.getMailMessageId();
    }

    /**
     * Returns null in this class, which hides every letter view filled through fillLetterView.
     * Subclasses override it to add content.
     */
    @Nullable
    protected View createLetterViewContent(@NonNull LetterViewType letterViewType) {
        return null;
    }

    public ViewGroup getContainerView() {
        return mPlatesContainer;
    }

    @Override
    public void onRetryPossible(boolean canTryAgain) {
        onLoadFailed(canTryAgain);
    }

    @Override
    public boolean isLoadingFinished() {
        return isMailLoaded();
    }

    @NonNull
    @Override
    public MailCategoryFeedbackViewDelegate getCategoryFeedbackDelegate() {
        return mCategoryFeedbackDelegate;
    }

    @Override
    public void onRetryClicked() {
        retry();
    }

    public ViewGroup getContainerBody() {
        return mHeaderContainer;
    }

    @Nullable
    @Override
    public MailMessageContent getMessageContent() {
        return mMessageContent;
    }

    public long getMailsFolder() {
        return getMailHeader().getFolderId();
    }

    public boolean isNewsletterMail() {
        return mHeaderInfo != null && mHeaderInfo.isNewsletter();
    }

    @Override
    @Nullable
    public MailItemTransactionCategory getTransactionCategory() {
        // Null when no header is set.
        return mHeaderInfo != null ? mHeaderInfo.getMailCategory() : null;
    }

    @Override
    public void onPlateHidden() {
        updatePlates();
    }

    @NotNull
    @Override
    public AbstractPlateDelegate getBodyPlateDelegate() {
        return mBodyPlateDelegate;
    }

    @Override
    public void showErrorMessage(int errorId) {
        AppReporter.from(requireContext()).builder().message(errorId).show();
    }

    @Override
    public void saveUri(@NotNull Uri uri) {
        mSaveAsConfiguration.save(uri);
    }

    @Override
    public void openDownloadedFile(@NonNull File file, String mimeType) {
        // Downloaded files are opened through the app's file provider Uri, not a raw file path.
        openFile(MailFileProvider.getUri(getAppContext(), file), mimeType);
    }

    public State getState() {
        return mState;
    }

    protected LetterView getOverlayLetterView() {
        return mOverlayLetterView;
    }

    protected View getOverlayView() {
        return mOverlayView;
    }

    protected WebView getWebView() {
        return mWebView;
    }

    public void showErrorWithReport(int errorId) {
        AbstractErrorReporter.from(requireContext()).builder().message(errorId).important().show();
    }

    @Override
    public void showContentView() {
        // The content view is shown on a later main-looper turn, not inline. Because of this,
        // callers on any thread are safe, and onContentReady runs after the current call stack
        // unwinds.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MailViewFragment.this.onContentReady();
            }
        });
    }

    @Override
    public void onExternalExtras(@Nullable Bundle extraBundle) {
        mPaymentPlatesDelegate.handleExternalExtras(extraBundle);
    }

    @NotNull
    @Override
    public AbstractPlateDelegate getSecondaryPlateDelegate() {
        return mSecondaryPlateDelegate;
    }

    @Override
    public void onPlateRemoved() {
        updatePlates();
    }

    public CategoryViewModel getCategoryViewModel() {
        return CategoryViewModelConverter.convert(getMailHeader(), getAppContext());
    }

    protected void requestAccess(boolean showPasswordDialog) {
        mViewModel.requestAccess(mHeaderInfo, showPasswordDialog);
    }

    @Override
    public void saveToFolder(@NotNull String folderPath) {
        // The folder path is turned into a file: Uri, so both save paths end in the same Uri-based
        // call.
        mSaveAsConfiguration.save(Uri.fromFile(new File(folderPath)));
    }

    @Nullable
    @Override
    public Long getHeaderFolderId() {
        // Boxes the header folder id. This throws when mHeaderInfo is null, despite the @Nullable
        // return.
        return mHeaderInfo.getFolderId();
    }

    @Override
    public void onPaymentMethodSelected(@NotNull PaymentMethod method, @Nullable Bundle developerPayloadBundle) {
        mPaymentPlatesDelegate.selectPaymentMethod(method, developerPayloadBundle);
    }

    @NotNull
    @Override
    public String getMessageId() {
        return getMailMessageId2();
    }

    @Override
    public void onReloadRequested() {
        reload();
    }

    public AnalyticsProvider getAnalyticsProvider() {
        return mAnalyticsProvider;
    }

    @NotNull
    @Override
    public String getAccountEmail() {
        return getAccount();
    }

    /**
     * More than one recipient is required; without content the answer is false.
     */
    public boolean hasMultipleRecipients() {
        return getMessageContent() != null && getMessageContent().getRecipientsCount() > 1;
    }

    @Override
    public void onAccessDenied() {
        applyState(State.ACCESS_DENIED);
    }

    @NonNull
    @Override
    public TrustedMailViewDelegate getTrustedMailDelegate() {
        return mTrustedMailDelegate;
    }

    @NotNull
    @Override
    public AbstractPlateDelegate getTertiaryPlateDelegate() {
        return mTertiaryPlateDelegate;
    }

    @Override
    public void onContentRefresh() {
        updateRenderedBody();
    }

    @Override
    public void onLoadingStarted() {
        applyState(State.LOADING_CONTENT);
    }

    protected void loadActions() {
        mViewModel.loadActions(mHeaderInfo.getFolderId(), new ActionBuilderImpl<>(getAppContext(), mDataManager));
    }

    @Override
    public void onPaymentSuccess() {
        mPaymentPlatesDelegate.onPaymentSuccess();
    }

    @Override
    public void onPaymentFailure() {
        mPaymentPlatesDelegate.onPaymentFailure();
    }

    @Override
    public void onRefreshRequested() {
        refresh();
    }

    @Override
    public void onInitError() {
        showInitializationError();
    }

    protected LetterView getSecondaryLetterView() {
        return mSecondaryLetterView;
    }

    @Keep
    @NonNull
    public String getAccount() {
        return mHeaderInfo == null ? "" : mHeaderInfo.getAccountName();
    }

    @Override
    public long getFolderId() {
        // -1 marks a missing header. getMailsFolder and getHeaderFolderId have no such guard and
        // need a header.
        return mHeaderInfo == null ? -1L : mHeaderInfo.getFolderId();
    }

    @NonNull
    @Override
    public PhishingViewDelegate getPhishingDelegate() {
        return mPhishingDelegate;
    }

    protected View getCcDivider() {
        return mCcDivider;
    }

    protected void initCcDivider() {
        // Needs the header container to be inflated first.
        mCcDivider = mHeaderContainer.findViewById(com.my.mail.R.id.cc_addr_block_top_divider);
    }

    @Override
    public void removeFromContainer(@NotNull View bodyPlate) {
        mPlatesContainer.removeView(bodyPlate);
    }

    @NotNull
    @Override
    public AbstractPlateDelegate getExtraPlateDelegate() {
        return mExtraPlateDelegate;
    }

    protected void initCcBlock() {
        // Also needs mHeaderContainer. The cc block becomes the secondary letter view.
        mSecondaryLetterView = mHeaderContainer.findViewById(com.my.mail.R.id.cc_addr_block);
    }
}
