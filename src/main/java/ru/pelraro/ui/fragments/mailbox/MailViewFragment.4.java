package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.content.impl.MessageReadDurationEvaluator;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.portal.Features;
import ru.pelraro.portal.features.CloudFolderChooserFeature;
import ru.pelraro.ui.CurrentMailViewFragmentInterface;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.SaveAllAttachToCloudProgress;
import ru.pelraro.ui.dialogs.SaveToCloudBaseProgress;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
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
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.SdkUtils;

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
        FileSaver, FragmentPaymentPlatesDelegate.Listener,
        OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner,
        MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner {

    private static final String EXTRA_DARK_THEME_ENABLED = "extra_dark_theme_in_mail";

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private HeaderInfo headerInfo;

    private View mBottomPanel;

    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    private MailViewListener mailViewListener;
    private MailMessageContainer messageContainer;
    private MailViewViewModel viewModel;
    private MailWebView webView;
    @Nullable
    private MailMessageContent messageContent;
    private CommonDataManager dataManager;
    private ViewHidingHelper viewHidingHelper;
    private Collection<Attach> attaches;
    private Collection<AttachLink> attachLinks;
    private LinearLayout contentLayout;
    private Collection<AttachCloud> cloudAttaches;
    private Collection<AttachCloudStock> attachCloudStocks;
    private View attachCounterView;
    private AttachmentsAdapter attachmentsAdapter;
    private ViewGroup bodyContainer;
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private String address;
    private CheckableImageView favoriteCheckbox;
    private View accessDeniedBlock;
    @Nullable
    private DeepFastReply deepFastReply;
    private boolean darkTheme;
    private LinearLayout noticeContainer;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();
    private Collection<AttachMoney> attachMoney = new ArrayList<>();
    private SaveAsActionConfiguration saveAsConfiguration = new SaveAsActionConfiguration();

    // True for a single-message header that cannot be compared with a mail message
    private boolean isSingleMessageHeader() {
        // True only when a header exists that cannot be compared with a mail message and holds a
        // single message.
        return headerInfo != null && !headerInfo.isComparableWithMailMessage()
                && !headerInfo.hasMultipleMessages();
    }

    private void markAsRead() {
        EditorFactory factory = createEditorFactory();
        viewModel.markMessage(factory, MarkOperation.UNREAD_UNSET);
        MailAppDependencies.analytics(getContext()).messageAction("MarkRead", isThreadEnabled(), getMailMessageId2(), getAccount());
    }

    private void unflagMessage() {
        EditorFactory factory = createEditorFactory();
        viewModel.markMessage(factory, MarkOperation.FLAG_UNSET);
        MailAppDependencies.analytics(getContext()).messageAction("MarkUnflag", isThreadEnabled(), getMailMessageId2(), getAccount());
    }

    private void saveAttachToCloud(@NonNull Attach attach) {
        CloudFolderChooserFeature feature = Features.Companion.get(CloudFolderChooserFeature.class);
        boolean isFolderChooserEnabled = getConfiguration().getCloudConfig().isSaveFolderChooserEnabled();
        // The folder chooser is used only when the feature is present and the config enables it.
        // Otherwise the attach goes to the default cloud folder string.
        if(feature != null && isFolderChooserEnabled) {
            Intent intent = feature.createIntent(requireContext());
            // The attach is passed to the chooser so the result for GET_CLOUD_PATH_FOR_ONE_ATTACH
            // can tell which attach to save.
            intent.putExtra("EXTRA.HIDDEN.ATTACH", (Serializable) attach);
            startForResult(intent, RequestCode.GET_CLOUD_PATH_FOR_ONE_ATTACH);
        } else {
            startSaveToCloud(getString(R.string.cloud_folder_to_save), attach);
        }
    }

    private boolean addPaymentPlate(@NotNull View plateRoot, ViewGroup plateContainer) {
        try {
            // A view can have only one parent, so the plate is first detached from any earlier
            // container before it is added here.
            ViewParent parent = plateRoot.getParent();

            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(plateRoot);
            }

            plateContainer.addView(plateRoot);

            return true;
        } catch (Exception e) {
            LOG.e("Unable to add payment plate", e);
            MailViewFragmentErrorTracker.track(e, getContext(), lifecycleLogger.getHistory());
            return false;
        }
    }

    private void markAsUnread() {
        EditorFactory factory = createEditorFactory();
        viewModel.markMessage(factory, MarkOperation.UNREAD_SET);
        MailAppDependencies.analytics(getContext()).messageAction("MarkUnread", isThreadEnabled(), getMailMessageId2(), getAccount());
    }

    private void saveAttachesToCloud() {
        CloudFolderChooserFeature feature = Features.Companion.get(CloudFolderChooserFeature.class);
        boolean isFolderChooserEnabled = getConfiguration().getCloudConfig().isSaveFolderChooserEnabled();
        if (feature != null && isFolderChooserEnabled) {
            Intent intent = feature.createIntent(requireContext());
            startForResult(intent, RequestCode.GET_CLOUD_PATH_FOR_ATTACHES);
        } else {
            saveAllAttachmentsToCloud(getString(R.string.cloud_folder_to_save));
        }
    }

    private void showReadEmailAd() {
        dataManager.getAdsManager().onScreenOpened(AdsManager.Screen.READ_EMAIL);
    }

    private void saveAttachmentsToDownloads() {
        // Nothing happens when there is no message content yet or the fragment is detached from
        // its context.
        if (messageContent != null) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            Uri destination = DestinationToDownloads.getUri(context);
            viewModel.downloadAllAttachments(collectAttachments(), getMailHeader().getMailMessageId(), address, destination);
        }
    }

    private void updateAttachmentsAdapter() {
        List<AttachInformation> attachInformations = new ArrayList<>();
        // The order here sets the order in the adapter: plain attaches, links, cloud attaches,
        // cloud stocks, then converted money items. None of the collections may be null.
        attachInformations.addAll(attaches);
        attachInformations.addAll(attachLinks);
        attachInformations.addAll(cloudAttaches);
        attachInformations.addAll(attachCloudStocks);
        attachInformations.addAll(MoneyToViewModelConverter.convert(attachMoney));
        attachmentsAdapter.setAttachments(attachInformations);
    }

    private Runnable[] createAttachmentActions(final AttachInformation attachInformation) {
        // Action indexes are positional: 0 download, 1 save as, 2 open with, 3 share, 4 save to
        // cloud. Callers must keep this order.
        return new Runnable[]{
                new Runnable() {
                    @Override
                    public void run() {
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }
                        Uri destination = DestinationToDownloads.getUri(context);
                        // This action needs a non-null messageContent when it runs.
                        viewModel.downloadAttachments(Collections.singletonList(attachInformation),
                                messageContent.getId(), address, destination);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        // The attach is stored before the access check so the save-as result can
                        // find which attach it belongs to.
                        saveAsConfiguration.setAttachCallback(attachInformation);
                        checkAttachmentAccess(attachInformation.getFullName(), attachInformation.getContentType());
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        viewModel.openAttachmentsWith(Collections.singletonList(attachInformation), messageContent.getId(), messageContent.getFrom(),
                                attachInformation.getContentType());
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        viewModel.shareAttachments(Collections.singletonList(attachInformation), messageContent.getId(),
                                messageContent.getFrom());
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        // The cast assumes the save-to-cloud action is only offered for plain
                        // Attach items. Any other AttachInformation would throw ClassCastException
                        // here.
                        saveAttachToCloud(((Attach) attachInformation));
                    }
                }
        };
    }

    private void saveAsPdf() {
        viewModel.saveAsPdf(getMailMessageId2(), getMailHeader().getFolderId(),
                DirectoryRepository.from(getAppContext()), new MailboxAccessChecker(
                        getAppContext(), dataManager.getMailboxContext(), dataManager));
        MailAppDependencies.analytics(getContext()).messageAction("SaveAsPdf", isThreadEnabled(), getMailMessageId2(), getAccount());
    }

    private void hideAndResetPlate() {
        accessDeniedBlock.setVisibility(View.GONE);
        updateMenuResolution();
    }

    private void addContact2() {
        MetaContact contact = getMetaContact();

        // The contact editor opens only when a contact exists and READ_CONTACTS is granted.
        // Otherwise the call does nothing.
        if (contact != null && Permission.READ_CONTACTS.isGranted(getActivity())) {
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);

            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.getEmail());

            // The name and phone extras are added only when they are non-empty. The email is
            // always passed.
            if (!TextUtils.isEmpty(contact.getName())) {
                intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.getName());
            }
            if (!TextUtils.isEmpty(contact.getPhone())) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.getPhone());
            }

            // Asks the contacts app to close after saving, so control returns here with
            // ADD_CONTACT.
            intent.putExtra("finishActivityOnSaveCompleted", true);

            startForResult(intent, RequestCode.ADD_CONTACT);
        }
    }

    private View getChangeCategoryNotice() {
        // The notice is found by tag and is inflated only once. Later calls return the existing
        // view, and a new one is always inserted at index 0 so it sits above other notices.
        View res = noticeContainer.findViewWithTag(CHANGE_CATEGORY_DLG_TAG);
        if (res == null) {
            res = LayoutInflater.from(getActivity()).inflate(R.layout.change_category_notice, noticeContainer, false);
            res.setTag(CHANGE_CATEGORY_DLG_TAG);
            noticeContainer.addView(res, 0);
        }
        return res;
    }

    private void startSaveToCloud(@NonNull String folder, @NonNull Attach attach) {
        // Only one save-to-cloud progress dialog may exist under this tag. A second request while
        // one is showing is ignored, which keeps the stored folder and attach from being
        // overwritten in the middle of a save.
        if (((SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag(SAVE_ATTACH_TO_CLOUD_DIALOG_TAG)) == null) {
            saveToCloudConfiguration.setAttachFolderPath(folder, attach);
            ResultReceiverDialog dialog = SaveAllAttachToCloudProgress.createForAttach(getResources(), attach, folder);
            dialog.setTarget(this, RequestCode.SAVE_TO_CLOUD);
            // commitAllowingStateLoss lets the dialog be added even after the state has been
            // saved, at the cost of losing it if the state is restored.
            getFragmentManager().beginTransaction().add(dialog, SAVE_ATTACH_TO_CLOUD_DIALOG_TAG).commitAllowingStateLoss();
        }
    }

    private static final String CHANGE_CATEGORY_DLG_TAG = "CHANGE_CATEGORY_DLG";
    private static final String SAVE_ATTACH_TO_CLOUD_DIALOG_TAG = "SAVE_ATTACH_TO_CLOUD";

    private void applyActionModePadding(boolean actionModeIsRunning) {
        // Padding needs both the body container and the listener. Before the views exist the call
        // does nothing.
        if (bodyContainer != null && mailViewListener != null) {
            int topOffset = mailViewListener.getTopOffset(actionModeIsRunning);
            bodyContainer.setPadding(bodyContainer.getPaddingLeft(),
                    topOffset, bodyContainer.getPaddingRight(), bodyContainer.getPaddingBottom());
            // A new layout pass is requested so the web view picks up the changed top padding.
            webView.requestLayout();
        }
    }

    private void addImageMenuItems(WebViewMenu.Creator creator, String subtitle, String tag, int itemType) {
        // Image menus start with the base link items, then the subtitle, then the image actions.
        addBaseLinkMenuItems(creator, tag, itemType);
        creator.d(subtitle);
        creator.a(R.id.action_image_save, R.string.action_image_save, tag, itemType);
        creator.a(R.id.action_image_save_as, R.string.action_image_save_as, tag, itemType);
        creator.a(R.id.action_image_share, R.string.action_image_share, tag, itemType);
        creator.a(R.id.action_image_open, R.string.action_image_open, tag, itemType);
    }

    private void initWebView() {
        configureWebView(webView);
        webView.getSettings().setMixedContentMode(getViewModeIndex());
        PreferenceHostProvider provider = new PreferenceHostProvider(getActivity().getApplicationContext(),
                "new_mail_api", R.string.new_mail_api_default_scheme, R.string.new_mail_api_default_host);
        webView.getSettings().setUserAgentString(provider.getUserAgent());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LOG.d("Console message: " + consoleMessage.message());
                // Console output is logged at debug level, and default handling is kept.
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // Registration lets long presses in the web view open the context menu.
        registerForContextMenu(webView);
    }

    private Uri toProviderUri(@NonNull Uri uri) {
        // Only scheme-less paths are wrapped, and only on N or later, through the file provider.
        // URIs that already have a scheme are returned unchanged.
        if (uri.getScheme() == null && SdkUtils.isAtLeastN()) {
            File file = new File(uri.getPath());
            uri = MailFileProvider.getUri(getAppContext(), file);
        }
        return uri;
    }

    private void saveAllAttachmentsToCloud(String folder) {
        // When there are no attachments with ATTACHMENT disposition, an error is shown instead of
        // starting a save. The plural form is chosen by the total attach count. Analytics is
        // reported in both branches.
        if (messageContent.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty()) {
            String message = getResources().getQuantityString(R.plurals.save_to_cloud_unsupported_attachments,
                    messageContent.getAttachCount());
            AppReporter.from(getActivity())
                    .newMessage()
                    .text(message)
                    .error()
                    .show();
        } else {
            // Uses the same single-dialog guard as the single-attach save, so the two kinds of
            // save never run at once.
            if (((SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag(SAVE_ATTACH_TO_CLOUD_DIALOG_TAG)) == null) {
                saveToCloudConfiguration.setFolder(folder);
                ResultReceiverDialog dialog = SaveAllAttachToCloudProgress.createForMessage(getResources(), messageContent, folder);
                dialog.setTarget(this, RequestCode.SAVE_ATTACHMENTS_TO_CLOUD);
                getFragmentManager().beginTransaction().add(dialog, SAVE_ATTACH_TO_CLOUD_DIALOG_TAG).commitAllowingStateLoss();
            }
        }
        MailAppDependencies.analytics(getContext()).messageAttachAction("SaveToCloud");
    }

    @Keep
    private String getNightModeSetting() {
        DarkThemeUtils.DarkThemeSetting setting = new DarkThemeUtils(getContext()).getDarkThemeSetting();
        // Maps the setting to the string the page expects. Anything other than LIGHT or DARK
        // becomes "system".
        if (setting == DarkThemeUtils.DarkThemeSetting.LIGHT) {
            return "light";
        } else if (setting == DarkThemeUtils.DarkThemeSetting.DARK) {
            return "dark";
        } else {
            return "system";
        }
    }

    private void setFlagChecked2(boolean enabled) {
        favoriteCheckbox.setChecked(enabled);
        // The checkbox is always re-enabled, whatever the checked state.
        favoriteCheckbox.setEnabled(true);
    }

    private void addLinkMenuItems(WebViewMenu.Creator creator, String subtitle, String tag, int itemType) {
        creator.d(subtitle);
        creator.a(R.id.action_link_open, R.string.action_link_open, tag, itemType);
        creator.a(R.id.action_image_save, R.string.action_image_save, tag, itemType);
        creator.a(R.id.action_image_save_as, R.string.action_image_save_as, tag, itemType);
        creator.a(R.id.action_image_share, R.string.action_image_share, tag, itemType);
        creator.a(R.id.action_image_open, R.string.action_image_open, tag, itemType);
    }

    @Keep
    private boolean hasHtmlThumbnail() {
        MailMessageContent messageContent = getMessageContent();
        if (messageContent != null) {
            // True as soon as any attach has non-empty thumbnail HTML. With no content, the result
            // is false.
            for (Attach attach : messageContent.getAttachList()) {
                if (!TextUtils.isEmpty(attach.getThumbnailHtml())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void reportReadDuration(long readableTime) {
        MessageReadDurationEvaluator evaluator = new MessageReadDurationEvaluator();
        String durationText = evaluator.evaluate(readableTime);
        boolean abort = evaluator.abort();
        // The duration is reported only when the evaluator does not abort.
        if (!abort) {
            MailAppDependencies.analytics(getAppContext()).messageViewRead(durationText);
        }
    }

    private void restoreDarkTheme(Bundle savedInstanceState) {
        boolean appDarkTheme = DarkThemeUtils.isDarkThemeEnabled(getContext());
        if (savedInstanceState != null) {
            // A saved value wins over the current app setting, so the theme survives recreation.
            // The app setting is used only as the fallback.
            darkTheme = savedInstanceState.getBoolean(EXTRA_DARK_THEME_ENABLED, appDarkTheme);
        } else {
            darkTheme = appDarkTheme;
        }
    }

    private void addBaseLinkMenuItems(WebViewMenu.Creator creator, String tag, int itemType) {
        creator.a(R.id.action_link_open, R.string.action_link_open, tag, itemType);
        creator.a(R.id.action_link_copy, R.string.action_link_copy, tag, itemType);
        creator.a(R.id.action_link_share, R.string.action_link_share, tag, itemType);
    }

    private Configuration getConfiguration() {
        return Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration();
    }

    private void trackScrollPosition(int scrollContainerY) {
        // A scroll offset of 0 or less, or a missing listener, sends no scroll events and only
        // logs.
        if (analyticsEventListener != null && scrollContainerY > 0) {
            if (attachmentsAdapter != null && attachmentsAdapter.getItemCount() > 0 && attachCounterView.getMeasuredHeight() == 0) {
                View parentView = ((View) attachCounterView.getParent());
                // Forces a measure when the counter has never been laid out and attachments exist,
                // so its height counts toward maxScroll. The width is capped at the parent's width
                // and the height bound is 1073741823, the largest size a MeasureSpec can carry.
                attachCounterView.measure(View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST));
            }
            int attachCounterViewHeight = attachCounterView.getMeasuredHeight();
            // The farthest scroll the content allows is the scroll container offset plus the body,
            // attachment counter and footer heights, minus the visible container height, floored
            // at 0. Example: 100 + 1500 + 80 + 200 - 1200 = 680.
            int maxScroll = Math.max(0,
                    scrollContainerY + bodyContainer.getHeight() + attachCounterViewHeight + footerConfiguration.getFooterView().getHeight()
                            - messageContainer.getHeight());

            sendScrollEvents(messageContainer.getScrollContainerY(), maxScroll);
        } else {
            LOG.d("mAnalyticsEventListener is null object or MessageContainer height less zero");
        }
    }

    private void addEmailMenuItems(WebViewMenu.Creator creator, String subtitle, int itemType) {
        creator.a(R.id.action_email_copy, R.string.action_email_copy, subtitle, itemType);
        creator.a(R.id.action_email_send, R.string.action_email_send, subtitle, itemType);
        creator.a(R.id.action_email_find, R.string.action_email_find, subtitle, itemType);
    }

    private MailViewFragment getCurrentMailViewFragment() {
        // Returns null when the fragment is not added. The host activity must implement
        // CurrentMailViewFragmentInterface, or the cast fails.
        if (isAdded()) {
            CurrentMailViewFragmentInterface currentFragmentInterface = (CurrentMailViewFragmentInterface) getActivity();
            return currentFragmentInterface.getCurrentMailViewFragment();
        }
        return null;
    }

    private void sendScrollEvents(int scrollContainerY, int maxScroll) {
        ScrollAnalyticEvent.MESSAGE_VIEW_SCROLL.sendEventIfNeeded(scrollContainerY, maxScroll, this);
        ScrollAnalyticEvent.MESSAGE_VIEW_SMART_REPLY_SHOWN.sendEventIfNeeded(scrollContainerY, maxScroll, this);
    }

    private void ensureHiddenBlock() {
        // The hidden block is inflated once into contentLayout. Later calls only refresh the
        // address views.
        if (mBottomPanel == null) {
            LayoutInflater.from(getContext()).inflate(getHiddenBlockLayoutRes(), contentLayout, true);
            mBottomPanel = contentLayout.findViewById(R.id.hidden_block);
            updateAddressViews();
            viewHidingHelper = new ViewHidingHelper(mBottomPanel);
        } else {
            updateAddressViews();
        }
    }

    private void reportSmartReplyOpened() {
        MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        analytics.messageViewMessageWithSmartReplyOpened(isSmartReplyStage(), isSmartReplyActive());

        // The stage-specific event is sent only in addition to the general one, and only in stage
        // mode.
        if (isSmartReplyStage()) {
            analytics.messageViewMessageWithSmartReplyOpenedStage(isSmartReplyActive());
        }
    }

    private void applyPaletteToBody(String body) {
        // The palette carries the dark theme flag and the background and link colors from
        // resources, so scripts added to the body can match the app theme.
        MailPalette palette = new MailPalette(getDarkThemeEnabled(),
                ContextCompat.getColor(requireContext(), R.color.bg),
                ContextCompat.getColor(requireContext(), R.color.link));
        dataManager.appendScriptsToMailBody(palette, body, new DataManager.Callback<DataManager.AppendScriptsToMailBodyListener>() {
            @Override
            public void handle(DataManager.Call<DataManager.AppendScriptsToMailBodyListener> call) {
                call.call(new DataManager.AppendScriptsToMailBodyListener() {
                    @Override
                    public void onScriptsAppended(String body) {
                        loadMailBody(body);
                    }
                });
            }
        });
        // The raw body is loaded at once, and the callback loads it a second time when the
        // scripted body arrives. The raw text is on screen first, and the version with scripts
        // replaces it if appending succeeds.
        loadMailBody(body);
    }
}
