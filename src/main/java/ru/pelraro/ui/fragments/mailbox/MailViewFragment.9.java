package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;

import dagger.hilt.android.AndroidEntryPoint;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.ads.ui.message.MessageBannerHolder;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileBrowserIntentProcessorCompat;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.auth.ConsentManagerDependencies;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.menu.ResolutionApplier;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.MoveToAnalyticsManager;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.Locator;
import ru.pelraro.view.letterview.LetterView;

/**
 * Fragment that shows one mail message. Lifecycle callbacks are forwarded to the current State,
 * and plates, banners, attachments and the web view are driven from the content the view model
 * delivers.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner {
    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private HeaderInfo headerInfo;

    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    private MailViewListener mailViewListener;
    private MailMessageContainer messageContainer;
    private View containerView;
    private MailViewViewModel viewModel;
    private MailWebView webView;
    private MailViewImagePresenter imagePresenter;

    @Nullable
    private MailMessageContent messageContent;
    private CommonDataManager dataManager;

    @Nullable
    private BannersContent topBannersContent;

    @Nullable
    private BannersContent bottomBannersContent;
    private ViewHidingHelper viewHidingHelper;
    private TranslateSection translateSection;
    private RelativeLayout fromAddressBlock;
    private Collection<AttachCloudStock> attachCloudStocks;
    private AttachmentsAdapter attachmentsAdapter;
    private MessageBannerHolder bannerHolder;
    private CategoryViewModel categoryViewModel;
    private LetterReminderDelegate reminderDelegate;
    private CalendarCreateEventDelegate calendarDelegate;
    private boolean ampMode;
    private AbstractPlateDelegate primaryPlateDelegate;
    private AbstractPlateDelegate secondaryPlateDelegate;
    private AbstractPlateDelegate tertiaryPlateDelegate;
    private AbstractPlateDelegate fourthPlateDelegate;
    private String address;
    private AbstractPlateDelegate fifthPlateDelegate;
    private boolean addressesExpanded;
    private PdfPrintWebViewClient pdfPrintClient;
    private TrustedMailViewDelegate trustedMailDelegate;
    private LetterView letterView;
    private NotificationPromoPlate notificationPromoPlate;
    private ToolbarPromoManager toolbarPromoManager;
    private DialogPromoManager dialogPromoManager;
    private View attachBlockView;
    private boolean darkThemeInMail;
    private LinearLayout noticeContainer;
    private AttachInformation selectedAttach = null;

    /**
     * Lifecycle callbacks are forwarded to this state, which starts as INITIALIZATION_STARTED.
     */
    private State state = State.INITIALIZATION_STARTED;

    /**
     * A state waiting to be entered on the next onResume. It is cleared once it has been entered.
     */
    private State pendingState = null;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ReadEmailAdBannerStorage adBannerStorage = new ReadEmailAdBannerStorage();

    private boolean isEditMode = false;
    /**
     * Posted on the main-thread handler to redraw the web view. It is removed in onDetach so it
     * cannot run after the fragment is gone.
     */
    private Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            MailViewFragment.this.getWebView().invalidate();
        }
    };

    private boolean addContactPending = false;

    @NonNull
    private Resolution resolution = new Resolution(new HashMap<>());

    private AnalyticsProviderImpl analyticsProvider = new AnalyticsProviderImpl();

    // Reloads the money attachments of the shown message whenever they change
    private final ResourceObserver moneyAttachmentsObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
        @Override
        public void onChanged() {
            // Money attachments can change before any content is loaded. Without content there is
            // no generated id to reload, so the change is ignored.
            if (MailViewFragment.this.messageContent != null) {
                MailViewFragment.this.viewModel.reloadMoneyAttachments(MailViewFragment.this.messageContent.getGeneratedId());
            }
        }
    };

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        // The state sees onResume before the framework's super call. The pending state is applied
        // only after super, once the fragment is fully resumed.
        this.state.onResume(this);
        super.onResume();
        State state = this.pendingState;
        if (state != null) {
            enterState(state);
            // Cleared after entering, so a pending state is applied at most once.
            this.pendingState = null;
        }
        this.imagePresenter.onResume();
        MessageBannerHolder holder = this.bannerHolder;
        if (holder != null) {
            holder.getAdView().resume();
        }
        this.adBannerStorage.onResume();
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
        this.state.onPause(this);
        // Replaces the activity transition with a fade-out whenever the fragment pauses.
        getActivity().overridePendingTransition(0, com.my.mail.R.anim.fade_out);
        if (this.bannerHolder != null) {
            // The ad is requested again before its view is paused, and only when a banner holder
            // exists.
            loadMessageAd();
            this.bannerHolder.getAdView().pause();
        }
    }

    public void setAnalyticsEventListener(AnalyticsEventListener analyticsEventListener) {
        this.analyticsEventListener = analyticsEventListener;
        this.analyticsProvider.setAnalyticsEventListener(analyticsEventListener);
    }

    public boolean canAddContact() {
        return isAddContactAvailable() && this.addContactPending && getMetaContact() != null && isContactIntentAvailable();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        this.state.onViewCreated(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops any queued invalidate so it does not touch the web view after detach.
        this.handler.removeCallbacks(this.invalidateRunnable);
        getInnerScrollListener(getActivity()).removeShowRule(getShowRule());
        this.pdfPrintClient.release();
        LOG.d("onDetach");
    }

    @Override
    public void onDestroyView() {
        LOG.d("onDestroyView");
        clearProgressDialog();
        // Stops money-attachment reloads once the view is gone.
        this.dataManager.unregisterObserver(this.moneyAttachmentsObserver);
        if (this.webView != null) {
            // The web view is removed from its parent before destroy() and then set to null. Later
            // null checks, such as in resetViewsForLoading, skip it instead of using a destroyed
            // view.
            if (this.webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
        this.viewHidingHelper = null;
        // All five plate delegates get onDestroyView before the framework's super call.
        this.primaryPlateDelegate.onDestroyView();
        this.secondaryPlateDelegate.onDestroyView();
        this.tertiaryPlateDelegate.onDestroyView();
        this.fourthPlateDelegate.onDestroyView();
        this.fifthPlateDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // A disallowed item is still consumed (returns true) so the item goes no further, and the
        // user is shown a notice instead.
        if (!isMenuItemAllowed(itemId)) {
            showActionDisabledNotice();
            return true;
        }
        // Every allowed item, Home included, is reported to the toolbar promo manager before it is
        // dispatched.
        this.toolbarPromoManager.onMenuItemSelected(itemId);
        if (itemId != android.R.id.home) {
            switch (itemId) {
                case com.my.mail.R.id.toolbar_mailview_action_archive:
                    archiveMail();
                    this.trustedMailDelegate.trackAction(TrustedAnalyticsType.Archive.INSTANCE, getMessageContent());
                    return true;
                case com.my.mail.R.id.toolbar_mailview_action_change_cat:
                    showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.DOTS);
                    return true;
                case com.my.mail.R.id.toolbar_mailview_action_create_event:
                    this.calendarDelegate.createEvent(this.headerInfo, this.messageContent);
                    return true;
                case com.my.mail.R.id.toolbar_mailview_action_delete:
                    LOG.d("mMailHeader.getMailMessageId() " + this.headerInfo.getMailMessageId());
                    onDeleteClicked();
                    this.trustedMailDelegate.trackAction(TrustedAnalyticsType.Delete.INSTANCE, getMessageContent());
                    return true;
                case com.my.mail.R.id.toolbar_mailview_action_move:
                    showMoveToFolderDialog();
                    MoveToAnalyticsManager.trackMoveTo(this.messageContent);
                    return true;
                case com.my.mail.R.id.toolbar_mailview_action_mute:
                    muteContact(this.address, true);
                    return true;
                case com.my.mail.R.id.toolbar_mailview_action_print:
                    printMessage();
                    return true;
                case com.my.mail.R.id.toolbar_mailview_action_redirect:
                    redirectMessage();
                    return true;
                case com.my.mail.R.id.toolbar_mailview_action_remind:
                    this.reminderDelegate.showReminderPicker();
                    return true;
                default:
                    switch (itemId) {
                        case com.my.mail.R.id.toolbar_mailview_action_save_all_attachments:
                            saveAttachmentsToDownloads();
                            return true;
                        case com.my.mail.R.id.toolbar_mailview_action_save_as_pdf:
                            // On API 28 and above, "save as PDF" goes through the print flow.
                            // Older versions use saveAsPdf().
                            if (Build.VERSION.SDK_INT >= 28) {
                                printMessage();
                            } else {
                                saveAsPdf();
                            }
                            return true;
                        case com.my.mail.R.id.toolbar_mailview_action_save_to_cloud:
                            saveAttachesToCloud();
                            return true;
                        case com.my.mail.R.id.toolbar_mailview_action_share_all_attachments:
                            shareAllAttachments();
                            return true;
                        case com.my.mail.R.id.toolbar_mailview_action_spam:
                            markSpam();
                            this.trustedMailDelegate.trackAction(TrustedAnalyticsType.Spam.INSTANCE, getMessageContent());
                            return true;
                        case com.my.mail.R.id.toolbar_mailview_action_toggle_dark_mode:
                            toggleDarkMode();
                            return true;
                        case com.my.mail.R.id.toolbar_mailview_action_translate_letter:
                            MailAppDependencies.analytics(requireContext()).onMailTranslateMenuOptionClicked();
                            MailMessageContent messageContent = this.messageContent;
                            // Without loaded content, the translate item is consumed but does
                            // nothing. An empty formatted body is also skipped.
                            if (messageContent == null) {
                                return true;
                            }
                            String formattedBodyHtml = messageContent.getFormattedBodyHtml();
                            if (!TextUtils.isEmpty(formattedBodyHtml)) {
                                this.translateSection.translate(formattedBodyHtml);
                            }
                            return true;
                        case com.my.mail.R.id.toolbar_mailview_action_unmute:
                            muteContact(this.address, false);
                            return true;
                        case com.my.mail.R.id.toolbar_mailview_action_unspam:
                            markNotSpam();
                            return true;
                        case com.my.mail.R.id.toolbar_mailview_action_unsubscribe:
                            showUnsubscribeDialog();
                            return true;
                        default:
                            // Ids not handled here fall through to the framework's default
                            // handling.
                            return super.onOptionsItemSelected(item);
                    }
            }
        } else {
            // Home reports RESULT_CANCELED (0) to the caller and then behaves like Back.
            getActivity().setResult(0);
            getActivity().onBackPressed();
            return true;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu is configured only while the fragment is visible, so a hidden fragment does not
        // touch the shared toolbar.
        if (isVisible()) {
            this.mailViewListener.onOptionsMenuPrepared();
            LOG.d(new LogBuilder("onPrepareOptionsMenu").addString("subject", this.headerInfo.getSubject()).build());
            // The menu resolution is applied first. The translate item is only ever made visible
            // here, never hidden, so it keeps the visibility the resolution gave it when
            // translation is disabled.
            new ResolutionApplier(getAppContext()).apply(menu, this.resolution);
            this.toolbarPromoManager.onPrepareMenu(menu);
            if (getConfiguration().isTranslateLetterEnabled()) {
                MenuItem findItem = menu.findItem(com.my.mail.R.id.toolbar_mailview_action_translate_letter);
                if (findItem != null) {
                    findItem.setVisible(true);
                }
            }
            updateMenuItems(menu);
            // The promo manager hears about the resolution after all menu updates are done.
            this.toolbarPromoManager.onResolutionApplied(this.resolution);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // addContact() runs after every permission result, whatever the request code or grant
        // outcome.
        addContact();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onSaveInstanceState(Bundle outState) {
        // The ad storage saves its own state before the framework's save. The plate delegates
        // write into the same bundle after the fragment's own keys.
        this.adBannerStorage.onSaveInstanceState();
        super.onSaveInstanceState(outState);
        outState.putSerializable("selected_attach", this.selectedAttach);
        outState.putBoolean("menu_visibility", isMenuVisible());
        outState.putBoolean("extra_dark_theme_in_mail", this.darkThemeInMail);
        outState.putParcelable("extra_mail_header_info", this.headerInfo);
        outState.putParcelable("extra_image_loader_state", this.imagePresenter.saveState());
        this.primaryPlateDelegate.onSaveInstanceState(outState);
        this.secondaryPlateDelegate.onSaveInstanceState(outState);
        this.tertiaryPlateDelegate.onSaveInstanceState(outState);
        this.fourthPlateDelegate.onSaveInstanceState(outState);
        this.fifthPlateDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void resetViewsForLoading() {
        View view = this.containerView;
        if (view != null) {
            // 8 is View.GONE. The container stays hidden until new content is shown.
            view.setVisibility(8);
        }
        if (this.webView != null) {
            // Image loading is turned back on for the next message, in case the previous one had
            // network images blocked.
            this.webView.getSettings().setLoadsImagesAutomatically(true);
            this.webView.getSettings().setBlockNetworkImage(false);
        }
    }

    @Override
    public void showContent(MailMessageContent content, @Nullable BannersContent topBannersContent, @Nullable BannersContent bottomBannersContent) {
        // AMP mode stays on only when AMP is enabled in the configuration, content is present and
        // the AMP body is non-empty.
        boolean isAmp = true;
        this.messageContent = content;
        ConfigurationRepository configurationRepository = Locator.from(getContext()).locate(ConfigurationRepository.class);
        boolean adsEnabled = BaseSettingsActivity.isAdsEnabled(getContext());
        boolean adsAllowed = adsEnabled && ConsentManagerDependencies.isAdsConsentGranted(getContext());
        // The top banner needs a data manager, the config flag and ads allowed (enabled in
        // settings and consent granted). The bottom banner needs only ads allowed.
        boolean showTopBanner = this.dataManager != null && configurationRepository.getConfiguration().isTopBannerEnabled() && adsAllowed;
        this.topBannersContent = showTopBanner ? topBannersContent : null;
        if (!adsAllowed) {
            bottomBannersContent = null;
        }
        this.bottomBannersContent = bottomBannersContent;
        if (!getConfiguration().getAmpConfig().isEnabled() || this.messageContent == null || TextUtils.isEmpty(this.messageContent.getAmpBody())) {
            isAmp = false;
        }
        this.ampMode = isAmp;
        if (this.webView != null) {
            this.webView.initBackground(getContext(), getDarkThemeEnabled());
        }
        updateMenuResolution();
        // The content-loaded state is applied last, after the content, banners, AMP flag and menu
        // resolution are all set.
        applyState(State.LOADED_CONTENT_OK);
    }

    @Override
    public void showPromoDialog() {
        if (isActiveFragment()) {
            this.dialogPromoManager.showPromo(this);
        }
    }

    @Override
    public boolean isNotificationPromoShown() {
        // True only when the activity, letter view and content all exist and the plate agrees to
        // show for this message id and newsletter flag.
        return (getActivity() == null || this.letterView == null || this.messageContent == null || !this.notificationPromoPlate.shouldShow(this.messageContent.getId(), this.messageContent.isNewsletter())) ? false : true;
    }

    @Override
    public void showNotificationPromo() {
        // With attachToRoot set to true, inflate() returns fromAddressBlock itself, so the promo
        // view has to be looked up by id.
        View promoView = getActivity().getLayoutInflater().inflate(com.my.mail.R.layout.notification_filter_promo, this.fromAddressBlock, true).findViewById(com.my.mail.R.id.notification_promo_view);
        promoView.findViewById(com.my.mail.R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailViewFragment.this.trackNotificationPromoClosed();
                // Closing only hides the promo (GONE). The inflated view stays in the address
                // block.
                promoView.setVisibility(8);
                MailViewFragment.this.notificationPromoPlate.onClosed();
            }
        });
        this.notificationPromoPlate.onShown();
        trackNotificationPromoShown();
    }

    @Override
    public void updateCategoryView() {
        ConfigurationRepository repository = ConfigurationRepository.from(getAppContext());
        boolean plateShown = false;
        Configuration.CategoryChangeBehavior behavior = repository.getConfiguration().getCategoryChangeBehavior();
        if (isChangeCategoryAvailable()) {
            CategoryViewModel model = getCategoryViewModel();
            // Only TRANSACTION, METATHREAD and NO_CATEGORY are supported. Any other type throws.
            switch (model.getType()) {
                case TRANSACTION:
                case METATHREAD:
                    if (behavior.getCategorizedViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                        // Categorized messages show their own icon and name, with a down arrow.
                        setupCategoryView(getChangeCategoryNotice(), model.getIcon(), model.getIconTintColor(), model.getName(), false, false, ContextCompat.getColor(requireContext(), com.my.mail.R.color.text), com.my.mail.R.drawable.ic_arrow_down, getResources().getColor(com.my.mail.R.color.icon_secondary));
                        plateShown = true;
                        break;
                    } else {
                        this.noticeContainer.removeAllViews();
                        break;
                    }
                case NO_CATEGORY:
                    if (behavior.getUncategorizedViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                        // Uncategorized messages show an "add category" prompt, with -1 passed for
                        // the arrow and its color.
                        setupCategoryView(getChangeCategoryNotice(), com.my.mail.R.drawable.ic_all_apps, getResources().getColor(com.my.mail.R.color.icon_secondary), com.my.mail.R.string.add_mail_category, true, true, getResources().getColor(com.my.mail.R.color.contrast_primary), -1, -1);
                        plateShown = true;
                        break;
                    } else {
                        this.noticeContainer.removeAllViews();
                        break;
                    }
                default:
                    throw new IllegalArgumentException("wrong cat");
            }
            // Analytics fire only when a plate is shown and the model differs from the last one,
            // so re-rendering the same category is not counted twice.
            if (plateShown && !model.equals(this.categoryViewModel)) {
                sendCategoryAlertAnalytics();
            }
            // The model is remembered even when no plate was shown.
            this.categoryViewModel = model;
        }
    }

    @Override
    public void openSecurityLetters() {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(com.my.mail.R.string.security_letters_link))));
    }

    public boolean handleWebViewMenuItem(WebViewMenu.Item item) {
        switch (item.getId()) {
            case com.my.mail.R.id.action_email_copy:
                copyEmailToClipboard(extractMailAddress(item.getExtra(), item.getType()));
                return true;
            case com.my.mail.R.id.action_email_find:
                searchByFrom(extractMailAddress(item.getExtra(), item.getType()));
                return true;
            case com.my.mail.R.id.action_email_send:
                sendToEmail(extractMailAddress(item.getExtra(), item.getType()));
                return true;
            case com.my.mail.R.id.action_image_open:
                downloadAttachment(item.getExtra());
                return true;
            case com.my.mail.R.id.action_image_save:
                Context context = getContext();
                // Without a context, the Downloads location cannot be resolved, so the item is
                // reported as unhandled.
                if (context == null) {
                    return false;
                }
                Uri downloadsUri = DestinationToDownloads.getDownloadsUri(context);
                // Saved images always get the fixed name "attach.png".
                this.viewModel.downloadImage(getMailHeader().getAccountName(), item.getExtra(), downloadsUri, "attach.png");
                return true;
            case com.my.mail.R.id.action_image_save_as:
                saveImage(item.getExtra());
                return true;
            case com.my.mail.R.id.action_image_share:
                downloadSharedAttachment(item.getExtra());
                return true;
            case com.my.mail.R.id.action_link_copy:
                copyUrlToClipboard(item.getExtra());
                return true;
            case com.my.mail.R.id.action_link_open:
                openUrl(item.getExtra(), getHitTestType());
                return true;
            case com.my.mail.R.id.action_link_share:
                shareUrl(item.getExtra());
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onAttachPartRequested(@NotNull String partId) {
        Attach attach = findAttachByPartId(partId);
        if (attach == null) {
            LOG.w("Attach is null!! Part ID = " + partId);
            return;
        }
        // Attachments requested by part id are opened with index 0.
        openAttachment(attach, 0);
    }

    @Override
    public void onAttachLinksLoaded(@Nullable Collection<AttachLink> attachmentCloudLinks) {
        setAttachLinks(attachmentCloudLinks);
        updateAttachmentsAdapter();
    }

    @Override
    public void onFileReadyToSave(@NonNull String fullFileName, @NonNull String mimetype) {
        launchForResult(new FileBrowserIntentProcessorCompat().createIntent(getContext(), mimetype, fullFileName), RequestCode.SAVE_ATTACHMENT);
        getActivity().overridePendingTransition(com.my.mail.R.anim.open_up_activity, com.my.mail.R.anim.close_up_activity);
    }

    @Override
    public void onAttachDownloadProgress(@NonNull String filename, int progress) {
        ProgressDialogFragment saveAllAttachesDialog = getSaveAllAttachesDialog();
        if (saveAllAttachesDialog != null && saveAllAttachesDialog.isShowing()) {
            TextView messageView = saveAllAttachesDialog.getMessageView();
            // The file name is cut with an ellipsis to the message view's current width, so a long
            // name stays on one line under the fixed label.
            CharSequence ellipsized = TextUtils.ellipsize(filename, messageView.getPaint(), messageView.getWidth(), TextUtils.TruncateAt.END);
            saveAllAttachesDialog.setMessage(String.format("%s%n%s", getResources().getString(com.my.mail.R.string.downloading_attachment), ellipsized));
            saveAllAttachesDialog.setProgress(progress);
        }
    }

    public void clearMessageNotification() {
        String mailMessageId;
        HeaderInfo headerInfo = this.headerInfo;
        if (headerInfo == null) {
            mailMessageId = null;
        } else {
            mailMessageId = headerInfo.getMailMessageId();
        }
        // Notifications are cleared only when a header with a message id exists.
        if (mailMessageId != null) {
            NotificationHandler.from(requireActivity()).clearNotification(new ClearNotificationParams.Builder(this.headerInfo.getAccountName()).setMessageIds(Collections.singletonList(this.headerInfo.getMailMessageId())).build());
        }
    }

    @Override
    public void onLoadFinished(Loader<String> loader, String toast) {
        // The loader is destroyed before its result is shown, so the same toast is not delivered
        // again.
        getLoaderManager().destroyLoader(loader.getId());
        AppReporter.from(getContext()).getNotifier().withText(toast).build().show();
    }

    @Override
    public void onScriptsAppended(@NonNull String bodyWithScripts) {
        if (this.messageContent == null) {
            // Content that has gone missing is reported to analytics, but the body is still
            // rendered.
            MailAppDependencies.analytics(getAppContext()).onMailViewAppendScriptsFinishedWithContentNull();
        }
        renderContent(bodyWithScripts);
    }
}
