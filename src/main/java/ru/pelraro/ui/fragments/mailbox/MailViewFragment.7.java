package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.print.PrintDocumentAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.MailPaymentsMetaUtils;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.FolderSelectDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.fragments.adapter.AttachableEntity;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.AttachDialogItem;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.newmail.FragmentPermissionListener;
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
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.MessagePrinter;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.UriUtils;
import ru.pelraro.view.letterview.LetterView;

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

    private final static Log LOG = Log.getLog(MailViewFragment.class);

    private String address;

    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    private boolean isEditMode = false;
    private CommonDataManager dataManager;
    private ViewHidingHelper viewHidingHelper;
    private PdfPrintAdapter pdfPrintAdapter;
    @Nullable
    private MailMessageContent messageContent;

    private ViewGroup bodyContainer;

    private HeaderInfo headerInfo;

    private ViewGroup attachContainer;

    private AttachmentsAdapter attachmentsAdapter;

    private View attachCounterView;

    private View buttonsView;

    private FragmentPermissionListener permissionListener = new FragmentPermissionListener(this);

    private AbstractPlateDelegate fourthPlateDelegate;

    private CheckableImageView flagButton;

    private MailFooterConfiguration<FooterSections> footerConfiguration;

    private View bottomPanel;

    private ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();

    private MailWebView webView;

    private MailViewViewModel viewModel;

    private MailMessageContainer messageContainer;

    private ParentModeratePlateViewDelegate parentModerateDelegate;

    private TrustedMailViewDelegate trustedMailDelegate;

    private ToggleButton toggleButton;

    private Collection<AttachMoney> attachMoney = new ArrayList<>();

    private SmartReplyActionDelegate<MailViewFragment> smartReplyDelegate;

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

    @Override
    @Nullable
    public String getHeaderTimeSeconds() {
        // Header time is held in milliseconds; integer division by 1000 truncates to whole
        // seconds, e.g. 1700000000999 gives "1700000000". Returns null when no header has been
        // bound yet.
        return headerInfo != null ? String.valueOf(headerInfo.getTime() / 1000) : null;
    }

    @Override
    public void shareFiles(@NonNull List<? extends File> files) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*");
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            Uri contentUri = MailFileProvider.getUri(getAppContext(), file);
            uris.add(contentUri);
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // The chooser is given an empty title, and every file is shared through the file provider
        // as a content URI under the wildcard type.
        startActivity(Intent.createChooser(shareIntent, ""));
    }

    public void showActionDisabledNotice() {
        Context appContext = getAppContext();
        AppReporter.getInstance(appContext)
                .createNotification()
                .setMessage(R.string.disable_action_notification)
                .asError()
                .show();
    }

    @Override
    public void onContentHeightChanged(int height) {
        // The render timer is stopped only when a container exists to receive the height.
        // Durability tracking is notified either way.
        if (messageContainer != null) {
            PerformanceMonitor.getInstance(getAppContext()).getRenderTimer().stop();
            messageContainer.setContentHeight(height);
        }
        readDurabilityDelegate.onContentRendered();
    }

    @Override
    public void onSubmitClick() {
        LOG.d("onSubmitClick");
        handleSubmit();
    }

    public void reply() {
        // Every write action checks its folder grant first and shows the disabled notice instead
        // of opening the editor.
        if (!hasGrant(GrantsEnum.WRITE)) {
            showActionDisabledNotice();
            return;
        }
        // Replying while a smart reply footer is present is logged, to record that the user
        // bypassed the suggestions.
        if (hasSmartReplyFooter()) {
            logReplyWithoutSmartReply(isSmartReplyShown(), isSmartReplyActive());
        }
        Intent replyIntent = WriteActivity.createIntent(getContext(), R.string.action_reply);
        replyIntent.putExtra("reply_all", false);
        replyIntent.putExtra("extra_smart_reply_params", (Parcelable) createSmartReplyParams(false));
        replyIntent.putExtra("extra_new_mail_params", (Parcelable) createNewMailParameters());
        startActivity(replyIntent);
        MailAppDependencies.analytics(getContext()).messageAction("Reply", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    public void replyAll() {
        if (!hasGrant(GrantsEnum.WRITE)) {
            showActionDisabledNotice();
            return;
        }
        if (hasSmartReplyFooter()) {
            logReplyWithoutSmartReply(isSmartReplyShown(), isSmartReplyActive());
        }
        Intent replyAllIntent = WriteActivity.createIntent(getContext(), R.string.action_reply);
        replyAllIntent.putExtra("reply_all", true);
        // Only reply-all passes the current folder id, as previous_folder, to the editor.
        replyAllIntent.putExtra("previous_folder", getCurrentFolderId());
        replyAllIntent.putExtra("extra_smart_reply_params", (Parcelable) createSmartReplyParams(false));
        replyAllIntent.putExtra("extra_new_mail_params", (Parcelable) createNewMailParameters());
        startActivity(replyAllIntent);
        MailAppDependencies.analytics(getContext()).messageAction("replyAll", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    @Override
    public void onSmartRepliesLoaded(@NotNull String msgId, @NotNull SmartReplyInfo smartReplyInfo,
                                     @NotNull String sender) {
        List<SmartReply> replies = smartReplyInfo.getReplies();
        // An empty reply list leaves the footer untouched. The first reply's default flag decides
        // whether the footer opens in edit mode.
        if (replies.size() > 0) {
            isEditMode = replies.get(0).isDefault();
            smartReplyDelegate = new SmartReplyActionDelegate<>(this, getMailHeader());
            View smartReplyView = createSmartReplyView(extractSmartReplies(replies));
            // The smart reply view is set and the reply offset is computed before the footer is
            // rebuilt and attached. A component set after build() would not appear until the next
            // rebuild.
            footerConfiguration.setComponent(smartReplyView, FooterSections.SMART_REPLY);
            reportSmartReplyOpened();
            footerConfiguration.setReplyButtonOffset(getReplyButtonOffset());
            messageContainer.setFooter(footerConfiguration.build());
            // The sender is assigned after the footer is shown, so it is available before
            // onRepliesShown reports the stage.
            smartReplyDelegate.setSender(sender);
            smartReplyDelegate.onRepliesShown(isSmartReplyStage(), isSmartReplyActive());
        }
    }

    @Override
    @Nullable
    public View findViewInFragment(int resId) {
        if (isActiveFragment()) {
            View parentView = getView();
            if (parentView != null) {
                return parentView.findViewById(resId);
            }
        }
        return null;
    }

    public void finishActionMode() {
        if (webView != null) {
            webView.finishActionMode();
        }
    }

    public void addContact() {
        // When the contact permission is missing, saving waits for the permission result. The
        // analytics click is logged in both cases.
        if(Permission.READ_CONTACTS.isGranted(getActivity())) {
            saveContact();
        } else {
            permissionListener.requestPermission(Permission.READ_CONTACTS);
        }
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddClick");
    }

    @Override
    public void onSquashToggled(boolean isExpanded) {
        webView.requestLayout();
        MailAppDependencies.analytics(getAppContext()).messageViewSquashButtonClicked(isExpanded);
    }

    public void forward() {
        if (!hasGrant(GrantsEnum.FORWARD)) {
            showActionDisabledNotice();
            return;
        }
        Intent forwardIntent = WriteActivity.createIntent(getContext(), R.string.action_forward);
        forwardIntent.putExtra("extra_new_mail_params", (Parcelable) createNewMailParameters());
        startActivity(forwardIntent);
        MailAppDependencies.analytics(getContext()).messageAction("Forward", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    void refreshSender() {
        MailMessageContent messageContent = getMessageContent();
        // A missing message content falls back to an empty sender. The sender state is loaded only
        // while notifications are enabled in settings.
        String from = messageContent != null ? messageContent.getFrom() : "";

        if (BaseSettingsActivity.isNotificationsEnabled(getAppContext())) {
            viewModel.loadSenderState(from);
        }
    }

    protected String getProtectedFolderMessage() {
        final long folderId = getMailHeader().getFolderId();
        final FoldersManager foldersManager = dataManager.getFoldersManager();
        final ContextualMailBoxFolder folderById = foldersManager.getFolder(
                new AccessCallBackHolder(getAccessErrorDelegate(), null), folderId);
        String folderName = null;
        if (folderById != null) {
            folderName = folderById.getName(getActivity());
        }
        // When the folder cannot be resolved or has no name, the generic protected-folder text is
        // used instead of the named template.
        if (folderName == null) {
            return getString(R.string.message_in_protected_folder);
        } else {
            return getString(R.string.message_in_protected_folder_template, folderName);
        }
    }

    public void scrollViewIntoView(@NonNull View rootView) {
        // Views outside the message container are ignored, because scrolling the container could
        // not bring them into view.
        if (!isDescendantOf(rootView, getMessageContainer())) {
            return;
        }

        int[] locations = new int[2];
        rootView.getLocationOnScreen(locations);
        int top = locations[1];
        int screenHeight = getAppContext().getResources().getDisplayMetrics().heightPixels;
        // The screen is split into thirds and the view is scrolled only when its top falls outside
        // the middle band. With a 1800 px screen, low is 600 and high is 1200. A top of 200
        // scrolls by -400, a top of 1500 scrolls by 300, and a top of 900 leaves the scroll
        // position unchanged.
        int low = screenHeight / 3;
        int high = low * 2;
        if (top < low) {
            getMessageContainer().scrollBy(0, top - low);
        } else if (top > high) {
            getMessageContainer().scrollBy(0, top - high);
        }
    }

    @Override
    public void searchByFrom(String senderEmail) {
        Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
        searchIntent.putExtra("extra_search_query", (Parcelable) MailboxSearch.createSearchForFrom(senderEmail));
        searchIntent.putExtra("extra_search_type", SearchMailsFragment.SearchType.FROM.toString());
        searchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(searchIntent);
    }

    protected boolean setBottomPanelVisible(boolean visible) {
        // The web view is invalidated before the panel changes so that it redraws against the new
        // bottom inset.
        webView.invalidate();
        boolean currentState = bottomPanel.getVisibility() == View.VISIBLE;
        // Only an actual change of visibility is passed to the hiding helper. Requesting the state
        // the panel is already in returns false without animating.
        if (currentState && !visible) {
            return viewHidingHelper.hide();
        } else if (!currentState && visible) {
            return viewHidingHelper.show();
        }
        return false;
    }

    @Override
    public void onMuteContact(String email, boolean shouldMute) {
        viewModel.muteContact(email, shouldMute);
        MailAppDependencies.analytics(getContext()).contactNotificationAction("menu", shouldMute);
    }

    public void toggleImportant() {
        if (!hasGrant(GrantsEnum.MARK_AS_IMPORTANT)) {
            showActionDisabledNotice();
            return;
        }
        // The flag state is read from headerInfo, so the header must be bound before this is
        // called.
        if (headerInfo.isFlagged()) {
            unflagMessage();
        } else {
            markFlagged();
        }
    }


    @Override
    public void setFlagChecked(boolean checked) {
        // The toggle button may not be inflated yet; the call is ignored until it exists.
        if (toggleButton == null) {
            return;
        }
        toggleButton.setChecked(checked);
    }

    @Override
    public void onAttachMoneyReceived(@NotNull Collection<AttachMoney> response) {
        setAttachMoney(response);
        updateAttachmentsAdapter();
    }

    public void showMoveToFolderDialog() {
        ResultReceiverDialog moveDialog = FolderSelectDialog.newInstance(R.string.action_move_to_folder,
                createEditorFactory(),
                createUndoListenerFabric(),
                new MailsUndoStringProvider(1),
                new WaitForActionDialogComplereFactory(),
                FolderGrantsManager.getFolderGrants(getMailHeader().getFolderId()),
                getMailHeader().getFolderId(),
                500014L);
        moveDialog.setRequestCode(RequestCode.MOVE_DIALOG);
        // commitAllowingStateLoss lets the dialog be added even after state has been saved. The
        // dialog may be lost if the activity is then recreated.
        getFragmentManager().beginTransaction().add(moveDialog, "FOLDER_SELECTION_DIALOG").commitAllowingStateLoss();
        MailAppDependencies.analytics(getContext()).messageAction("Move", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    @Override
    public void onAttachPreview(int position) {
        // Taps that arrive after the fragment is detached are dropped, because opening an
        // attachment needs the activity.
        if (isAdded()) {
            // Every item at a preview position is assumed to be an AttachInformation; any other
            // entity type fails the cast.
            AttachInformation infoToShow = (AttachInformation) attachmentsAdapter.getItem(position);
            openAttachment(infoToShow, position);
            MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailClicked(getMailMessageId(), getAccount());
        }
    }

    public void showUnsubscribeDialog() {
        ResultReceiverDialog dialog = createAccessDialog(createEditorFactory());
        dialog.setRequestCode(EntityAction.UNSUBSCRIBE.getCode(EntityAction.Entity.MAIL));
        getFragmentManager().beginTransaction().add(dialog, "UnsubscribeCompleteDialog").commitAllowingStateLoss();
        MailAppDependencies.analytics(getContext()).messageAction("Unsubscribe", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    public void toggleReadState() {
        // A new message is marked read and an already-read message is marked unread. The
        // trusted-mail delegate records whichever action was taken.
        if (headerInfo.isNew()) {
            markAsRead();
            trustedMailDelegate.trackAction(TrustedAnalyticsType.MarkAsRead.INSTANCE, getMessageContent());
        } else {
            markAsUnread();
            trustedMailDelegate.trackAction(TrustedAnalyticsType.MarkAsUnread.INSTANCE, getMessageContent());
        }
    }

    @Override
    public void showAddresses(@NonNull LetterViewType letterViewType, @NonNull List<AddressViewModel> addresses) {
        LetterView targetLetterView = letterViewType.getView(this);
        // If the letter view for this type is absent, nothing is shown. Otherwise its old
        // addresses are cleared first, so repeated calls replace the list rather than append to
        // it.
        if (targetLetterView == null) {
            return;
        }
        targetLetterView.clearAddresses();
        for (AddressViewModel addressModel : addresses) {
            targetLetterView.addView(createBubbleView(addressModel), createWrapContentParams());
        }
    }

    @Override
    public void showSaveImageProgress() {
        Fragment progressDialog = ProgressDialogFragment.newInstance(getResources().getString(R.string.downloading));
        progressDialog.setTargetFragment(this, RequestCode.PROGRESS.id());
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(progressDialog, "save_image_progress")
                .commitAllowingStateLoss();
    }

    @Override
    public void showExternalStoragePermissionHint() {
        // The hint toast is shown only when the permission can no longer be requested through the
        // system dialog.
        if (Permission.WRITE_EXTERNAL_STORAGE.cannotBeRequested(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.permission_external_storage_attach),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void printMessage(@NonNull MailMessageContent mailMessageContent) {
        new MessagePrinter(getContext(), mailMessageContent)
                .print(getActivity());
    }

    @Override
    public void initLetterView(@NotNull LetterViewType letterViewType, boolean withAddresses) {
        letterViewType.initView(this);

        LetterView letterView = letterViewType.getView(this);

        // A missing letter view is reported with the lifecycle state and history so the case can
        // be traced, and initialization stops there.
        if (letterView == null) {
            MailViewFragmentErrorTracker.trackError(getContext(),
                    Descriptions.combine(
                            Descriptions.line("LetterViewType: " + letterViewType),
                            Descriptions.line("With addresses: " + withAddresses),
                            Descriptions.line("Header is null: " + (bodyContainer == null)),
                            Descriptions.line("Fragment view is null: " + (getView() == null)),
                            Descriptions.line("Fragment state: " + getLifecycle().getCurrentState().name()),
                            Descriptions.line(lifecycleLogger.getHistory())
                    ));
            return;
        }
        //Has header been added before?
        View lastHeader = letterView.findViewById(R.id.mail_view_header_to_label_root);
        if (lastHeader == null) {
            lastHeader = LayoutInflater.from(getActivity()).inflate(R.layout.mailview_header_to_label, null);
        }
        TextView labelView = (TextView) lastHeader.findViewById(R.id.label);
        labelView.setText(letterViewType.getLabelRes());
        View details = getLetterView(letterViewType);
        // An empty Space stands in for absent details, because setLabelAndDetails needs a view in
        // both slots.
        if (details == null) {
            details = new Space(getActivity());
        }
        letterView.setLabelAndDetails(lastHeader, details);
        letterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeAttachView(@NotNull View attachView) {
        attachContainer.removeView(attachView);
        // The container is hidden once its last attachment view is removed, so that no empty frame
        // stays on screen.
        if (attachContainer.getChildCount() == 0) {
            attachContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initAmpBridge(@NonNull String ampBody, @NonNull String assets) {
        // Both JavaScript interfaces are registered before the content is rendered, so that AMP
        // scripts find them on the first load. When no content is loaded, the sender falls back to
        // the fragment's address and the recipient to an empty string.
        webView.addJavascriptInterface(new WebEventsInterface(getAppContext(), getConfiguration().getAmpConfig().getWebEventsConfig(), this), "MailRuWebviewInterface");
        MailMessageContent content = getMessageContent();
        webView.addJavascriptInterface(
                new AmpBridge(getConfiguration().getAmpBridgeConfig(), ampBody, content != null ? content.getFrom() : address, content != null ? content.getTo() : "", this),
                "AmpBridge");
        // Compatibility mode lets AMP content load some insecure subresources over an HTTPS page.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        renderContent(assets);
    }

    @Override
    public void updateHeader() {
        MailMessageContent content = messageContent;
        // A header built from the loaded content is preferred; the stored headerInfo is used only
        // before any content arrives.
        showFromAddress(content != null ? buildHeaderInfo(content) : headerInfo);

        ensureHiddenBlock();
    }

    @Override
    public void onFileSaved(@NonNull Uri outputFileUri, @NonNull String formattedName) {
        // Content URIs have no usable file path, so only a generic success message is shown for
        // them. File URIs report their parent folder, and a URI with no path reports nothing.
        if (UriUtils.isContentUri(outputFileUri)) {
            showErrorWithReport(R.string.file_saved_successfully);
        } else {
            String filePath = outputFileUri.getPath();
            if (filePath == null) {
                return;
            }
            String folder = new File(filePath).getParent();
            showErrorMessage(R.string.file_saved_in_folder, folder);
        }
    }

    @Nullable
    public Attach findAttachByPartId(String partId) {
        List<AttachableEntity> receiptViewAttachments = (List<AttachableEntity>) attachmentsAdapter.getItems();
        if (receiptViewAttachments != null) {
            LOG.d("Receipt view attachments size: " + receiptViewAttachments.size());
            for (int i = 0; i < receiptViewAttachments.size(); i++) {
                AttachableEntity attachableEntity = receiptViewAttachments.get(i);
                // Only Attach entries are matched by part id; other attachable entities in the
                // adapter are skipped.
                if (attachableEntity instanceof Attach) {
                    Attach attach = (Attach) attachableEntity;
                    if (attach.getPartId().equals(partId)) {
                        return attach;
                    }
                }
            }
        }
        return null;
    }

    void setFlagged(boolean flagged) {
        flagButton.setChecked(flagged);
        // The flag button is re-enabled together with the new state, so it accepts taps again once
        // the update is applied.
        flagButton.setEnabled(true);
    }

    @Override
    public void reportPhishing() {
        // The message is marked as reported before the header is refreshed, so that the phishing
        // plate reflects the new state.
        PhishingProvider.markReported(getContext(), headerInfo.getMailMessageId());
        updateHeader();
    }

    public void setPrintAdapter(PrintDocumentAdapter printAdapter) {
        pdfPrintAdapter = new PdfPrintAdapter(getActivity(), printAdapter);
        // The contact loader is restarted once the PDF adapter wraps the print adapter.
        restartContactLoader();
    }

    void showContentView() {
        // Until the web view exists nothing is toggled. Once it does, the buttons are hidden and
        // the attachment counter appears only when the message has attachments.
        if (webView != null) {
            buttonsView.setVisibility(View.GONE);
            if (hasAttachments()) {
                attachCounterView.setVisibility(View.VISIBLE);
            } else {
                attachCounterView.setVisibility(View.GONE);
            }
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAttachActionsDialog(@NonNull List<? extends AttachDialogItem> actions, AttachInformation infoToShow) {
        List<String> items = new ArrayList<>();
        for (AttachDialogItem item : actions) {
            items.add(item.getItemTitle(getContext()));
        }
        final Runnable[] actionRunnables = createAttachmentActions(infoToShow);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(infoToShow.getFullName());
        builder.setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index of the tapped row is used directly as an index into the runnables.
                // createAttachmentActions must therefore return them in the same order as the
                // actions list, with at least as many entries, or the tap throws.
                actionRunnables[which].run();
            }
        });

        builder.show();
    }

    @Nullable
    @Override
    public MailPaymentsMeta getMailPaymentsMeta() {
        try {
            // Malformed payments JSON is logged and treated as if no payment metadata were
            // present.
            return MailPaymentsMetaUtils.parse(getPaymentsMeta());
        } catch (JSONException e) {
            LOG.w("Getting MailPaymentsMeta failed!", e);
            return null;
        }
    }

    @Nullable
    @Override
    public String getSubject() {
        return headerInfo != null ? headerInfo.getSubject() : null;
    }
}
