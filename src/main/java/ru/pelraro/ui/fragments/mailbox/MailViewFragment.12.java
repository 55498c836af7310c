package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;

import dagger.hilt.android.AndroidEntryPoint;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.TransitionAccessEvent;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.MutationKt;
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
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment") @SuppressLint({"ValidFragment"})
@AndroidEntryPoint
public class MailViewFragment
        extends Hilt_MailViewFragment
        implements AttachmentsAdapter.OnAttachClickListener,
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

    private HeaderInfo headerInfo;

    @Nullable
    private AnalyticsEventListener analyticsEventListener;

    private MailViewListener mailViewListener;
    private MailMessageContainer messageContainer;
    private MailViewViewModel viewModel;
    private MailWebView webView;
    @Nullable
    private MailMessageContent messageContent;
    private CommonDataManager dataManager;
    private LinearLayout contentLayout;
    private AttachmentsAdapter attachmentsAdapter;
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private AbstractPlateDelegate fourthPlateDelegate;
    private boolean isSelectionMode;
    private ToggleButton toggleButton;
    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;
    private MailViewFragment.State pendingState = null;

    // Refreshes the money attachments of the shown message when they change
    private final ResourceObserver moneyAttachmentsObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
        @Override
        public void onChanged() {
            // Only a loaded message can have its money attachments refreshed; changes before
            // loading are ignored.
            if (messageContent != null) {
                viewModel.onMoneyAttachmentsChanged(messageContent.getGeneratedId());
            }
        }
    };

    public enum State {
        INITIALIZATION_STARTED {
            @Override
            void apply(MailViewFragment fragment) {
            }
        },
        INITIALIZATION_FINISHED {
            @Override
            public void onViewCreated(MailViewFragment fragment) {
                super.onViewCreated(fragment);
                // Access is requested only when nothing is queued and no content is held yet;
                // otherwise the pending state or the already loaded content drives the view.
                if (fragment.pendingState == null &&
                        fragment.messageContent == null
                ) {
                    fragment.requestAccess(false);
                    // Navigation buttons follow whether the header can be compared with a loaded
                    // message.
                    fragment.setNavigationButtonsEnabled(fragment.headerInfo.isComparableWithMailMessage());
                }
            }

            @Override
            void apply(MailViewFragment fragment) {
                fragment.hideAndResetPlate();
            }
        },

        /**
         * The error state ignores lifecycle callbacks and pending states, so after a failed
         * initialization nothing touches the web view or requests access again.
         */
        INITIALIZATION_ERROR {
            @Override
            void apply(MailViewFragment fragment) {
            }

            @Override
            public void applyPendingState(MailViewFragment fragment, MailViewFragment.State state) {
                LOG.d("INITIALIZATION_ERROR, applyPendingState");
            }

            @Override
            public void onPause(MailViewFragment fragment) {
                LOG.d("INITIALIZATION_ERROR, onPause");
            }

            @Override
            public void onResume(MailViewFragment fragment) {
                LOG.d("INITIALIZATION_ERROR, onResume");
            }

            @Override
            public void onViewCreated(MailViewFragment fragment) {
                LOG.d("INITIALIZATION_ERROR, onViewCreated");
            }
        },
        LOADING_CONTENT {
            @Override
            void apply(MailViewFragment fragment) {
                fragment.hideAndResetPlate();
                fragment.showContentView();
            }
        },
        LOADED_CONTENT_OK {
            @Override
            void apply(MailViewFragment fragment) {
                fragment.showContentView();
                // A message whose id differs from the header's message id is dropped and reported,
                // so the view never shows content that belongs to another message.
                if (fragment.messageContent != null && !fragment.messageContent.getId().equals(
                        fragment.headerInfo.getMailMessageId())) {
                    MailAppDependencies.analytics(fragment.getContext()).onMailViewSettingContentNull();
                    fragment.messageContent = null;
                }
                fragment.contentLayout.setVisibility(View.VISIBLE);
                fragment.showDkimPlate();
                fragment.hideAndResetPlate();
                fragment.onContentLoaded();
                fragment.updateFooter();
                fragment.viewModel.onSenderLoaded(fragment.getMessageContent()
                        .getFrom());
                fragment.mailViewListener.onMessageOpened(fragment.headerInfo.getMailMessageId());
                fragment.toggleButton.setEnabled(true);
                fragment.sendFastReply();
                MutationKt.applyAll(fragment.createMutations());
                // Moves straight on to RENDERED once loading work is done; that state's apply does
                // nothing, so repeated applies of RENDERED do not redo the loading steps.
                fragment.setState(RENDERED);

            }
        },
        RENDERED {
            @Override
            void apply(MailViewFragment fragment) {
            }
        },
        LOAD_ERROR {
            @Override
            void apply(MailViewFragment fragment) {
                fragment.showLoadError(fragment.isSelectionMode);
            }
        },
        ACCESS_DENIED {
            @Override
            void apply(MailViewFragment fragment) {
                fragment.showProtectedFolderState();
            }
        };

        abstract void apply(MailViewFragment fragment);

        /**
         * A state arriving while the fragment is not resumed is kept in pendingState instead of
         * applied; only the latest such state is kept, as each call overwrites the field.
         */
        public void applyPendingState(MailViewFragment fragment, MailViewFragment.State state) {
            if (fragment.isResumed()) {
                fragment.setState(state);
            } else {
                fragment.pendingState = state;
            }
        }

        public void onPause(MailViewFragment fragment) {
            fragment.webView.onPause();
        }

        public void onViewCreated(MailViewFragment fragment) {
            fragment.observeHeader();
            // The money attachments observer is registered each time the view is created.
            fragment.dataManager.registerObserver(fragment.moneyAttachmentsObserver);
            // Content that survived view recreation is shown again at once without a new load.
            if (fragment.messageContent != null) {
                fragment.applyState(MailViewFragment.State.LOADED_CONTENT_OK);
            }
            fragment.refreshIfListenerReady();
        }

        public void onResume(MailViewFragment fragment) {
            fragment.loadActions();
            fragment.setupToolbarAnimator();
            // The web view is resumed only when content exists; onPause pauses it unconditionally.
            if (fragment.messageContent != null) {
                fragment.webView.onResume();
            }
            fragment.mailViewListener.onMailViewResumed();
        }
    }

    enum ScrollAnalyticEvent {
        MESSAGE_VIEW_SCROLL {
            @Override
            public void sendEventIfNeeded(int webViewScroll, int containerMaxScroll, MailViewFragment fragment) {
                if (fragment.analyticsEventListener != null && fragment.isScrolledToMax(
                        webViewScroll,
                        containerMaxScroll
                )) {
                    fragment.analyticsEventListener.onAnalyticsEvent(
                            AnalyticEventId.MESSAGE_VIEW_SCROLL,
                            new MessageViewScrollAnalyticEvent(),
                            fragment.headerInfo.getMailMessageId()
                    );
                }
            }
        },
        MESSAGE_VIEW_SMART_REPLY_SHOWN {
            private boolean isSmartReplyVisible(int webViewScroll, int containerMaxScroll, MailViewFragment fragment) {
                return fragment.isScrolledToMax(webViewScroll, computeSmartReplyScroll(containerMaxScroll, fragment));
            }

            private int computeSmartReplyScroll(int containerMaxScroll, MailViewFragment fragment) {
                // Worked example: container max scroll 2000, footer height 400, smart reply offset
                // 100 gives 2000 - (400 - 100) = 1700, so the event counts as shown once the
                // scroll reaches the smart reply part of the footer rather than the very bottom.
                return containerMaxScroll - (fragment.footerConfiguration.getFooterView().getHeight() - fragment.getSmartReplyOffset());
            }

            @Override
            public void sendEventIfNeeded(int webViewScroll, int containerMaxScroll, MailViewFragment fragment) {
                // Checks the footer before measuring it, since the computed scroll depends on the
                // footer view's height.
                if (fragment.analyticsEventListener != null && fragment.hasSmartReplyFooter() && isSmartReplyVisible(
                        webViewScroll,
                        containerMaxScroll,
                        fragment
                )) {
                    fragment.analyticsEventListener.onAnalyticsEvent(
                            AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN,
                            new SmartReplyShownAnalyticEvent(fragment.isSmartReplyStage(), fragment.isSmartReplyActive()),
                            fragment.headerInfo.getMailMessageId()
                    );
                }
            }
        };

        public abstract void sendEventIfNeeded(int webViewScroll, int containerMaxScroll, MailViewFragment fragment);
    }

    private static final class FragmentsFactory {

        // Messages of the sent folder get their own fragment
        private static MailViewFragment createFragment(HeaderInfo header) {
            // Headers with folder id 500000 get MailViewSentFragment; a null header falls through
            // to the plain fragment.
            if (header != null && header
                    .getFolderId() == 500000L) {
                return new MailViewSentFragment();
            }
            return new MailViewFragment();
        }


        private static MailViewFragment createWithArguments(@NotNull HeaderInfo header,
                                                            boolean needInitializeWebViewBody) {
            Bundle args = new Bundle();
            args.putParcelable("extra_mail_header_info", header);
            // The flag is stored under the primary fragment key; create always passes false.
            args.putBoolean("extra_is_primary_fragment", needInitializeWebViewBody);
            MailViewFragment mailViewFragment = createFragment(header);
            mailViewFragment.setArguments(args);
            return mailViewFragment;
        }

        private static MailViewFragment create(@NotNull HeaderInfo header) {
            return createWithArguments(header, false);
        }
    }


    @LogConfig(logLevel = Level.D, logTag = "GetMessageEvent")
    public static class GetMessageEvent extends
            TransitionAccessEvent<AbstractAccessFragment, GetMessageEventCallback, DataManager.OnGetMessageCompleteListener> {

        private static final long serialVersionUID = 9074578488588399815L;

        private static final Log log = Log.getLog(GetMessageEvent.class);
        private final HeaderInfo mHeaderInfo;

        private final boolean mShowPasswordDialog;

        public GetMessageEvent(AbstractAccessFragment fragment, HeaderInfo headerInfo, boolean showPasswordDialog) {
            super(fragment);
            mHeaderInfo = headerInfo;
            mShowPasswordDialog = showPasswordDialog;
        }

        @Override
        public void access(AccessCallBackHolder holder) throws AccessibilityException {
            // Both formatted HTML and AMP content are requested in one load.
            getDataManagerOrThrow().loadMessage(holder, mHeaderInfo, RequestInitiator.MANUAL, this,
                    SelectMailContent.ContentType.FORMATTED_HTML, SelectMailContent.ContentType.AMP
            );
            // The started callback is queued after the load is issued, through handleAction so it
            // reaches the owner fragment when it can take it.
            handleAction(new OnGetMessageStartedPending());
        }

        @Override
        public void onFolderAccessDenied(AccessCallBack callback, MailBoxFolder folder) {
            // Without the password dialog, denial is reported to the fragment and the event marks
            // itself logically complete instead of asking for a password.
            if (mShowPasswordDialog) {
                super.onFolderAccessDenied(callback, folder);
            } else {
                handleAction(new OnFolderAccessDeniedPending());
                setLogicallyComplete(true);
            }
        }

        @Override
        @NonNull
        protected DataManager.OnGetMessageCompleteListener getCallHandler(@NonNull AbstractAccessFragment owner) {
            return createCompleteListener();
        }

        @Override
        public GetMessageEventCallback getFragmentAsInterface(Fragment fragment) {
            // A stub absorbs callbacks when the owner does not implement the interface, so pending
            // runnables never fail on a cast.
            return fragment instanceof GetMessageEventCallback? (GetMessageEventCallback) fragment : new GetMessageEventCallbackStub();
        }

        private DataManager.OnGetMessageCompleteListener createCompleteListener() {
            return new DataManager.OnGetMessageCompleteListener() {
                @Override
                public void onError(boolean isRetryPossible) {
                    // Results are forwarded only after the event is logically complete; earlier
                    // results are dropped.
                    if (isLogicallyComplete()) {
                        handleAction(new OnGetMessageErrorPending(isRetryPossible));
                    }
                }

                @Override
                public void onSuccess(MailMessageContent content, BannersContent topBannersContent, BannersContent bottomBannersContent) {
                    if (isLogicallyComplete()) {
                        handleAction(new OnGetMessageSuccessPending(topBannersContent, bottomBannersContent, content));
                    }
                }
            };
        }

        public HeaderInfo getHeaderInfo() {
            return mHeaderInfo;
        }

        /**
         * Each handled call receives a fresh listener, the same kind getCallHandler returns.
         */
        @Override public void handle(DataManager.Call<DataManager.OnGetMessageCompleteListener> call) {
            call.call(createCompleteListener());
        }

        @Override
        public boolean onCancelled() {
            return true;
        }

        private class OnGetMessageStartedPending implements TransitionAccessEvent.SerializableRunnable {

            private static final long serialVersionUID = 2237817037150862987L;

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).onGetMessageStarted();
            }
        }

        private class OnGetMessageSuccessPending implements TransitionAccessEvent.SerializableRunnable {

            private static final long serialVersionUID = -4970961458129144187L;

            @Nullable
            private final BannersContent mTopBannersContent;
            @Nullable
            private final BannersContent mBottomBannersContent;
            private final MailMessageContent mMailMessageContent;
            /**
             * Transient so the command is left out when the pending runnable is serialized.
             */
            private transient Command<?, ?> cmd;

            OnGetMessageSuccessPending(@Nullable BannersContent topBannersContent,
                                       @Nullable BannersContent bottomBannersContent,
                                       MailMessageContent content
            ) {
                mMailMessageContent = content;
                mTopBannersContent = topBannersContent;
                mBottomBannersContent = bottomBannersContent;
            }

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).onGetMessageSuccess(
                        mMailMessageContent,
                        mTopBannersContent,
                        mBottomBannersContent
                );
                // Success and error end the event; started and access denied pending runnables do
                // not.
                onEventComplete();
            }

        }

        private class OnFolderAccessDeniedPending implements TransitionAccessEvent.SerializableRunnable {

            private static final long serialVersionUID = 2828645178678382091L;

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).onMessageFolderAccessDenied();
            }

        }

        private class OnGetMessageErrorPending implements TransitionAccessEvent.SerializableRunnable {

            /**
             * This value equals the one in OnGetMessageSuccessPending; the two classes are
             * serialized independently, so they do not clash.
             */
            private static final long serialVersionUID = -4970961458129144187L;

            private boolean mIsRetryPossible;

            OnGetMessageErrorPending(boolean isRetryPossible) {
                mIsRetryPossible = isRetryPossible;
            }

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).onGetMessageError(mIsRetryPossible);
                onEventComplete();
            }

        }
    }

    public static class MailMessageContainerOnScrollListener implements ScrollRegistry.OnScrollListener {
        private final ToolBarAnimator.InnerScrollListener innerListener;

        public MailMessageContainerOnScrollListener(Context context, ToolBarAnimator.InnerScrollListenerDelegate delegate) {
            innerListener = new ToolBarAnimator.InnerScrollListener(context, delegate);
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer messageContainer, int dx, int dy) {
            innerListener.onScroll(dy);
            // Always keeps listening; every vertical delta is forwarded to the toolbar animator.
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    private class ToolBarShowRule implements ToolBarAnimator.ShowRule {

        public boolean isAtBottom() {
            // Counts as bottom when the scroll is within one minimum toolbar height of the
            // maximum; for max 3000 and toolbar 56 px, any scroll above 2944.
            return messageContainer.getMaxScrollContainerY() - getToolbarMinHeight(messageContainer.getContext()) < messageContainer.getScrollContainerY();
        }

        private int getToolbarMinHeight(Context context) {
            return context.getResources().getDimensionPixelSize(com.my.mail.R.dimen.toolbar_min_height);
        }

        @Override
        public boolean isToolbarHidden() {
            // The toolbar is hidden in inactive fragments and, in the active one, everywhere
            // except near the top or bottom.
            return !isActiveFragment() || !(isAtContainerTop() || isAtBottom());
        }

        public boolean isAtContainerTop() {
            return messageContainer.getScrollContainerY() < getToolbarMinHeight(messageContainer.getContext());
        }

    }


    private static class PdfPrintWebViewClient extends WebViewClient {

        /**
         * Held weakly so a pending print page load does not keep a destroyed fragment alive;
         * callbacks return early once it is gone.
         */
        private final WeakReference<MailViewFragment> fragmentRef;

        private Context getContextOrNull() {
            MailViewFragment fragment = fragmentRef.get();
            return fragment == null? null : fragment.getAppContext();
        }

        private PdfPrintWebViewClient(MailViewFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void clearFragmentRef() {
            fragmentRef.clear();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            MailViewFragment.LOG.d("PdfPrintWebViewClient onPageFinished");
            MailViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // The print adapter is created only after the page finished loading, so it prints the
            // complete page.
            fragment.setPrintAdapter(view.createPrintDocumentAdapter());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The print logo is served from the app assets instead of being fetched; on a read
            // failure null is returned, which leaves the request to the web view.
            if (url.endsWith("print_logo.png")) {
                try {
                    InputStream inputStream = getContextOrNull().getAssets().open("print_logo.png");
                    return new WebResourceResponse("image/*", "UTF-8", inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
            return super.shouldInterceptRequest(view, url);
        }
    }


    private class BubbleLongClickListener implements View.OnLongClickListener {

        private final AddressViewModel address;

        private BubbleLongClickListener(AddressViewModel address) {
            this.address = address;
        }

        @Override
        public boolean onLongClick(View v) {
            logContactLongTap();
            showAddressPopup(v, address);
            return true;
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


    private final class ToggleFlagUnflagListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Ignored when the fragment is detached from its activity.
            if (getActivity() != null) {
                toggleImportant();
            }
        }
    }


    private final class ReadUnreadAction implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (MailViewFragment.this.getActivity() != null) {
                toggleReadState();
            }
        }
    }

    private static class GetMessageEventCallbackStub implements GetMessageEventCallback {
        @Override
        public void onGetMessageStarted() {
        }

        @Override
        public void onGetMessageSuccess(MailMessageContent content, @Nullable BannersContent topBannersContent, @Nullable BannersContent bottomBannersContent) {
        }

        @Override
        public void onGetMessageError(boolean isRetryPossible) {
        }
        @Override
        public void onMessageFolderAccessDenied() {
        }
    }

    private static class SaveToCloudArguments {
        @NonNull
        private final String folderPath;
        @Nullable
        private final Attach attach;

        private SaveToCloudArguments(@NonNull String folderPath, @Nullable Attach attach) {
            this.folderPath = folderPath;
            this.attach = attach;
        }

        public static SaveToCloudArguments ofFolder(@NonNull String folderPath) {
            return new SaveToCloudArguments(folderPath, null);
        }

        public static SaveToCloudArguments ofFolderAndAttach(@NonNull String folderPath, @NonNull Attach attach) {
            return new SaveToCloudArguments(folderPath, attach);
        }

        @Nullable
        public Attach getAttach() {
            return attach;
        }

        @NonNull
        public String getFolderPath() {
            return folderPath;
        }
    }

    private class SaveToCloudConfiguration implements View.OnClickListener {

        @Nullable
        private SaveToCloudArguments arguments;

        @Override
        public void onClick(View v) {
            // Copied into a local so the null check and use see the same arguments even if the
            // field is replaced meanwhile.
            SaveToCloudArguments arguments = this.arguments;
            if (arguments != null) {
                String folderPath = arguments.getFolderPath();
                Attach attach = arguments.getAttach();
                // With an attach only that file is saved; with a folder alone all attachments go
                // to the folder.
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
}
