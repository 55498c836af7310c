/*
 * Shows one mail message and runs the user's actions on it, with every view change going through
 * the nested State enum. Loading, success, error and access-denied results arrive from the view
 * model or the GetMessageEvent access event. Each becomes a State, applied at once while the
 * fragment is resumed or parked in pendingState until onResume. LOADED_CONTENT_OK binds the
 * header, attachments and plates and asks the view model to render the body. The rendered document
 * comes back through onScriptsAppended or initAmpBridge, which both end in renderContent and the
 * web view. Toolbar items follow the folder grants and the Resolution rebuilt by
 * updateMenuResolution, and one ScrollRegistry feeds toolbar hiding, scroll analytics and ad
 * impression checks.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Application;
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
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.StateSet;
import android.view.ViewParent;
import android.widget.CompoundButton;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;
import java.io.File;
import java.util.List;
import java.util.regex.Pattern;
import org.jetbrains.annotations.NotNull;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.EditOperationFactory;
import ru.pelraro.logic.content.impl.IsMetaThreadsEnabledForCurrentAccountEvaluator;
import ru.pelraro.logic.content.impl.RemoveFromTrashOperation;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.addressbook.card.ContactActivity;
import ru.pelraro.ui.addressbook.model.ContactInfo;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.UnsubscribeCompleteDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.OperationConfirmDialog;
import ru.pelraro.ui.fragments.adapter.SmartReplyAdapter;
import ru.pelraro.ui.fragments.adapter.SpacingItemDecorator;
import ru.pelraro.ui.fragments.adapter.ad.ReadEmailAdAdapter;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryPlateTypeEvaluator;
import ru.pelraro.ui.fragments.mailbox.category.SelectCategoryDialog;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.SmartReplyView;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.utils.MemoryUtils;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;
import android.content.ActivityNotFoundException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.color.MaterialColors;
import com.my.mail.R;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.impl.MarkNoSpamOperation;
import ru.pelraro.logic.content.impl.MoveArchiveOperation;
import ru.pelraro.logic.content.impl.MoveTrashOperation;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarWrapper;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamDialog;
import ru.pelraro.ui.fragments.mailbox.menu.MailViewMenuBuilder;
import ru.pelraro.ui.fragments.mailbox.newmail.BubbleView;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingProvider;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.Locator;
import android.provider.ContactsContract;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import androidx.annotation.Keep;
import java.io.Serializable;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.impl.MessageReadDurationEvaluator;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.portal.Features;
import ru.pelraro.portal.features.CloudFolderChooserFeature;
import ru.pelraro.ui.CurrentMailViewFragmentInterface;
import ru.pelraro.ui.dialogs.SaveAllAttachToCloudProgress;
import ru.pelraro.ui.dialogs.SaveToCloudBaseProgress;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.SdkUtils;
import android.app.Activity;
import android.content.pm.ResolveInfo;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.ui.CancelMoneyTransactionDialog;
import ru.pelraro.ui.NavigationIconSetter;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.adapter.AttachLocation;
import ru.pelraro.ui.fragments.adapter.AttachmentsInReadMailDecorator;
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.uikit.view.FontTextView;
import ru.pelraro.uikit.view.Fonts;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.DateFormat;
import ru.pelraro.utils.safeutils.PackageManagerUtil;
import android.os.Parcelable;
import androidx.fragment.app.FragmentManager;
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider;
import ru.pelraro.ads.ui.message.MessageBannerActionTracker;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.ui.dialogs.ProgressCancelableDialog;
import ru.pelraro.ui.dialogs.SaveAttachesDialog;
import ru.pelraro.ui.fragments.adapter.AdsLoaderStrategyResolver;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.AdAnalyticsImpl;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.AdBannerMapper;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.writemail.WriteActivity;
import android.content.DialogInterface;
import android.print.PrintDocumentAdapter;
import android.webkit.WebSettings;
import android.widget.Space;
import android.widget.Toast;
import org.json.JSONException;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailPaymentsMetaUtils;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.FolderSelectDialog;
import ru.pelraro.ui.fragments.adapter.AttachableEntity;
import ru.pelraro.ui.fragments.mailbox.mailview.AttachDialogItem;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.utils.UriUtils;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.MenuInflater;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.loader.content.Loader;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.ui.attachmentsgallery.browser.FileBrowserIntentProcessorCompat;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.fragments.mailbox.plates.PlateDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.ReadMailPlateDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.MoveToAnalyticsManager;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.util.printing.PdfPrintLoader;
import ru.pelraro.util.printing.PdfPrinter;
import android.os.Build;
import ru.pelraro.ui.auth.ConsentManagerDependencies;
import ru.pelraro.ui.fragments.mailbox.menu.ResolutionApplier;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import java.util.Arrays;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.logic.content.ad.AdParamsKeysResolver;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.converter.CategoryViewModelConverter;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.ui.attachmentsgallery.AttachHolder;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
import ru.pelraro.ui.dialogs.UndoListenerMailViewFabric;
import ru.pelraro.ui.fragments.mailbox.mutations.AbandonedCartViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.CategoryViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.FinesViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailCategoryFeedbackMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MobilesPaymentViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MonetaMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.NotificationFilterPromoMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ParentModeratePlateViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PhishingViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ReceiptViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TaxiMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TrustedMailsMutation;
import android.graphics.RectF;
import androidx.core.util.Pair;
import java.util.Date;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannerArbiterBinder;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import ru.pelraro.ui.fragments.view.AbstractMailsItemView;
import ru.pelraro.ui.fragments.view.MailsBannerView;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.lang.ref.WeakReference;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.TransitionAccessEvent;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.ui.fragments.mailbox.mutations.MutationKt;

/**
 * Показывает одно письмо
 * <p>
 * Fragment that shows one mail message: header bubbles, rendered body in a web view, attachments,
 * plates and the toolbar menu with actions on the message. Lifecycle callbacks are forwarded to
 * the current State, and plates, banners, attachments and the web view are driven from the content
 * the view model delivers.
 */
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
     * Sections of the message footer. Each constant carries the delegate that adds its view:
     * BLANK_FRAME uses the blank-frame delegate and every other constant the default one. The
     * constant is also the key given to footerConfiguration in setComponent, addSection, addView,
     * removeView, contains and the offset and height lookups, so one constant maps to one footer
     * slot.
     */
    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
        SMART_REPLY,
        CARD,
        DFP_AD_BAR,
        BOTTOM_AD_BAR,
        BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

        @NonNull
        private final AddFooterComponentDelegate mDelegate;

        /**
         * A constant declared without an argument gets a fresh default add delegate.
         */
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
         * The option-menu view is logged only when the overflow menu opens, but the toolbar promo
         * manager hears about opening and closing alike. The listener is added once in
         * onCreateOptionsMenu and removed in onDestroyOptionsMenu.
         */
        @Override
        public void onMenuVisibilityChanged(boolean isVisible) {
            if (isVisible) {
                MailViewFragment.this.logOptionMenuView();
            }
            toolbarPromoManager.onMenuVisibilityChanged(isVisible);
        }
}

    /**
     * Holds the one pending save-as action, either for an attachment or for an image from the
     * body; a folder pick runs it. Setting a new target replaces the old one, and a folder pick
     * before any target was set does nothing. The callback stays set after it ran, so a later
     * folder pick saves the same item again.
     */
    private class SaveAsActionConfiguration {

        private SaveAsCallback callback;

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

    /**
     * Remembers what the last save to cloud started with, so the retry action of the error
     * snackbar can repeat it. Arguments with an attach restart that single upload; arguments with
     * only a folder upload all attachments again. Before any upload started the arguments are null
     * and a click does nothing.
     */
    private class SaveToCloudConfiguration implements View.OnClickListener {

        @Nullable
        private SaveToCloudArguments arguments;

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

        /**
         * Called by saveAllAttachmentsToCloud just before its progress dialog is shown, so a retry
         * repeats the all-attachment upload.
         */
        void setFolder(@NonNull String folderPath) {
            arguments = SaveToCloudArguments.ofFolder(folderPath);
        }

        /**
         * Called by startSaveToCloud, so a retry repeats the upload of this one attach to the same
         * folder.
         */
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
    /**
     * Content of the shown message. It is null until the load delivers it, after a load error
     * (showLoadError), after refresh, and when LOADED_CONTENT_OK finds that it belongs to another
     * message id.
     */
    @Nullable
    private MailMessageContent messageContent;
    private CommonDataManager dataManager;
    @Nullable
    private BannersContent topBannersContent;
    private MailApplication application;
    @Nullable
    private BannersContent bottomBannersContent;
    /**
     * Number of attaches reported by the content; together with attachMoney it decides
     * hasAttachments and so the attach counter.
     */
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
    /**
     * Set by markMessageRead. Once true, hasPendingAttachments is false, so updateAttachments
     * marks the message read at most once per page.
     */
    private boolean headerReady;
    private ViewGroup attachContainer;
    /**
     * True when onCreate received a saved state. The toolbar promo manager gets it, and
     * getLoadingPolicyInfo passes it on so the images-button report is suppressed on a restored
     * screen.
     */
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
    /**
     * True when the AMP config is enabled and the content has a non-empty AMP body. It picks AMP
     * rendering, the normal base host, the web view client's AMP callback, and turns the in-mail
     * dark theme off through getDarkThemeEnabled.
     */
    private boolean ampMode;
    private AbstractPlateDelegate primaryPlateDelegate;
    private AbstractPlateDelegate secondaryPlateDelegate;
    private AbstractPlateDelegate tertiaryPlateDelegate;
    private AbstractPlateDelegate fourthPlateDelegate;
    private String address;
    private AbstractPlateDelegate fifthPlateDelegate;
    /**
     * Default flag of the first smart reply loaded; isSmartReplyActive needs it together with a
     * smart reply footer.
     */
    private boolean isEditMode;
    private TaxiDelegate taxiDelegate;
    private PdfPrintWebViewClient pdfPrintClient;
    private PhishingViewDelegate phishingDelegate;
    private CheckableImageView flagButton;
    private ParentModeratePlateViewDelegate parentModerateDelegate;
    private CheckableImageView favoriteCheckbox;
    private TrustedMailViewDelegate trustedMailDelegate;
    /**
     * Last "retry possible" flag from a load failure. LOAD_ERROR hands it to showLoadError, which
     * shows the retry button only when it is true.
     */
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
    /**
     * The reader's in-mail dark theme choice, restored from saved state or taken from the app
     * setting, and flipped by toggleDarkMode. getDarkThemeEnabled ignores it for AMP bodies.
     */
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
     * Current screen state. setState stores and applies it, and onResume, onPause and
     * onViewCreated forward to its hooks.
     */
    private State state = State.INITIALIZATION_STARTED;
    /**
     * State that arrived while the fragment was not resumed. onResume applies it and clears it; a
     * newer parked state replaces an older one, and onInitializationError drops it.
     */
    private State pendingState = null;
    /**
     * Main-thread handler. The AMP fallback, menu refreshes and the invalidate runnable are posted
     * through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one scroll registry of the message container. The toolbar, scroll-analytics and ad
     * listeners register here under their own positions.
     */
    private ScrollRegistry scrollRegistry = new ScrollRegistry();
    private ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private ReadEmailAdBannerStorage adBannerStorage = new ReadEmailAdBannerStorage();
    private final CancelMoneyTransactionProcessor cancelMoneyProcessor = new CancelMoneyTransactionProcessor();
    private boolean analyticsWasReported = false;
    /**
     * Redraws the web view. onDetach removes it from the handler, so a post still waiting does not
     * run after detach.
     */
    private Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            getWebView().invalidate();
        }
    };

    /**
     * True while the sender is reported as a new contact and the add has not succeeded yet.
     * canAddContact needs it; onContactAdded clears it.
     */
    private boolean addContactPending = false;
    /**
     * Whether this page may render its body. It comes from the primary-page argument or from saved
     * state, and updateRenderedBody does nothing while it is false.
     */
    private boolean contentReady = false;
    @NonNull
    private Resolution resolution = new Resolution(new HashMap<>());
    private AnalyticsProviderImpl analyticsProvider = new AnalyticsProviderImpl();

    /**
     * The retry button asks for access again without forcing the password dialog.
     */
    private View.OnClickListener noPasswordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestAccess(false);
        }
    };

    /**
     * The enter-password button of the access-denied block asks for access with the password
     * dialog.
     */
    private View.OnClickListener passwordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestAccess(true);
        }
    };

    /**
     * Reports the current image loading policy first, then lets the image presenter load the
     * blocked images.
     */
    private View.OnClickListener showImagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MailAppDependencies.analytics(getContext()).showImagesBtnPressed(createLoadingPolicyFactory().toString());
            imagePresenter.showImages();
        }
    };

    /**
     * Watches the money-attachments resource. It is registered in State.onViewCreated and
     * unregistered in onDestroyView. A change asks the view model to reload money attaches by the
     * content's generated id, and nothing happens while no content is loaded.
     */
    private final ResourceObserver moneyAttachmentsObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
                    @Override
                    public void onChanged() {
                        if (messageContent != null) {
                            viewModel.refreshMoneyAttachments(messageContent.getGeneratedId());
                        }
                    }
                };

    /**
     * A delete on an attachment item casts the adapter item at that position to a money attach and
     * opens the cancel-transaction dialog for it.
     */
    private BaseAttachmentsAdapter.DeleteAttachmentCallback deleteAttachmentCallback = new BaseAttachmentsAdapter.DeleteAttachmentCallback() {
        @Override
        public void onDeleteAttachment(int pos) {
            MailAttacheMoney money = CastUtils.safeCast(attachmentsAdapter.getItem(pos), MailAttacheMoney.class);
            cancelMoneyTransaction(money);
        }
    };

    private SaveAsActionConfiguration saveAsConfiguration = new SaveAsActionConfiguration();

    /**
     * True when any regular attach reports itself empty. A null collection, before
     * updateAttachments ran, counts as none. updateMenuItems disables save-all and share-all when
     * this is true, and the gallery receives the flag.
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
        // Raw payments meta string of the header; getMailPaymentsMeta parses it, and a missing
        // header gives null.
        return headerInfo != null ? headerInfo.getMailPaymentsMeta() : null;
    }

    /**
     * A click on a static banner in the body opens that ad for the MSG_BODY location and reports
     * the action.
     */
    private void showStaticBanner(BannersAdapterOld.StaticBannerHolder bannerHolder) {
        openBannerAd(bannerHolder, AdLocation.Type.MSG_BODY);
        MailAppDependencies.analytics(getContext()).adsReadMsgAction();
    }

    /**
     * Shares the link as plain text through ACTION_SEND, without a chooser.
     */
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

    /**
     * True for a non-null web URL whose hit type is 5 or 8. Example: a valid web URL with type 8
     * gives true; the same URL with type 7 gives false.
     */
    private static boolean isWebUrlOfType(String url, int type) {
        return url != null && isSpecialMessageType(type) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Only shared folders change the flag button here. Without MARK_AS_IMPORTANT it is marked
     * unavailable and dimmed to alpha 123 out of 255; with the grant it is full alpha. Buttons in
     * other folders are left as they are.
     */
    private void updateImportantIcon() {
        if (FolderGrantsManager.isSharedFolder(getMailHeader().getFolderId())) {
            boolean hasMarkers = hasGrant(GrantsEnum.MARK_AS_IMPORTANT);
            flagButton.setAvailable(hasMarkers);
            flagButton.setImageAlpha(hasMarkers ? 255 : 123);
        }
    }

    /**
     * Parses the content's contact meta once and caches it in metaContact; updateContent clears
     * the cache when the content changes. An empty meta leaves the cache null, so the next call
     * tries again.
     */
    @Nullable
    private MetaContact getMetaContact() {
        MailMessageContent messageContent = getMessageContent();
        if (metaContact == null && messageContent != null) {
            String meta = messageContent.getContactMeta();
            if (!TextUtils.isEmpty(meta)) {
                metaContact = MetaContact.parse(meta);
            }
        }
        return metaContact;
    }

    /**
     * Passes the file name and type to the view model with a mailbox access checker. The save-as
     * target set just before this call is what a later folder pick runs.
     */
    private void checkAttachmentAccess(String fullname, String mimeType) {
        viewModel.handleFile(fullname, mimeType,
                new MailboxAccessChecker(getAppContext(), dataManager.getMailboxContext(), dataManager)
        );
    }

    /**
     * Remote configuration feature flag; it picks the spam-confirmation variant in
     * createAccessDialog and markSpam.
     */
    private boolean isConfigEnabled() {
        return ConfigurationRepository.from(getContext()).getConfiguration().isFeatureEnabled();
    }

    /**
     * Opens the gallery on the tapped attach. It passes the visible range of the horizontal list
     * and the preview geometry of the tapped thumbnail for the transition. Both
     * overridePendingTransition(0, 0) and FLAG_ACTIVITY_NO_ANIMATION switch the default animation
     * off. headerInfo and messageContent must be set; the result returns as ATTACHMENTS_ACTIVITY.
     */
    private void openAttachmentGallery(AttachInformation attachment, int position) {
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
        i.putExtra("attachments_count", messageContent.getAttachCount());
        i.putExtra("first_visible_position", firstItem);
        i.putExtra("last_visible_position", lastItem);
        i.putExtra("has_empty_attach", hasEmptyAttachments());
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().overridePendingTransition(0,0);
        startActivityForResult(i, RequestCode.ATTACHMENTS_ACTIVITY);
    }

    /**
     * Smart replies need a host activity that implements SmartReplyInterface and reports a fast
     * reply mode other than NONE.
     */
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
        ImageView thumbnailView = (ImageView) attachView.findViewById(com.my.mail.R.id.attachment_thumbnail);
        int[] screenLocation = new int[2];
        // Window coordinates give the start point of the transition; a thumbnail drawn at x 24, y
        // 610 in the window starts there.
        thumbnailView.getLocationInWindow(screenLocation);
        previewInfo.startX = screenLocation[0];
        previewInfo.startY = screenLocation[1];
        previewInfo.width = thumbnailView.getWidth();
        previewInfo.height = thumbnailView.getHeight();

        Rect localVisibleRect = new Rect();
        // The locally visible rect trims the part scrolled out of view. A fully shown 96 by 96
        // thumbnail gives 0, 0, 96, 96; one with its top 20 px hidden gives a top of 20.
        thumbnailView.getLocalVisibleRect(localVisibleRect);
        previewInfo.left = localVisibleRect.left;
        previewInfo.top = localVisibleRect.top;
        previewInfo.right = localVisibleRect.right;
        previewInfo.bottom = localVisibleRect.bottom;
        return previewInfo;
    }

    private static boolean isWebLink(String url, int type) {
        // Only hit type 7 counts. In onCreateContextMenu, mailto links that yield an address are
        // caught earlier by hasExtraOfType, so this branch sees other type-7 links.
        return url != null && type == 7 && Patterns.WEB_URL.matcher(url).matches();
    }

    private void openUrl(String url, int linkType) {
        // Web URLs of hit type 5 or 8 that also match the web client's URL pattern open in the
        // image viewer. Every other link opens in a custom tab. The type passed in is the web
        // view's current hit type, not the one stored in the menu item.
        if (isWebUrlOfType(url, linkType) && isAllowedUrl(url)) {
            startActivity(ImageViewerActivity.Companion.createIntent(requireContext(), Collections.singletonList(url)));
        } else {
            new CustomTab(url).open(requireActivity());
        }
    }

    /**
     * Turns the page into the access-denied view. Error and retry blocks, body, web view and
     * addresses are hidden and the protected-folder text is filled in. The read and flag buttons
     * are disabled, the subject becomes the empty-subject text and every plate mutation is
     * removed. The listener is told and the menu is rebuilt. State.ACCESS_DENIED calls it.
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
        bindSubject(null);
        for (Mutation mutation : createMutations()) {
            mutation.remove();
        }
        updateMenuResolution();
    }

    private EditorFactory createEditorFactory() {
        // A single-message header that cannot be compared with a mail message is edited as its
        // whole thread, with its folder ids. Every other header is edited by its mail message id.
        // Both contexts carry whether the header is a newsletter.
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
        // The holder is null when the item is scrolled off screen or not laid out, and the gallery
        // then opens without a preview transition.
        RecyclerView.ViewHolder viewHolder = attachRecyclerView.findViewHolderForPosition(position);
        View attachView = viewHolder != null ? viewHolder.itemView : null;

        AttachmentGalleryActivity.PreviewInfo previewInfo = null;

        if (attachView != null && AttachViewBinder.hasPreview(getContext(), attachView, attach)) {
            previewInfo = getPreviewInfo(attachView);
        }

        return previewInfo;
    }

    /**
     * Looks only at the first link: true when it already has a file id. updateAttachments calls
     * this only for a non-empty list and reloads the links when it is false.
     */
    private boolean hasCloudFileLink() {
        Iterator<AttachLink> iterator = attachLinks.iterator();
        boolean result = false;
        if (iterator.hasNext()) {
            result = iterator.next().getFileId() != null;
        }
        return result;
    }

    /**
     * Asks the view model to prepare printing for this message and folder. The overload that takes
     * content runs the PdfPrinter.
     */
    private void printMessage() {
        viewModel.print(getMailMessageId(), getMailHeader().getFolderId());
        MailAppDependencies.analytics(getContext()).messageAction("Print", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * The top banner goes into the ad block under the header only when there is top content and
     * the ads manager allows it; otherwise the block is hidden. The bottom-bar view event is
     * reported separately, whenever this is the active page and its content layout is visible.
     */
    private void refreshTopAdBanner() {
        if (topBannersContent != null && isBannerAllowed(topBannersContent)) {
            showBottomAdBanner(topBannersContent, new TopAdBlockProvider());
        } else {
            adBlockContainer.setVisibility(View.GONE);
        }
        Boolean shouldShowBottomBarAd = isBottomBarVisible();
        if (shouldShowBottomBarAd) {
            MailAppDependencies.analytics(getContext()).adsReadMsgView();
        }
    }

    /**
     * Rule the toolbar animator consults to hide the toolbar. onAttach installs it through the
     * activity's inner scroll delegate and onDetach removes it; getShowRule keeps one instance for
     * both.
     */
    private class ToolBarShowRule implements ToolBarAnimator.ShowRule {
		@Override
		public boolean isToolbarHidden() {
			// Hidden when this page is not the current one, or when the container is neither in
			// the top band nor in the bottom band, each one toolbar min height deep. Example: min
			// height 56 px and max scroll 2000. Scroll 30 shows the toolbar, 1000 hides it, 1960
			// shows it again since 1944 < 1960.
			return !isActiveFragment() || (!isAtContainerTop() && !isAtBottom());
		}

		public boolean isAtBottom() {
			return (messageContainer.getMaxScrollContainerY() - getToolbarMinHeight(messageContainer.getContext()))
					< messageContainer.getScrollContainerY();
		}

		public boolean isAtContainerTop() {
			return messageContainer.getScrollContainerY() < getToolbarMinHeight(messageContainer.getContext());
		}

		private int getToolbarMinHeight(Context context) {
			return context.getResources().getDimensionPixelSize(com.my.mail.R.dimen.toolbar_min_height);
		}
}

    /**
     * Looks up the save-all progress dialog in the activity's fragment manager, where
     * showSaveAttachesProgress added it under this tag; null once it is gone.
     */
    @Nullable
	private ProgressDialogFragment getSaveAllAttachesDialog() {
		return (ProgressDialogFragment) getActivity().getSupportFragmentManager()
				.findFragmentByTag("save_all_attaches_dialog");
	}

    /**
	 * Finds a deeplink smart reply whose sender pattern matches the sender of the current mail
	 */
	private void processDeeplinkSmartReplies() {
		// Any exception, such as a malformed sender pattern, is logged and leaves deepFastReply as
		// it was.
		try {
			Configuration configuration = getConfiguration();
			HeaderInfo info = getMailHeader();
			if (!configuration.isDeeplinkSmartRepliesEnabled() || info == null) {
				return;
			}

			if (deepFastReply != null && deepFastReply.getMailMessageId().equals(info.getMailMessageId())) {
				return;// already processed
			}

			List<Configuration.DeeplinkSmartReply> smartReplies = configuration.getDeeplinkSmartReplies();
			if (smartReplies == null || smartReplies.isEmpty()) {
				return;
			}

			Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(info.getFrom());
			if (tokens.length != 1) {//suppose one email in from field
				return;
			}
			String senderEmail = tokens[0].getAddress();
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

    /**
     * Loads the first banner of the content through the adapter kept in adBannerStorage for the
     * content's location type. The host provider decides where the banner goes, top block or
     * footer.
     */
    private void showBottomAdBanner(@NotNull BannersContent content, @NotNull ReadEmailAdAdapter.AdHostProvider adHostProvider) {
		for (AdvertisingBanner advertisingBanner : content.getBanners()) {
			adBannerStorage.getAdapter(getActivity(), advertisingBanner, adHostProvider, content.getLocation().getType()).load();
			break;// Render only first banner
		}

	}

	/**
	 * Maps each toolbar action to the folder grant it needs; change category is refused in shared
	 * folders, and actions not listed are allowed. onOptionsItemSelected shows the disabled notice
	 * when this is false, and setMenuItemEnabled greys such items in restricted folders.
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

    /**
     * Builds the four states of the flag icon. A StateListDrawable takes the first entry that
     * matches, so the order matters: checked and enabled, then any checked, then enabled, then the
     * wildcard. Each drawable is mutated before tinting so the shared resource keeps its color.
     */
    public static Drawable createFlagIcon(Context context) {
		StateListDrawable stateListDrawable = new StateListDrawable();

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
	 * Reads the header and the primary-page flag from the arguments once. A header already set,
	 * for example restored in onCreate, ends it early. Null arguments are logged and leave
	 * everything unchanged.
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
		if (header != null) {
			headerInfo = header;
		}

		// Only ever raises contentReady; a true value is never turned back to false by the
		// argument.
		if (!contentReady) {
			contentReady = getArguments().getBoolean("extra_is_primary_fragment");
		}
	}

    /**
     * Bottom banners go into the footer through BottomAdBlockProvider, only when there is bottom
     * content and the ads manager allows it.
     */
    private void showBottomAdIfNeeded() {
		if (bottomBannersContent != null && isBannerAllowed(bottomBannersContent)) {
			showBottomAdBanner(bottomBannersContent, new BottomAdBlockProvider());
		}
	}

    /**
     * Inflates the smart reply chips laid out by a flow layout manager that wraps rows. Chip
     * clicks go to smartReplyDelegate, so it has to be set first, as onSmartRepliesLoaded does.
     */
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

    /**
     * Shows or hides the hidden address block. When the hiding helper takes the change, the toggle
     * is resized to fit its new label: left and right paddings plus the width of the uppercase
     * text, for example 16 + 16 + 52 = 84 px. The view model then hears of the change.
     */
    private void onToggleCheckedChanged(CompoundButton button, boolean isChecked) {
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

    /**
     * A long press on an address bubble opens the bubble popup under it, with this fragment as the
     * listener for its actions.
     */
    private void showAddressPopup(View address, @NotNull AddressViewModel email) {
		BubblePopupWindow window = new BubblePopupWindow(getActivity(), email, this);
		window.showAsDropDown(address, 0, 0);
	}

    /**
     * Same four-state layout as createFlagIcon, using the unread drawables and the contrast tints
     * for the checked states.
     */
    public static Drawable createUnreadIcon(Context context) {
		StateListDrawable stateListDrawable = new StateListDrawable();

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

    /**
     * New-mail parameters built from the current header; reply, reply all, forward and redirect
     * all hand them to the write screen.
     */
    private NewMailParameters createNewMailParameters() {
		return new NewMailParameters.Builder().setHeaderInfo(getMailHeader()).build();
	}

    private void renderBody(MailMessageContent content) {
		// Re-renders only in LOADED_CONTENT_OK or RENDERED; in any earlier state the call does
		// nothing. AMP bodies go straight into the web view, while HTML bodies go through the
		// palette and the script step.
		if (state == State.LOADED_CONTENT_OK || state == State.RENDERED) {
			if (ampMode) {
				loadMailBody(content.getAmpBody());
			} else {
				applyPaletteToBody(messageContent.getFormattedBodyHtml());
			}
		}
	}

    /**
     * Opens the category picker with this fragment as result receiver under CHANGE_CATEGORY, then
     * reports the click with the view it came from.
     */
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
		// The meta-threads evaluator's abort decides whether the click is reported.
		if (!isMetaThreadsEnabledForCurrentAccountEvaluator.abort()) {
			MailAppDependencies.analytics(getContext()).addCategoryAlertActionClick(fromView.toString(),
					isMetacontact,
					clickedOn);
		}
	}

    private AbstractAccessDialogFragment createAccessDialog(EditorFactory factory) {
		// With the feature flag on and remove-after-spam applying to this message, the unsubscribe
		// confirmation runs the spam operation and uses the configured title and message. In every
		// other case the plain unsubscribe dialog is used.
		if (isConfigEnabled() && shouldRemoveAfterSpam(factory)) {
			return OperationConfirmDialog.newInstance(new EditOperationFactory(factory).createSpamOperation(),
					getConfiguration().getRemoveAfterSpamConfirmTitle(), getConfiguration().getRemoveAfterSpamConfirmMessage());
		}

		return UnsubscribeCompleteDialog.newInstance(factory);
	}

    /**
     * Created lazily so that onAttach and onDetach set and remove the same rule instance.
     */
    private ToolBarAnimator.ShowRule getShowRule() {
		if (toolBarShowRule == null) {
			toolBarShowRule = new ToolBarShowRule();
		}
		return toolBarShowRule;
	}

    /**
     * Only the active page with content applies a footer state: unsubscribe, add contact or
     * disabled. The reply-button offset and the footer are pushed to the container on every call,
     * so an inactive page keeps the footer it already had.
     */
    private void updateFooter() {
		if (isActiveFragment() && getMessageContent() != null) {
			getFooterState().apply(getContext(), headerInfo.getFrom(),
					getMetaContact(), this, footerConfiguration);
		}
		footerConfiguration.setReplyButtonOffset(getReplyButtonOffset());
		messageContainer.setFooter(footerConfiguration.getFooter());
	}

    /**
     * Opens the contact card for the bubble's address. A cancelled CONTACT_INFO result refreshes
     * the header, so a changed name or mute shows up.
     */
    private void openContact(AddressViewModel contactInfo) {
		ContactInfo info = new ContactInfo(contactInfo.getEmail(), contactInfo.getName());
		info.setFull(contactInfo.isFull());
		info.setMuted(contactInfo.isMuted());
		Intent intent = new Intent(getActivity(), ContactActivity.class);
		intent.putExtra("contactInfo", info);
		intent.putExtra("from", "MailView");
		startActivityForResult(intent, RequestCode.CONTACT_INFO);
	}

    /**
     * Removes a dialog by tag with state loss allowed and runs the transaction at once, so it is
     * gone before the caller goes on. Nothing happens while the fragment is not added.
     */
    private void removeFragmentByTag(String tag) {
		Fragment fragment = isAdded() ? getFragmentManager().findFragmentByTag(tag) : null;
		if (fragment != null) {
			getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
			getFragmentManager().executePendingTransactions();
		}
	}

    /**
     * Snapshot of the smart reply state for the write screen: whether the footer has one, whether
     * it was scrolled into view, whether the reply came from it, whether the message is a stage
     * one, and whether the default reply is active.
     */
    private SmartReplyFragmentParams createSmartReplyParams(boolean fromFastReply) {

		return new SmartReplyFragmentParams.Builder()
				.setHasSmartReply(hasSmartReplyFooter())
				.setBeenViewedSmartReply(isSmartReplyShown())
				.setIsLaunchFromSmartReply(fromFastReply)
				.setHasStageSmartReply(isSmartReplyStage())
				.setIsDefault(isSmartReplyActive())
				.build();
	}

    /**
     * Asks the data manager whether remove-after-spam applies, passing whether the editor covers
     * newsletters.
     */
    private boolean shouldRemoveAfterSpam(EditorFactory factory) {
		return dataManager.isFeatureEnabled(MailFeature.REMOVE_AFTER_SPAM, new MailFeature.RemoveAfterSpamParams(getContext(),
				factory.hasNewsletters()));
	}

    /**
     * Sets headerReady before marking, which makes hasPendingAttachments false, so
     * updateAttachments marks the message read at most once.
     */
    private void markMessageRead() {
		headerReady = true;
		dataManager.markMessageRead(messageContent.getId(), messageContent.getFrom());
	}

    /**
     * Shows the web view menu as a dialog fragment; the chosen item returns as a CONTEXT_MENU
     * result and reaches handleWebViewMenuItem.
     */
    private void showContextMenu(WebViewMenu.Creator creator) {
		ResultReceiverDialog dialog = creator.create();
		dialog.setResultReceiver(this, RequestCode.CONTEXT_MENU);
		getFragmentManager().beginTransaction().add(dialog, "CONTEXT_MENU_FRAGMENT").commitAllowingStateLoss();
	}

    /**
     * True only when the account's attachment folder exists or can be created and its free bytes
     * exceed the file size. Example: 10 MB free and a 12 MB attach gives false. A null folder
     * gives false too.
     */
    public static boolean hasFreeSpaceForAttach(String account, final AttachInformation attachInfo, final Context context) {
		boolean hasFreeSpace = false;
		File accountStorage = DirectoryRepository.from(context).getAttachmentsDirectory(account);
		if (accountStorage != null) {
			if (accountStorage.exists() || accountStorage.mkdirs()) {
				long freeSpaceInBytes = MemoryUtils.getAvailableBytes(accountStorage);
				long fileSize = attachInfo.getFileSizeInBytes();
				if (fileSize < freeSpaceInBytes) {
					hasFreeSpace = true;
				}
			}
		}
		return hasFreeSpace;
	}

    private void sendFastReply() {
		// Smart replies are loaded only where the host activity offers them and the content allows
		// them.
		if (isSmartReplyAvailable() && isSmartReplyEnabled()) {
			// The container carries the message id and the To and Cc lists; the presenter reports
			// back through onSmartRepliesLoaded.
			final ReplyContainer replyContainer =
					new ReplyContainer(headerInfo.getMailMessageId(), headerInfo.getTo(), headerInfo.getCc());
			getPresenterFactory().createFastReplyPresenter(this).loadSmartReplies(replyContainer, null);
		}
	}

    /**
     * For mail already in the trash: runs the remove-from-trash operation with an undo listener
     * for folder -1, the access callback holder and the activity's fragment manager, then reports
     * a Delete.
     */
    private void removeFromTrash() {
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
				.messageAction("Delete", isThreadEnabled(), getMailMessageId(), getAccount());
	}

    /**
     * Walks the parent chain up to the root. The child itself does not count, so a view is not its
     * own descendant.
     */
    private boolean isDescendantOf(
			@NonNull View child,
			@NonNull ViewGroup parent) {

		ViewParent current = child.getParent();
		while (current != null) {
			if (current == parent) {
				return true;
			}
			current = current.getParent();
		}

		return false;
	}

    /**
     * Shown when the attach is neither stored locally nor fits in free space; the OK button only
     * closes the dialog.
     */
    private void showSdCardNotReadyDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(getString(com.my.mail.R.string.mailbox_mailcontent_attach_sd_card_is_not_ready));
		builder.setTitle(com.my.mail.R.string.app_name);
		builder.setPositiveButton(com.my.mail.R.string.ok, (dialog, whichButton) -> {
		});
		builder.create().show();
	}

	/**
	 * Enables or disables the read and flag buttons together; bindHeader ties them to whether the
	 * header is comparable with a mail message.
	 */
	private void setNavigationButtonsEnabled(boolean enabled) {
		favoriteCheckbox.setEnabled(enabled);
		flagButton.setEnabled(enabled);
	}

    private View bottomView;

    /**
     * A long press logs the tap and opens the address popup; returning true stops a click from
     * following.
     */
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

    /**
     * A tap logs and opens the contact card for this bubble's address.
     */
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
	 * Loads the body under an https base URL, so relative references resolve against that host.
	 * Non-AMP bodies use the null host when the mailbox feature or the authenticator config asks
	 * for it; AMP bodies always use the normal host. Then the preparation timer stops and the
	 * render timer starts.
	 */
	@SuppressLint("NewApi")
	private void loadMailBody(final String body) {
		final String baseUrl = "https://" + (!ampMode && (CommonDataManager.getInstance(getContext()).getMailboxContext().isFeatureEnabled(MailFeature.NULL_WEBVIEW_BASE_HOST)
				|| AuthenticatorConfig.getInstance().useNullWebViewBaseHost()) ? getString(R.string.null_webview_base_host) : getString(R.string.webview_base_host));
		webView.loadDataWithBaseURL(baseUrl, body, "text/html", "utf-8", null);
		PerformanceMonitor monitor = PerformanceMonitor.from(getContext());
		monitor.getBodyPreparationTimer().stop();
		monitor.getBodyRenderTimer().start();
	}

	/**
	 * Items missing from the menu are skipped.
	 */
	private void setMenuItemEnabled(Menu menu, @IdRes int menuItemId, boolean enabled) {
		MenuItem menuItem = menu.findItem(menuItemId);
		if (menuItem != null) {
			menuItem.setEnabled(enabled);
			// Items not allowed by the folder's grants are shown greyed out
			if (FolderGrantsManager.isRestrictedFolder(getMailHeader().getFolderId())) {
				// Forbidden items stay enabled but get a grey title span and an icon dimmed to
				// alpha 123; onOptionsItemSelected refuses them with the disabled notice.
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

    /**
     * Adds the DKIM plate to the header container when the delegate decides the content's DKIM
     * value calls for one.
     */
    private void showDkimPlate() {
		if (messageContent != null && dkimDelegate.shouldShowPlate(messageContent.getDkim())) {
			dkimDelegate.showPlate(LayoutInflater.from(getContext()), bodyContainer);
		}
	}

	private void updateMenuItems(Menu menu) {
		// Every message action needs content and a state other than ACCESS_DENIED. Cloud save also
		// needs file attachments, save all and share all need no empty attach, and translate needs
		// content with an empty AMP body.
		boolean enabled = getMessageContent() != null && state != State.ACCESS_DENIED;
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_move, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_spam, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_unspam, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_delete, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_archive, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_print, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_change_cat, enabled);
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_save_to_cloud, enabled && hasFileAttachments());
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
		setMenuItemEnabled(menu, R.id.toolbar_mailview_action_translate_letter, messageContent != null && TextUtils.isEmpty(messageContent.getAmpBody()));
	}

	@Nullable
	private String getHitTestExtra() {
		// The last hit of the web view; its extra is the URL or address under the press, or null
		// without a hit.
		final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
		return (hitTestResult != null) ? hitTestResult.getExtra() : null;
	}

	/**
	 * Only links grouped under an id are loaded; onAttachLinksLoaded then replaces the list and
	 * rebuilds the adapter.
	 */
	private void refreshAttachLinks() {
		if (messageContent.getAttachLinkGroupId() != null) {
			viewModel.loadAttachLinks(getMessageContent());
		}
	}

	private void moveToTrash() {
		MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
		WaitForActionDialogComplereFactory waitForActionDialogComplereFactory = new WaitForActionDialogComplereFactory();
		// The target folder comes from the grants manager, given the current folder and the
		// mailbox trash id; the undo listener is made for that same folder.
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

	@Nullable
	private int getHitTestType() {
		final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
		// 0 when the web view has no hit result.
		return (hitTestResult != null) ? hitTestResult.getType() : 0;
	}

	private void archiveMail() {
		MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
		// Same flow as moveToTrash: the grants manager resolves the target from the current folder
		// and the id 500010, and the undo listener targets the resolved folder.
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
     * Hides the progress bar and shows the web view, with the attach counter only when attaches or
     * money attaches exist. Does nothing while the web view is null, before the view is created or
     * after it is destroyed.
     */
    void showContentView() {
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

	/**
	 * A missing handler or a security refusal becomes an error report instead of a crash; a null
	 * intent is ignored.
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
	 * An empty address skips the mute call, but the menu action is still reported.
	 */
	private void muteContact(@Nullable String address, boolean needMute) {
		if (!TextUtils.isEmpty(address)) {
			viewModel.setContactMuted(address, needMute);
		}
		MailAppDependencies.analytics(getContext()).contactNotificationAction("dots", needMute);
	}

	/**
	 * Uses the activity's own snackbar when it implements SnackbarUpdater, else one bound to this
	 * fragment.
	 */
	private void showSnackbar(SnackbarParams params) {
		if (getActivity() instanceof SnackbarUpdater) {
			((SnackbarUpdater) getActivity()).updateSnackbar(params);
		} else {
			SnackbarWrapper.from(this).show(params);
		}
	}

	@Nullable
	private ActionBar getActionBarSafe() {
		// Null once detached; the cast expects an AppCompatActivity host.
		final FragmentActivity activity = getActivity();
		return activity != null ? ((AppCompatActivity) activity).getSupportActionBar() : null;
	}

    /**
	 * A missing category in the result clears the message's transaction category; otherwise the
	 * chosen one is applied. The header takes it, and the category plate follows it.
	 */
	private void handleTransactionResult(Intent data, boolean withFilter) {
		// The category comes from the transaction_cat extra; withFilter is passed to the data
		// manager in both branches.
		final MailItemTransactionCategory transactionCategory = (MailItemTransactionCategory) data.getSerializableExtra("transaction_cat");
		if (transactionCategory == null) {
			CommonDataManager.getInstance(getContext()).clearTransactionCategory(getMailHeader().getMailMessageId(), withFilter);
		} else {
			CommonDataManager.getInstance(getContext()).changeTransactionCategory(transactionCategory, getMailHeader().getMailMessageId(), withFilter);
		}
		updateHeaderInfo(headerInfo.withMailCategory(transactionCategory == null ? MailItemTransactionCategory.NO_CATEGORIES : transactionCategory));
		updatePlates();
	}

    /**
     * Debug summary of the attachment collections; each is checked for null because this may run
     * before every collection is set.
     */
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

	private void onDeleteClicked() {
		// Outside the trash a delete moves the mail to the trash; inside the trash it removes it
		// from there.
		if (!FolderMatcher.isTrash(headerInfo.getFolderId())) {
			moveToTrash();
		} else {
			removeFromTrash();
		}
	}

	/**
	 * Falls back from AMP to HTML: stops loading, restores the mixed-content mode, blanks the page
	 * and re-renders with ampMode false. A RuntimeException from the web view becomes the
	 * initialization error. The AMP loading error is reported even when the web view is already
	 * gone.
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
	 * Drops the content and cached contact, hides the content and attach counter, and shows the
	 * error block. The retry button becomes visible only when a retry is possible, and the
	 * listener hears of the failure.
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
	 * Reports that the category plate was shown, unless the meta-threads evaluator aborts.
	 */
	private void sendCategoryAlertAnalytics() {
		IsMetaThreadsEnabledForCurrentAccountEvaluator evaluator = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
		String isMetaThreadsEnabled = evaluator.evaluate(null);
		String categoryPlateType = new ChangeCategoryPlateTypeEvaluator(getCategoryViewModel()).evaluate(null);
		if (!evaluator.abort()) {
			MailAppDependencies.analytics(getContext()).addCategoryAlertView(isMetaThreadsEnabled, categoryPlateType);
		}
	}

    /**
     * Preloads the MESSAGE ad location; onPause calls it while a banner holder exists.
     */
    private void loadMessageAd() {
		((MailApplication) getAppContext()).getDataManager().getAdsManager().forLocation(AdLocation.Type.MESSAGE).preload();
	}

	/**
	 * Builds one address bubble with tap and long-press handlers, a mute icon when the address is
	 * muted, and the avatar loaded by email.
	 */
	private View createBubbleView(@NotNull final AddressViewModel address) {
		BubbleView v = (BubbleView) getActivity().getLayoutInflater().inflate(R.layout.bubble_item, null);
		v.setBubbleStyle(0);
		v.setOnClickListener(new BubbleClickListener(address));
		v.setOnLongClickListener(new BubbleLongClickListener(address));
		TextView textView = v.findViewById(com.vk.qr.R.id.text);
		boolean isPhishingMessage = messageContent != null && messageContent.isMaybePhishing();
		boolean isPhishingConfigEnabled = getConfiguration().getPhishingConfig().isEnabled();
		// The sender test is a substring check of the From header against the bubble's email, so
		// any From text that contains the address counts.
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
	 * Destroys the bound banner. bannerBinder stays set, and showAdBanner binds only while it is
	 * null.
	 */
	private void releaseBanner() {
		if (bannerBinder != null) {
			bannerBinder.getBanner().destroy();
		}
	}

    /**
     * Runs the no-spam operation with the not-spam undo listener and reports MarkNotSpam.
     */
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
	 * Called from LOADED_CONTENT_OK. Returns early without content or before the header views
	 * exist. Binds a header rebuilt from the content, fills attachments only with the
	 * VIEW_ATTACHMENT grant, starts rendering, refreshes the menu for the promo manager and stores
	 * the content.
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

    /**
     * Keeps only the text of each reply, in the same order, for the chip adapter.
     */
    private List<String> extractSmartReplies(List<SmartReply> smartReplies) {
		List<String> replies = new ArrayList<>();
		for (SmartReply reply : smartReplies) {
			replies.add(reply.getSmartReplyContent());
		}
		return replies;
	}

	/**
	 * The confirmation dialog gets the editor, undo strings and an undo listener for folder 950.
	 * The MarkSpam event is sent when the dialog is shown, before any confirmation.
	 */
	private void markSpam() {
		ResultReceiverDialog dlg = ConfirmMarkSpamDialog.newInstance(createEditorFactory(), isConfigEnabled(), new MailsUndoStringProvider(1),
				createUndoListenerFabric().getForFolder(950L));
		dlg.setRequestCode(RequestCode.SPAM_DIALOG);
		getFragmentManager().beginTransaction().add(dlg, "MarkSpam").commitAllowingStateLoss();
		MailAppDependencies.analytics(getContext()).messageAction("MarkSpam", isThreadEnabled(), getMessageId(), getAccount());
	}

	/**
	 * Joins regular, link, cloud and cloud-stock attaches, without money attaches; all four
	 * collections must already be set by updateAttachments.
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
	 * Detects a signature by a marker attribute in the formatted body; no content gives false.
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
	 * Flips the in-mail theme, re-themes the web view and rebuilds the menu resolution with the
	 * new value. A RuntimeException from the web view becomes the initialization error, and
	 * darkTheme then stays flipped.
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
	 * Unsubscribe wins over add contact. Without a context, or when neither applies, the footer is
	 * disabled.
	 */
	private MailFooterState getFooterState() {
		final Context context = getContext();
		if (context != null && new MailViewMenuBuilder.UnsubscribeAction(context).isAvailable(headerInfo, messageContent)) {
			return MailFooterState.UNSUBSCRIBE;
		}
		if (canAddContact()) {
			return MailFooterState.ADD_CONTACT;
		}
		return MailFooterState.DISABLED;
	}

    private static final String EXTRA_DARK_THEME_ENABLED = "extra_dark_theme_in_mail";

    // True for a single-message header that cannot be compared with a mail message
    private boolean isSingleMessageHeader() {
        return headerInfo != null && !headerInfo.isComparableWithMailMessage()
                && !headerInfo.hasMultipleMessages();
    }

    /**
     * Each mark helper builds a fresh editor, sends one mark operation to the view model and
     * reports the action.
     */
    private void markAsRead() {
        EditorFactory factory = createEditorFactory();
        viewModel.markMessage(factory, MarkOperation.UNREAD_UNSET);
        MailAppDependencies.analytics(getContext()).messageAction("MarkRead", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    private void unflagMessage() {
        EditorFactory factory = createEditorFactory();
        viewModel.markMessage(factory, MarkOperation.FLAG_UNSET);
        MailAppDependencies.analytics(getContext()).messageAction("MarkUnflag", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * With the folder chooser feature present and enabled, the user picks the folder first. The
     * attach rides along in the intent and comes back as GET_CLOUD_PATH_FOR_ONE_ATTACH. Otherwise
     * the default folder name is used right away.
     */
    private void saveAttachToCloud(@NonNull Attach attach) {
        CloudFolderChooserFeature feature = Features.Companion.get(CloudFolderChooserFeature.class);
        boolean isFolderChooserEnabled = getConfiguration().getCloudConfig().isSaveFolderChooserEnabled();
        if(feature != null && isFolderChooserEnabled) {
            Intent intent = feature.createIntent(requireContext());
            intent.putExtra("EXTRA.HIDDEN.ATTACH", (Serializable) attach);
            startForResult(intent, RequestCode.GET_CLOUD_PATH_FOR_ONE_ATTACH);
        } else {
            startSaveToCloud(getString(R.string.cloud_folder_to_save), attach);
        }
    }

    /**
     * Detaches the plate from any earlier parent first, since a view that has a parent cannot be
     * added again. A failure is logged and tracked with the lifecycle history, and returning false
     * keeps the container hidden.
     */
    private boolean addPaymentPlate(@NotNull View plateRoot, ViewGroup plateContainer) {
        try {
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
        MailAppDependencies.analytics(getContext()).messageAction("MarkUnread", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * Same choice as saveAttachToCloud for all attaches; a picked folder returns as
     * GET_CLOUD_PATH_FOR_ATTACHES.
     */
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

    /**
     * Tells the ads manager that the read screen opened; renderContent calls it after each render.
     */
    private void showReadEmailAd() {
        dataManager.getAdsManager().onScreenOpened(AdsManager.Screen.READ_EMAIL);
    }

    /**
     * Downloads every collected attach to the downloads destination. Without content or context
     * nothing happens.
     */
    private void saveAttachmentsToDownloads() {
        if (messageContent != null) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            Uri destination = DestinationToDownloads.getUri(context);
            viewModel.downloadAllAttachments(collectAttachments(), getMailHeader().getMailMessageId(), address, destination);
        }
    }

    /**
     * Rebuilds the adapter list in a fixed order: regular, links, cloud, cloud stock, then money
     * attaches converted to view models. Runs when links or money attaches arrive after the first
     * fill.
     */
    private void updateAttachmentsAdapter() {
        List<AttachInformation> attachInformations = new ArrayList<>();
        attachInformations.addAll(attaches);
        attachInformations.addAll(attachLinks);
        attachInformations.addAll(cloudAttaches);
        attachInformations.addAll(attachCloudStocks);
        attachInformations.addAll(MoneyToViewModelConverter.convert(attachMoney));
        attachmentsAdapter.setAttachments(attachInformations);
    }

    /**
     * Runnables in the order download, save as, open with, share, save to cloud.
     * showAttachActionsDialog indexes them by the clicked row, so the dialog items must come in
     * the same order. The last one casts the item to Attach.
     */
    private Runnable[] createAttachmentActions(final AttachInformation attachInformation) {
        return new Runnable[]{
                new Runnable() {
                    @Override
                    public void run() {
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }
                        Uri destination = DestinationToDownloads.getUri(context);
                        viewModel.downloadAttachments(Collections.singletonList(attachInformation),
                                messageContent.getId(), address, destination);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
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
                        saveAttachToCloud(((Attach) attachInformation));
                    }
                }
        };
    }

    /**
     * Saves a PDF through the view model with the directory repository and an access checker;
     * onOptionsItemSelected uses it below API 28 and printing from API 28 on.
     */
    private void saveAsPdf() {
        viewModel.saveAsPdf(getMailMessageId(), getMailHeader().getFolderId(),
                DirectoryRepository.from(getAppContext()), new MailboxAccessChecker(
                        getAppContext(), dataManager.getMailboxContext(), dataManager));
        MailAppDependencies.analytics(getContext()).messageAction("SaveAsPdf", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * Hides the access-denied block and rebuilds the menu; used when loading starts, when the view
     * first initializes and when content arrives.
     */
    private void hideAndResetPlate() {
        accessDeniedBlock.setVisibility(View.GONE);
        updateMenuResolution();
    }

    private void saveContact() {
        // Without a parsed meta contact or the READ_CONTACTS permission nothing happens. Name and
        // phone are added only when present, and the result returns as ADD_CONTACT.
        MetaContact contact = getMetaContact();

        if (contact != null && Permission.READ_CONTACTS.isGranted(getActivity())) {
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);

            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.getEmail());

            if (!TextUtils.isEmpty(contact.getName())) {
                intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.getName());
            }
            if (!TextUtils.isEmpty(contact.getPhone())) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.getPhone());
            }

            intent.putExtra("finishActivityOnSaveCompleted", true);

            startForResult(intent, RequestCode.ADD_CONTACT);
        }
    }

    /**
     * Reuses the tagged notice when present, otherwise inflates one and puts it first in the
     * notice container.
     */
    private View getChangeCategoryNotice() {
        View res = noticeContainer.findViewWithTag(CHANGE_CATEGORY_DLG_TAG);
        if (res == null) {
            res = LayoutInflater.from(getActivity()).inflate(R.layout.change_category_notice, noticeContainer, false);
            res.setTag(CHANGE_CATEGORY_DLG_TAG);
            noticeContainer.addView(res, 0);
        }
        return res;
    }

    /**
     * Starts one attach upload unless an upload dialog is already showing. The arguments are
     * remembered for the retry snackbar, and the result returns as SAVE_TO_CLOUD.
     */
    private void startSaveToCloud(@NonNull String folder, @NonNull Attach attach) {
        if (((SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag(SAVE_ATTACH_TO_CLOUD_DIALOG_TAG)) == null) {
            saveToCloudConfiguration.setAttachFolderPath(folder, attach);
            ResultReceiverDialog dialog = SaveAllAttachToCloudProgress.createForAttach(getResources(), attach, folder);
            dialog.setTarget(this, RequestCode.SAVE_TO_CLOUD);
            getFragmentManager().beginTransaction().add(dialog, SAVE_ATTACH_TO_CLOUD_DIALOG_TAG).commitAllowingStateLoss();
        }
    }

    private static final String CHANGE_CATEGORY_DLG_TAG = "CHANGE_CATEGORY_DLG";

    private static final String SAVE_ATTACH_TO_CLOUD_DIALOG_TAG = "SAVE_ATTACH_TO_CLOUD";

    /**
     * The top padding follows the listener's offset, which differs while a text-selection action
     * mode runs; the web view is laid out again to match.
     */
    private void applyActionModePadding(boolean actionModeIsRunning) {
        if (bodyContainer != null && mailViewListener != null) {
            int topOffset = mailViewListener.getTopOffset(actionModeIsRunning);
            bodyContainer.setPadding(bodyContainer.getPaddingLeft(),
                    topOffset, bodyContainer.getPaddingRight(), bodyContainer.getPaddingBottom());
            webView.requestLayout();
        }
    }

    /**
     * Menu for a URL that does not match the allowed pattern: the three base link items first,
     * then the subtitle and four image items, all tagged with the URL and hit type.
     */
    private void addImageMenuItems(WebViewMenu.Creator creator, String subtitle, String tag, int itemType) {
        addBaseLinkMenuItems(creator, tag, itemType);
        creator.d(subtitle);
        creator.a(R.id.action_image_save, R.string.action_image_save, tag, itemType);
        creator.a(R.id.action_image_save_as, R.string.action_image_save_as, tag, itemType);
        creator.a(R.id.action_image_share, R.string.action_image_share, tag, itemType);
        creator.a(R.id.action_image_open, R.string.action_image_open, tag, itemType);
    }

    /**
     * Applies the shared settings, the mixed-content mode and the user agent of the mail API host,
     * logs console messages, and registers the web view for context menus, whose presses reach
     * onCreateContextMenu.
     */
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
                return super.onConsoleMessage(consoleMessage);
            }
        });

        registerForContextMenu(webView);
    }

    /**
     * A URI without a scheme is a bare file path. From Android N on it is wrapped by the app's
     * file provider; other URIs, such as content URIs, pass unchanged.
     */
    private Uri toProviderUri(@NonNull Uri uri) {
        if (uri.getScheme() == null && SdkUtils.isAtLeastN()) {
            File file = new File(uri.getPath());
            uri = MailFileProvider.getUri(getAppContext(), file);
        }
        return uri;
    }

    /**
     * With no attach of ATTACHMENT disposition, shows an error pluralized by the attach count.
     * Otherwise starts the all-attach upload unless one is already showing, remembering the folder
     * for a retry. The analytics event is sent in both cases.
     */
    private void saveAllAttachmentsToCloud(String folder) {
        if (messageContent.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty()) {
            String message = getResources().getQuantityString(R.plurals.save_to_cloud_unsupported_attachments,
                    messageContent.getAttachCount());
            AppReporter.from(getActivity())
                    .newMessage()
                    .text(message)
                    .error()
                    .show();
        } else {
            if (((SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag(SAVE_ATTACH_TO_CLOUD_DIALOG_TAG)) == null) {
                saveToCloudConfiguration.setFolder(folder);
                ResultReceiverDialog dialog = SaveAllAttachToCloudProgress.createForMessage(getResources(), messageContent, folder);
                dialog.setTarget(this, RequestCode.SAVE_ATTACHMENTS_TO_CLOUD);
                getFragmentManager().beginTransaction().add(dialog, SAVE_ATTACH_TO_CLOUD_DIALOG_TAG).commitAllowingStateLoss();
            }
        }
        MailAppDependencies.analytics(getContext()).messageAttachAction("SaveToCloud");
    }

    /**
     * Analytics label of the app-wide theme setting: light, dark, or system for any other value.
     */
    @Keep
    private String getNightModeSetting() {
        DarkThemeUtils.DarkThemeSetting setting = new DarkThemeUtils(getContext()).getDarkThemeSetting();
        if (setting == DarkThemeUtils.DarkThemeSetting.LIGHT) {
            return "light";
        } else if (setting == DarkThemeUtils.DarkThemeSetting.DARK) {
            return "dark";
        } else {
            return "system";
        }
    }

    /**
     * Checks the read-state button, where checked means new, and enables it.
     */
    @Override
    public void setFlagChecked(boolean enabled) {
        favoriteCheckbox.setChecked(enabled);
        favoriteCheckbox.setEnabled(true);
    }

    /**
     * Menu for a URL that matches the allowed pattern: the subtitle, the open-link item, then the
     * four image items.
     */
    private void addLinkMenuItems(WebViewMenu.Creator creator, String subtitle, String tag, int itemType) {
        creator.d(subtitle);
        creator.a(R.id.action_link_open, R.string.action_link_open, tag, itemType);
        creator.a(R.id.action_image_save, R.string.action_image_save, tag, itemType);
        creator.a(R.id.action_image_save_as, R.string.action_image_save_as, tag, itemType);
        creator.a(R.id.action_image_share, R.string.action_image_share, tag, itemType);
        creator.a(R.id.action_image_open, R.string.action_image_open, tag, itemType);
    }

    /**
     * True when any attach of the content has an HTML thumbnail; sent with every message view
     * event.
     */
    @Keep
    private boolean hasHtmlThumbnail() {
        MailMessageContent messageContent = getMessageContent();
        if (messageContent != null) {
            for (Attach attach : messageContent.getAttachList()) {
                if (!TextUtils.isEmpty(attach.getThumbnailHtml())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The evaluator turns the read time into its text; the read event is sent unless it aborts.
     */
    private void reportReadDuration(long readableTime) {
        MessageReadDurationEvaluator evaluator = new MessageReadDurationEvaluator();
        String durationText = evaluator.evaluate(readableTime);
        boolean abort = evaluator.abort();
        if (!abort) {
            MailAppDependencies.analytics(getAppContext()).messageViewRead(durationText);
        }
    }

    /**
     * A saved choice wins. The app setting is the default both when the key is missing and on a
     * fresh start.
     */
    private void restoreDarkTheme(Bundle savedInstanceState) {
        boolean appDarkTheme = DarkThemeUtils.isDarkThemeEnabled(getContext());
        if (savedInstanceState != null) {
            darkTheme = savedInstanceState.getBoolean(EXTRA_DARK_THEME_ENABLED, appDarkTheme);
        } else {
            darkTheme = appDarkTheme;
        }
    }

    /**
     * Open, copy and share items shared by the link and image menus, tagged with the URL and hit
     * type.
     */
    private void addBaseLinkMenuItems(WebViewMenu.Creator creator, String tag, int itemType) {
        creator.a(R.id.action_link_open, R.string.action_link_open, tag, itemType);
        creator.a(R.id.action_link_copy, R.string.action_link_copy, tag, itemType);
        creator.a(R.id.action_link_share, R.string.action_link_share, tag, itemType);
    }

    private Configuration getConfiguration() {
        return Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration();
    }

    /**
     * Estimates the maximum scroll as the scroll plus header, attach counter and footer heights
     * minus the container height, floored at 0. An attach counter that was never measured is
     * measured against the parent width first. Example: 800 + 1200 + 150 + 300 - 1800 = 650.
     * Nothing is sent without a listener or for a value of 0 or less.
     */
    private void trackScrollPosition(int scrollContainerY) {
        if (analyticsEventListener != null && scrollContainerY > 0) {
            if (attachmentsAdapter != null && attachmentsAdapter.getItemCount() > 0 && attachCounterView.getMeasuredHeight() == 0) {
                View parentView = ((View) attachCounterView.getParent());
                attachCounterView.measure(View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST));
            }
            int attachCounterViewHeight = attachCounterView.getMeasuredHeight();
            int maxScroll = Math.max(0,
                    scrollContainerY + bodyContainer.getHeight() + attachCounterViewHeight + footerConfiguration.getFooterView().getHeight()
                            - messageContainer.getHeight());

            sendScrollEvents(messageContainer.getScrollContainerY(), maxScroll);
        } else {
            LOG.d("mAnalyticsEventListener is null object or MessageContainer height less zero");
        }
    }

    /**
     * Address menu: copy, send and search by sender, each tagged with the address.
     */
    private void addEmailMenuItems(WebViewMenu.Creator creator, String subtitle, int itemType) {
        creator.a(R.id.action_email_copy, R.string.action_email_copy, subtitle, itemType);
        creator.a(R.id.action_email_send, R.string.action_email_send, subtitle, itemType);
        creator.a(R.id.action_email_find, R.string.action_email_find, subtitle, itemType);
    }

    /**
     * The host activity knows the current page; null once detached. isActiveFragment compares this
     * page against it.
     */
    private MailViewFragment getCurrentMailViewFragment() {
        if (isAdded()) {
            CurrentMailViewFragmentInterface currentFragmentInterface = (CurrentMailViewFragmentInterface) getActivity();
            return currentFragmentInterface.getCurrentMailViewFragment();
        }
        return null;
    }

    /**
     * Each event checks its own threshold against the same scroll and maximum.
     */
    private void sendScrollEvents(int scrollContainerY, int maxScroll) {
        ScrollAnalyticEvent.MESSAGE_VIEW_SCROLL.sendEventIfNeeded(scrollContainerY, maxScroll, this);
        ScrollAnalyticEvent.MESSAGE_VIEW_SMART_REPLY_SHOWN.sendEventIfNeeded(scrollContainerY, maxScroll, this);
    }

    /**
     * Inflates the hidden from/to block into the content layout on the first call; later calls
     * only refresh the addresses. The hiding helper is bound to that block.
     */
    private void ensureHiddenBlock() {
        if (bottomPanel == null) {
            LayoutInflater.from(getContext()).inflate(getHiddenBlockLayoutRes(), contentLayout, true);
            bottomPanel = contentLayout.findViewById(R.id.hidden_block);
            updateAddressViews();
            viewHidingHelper = new ViewHidingHelper(bottomPanel);
        } else {
            updateAddressViews();
        }
    }

    /**
     * The opened event is always sent; stage messages get a second, stage-specific event.
     */
    private void reportSmartReplyOpened() {
        MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        analytics.messageViewMessageWithSmartReplyOpened(isSmartReplyStage(), isSmartReplyActive());

        if (isSmartReplyStage()) {
            analytics.messageViewMessageWithSmartReplyOpenedStage(isSmartReplyActive());
        }
    }

    /**
     * Colors come from the theme and the dark flag. The plain body is loaded at once. If the data
     * manager calls back with the scripted body, that version is loaded over it.
     */
    private void applyPaletteToBody(String body) {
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
        loadMailBody(body);
    }

    private boolean addressesExpanded;

    private View hiddenBlockView;

    private TextView attachCountLabel;

	/**
	 * Both the category switch icon and the whole notice use this listener, so a tap anywhere
	 * opens the category dialog from the plate.
	 */
	private class ChangeCategoryClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
		}
	}

    /**
     * Reports leaving with the read time, then logs and resets the duration counter.
     */
    private void trackMessageLeave(long duration) {
        MailAppDependencies.analytics(getAppContext()).messageLeave(getAccount(), getMessageId(), duration);
        onMessageLeave(duration);
    }

    /**
     * The current state decides how a new one is taken: the default applies it when resumed and
     * parks it otherwise, while INITIALIZATION_ERROR ignores it.
     */
    private void applyState(State pendingState) {
        LOG.d("Apply pending state " + pendingState + " this = " + this);
        state.applyPendingState(this, pendingState);
    }

	/**
	 * Stores the state before applying it, because apply may set the next one itself:
	 * LOADED_CONTENT_OK ends by setting RENDERED.
	 */
	protected void setState(State state) {
		LOG.d("Apply state " + state + " this = " + this);
		this.state = state;
		state.apply(this);
	}

    /**
     * Snackbar with a retry action that repeats the last save-to-cloud arguments.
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
    private static String extractMailAddress(String extra, int type) {
        // Hit type 4 carries the address itself.
        if (extra != null && type == 4) {
            return extra;
        }
        if (isMailtoLink(extra, type)) {
            String link = MailWebViewClient.findMailtoLink(extra);
            if (link != null) {
                // Drops the first seven characters, the length of "mailto:".
                return link.substring(7);
            }
        }
        return null;
    }

    /**
     * Opens the ad through the ads manager with the provider of the clicked banner's binder.
     */
    private void openBannerAd(BannersAdapterOld.StaticBannerHolder holder, AdLocation.Type locationType) {
        dataManager.getAdsManager()
                .forLocation(locationType)
                .withProvider(holder.getBinder().getCurrentProvider())
                .open()
                .execute();
    }

    /**
     * True when the analytics listener already recorded the smart-reply-shown event for this
     * message.
     */
    private boolean isSmartReplyShown() {
        if (isSmartReplyAvailable() && analyticsEventListener != null) {
            String mailMessageId = headerInfo.getMailMessageId();
            return analyticsEventListener.isEventHappened(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN, mailMessageId);
        }
        return false;
    }

    /**
     * Fills the category notice: icon and tint, name text, font, caps and color, and an optional
     * right switch icon. A rightIcon of -1 hides the switch.
     */
    private void setupCategoryView(@NonNull View categoryView, @DrawableRes int leftIcon, @ColorInt int leftIconTint,
            @StringRes int text, boolean isBold, boolean isAllCaps, @ColorInt int textColor, @DrawableRes int rightIcon,
            @ColorInt int rightIconTint) {
        ImageView iconView = (ImageView) categoryView.findViewById(R.id.category_icon);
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
     * Space kept at the bottom for the reply button: FAB size, two margins and the ad padding.
     * Example: 56 + 2 × 16 + 8 = 96 px.
     */
    private int getReplyButtonOffset() {
        return getResources().getDimensionPixelSize(R.dimen.fab_size_normal)
                + getResources().getDimensionPixelSize(R.dimen.reply_menu_margin) * 2
                + getResources().getDimensionPixelSize(R.dimen.ads_in_letter_bottom_padding);
    }

    /**
     * Middle of the smart reply section inside the footer; offset 200 and height 120 give 260.
     */
    private int getSmartReplyCenter() {
        MailFooterConfiguration<FooterSections> configuration = footerConfiguration;
        FooterSections section = FooterSections.SMART_REPLY;
        return configuration.getSectionOffset(section) + footerConfiguration.getSectionHeight(section) / 2;
    }

    /**
     * Rebuilds the resolution from header, content, address expansion, reminder, dark theme and
     * translation, and invalidates the options menu so onPrepareOptionsMenu applies it. Without
     * activity or header it keeps the old resolution and returns null.
     */
    @Nullable
    private Resolution updateMenuResolution() {
        Activity activity = getActivity();
        if (activity != null && headerInfo != null) {
            LetterReminderDelegate delegate = reminderDelegate;
            boolean reminderSet = delegate != null && delegate.isReminderSet();
            resolution = new MailViewMenuBuilder(activity).build(headerInfo, messageContent, addressesExpanded,
                    reminderSet, getDarkThemeEnabled(), translateSection.isTranslated());
            activity.invalidateOptionsMenu();
            return resolution;
        }
        return null;
    }

    /**
     * Clears the pending flag first, so updateFooter no longer picks the add-contact state.
     */
    private void onContactAdded() {
        addContactPending = false;
        updateFooter();
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddSuccess");
    }

    /**
     * Resolves an insert-or-edit contact intent; a failed lookup falls back to null, meaning no
     * app.
     */
    private boolean isContactIntentAvailable() {
        Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
        intent.setType("vnd.android.cursor.item/contact");
        return (ResolveInfo) PackageManagerUtil.with(getActivity())
                .resolveActivity(intent, 65536)
                .withDefault(null)
                .execute() != null;
    }

    /**
     * All four must hold: a contacts app, the sender reported as new, a parsed meta contact, and a
     * contacts app again through isAddContactAvailable.
     */
    public boolean canAddContact() {
        return isAddContactAvailable() && this.addContactPending && getMetaContact() != null && isContactIntentAvailable();
    }

    /**
     * Last step of rendering; skipped without an added fragment, web view or content. Clears cache
     * and history, tags the web view with the message id, installs the client, starts image
     * loading and loads the body. AMP pages stay hidden here. Footer, ads and, in internal builds,
     * the sender state follow whether or not the web view failed.
     */
    private void renderContent(String data) {
        if (isViewNotReady()) {
            return;
        }
        LOG.d("Setting message content to the WebView");
        try {
            webView.clearCache(true);
            webView.clearHistory();
            webView.setTag(headerInfo.getMailMessageId());
            MailWebView mailWebView = this.webView;
            MailMessageContent mailMessageContent = this.messageContent;
            // The AMP callback is passed on by setupWebView only in AMP mode.
            setupWebView(mailWebView, mailMessageContent, new MessageContentInlineAttachProvider(mailMessageContent), new MailWebViewClient.AMPCallback() {
                @Override
                public void onAmpFailed() {
                    // The fallback touches the web view, so it is posted to the main-thread
                    // handler.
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
        // Copies every attachment collection and the sender from the content before rebuilding the
        // list.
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
            attachRecyclerView.addItemDecoration(new AttachmentsInReadMailDecorator(getActivity()));

            List<AttachInformation> sourceData = new ArrayList();
            sourceData.addAll(attaches);
            if (!attachLinks.isEmpty()) {
                sourceData.addAll(attachLinks);
                // Links without a file id are loaded again through the view model.
                if (!hasCloudFileLink()) {
                    refreshAttachLinks();
                }
            }

            // Money attaches not yet handled mark the message read, once.
            if (hasPendingAttachments()) {
                markMessageRead();
            }

            sourceData.addAll(this.cloudAttaches);
            sourceData.addAll(this.attachCloudStocks);

            List adaptedSourceData = new ArrayList();
            adaptedSourceData.addAll(sourceData);
            adaptedSourceData.addAll(MoneyToViewModelConverter.convert(attachMoney));

            attachmentsAdapter = new AttachmentsAdapter(getActivity(), adaptedSourceData, getMailHeader().getAccountName(), this, deleteAttachmentCallback, AttachLocation.MAIL_READ);
            attachRecyclerView.setAdapter(attachmentsAdapter);
            attachCounterView.setVisibility(View.VISIBLE);
            // The count covers regular, link and cloud attaches plus money ones: 2 files, 1 link
            // and 1 money attach give 4.
            attachCountLabel.setText(AttachmentHelper.getAttachCountText(requireContext(), sourceData.size() + attachMoney.size(), sourceData));
        } else {
            attachRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks to confirm the cancel of a sent transaction; the confirmed id returns as
     * CANCEL_TRANSACTION.
     */
    private void cancelMoneyTransaction(AttachMoneyViewModel attacheMoney) {
        ResultReceiverDialog dialog = CancelMoneyTransactionDialog.newInstance(attacheMoney.getId(), "SENT");
        dialog.setResultReceiver(this, RequestCode.CANCEL_TRANSACTION);
        getFragmentManager().beginTransaction()
                .add(dialog, "cancel_money")
                .commitAllowingStateLoss();
    }

    /**
     * A local settings preference overrides the remote flag; it gates the reminder update in
     * updateHeaderInfo.
     */
    private boolean isFeatureEnabled() {
        if (BaseSettingsActivity.isPreferenceEnabled(getActivity())) {
            return true;
        } else {
            return getConfiguration().isFeatureEnabled();
        }
    }

    /**
     * Downloads a body image to the downloads folder under the fixed name attach.png; no context
     * means no download.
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
     * The minimum width fits the longer of the two labels plus paddings, so the block keeps its
     * size when the text switches. Example: 16 + 16 + max(40, 48) = 80 px.
     */
    private void updateToggleWidth() {
        float switchWidth = toggleButton.getPaddingLeft() + toggleButton.getPaddingRight()
                + Math.max(toggleButton.getPaint().measureText(getString(R.string.mailbox_hide).toUpperCase()),
                toggleButton.getPaint().measureText(getString(R.string.mailbox_show).toUpperCase()));
        hiddenBlockView.setMinimumWidth((int) switchWidth);
    }

    /**
     * Reports which of the three preconditions failed before a render is skipped.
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

    /**
     * Asks the view model to render: the AMP body as it is, the HTML body with the current
     * palette. Needs contentReady, so a page that is not yet ready renders nothing.
     */
    private void updateRenderedBody() {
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

    /**
     * True only while the tagged notice exists and is visible.
     */
    private boolean isChangeCategoryDialogVisible() {
        View dialog = noticeContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
        return dialog != null && dialog.getVisibility() == View.VISIBLE;
    }

    /**
     * Fills subject, read and flag buttons, date and sender, hooks the toggle listener and makes
     * sure the hidden address block exists. Long presses on date and subject copy their text.
     */
    private void bindHeader(final HeaderInfo headerInfo) {

        bindSubject(headerInfo.getSubject());
        setNavigationButtonsEnabled(headerInfo.isComparableWithMailMessage());
        updateImportantIcon();
        setFlagged(headerInfo.isFlagged());
        setFlagChecked(headerInfo.isNew());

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
        // The data manager decides from the feature and the header's folder.
        return dataManager.isFeatureEnabled(MailFeature.CHANGE_CATEGORY, new MailFeature.ChangeCategoryParams(getContext(), getMailHeader().getFolderId()));
    }

    /**
     * hiddenBlockView holds the toggle, so the listener is hooked only once that view exists.
     */
    private void setupCheckedListener(){
        if (hiddenBlockView != null)
            toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> MailViewFragment.this.onToggleCheckedChanged(buttonView, isChecked));
    }

    /**
     * The image presenter loads images only for content with images or inline attaches.
     */
    private void prepareImages() {
        if (messageContent != null
                && (messageContent.hasImages() || messageContent.hasInlineAttaches())) {
            imagePresenter.loadImages();
        }
    }

    /**
     * Refreshes the toolbar configuration and hands its navigation icon to the activity when it
     * accepts one.
     */
    private void updateNavigationIcon() {
        toolbarManager.refresh();
        if (getActivity() instanceof NavigationIconSetter) {
            @DrawableRes int navigationModeDrawableRes = toolbarManager.getToolbarConfiguration().getNavigationIconRes();
            ((NavigationIconSetter) getActivity()).setNavigationIcon(AppCompatResources.getDrawable(getActivity(), navigationModeDrawableRes));
        }
    }

    /**
     * Save as for a body image: remembers the URL, then goes through the same access check as
     * attachments under a fixed PNG name.
     */
    private void saveImage(String imageUrl) {
        saveAsConfiguration.setBodyImageCallback(imageUrl);
        checkAttachmentAccess("attach.png", "image/png");
    }

    /**
     * An empty subject shows a placeholder; a long press copies the text shown.
     */
    private void bindSubject(String subjectTxt) {
        if (TextUtils.isEmpty(subjectTxt)) {
            subjectTxt = getString(R.string.mailbox_mailmessage_empty_subject);
        }
        subjectView.setText(subjectTxt);
        subjectView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_subject, subjectTxt));
    }

    /**
     * Passes the collected attaches to the view model; without content nothing is sent.
     */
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

    /**
     * Opens the gallery when the attach is already stored locally or there is room to download it;
     * otherwise shows the storage dialog.
     */
    public void openAttachment(AttachInformation attach, int pos) {
        if (AttachmentHelper.isAttachAvailable(getContext(), headerInfo.getAccountName(), headerInfo.getMailMessageId(), address, attach)
                || hasFreeSpaceForAttach(headerInfo.getAccountName(), attach, getAppContext())) {
            openAttachmentGallery(attach, pos);
        } else {
            showSdCardNotReadyDialog();
        }
    }

    @Override
    public void onAttachLongClick(int position) {
        // The item is read from the adapter before the isAdded check; empty attaches get no
        // preview.
        AttachInformation attach = (AttachInformation) attachmentsAdapter.getItem(position);
        if (!isAdded()) {
            return;
        }

        if (attach.isEmpty()) {
            return;
        }

        viewModel.showAttachPreview(attach);
        MailAppDependencies.analytics(getContext())
                .onAttachPreviewFromMailLongClicked(getMessageId(), getAccount());
    }

    /**
     * Only the first item's expanded flag counts. The menu is rebuilt only when it changes;
     * otherwise the promo manager gets the current resolution.
     */
    @Override
    public void onAddressesChanged(@NonNull List<AddressViewModel> viewModelList) {
        boolean newState = viewModelList.get(0).isExpanded();
        if (this.addressesExpanded != newState) {
            this.addressesExpanded = newState;
            toolbarPromoManager.onMenuUpdated(updateMenuResolution());
        } else {
            toolbarPromoManager.onMenuUpdated(resolution);
        }
    }

	/**
	 * Sends scroll analytics with the container's scroll plus the new offset as the position and
	 * its max scroll as the limit; it always stays registered.
	 */
	private class MessageViewedAnalyticsScrollListener implements ScrollRegistry.OnScrollListener {

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer containerView, int x, int y) {
			if (analyticsEventListener != null) {
				int top = messageContainer.getScrollContainerY() + y;
				int height = containerView.getMaxScrollContainerY();
				sendScrollEvents(top, height);
			}
			return ScrollRegistry.ListenerState.LISTENING;
		}
}

    /**
     * Starts header updates from the view model; State.onViewCreated calls it. A null header is
     * only logged.
     */
    public void observeHeader() {
		if (headerInfo != null) {
			viewModel.observeHeader(headerInfo);
		} else {
			LOG.d("Mail header cannot be observed because it's null");
		}
	}

	/**
	 * Tapping the read-state button toggles it while attached to an activity.
	 */
	private final class ReadUnreadAction implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (getActivity() != null) {
				toggleReadState();
			}
		}
}

    /**
     * Tapping the flag button toggles importance while attached to an activity.
     */
    private final class ToggleFlagUnflagListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (getActivity() != null) {
				toggleImportant();
			}
		}
	}

	/**
	 * Each scroll lets the banner's impression handler check whether the impression counts; the
	 * listener stays registered.
	 */
	private static class AdScrollListener implements ScrollRegistry.OnScrollListener {

		@NonNull
		private GoogleMessageBannerBinder.ImpressionHandler impressionHandler;

		AdScrollListener(@NonNull GoogleMessageBannerBinder.ImpressionHandler handler) {
			this.impressionHandler = handler;
		}

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer containerView, int x, int y) {
			impressionHandler.checkImpression();
			return ScrollRegistry.ListenerState.LISTENING;
		}
}

    /**
     * Only the From row gets the hidden-block toggle as its details; other rows return null and
     * get a Space in initLetterView.
     */
    @Nullable
	protected View getLetterView(@NonNull LetterViewType letterViewType) {
		if (letterViewType.equals(LetterViewType.FROM)) {
			return getHiddenBlockView();
		}
		return null;
	}

    /**
     * The content must allow smart replies, and either the feature flag or the activity's fast
     * reply mode must enable them.
     */
    @Override
	public boolean isSmartReplyEnabled() {
		return messageContent != null && messageContent.isSmartReply() &&
				(dataManager.isFeatureEnabled(MailFeature.SMART_REPLY, getAppContext()) || isSmartReplyAvailable());
	}

    @Override
	public void reportFormattedError(int messageId, @NotNull String... args) {
		String errorMsg = String.format(
				getResources().getString(messageId),
				args);
		AppReporter.from(requireContext()).builder().message(errorMsg).show();
	}

    /**
     * Opens the write screen in redirect mode with the current header; the grant check runs in
     * onOptionsItemSelected through isMenuItemAllowed.
     */
    public void redirectMessage() {
		Intent intent = WriteActivity.createIntent(getContext(), R.string.action_redirect);
		intent.putExtra("extra_new_mail_params", (Parcelable) createNewMailParameters());
		startActivity(intent);
		MailAppDependencies.analytics(getContext()).messageAction("Redirect", isThreadEnabled(), getMailMessageId(), getAccount());
	}

    /**
     * Runs pending child transactions first, so a promo dialog added just before is found. False
     * while detached.
     */
    @Override
	public boolean isNoPromoShown() {
		if (!isAdded()) {
			return false;
		}
		FragmentManager fragmentManager = getChildFragmentManager();
		fragmentManager.executePendingTransactions();
		Fragment fullScreenPromoDialog = fragmentManager.findFragmentByTag("FRAGMENT_FULLSCREEN_PROMO_TAG");
		Fragment promoDialog = fragmentManager.findFragmentByTag("dialog_promote_feature");

		return fullScreenPromoDialog == null && promoDialog == null;
	}

    /**
     * Cancelable progress dialog added under the tag that the progress update and dismiss methods
     * look up.
     */
    @Override
	public void showSaveAttachesProgress(@NotNull int titleId, @NotNull final Cancelable cancelable, int autosaveLimit) {
		ProgressCancelableDialog progressDialog = SaveAttachesDialog.newInstance(getString(titleId), autosaveLimit);
		progressDialog.setCancelableTask(cancelable);
		progressDialog.setTargetFragment(this, RequestCode.PROGRESS.id());
		getActivity().getSupportFragmentManager()
				.beginTransaction()
				.add(progressDialog, "save_all_attaches_dialog")
				.commitAllowingStateLoss();
	}

    @Override
	public View onCreateMailView(LayoutInflater inflater, final ViewGroup container, Bundle savesInstanceState) {
		long start = System.currentTimeMillis();
		LOG.d(start + " onCreateView start");
		View mailView = inflater.inflate(getContainerLayoutRes(), container, false);
		// Tags the root with the hash code of the message id, boxed as a Long.
		mailView.setTag(R.id.tag_item_id, Long.valueOf(headerInfo.getMailMessageId().hashCode()));
		// The header is a separate view handed to the message container as its header.
		bodyContainer = (ViewGroup) inflater.inflate(R.layout.mailview_header, null);
		noticeContainer = (LinearLayout) bodyContainer.findViewById(R.id.notice_container);

		attachContainer = (ViewGroup) bodyContainer.findViewById(R.id.payment_plate_container);

		hiddenBlockView = inflater.inflate(R.layout.mailview_toggle_view, null);
		messageContainer = (MailMessageContainer) mailView.findViewById(R.id.mailbox_mailmessage_content_view);
		// Every scroll listener goes through this one registry.
		messageContainer.setScrollListener(scrollRegistry);
		messageContainer.setNeedDrawBody(true);

		containerView = (View) bodyContainer.findViewById(R.id.show_images_layout);
		containerView.setVisibility(View.GONE);
		containerView.setOnClickListener(showImagesClickListener);

		toolbarManager = CastUtils.cast(requireActivity(), ToolbarManagerResolver.class).getToolbarManager();
		updateNavigationIcon();

		webView = messageContainer.getWebView();
		webView.initBackground(getContext(), getDarkThemeEnabled());
		webView.addJavascriptInterface(new MessageRenderJsBridge(this), "MessageRenderJsBridge");
		webView.addJavascriptInterface(new SubmitHandlerJsBridge(this, getAppContext()), "SubmitHandlerJsBridge");
		// The fragment always listens for action mode; the activity listens too when it implements
		// the listener.
		webView.addActionModeListener(this);

		MailWebView.ActionModeListener actionModeListener = null;
		if (getActivity() instanceof MailWebView.ActionModeListener) {
			actionModeListener = (MailWebView.ActionModeListener) getActivity();
		}
		if (actionModeListener != null) {
			webView.addActionModeListener(actionModeListener);
		}
		// Invisible until showContentView makes it visible.
		webView.setVisibility(View.INVISIBLE);
		initWebView();
		messageContainer.setHeader(bodyContainer);
		applyActionModePadding(false);

		buttonsView = bodyContainer.findViewById(R.id.progress_bar);
		errorView = bodyContainer.findViewById(R.id.retry_block);
		bottomView = bodyContainer.findViewById(R.id.retry);
		bottomView.setOnClickListener(noPasswordClickListener);
		accessDeniedBlock = bodyContainer.findViewById(R.id.access_denied_block);
		accessDeniedBlock.findViewById(R.id.enter_password).setOnClickListener(passwordClickListener);
		attachBlockView = bodyContainer.findViewById(R.id.unable_to_load_message);
		attachCountLabel = (TextView) bodyContainer.findViewById(R.id.mailbox_attach_count_label);
		attachCounterView = bodyContainer.findViewById(R.id.mailbox_mailcontent_attachcounter_view);
		subjectView = (TextView) bodyContainer.findViewById(R.id.mailbox_mailmessage_content_theme);
		dateView = (TextView) bodyContainer.findViewById(R.id.mailbox_mailmessage_content_date);
		flagButton = (CheckableImageView) bodyContainer.findViewById(R.id.mailbox_mailmessage_content_flagged);
		flagButton.setImageDrawable(createFlagIcon(requireContext()));
		flagButton.setOnClickListener(new ToggleFlagUnflagListener());
		favoriteCheckbox = (CheckableImageView) bodyContainer.findViewById(R.id.mailbox_mailmessage_content_readed);
		favoriteCheckbox.setImageDrawable(createUnreadIcon(requireContext()));
		favoriteCheckbox.setOnClickListener(new ReadUnreadAction());
		toggleButton = (ToggleButton) hiddenBlockView.findViewById(R.id.toggle_btn);
		// The address toggle stays disabled until LOADED_CONTENT_OK enables it.
		toggleButton.setEnabled(false);
		updateToggleWidth();
		contentLayout = (LinearLayout) bodyContainer.findViewById(R.id.from_to_layout);
		// Layout resources come from overridable getters, so a subclass can swap them.
		inflater.inflate(getFromToLayoutRes(), contentLayout, true);
		fromAddressBlock = (RelativeLayout) contentLayout.findViewById(R.id.from_addr_block_container);
		ensureHiddenBlock();
		initFromAddrView();
		initToAddrView();
		initCcBlock();
		adBlockContainer = (ViewGroup) bodyContainer.findViewById(R.id.read_msg_ad_block);
		bindHeader(headerInfo);

		attachRecyclerView = (RecyclerView) bodyContainer.findViewById(R.id.attachments_gallery);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		attachRecyclerView.setLayoutManager(layoutManager);

		// An existing loader with id 7 is reconnected to this fragment.
		if (isLoaderActive()) {
			initContactLoader();
		}
		long finish = System.currentTimeMillis();
		LOG.d(finish + " onCreateView finish");

		// Only the first view creation moves to INITIALIZATION_FINISHED; a recreated view keeps
		// the later state.
		if (state == State.INITIALIZATION_STARTED) {
			setState(State.INITIALIZATION_FINISHED);
		}

		// The footer configuration exists only from here on; updateFooter and the footer and
		// scroll code need it.
		footerConfiguration = new MailFooterConfiguration<>(requireActivity(), this);

		scrollRegistry.register(ScrollRegistry.Position.MESSAGE_SHOWED, new MessageViewedAnalyticsScrollListener());

		createBannerHolder();
		translateSection.attach(mailView);
		return mailView;
	}

    @Override
	public void dismissSaveAttachesProgress() {
		ProgressDialogFragment dialog = getSaveAllAttachesDialog();
		if (dialog != null && dialog.isDialogShowing()) {
			dialog.dismissAllowingStateLoss();
		}
	}

    /**
     * Takes a new header: refreshes footer, header buttons, category notice, reminder, all five
     * plates and the menu. Any exception is logged and tracked instead of thrown.
     */
    @Override
	public void updateHeaderInfo(final HeaderInfo header) {
		try {
			headerInfo = header;
			updateFooter();
			if (favoriteCheckbox != null && flagButton != null) {
				setNavigationButtonsEnabled(this.headerInfo.isComparableWithMailMessage());
				updateImportantIcon();
				setFlagChecked(headerInfo.isNew());
				setFlagged(headerInfo.isFlagged());

			}
			if (isChangeCategoryDialogVisible()) {
				refreshCategoryDialog();
			}
			// A reminder time of -1 is skipped.
			if (isFeatureEnabled() && header.getReminderTime() != -1L) {
				reminderDelegate.setReminderTime(header.getReminderTime());
			}
			primaryPlateDelegate.refresh();
			secondaryPlateDelegate.refresh();
			tertiaryPlateDelegate.refresh();
			fourthPlateDelegate.refresh();
			fifthPlateDelegate.refresh();
			toolbarPromoManager.updateResolution(updateMenuResolution());
		} catch (Exception e) {
			LOG.e("Error while updating header info", e);
			MailViewFragmentErrorTracker.track(e, getAppContext(), lifecycleLogger.getLifecycleState());
		}
	}

    /**
     * Removes every operation dialog this page may have added, by tag.
     */
    public void removeDialogs() {
		removeFragmentByTag("MoveTrash");
		removeFragmentByTag("MoveFromTrash");
		removeFragmentByTag("MarkSpam");
		removeFragmentByTag("MarkNoSpam");
		removeFragmentByTag("MoveCompleteDialog");
		removeFragmentByTag("FOLDER_SELECTION_DIALOG");
		removeFragmentByTag("MoveArchive");
		removeFragmentByTag("MarkSpamComplete");
		removeFragmentByTag("tag_selsec_emails_spinner");
		removeFragmentByTag("save_all_attaches_dialog");
	}

    /**
     * After the body height changes, scroll analytics and listeners are checked again and the
     * render timers stop. A signature marker sends its own event.
     */
    @Override
	public void onMessageHeightChanged(int height) {
		if (messageContainer != null) {
			trackScrollPosition(messageContainer.getContentHeight());
			scrollRegistry.invalidate(messageContainer);
			PerformanceMonitor monitor = PerformanceMonitor.from(getAppContext());
			monitor.getSigFindEvent().stop();
			monitor.getRenderEvent().stop();
			monitor.getMessageSigEvent().stop();

			if (hasSignature()) {
				logFinesSigView();
			}
		}
		MailAppDependencies.analytics(getAppContext()).messageViewEvent(hasHtmlThumbnail());
	}

    /**
     * Drops any parked state so it cannot override the error, then applies INITIALIZATION_ERROR,
     * after which states applied through applyState are ignored.
     */
    @Override
	protected void onInitializationError() {
		super.onInitializationError();
		pendingState = null;
		applyState(State.INITIALIZATION_ERROR);
	}

    /**
     * Dismisses and forgets the progress dialog; a second call does nothing.
     */
    public void clearProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

    /**
     * Binds the message banner once. It adds the holder to the footer, builds analytics and a
     * tracker that reports open, show and error to the ads manager, binds, and registers an
     * impression check on scroll. Later calls do nothing while a binder exists.
     */
    @Override
	public void showAdBanner(@NonNull AdvertisingParameters parameters, @NonNull AdvertisingBanner banner) {
		if (bannerBinder == null) {
			footerConfiguration.addSection(bannerHolder.getView(), FooterSections.DFP_AD_BAR);
			AdAnalyticsImpl analyticsTig = new AdAnalyticsImpl(requireContext(), MailAppDependencies.analytics(requireContext()));
			GoogleSettingsProvider settingsProvider = () -> resolveAdParamKeys();
			AdsManager adsManager = ((MailApplication) requireActivity().getApplicationContext()).getDataManager().getAdsManager();
			MessageBannerActionTracker bannerActionTracker = new MessageBannerActionTracker() {
				@Override
				public void onOpen() {
					adsManager.forLocation(AdLocation.Type.MESSAGE)
							.withProvider(banner.getCurrentProvider()).open();
				}

				@Override
				public void onShow() {
					adsManager.forLocation(AdLocation.Type.MESSAGE)
							.withBannerId(banner.getBannersContent().getId()).trackShow();
				}

				@Override
				public void onError() {
					adsManager.forLocation(AdLocation.Type.MESSAGE)
							.withProvider(banner.getCurrentProvider()).trackError();
				}
			};
			bannerBinder = new GoogleMessageBannerBinder(parameters.getSegment(), AdBannerMapper.map(banner.getBannersContent()), analyticsTig,
					settingsProvider, AdsLoaderStrategyResolver.resolve(requireContext()), bannerActionTracker);
			bannerBinder.bind(bannerHolder);
			scrollRegistry.register(ScrollRegistry.Position.ITALIA_AD, new AdScrollListener(bannerBinder.getImpressionHandler()));
			footerConfiguration.setReplyButtonOffset(getReplyButtonOffset());
		}

	}

    @Override
	@Nullable
	public FragmentManager getDialogFragmentManager() {
		// Child fragment manager while added, else null.
		return isAdded() ? getChildFragmentManager() : null;
	}

    /**
     * Shows the button and blocks network images until it is pressed. The visible event is sent
     * only for a fresh screen, since the evaluator aborts on a restored one.
     */
    @Override
	public void showImagesButton() {
		if (containerView != null) {
			containerView.setVisibility(View.VISIBLE);
		}
		if (webView != null) {
			webView.getSettings().setLoadsImagesAutomatically(false);
			webView.getSettings().setBlockNetworkImage(true);
		}
		LoadingPolicyEvaluator loadingPolicyEvaluator = new LoadingPolicyEvaluator(getLoadingPolicyInfo());
		final String info = loadingPolicyEvaluator.evaluate(null);
		if (!loadingPolicyEvaluator.abort()) {
			MailAppDependencies.analytics(getContext()).showImagesBtnVisible(info);
		}
	}

    /**
     * Categorized messages use the categorized view types, uncategorized ones the uncategorized
     * types; the plate shows only when PLATE is among them.
     */
    @Override
	public boolean shouldShowCategoryPlate() {
		Configuration.CategoryChangeBehavior behavior = ConfigurationRepository.from(getAppContext())
				.getConfiguration()
				.getCategoryChangeBehavior();
		if (isChangeCategoryAvailable()) {
			switch (getCategoryViewModel().getType()) {
				case METATHREAD:
				case TRANSACTION:
					return behavior.getCategorizedViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
				case NO_CATEGORY:
					return behavior.getUncategorizedViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
				default:
					return false;
			}
		} else {
			return false;
		}
	}

    /**
     * The container is shown only when the plate was added.
     */
    @Override
	public void showPaymentPlate(@NotNull View view) {
		if (addPaymentPlate(view, attachContainer)) {
			attachContainer.setVisibility(View.VISIBLE);
		}
	}

    private View bottomPanel;

    /**
     * Header time is in milliseconds: 12345678 ms gives "12345".
     */
    @Override
    @Nullable
    public String getHeaderTimeSeconds() {
        return headerInfo != null ? String.valueOf(headerInfo.getTime() / 1000) : null;
    }

    /**
     * Shares every file through the file provider in one chooser with an empty title.
     */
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

    /**
     * The container sizes itself to the reported content height, and the read-duration delegate
     * learns the content is rendered.
     */
    @Override
    public void onContentHeightChanged(int height) {
        if (messageContainer != null) {
            PerformanceMonitor.getInstance(getAppContext()).getRenderTimer().stop();
            messageContainer.setContentHeight(height);
        }
        readDurabilityDelegate.onContentRendered();
    }

    @Override
    public void onSubmitPrevented() {
        LOG.d("onSubmitClick");
        handleSubmit();
    }

    /**
     * Needs the WRITE grant. With a smart reply footer, the reply is logged as written without a
     * smart reply; reply_all is false.
     */
    public void reply() {
        if (!hasGrant(GrantsEnum.WRITE)) {
            showActionDisabledNotice();
            return;
        }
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

    /**
     * Same as reply, with reply_all true and the current folder as previous folder.
     */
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
        replyAllIntent.putExtra("previous_folder", getCurrentFolderId());
        replyAllIntent.putExtra("extra_smart_reply_params", (Parcelable) createSmartReplyParams(false));
        replyAllIntent.putExtra("extra_new_mail_params", (Parcelable) createNewMailParameters());
        startActivity(replyAllIntent);
        MailAppDependencies.analytics(getContext()).messageAction("replyAll", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * With at least one reply: the first one's default flag sets edit mode, the delegate is made
     * before the view that uses it, and the footer is rebuilt with the smart reply section. An
     * empty list changes nothing.
     */
    @Override
    public void onSmartRepliesLoaded(@NotNull String msgId, @NotNull SmartReplyInfo smartReplyInfo,
                                     @NotNull String sender) {
        List<SmartReply> replies = smartReplyInfo.getReplies();
        if (replies.size() > 0) {
            isEditMode = replies.get(0).isDefault();
            smartReplyDelegate = new SmartReplyActionDelegate<>(this, getMailHeader());
            View smartReplyView = createSmartReplyView(extractSmartReplies(replies));
            footerConfiguration.setComponent(smartReplyView, FooterSections.SMART_REPLY);
            reportSmartReplyOpened();
            footerConfiguration.setReplyButtonOffset(getReplyButtonOffset());
            messageContainer.setFooter(footerConfiguration.build());
            smartReplyDelegate.setSender(sender);
            smartReplyDelegate.onRepliesShown(isSmartReplyStage(), isSmartReplyActive());
        }
    }

    /**
     * Looks only inside the active page's view.
     */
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

    /**
     * With the contacts permission the contact is saved at once; otherwise a request is made, and
     * onRequestPermissionsResult saves.
     */
    public void addContact() {
        if(Permission.READ_CONTACTS.isGranted(getActivity())) {
            saveContact();
        } else {
            permissionListener.requestPermission(Permission.READ_CONTACTS);
        }
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddClick");
    }

    /**
     * The web view is laid out again because the squashed part changed its height.
     */
    @Override
    public void onSquashToggled(boolean isExpanded) {
        webView.requestLayout();
        MailAppDependencies.analytics(getAppContext()).messageViewSquashButtonClicked(isExpanded);
    }

    /**
     * Needs the FORWARD grant.
     */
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

    /**
     * Loads the sender's notification state only while notifications are on; without content the
     * sender is an empty string.
     */
    void refreshSender() {
        MailMessageContent messageContent = getMessageContent();
        String from = messageContent != null ? messageContent.getFrom() : "";

        if (BaseSettingsActivity.isNotificationsEnabled(getAppContext())) {
            viewModel.loadSenderState(from);
        }
    }

    /**
     * Names the folder when it can be found, else uses the generic text.
     */
    protected String getProtectedFolderMessage() {
        final long folderId = getMailHeader().getFolderId();
        final FoldersManager foldersManager = dataManager.getFoldersManager();
        final ContextualMailBoxFolder folderById = foldersManager.getFolder(
                new AccessCallBackHolder(getAccessErrorDelegate(), null), folderId);
        String folderName = null;
        if (folderById != null) {
            folderName = folderById.getName(getActivity());
        }
        if (folderName == null) {
            return getString(R.string.message_in_protected_folder);
        } else {
            return getString(R.string.message_in_protected_folder_template, folderName);
        }
    }

    /**
     * Keeps the view's top inside the middle third of the screen. Example: screen 1800, band 600
     * to 1200. A top at 300 scrolls by -300, one at 1500 by +300, and 900 stays. Views outside the
     * container are ignored.
     */
    public void scrollViewIntoView(@NonNull View rootView) {
        if (!isDescendantOf(rootView, getMessageContainer())) {
            return;
        }

        int[] locations = new int[2];
        rootView.getLocationOnScreen(locations);
        int top = locations[1];
        int screenHeight = getAppContext().getResources().getDisplayMetrics().heightPixels;
        int low = screenHeight / 3;
        int high = low * 2;
        if (top < low) {
            getMessageContainer().scrollBy(0, top - low);
        } else if (top > high) {
            getMessageContainer().scrollBy(0, top - high);
        }
    }

    /**
     * Opens search for mail from this sender, without animation.
     */
    @Override
    public void searchByFrom(String senderEmail) {
        Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
        searchIntent.putExtra("extra_search_query", (Parcelable) MailboxSearch.createSearchForFrom(senderEmail));
        searchIntent.putExtra("extra_search_type", SearchMailsFragment.SearchType.FROM.toString());
        searchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(searchIntent);
    }

    /**
     * True only when the helper changed visibility. A request for the current state returns false,
     * and onToggleCheckedChanged then reverts the toggle.
     */
    protected boolean setBottomPanelVisible(boolean visible) {
        webView.invalidate();
        boolean currentState = bottomPanel.getVisibility() == View.VISIBLE;
        if (currentState && !visible) {
            return viewHidingHelper.hide();
        } else if (!currentState && visible) {
            return viewHidingHelper.show();
        }
        return false;
    }

    @Override
    public void onMuteContact(String email, boolean shouldMute) {
        // Mutes through the view model and reports the popup's menu as the source.
        viewModel.muteContact(email, shouldMute);
        MailAppDependencies.analytics(getContext()).contactNotificationAction("menu", shouldMute);
    }

    /**
     * Needs MARK_AS_IMPORTANT; flips the flag based on the header's current value.
     */
    public void toggleImportant() {
        if (!hasGrant(GrantsEnum.MARK_AS_IMPORTANT)) {
            showActionDisabledNotice();
            return;
        }
        if (headerInfo.isFlagged()) {
            unflagMessage();
        } else {
            markFlagged();
        }
    }

    /**
     * Money attaches arrive after the first fill, so the adapter is rebuilt with them.
     */
    @Override
    public void onAttachMoneyReceived(@NotNull Collection<AttachMoney> response) {
        setAttachMoney(response);
        updateAttachmentsAdapter();
    }

    /**
     * Folder picker with the editor, undo helpers, the current folder's grants, the current folder
     * id and 500014; the move runs from the dialog.
     */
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
        getFragmentManager().beginTransaction().add(moveDialog, "FOLDER_SELECTION_DIALOG").commitAllowingStateLoss();
        MailAppDependencies.analytics(getContext()).messageAction("Move", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * Opens the tapped item and reports the preview; nothing happens while detached.
     */
    @Override
    public void onAttachPreview(int position) {
        if (isAdded()) {
            AttachInformation infoToShow = (AttachInformation) attachmentsAdapter.getItem(position);
            openAttachment(infoToShow, position);
            MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailClicked(getMailMessageId(), getAccount());
        }
    }

    /**
     * Dialog from createAccessDialog with the unsubscribe request code for mail entities.
     */
    public void showUnsubscribeDialog() {
        ResultReceiverDialog dialog = createAccessDialog(createEditorFactory());
        dialog.setRequestCode(EntityAction.UNSUBSCRIBE.getCode(EntityAction.Entity.MAIL));
        getFragmentManager().beginTransaction().add(dialog, "UnsubscribeCompleteDialog").commitAllowingStateLoss();
        MailAppDependencies.analytics(getContext()).messageAction("Unsubscribe", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    /**
     * New messages are marked read and others unread; each action is also passed to
     * trustedMailDelegate with the content.
     */
    public void toggleReadState() {
        if (headerInfo.isNew()) {
            markAsRead();
            trustedMailDelegate.trackAction(TrustedAnalyticsType.MarkAsRead.INSTANCE, getMessageContent());
        } else {
            markAsUnread();
            trustedMailDelegate.trackAction(TrustedAnalyticsType.MarkAsUnread.INSTANCE, getMessageContent());
        }
    }

    /**
     * Replaces the row's bubbles with one per address; a missing row is skipped.
     */
    @Override
    public void showAddresses(@NonNull LetterViewType letterViewType, @NonNull List<AddressViewModel> addresses) {
        LetterView targetLetterView = letterViewType.getView(this);
        if (targetLetterView == null) {
            return;
        }
        targetLetterView.clearAddresses();
        for (AddressViewModel addressModel : addresses) {
            targetLetterView.addView(createBubbleView(addressModel), createWrapContentParams());
        }
    }

    /**
     * Progress dialog added to the activity's fragment manager with this fragment as target.
     */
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
        // The toast appears only when the permission can no longer be requested.
        if (Permission.WRITE_EXTERNAL_STORAGE.cannotBeRequested(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.permission_external_storage_attach),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the permission event through the accessor component.
     */
    @Override
    public void requestStoragePermission() {
        getAccessorComponent().execute(new StoragePermissionCheckEvent(this));
    }

    /** Asks for the storage permission that a save or share of attachments waits for; once it is granted, that save or share goes on. */
    public static class StoragePermissionCheckEvent extends WriteExternalStoragePermissionCheckEvent<AbstractAccessFragment, EmptyCallHandler> {

        private static final long serialVersionUID = 4165108297334105416L;

        public StoragePermissionCheckEvent(AbstractAccessFragment fragment) {
            super(fragment);
        }

        /**
         * If the parent access check throws, the view model is not told and the event does not
         * complete here.
         */
        @Override
        public void access(AccessCallBackHolder holder) throws AccessibilityException {
            super.access(holder);
            ((MailViewFragment) getOwnerOrThrow()).viewModel.onStoragePermissionGranted();
            onEventComplete();
        }

        @NonNull
        @Override
        protected EmptyCallHandler getCallHandler(@NonNull AbstractAccessFragment owner) {
            return new EmptyCallHandler();
        }
    }

	/**
	 * Prints the given content with the print web client, which builds the print adapter when the
	 * page finishes; null content is ignored.
	 */
	@Override
	public void printMessage(@Nullable MailMessageContent content) {
		if (content == null) {
			return;
		}
		new PdfPrinter(getAppContext(), content).print(pdfPrintClient);
	}

    /**
     * Creates the row when missing and looks it up. A missing row is tracked with lifecycle data
     * and skipped.
     */
    @Override
    public void initLetterView(@NotNull LetterViewType letterViewType, boolean withAddresses) {
        letterViewType.initView(this);

        LetterView letterView = letterViewType.getView(this);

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
        // An existing label header in the row is reused; otherwise one is inflated.
        if (lastHeader == null) {
            lastHeader = LayoutInflater.from(getActivity()).inflate(R.layout.mailview_header_to_label, null);
        }
        TextView labelView = (TextView) lastHeader.findViewById(R.id.label);
        labelView.setText(letterViewType.getLabelRes());
        View details = getLetterView(letterViewType);
        if (details == null) {
            details = new Space(getActivity());
        }
        letterView.setLabelAndDetails(lastHeader, details);
        letterView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the plate container once its last child is gone.
     */
    @Override
    public void removeAttachView(@NotNull View attachView) {
        attachContainer.removeView(attachView);
        if (attachContainer.getChildCount() == 0) {
            attachContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Installs the web events and AMP bridges before rendering, allows mixed content in
     * compatibility mode, then renders the AMP assets. Without content the bridge uses the stored
     * sender and an empty recipient.
     */
    @Override
    public void initAmpBridge(@NonNull String ampBody, @NonNull String assets) {
        webView.addJavascriptInterface(new WebEventsInterface(getAppContext(), getConfiguration().getAmpConfig().getWebEventsConfig(), this), "MailRuWebviewInterface");
        MailMessageContent content = getMessageContent();
        webView.addJavascriptInterface(
                new AmpBridge(getConfiguration().getAmpBridgeConfig(), ampBody, content != null ? content.getFrom() : address, content != null ? content.getTo() : "", this),
                "AmpBridge");
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        renderContent(assets);
    }

    /**
     * Rebuilds the From row from content when present, else from the stored header, and refreshes
     * the hidden block.
     */
    @Override
    public void updateHeader() {
        MailMessageContent content = messageContent;
        showFromAddress(content != null ? buildHeaderInfo(content) : headerInfo);

        ensureHiddenBlock();
    }

    /**
     * Content URIs get a plain success message; file URIs name the folder saved into. A file URI
     * without a path shows nothing.
     */
    @Override
    public void onFileSaved(@NonNull Uri outputFileUri, @NonNull String formattedName) {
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

    /**
     * Searches the adapter items for a regular attach with that part id; links, cloud and money
     * items are skipped, and no match gives null.
     */
    @Nullable
    public Attach findAttachByPartId(String partId) {
        List<AttachableEntity> receiptViewAttachments = (List<AttachableEntity>) attachmentsAdapter.getItems();
        if (receiptViewAttachments != null) {
            LOG.d("Receipt view attachments size: " + receiptViewAttachments.size());
            for (int i = 0; i < receiptViewAttachments.size(); i++) {
                AttachableEntity attachableEntity = receiptViewAttachments.get(i);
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

    /**
     * Checks the flag button and enables it.
     */
    void setFlagged(boolean flagged) {
        flagButton.setChecked(flagged);
        flagButton.setEnabled(true);
    }

    /**
     * Remembers the report and redraws the From row.
     */
    @Override
    public void reportPhishing() {
        PhishingProvider.markReported(getContext(), headerInfo.getMailMessageId());
        updateHeader();
    }

    /**
     * Wraps the web view's print adapter and restarts loader 7, which builds the PDF;
     * onLoadFinished shows its message.
     */
    public void setPrintAdapter(PrintDocumentAdapter printAdapter) {
        pdfPrintAdapter = new PdfPrintAdapter(getActivity(), printAdapter);
        restartContactLoader();
    }

    /**
     * Row indexes map straight onto createAttachmentActions, so the action list must follow the
     * same order.
     */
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
                actionRunnables[which].run();
            }
        });

        builder.show();
    }

    @Nullable
    @Override
    public MailPaymentsMeta getMailPaymentsMeta() {
        // Malformed JSON is logged and gives null.
        try {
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

    private View bannerView;

    /**
     * Feeds vertical scroll into the toolbar animator's inner listener and stays registered.
     */
    public static class MailMessageContainerOnScrollListener implements ScrollRegistry.OnScrollListener {

		private final ToolBarAnimator.InnerScrollListener innerListener;

		public MailMessageContainerOnScrollListener(Context context, ToolBarAnimator.InnerScrollListenerDelegate delegate) {
			innerListener = new ToolBarAnimator.InnerScrollListener(context, delegate);
		}

		@Override
		public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int newx, int newy) {
			innerListener.onScrolled(newy);
			return ScrollRegistry.ListenerState.LISTENING;
		}
}

    /**
     * Opens the sharing screen addressed to the given address.
     */
    @Override
	public void sendToEmail(String rfc822Token) {
		startActivity(WriteActivity.createIntent(getContext(), Intent.ACTION_SEND).setClass(getActivity(), SharingActivity.class)
				.addCategory(Intent.CATEGORY_DEFAULT)
				.setType("text/plain").putExtra(Intent.EXTRA_EMAIL, new String[]{ rfc822Token }));
	}

    /**
     * One footer view per page, rebound on each call.
     */
    @Override
	public MailFooter getOrCreateFooter(MailInfo mailInfo, View.OnClickListener listeners) {
		if (footer == null) {
			footer = new MailFooter(getContext());
		}
		footer.bind(mailInfo, listeners);

		return footer;
	}

    /**
     * Called on every resume; registers the toolbar scroll listener and a container tap that shows
     * the toolbar. Without a container nothing is set.
     */
    public void setupToolbarAnimator() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}

		if (messageContainer != null) {
			toolBarAnimator = ((ToolbarAnimatorFactory) getActivity()).getToolBarAnimator();

			ToolBarAnimator.InnerScrollListenerDelegate delegate = getInnerScrollListener(getActivity());
			scrollRegistry.register(ScrollRegistry.Position.TOOLBAR, new MailMessageContainerOnScrollListener(getActivity(), delegate));

			messageContainer.setClickListener(() -> showToolBar());
			messageContainer.setToolbarAnimator(toolBarAnimator);
		}
	}

    /**
     * Only the active page writes its content back to the data manager.
     */
    public void saveMessageContent() {
		if (isActiveFragment() && messageContent != null) {
			dataManager.updateMailContent(messageContent);
		}
	}

    /**
     * Tracks the new-contact report so the footer can offer adding the sender.
     */
    @Override
	public void setContactIsNew(boolean isContactNew) {
		addContactPending = isContactNew;
		updateFooter();
	}

    @Override
	public void showError(@NonNull String text) {
		showSnackbar(new SnackbarParams()
				.setMessage(text)
				.setDuration(1500));
	}

    @Override
	public void openFile(@NonNull Uri uri, @Nullable String type) {
		// Opens the file with any viewer; a file path URI is turned into a provider URI first.
		Intent intent = new Intent("android.intent.action.VIEW");
		// grant read and persistable URI permissions
		intent.addFlags(65);
		intent.setDataAndType(toProviderUri(uri), type);
		startIntentSafely(intent);
	}

    /**
     * When the page becomes visible: footer, banner release and the bottom-bar view event.
     */
    public void onMailShown() {
		updateFooter();
		releaseBanner();

		if (isBottomBarVisible()) {
			MailAppDependencies.analytics(getContext()).adsReadMsgView();
		}
	}

    /**
     * Finds the To and Cc rows again and sends their addresses to the view model. The Cc divider
     * shows only for a non-empty Cc and the To divider only for a non-empty To.
     */
    protected void updateAddressViews() {
		initToAddrView();
		initCcBlock();
		if (messageContent != null) {
			setAddressesView(LetterViewType.TO, messageContent.getTo());
			setAddressesView(LetterViewType.CC, messageContent.getCC());
			initCcDivider();
			bannerView.setVisibility(TextUtils.isEmpty(messageContent.getCC()) ? View.GONE : View.VISIBLE);
			initToAddrTopDivider();
			attachmentsView.setVisibility(!TextUtils.isEmpty(messageContent.getTo()) ? View.VISIBLE : View.GONE);
		}
	}

    /**
     * A read time still running is reported as leaving and reset.
     */
    public void resumeReadDurability() {
		if (readDurabilityDelegate.isStarted()) {
			trackMessageLeave(readDurabilityDelegate.getDuration());
		}
	}

    /**
     * Ready only for the current message while resumed and active.
     */
    @Override
	public boolean isReadyToShow() {
		return mailViewListener.isCurrentMessage(headerInfo.getMailMessageId()) && isResumed() && isActiveFragment();
	}

    /**
     * Move-complete dialog with an undo listener for folder 500017.
     */
    @Override
	public void showMoveCompleteDialog() {
		UndoPreparedListener listener = createUndoListenerFabric().getForFolder(500017L);
		EditorFactory editorFactory = createEditorFactory();
		MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);
		WaitForActionDialogComplereFactory dialogComplereFactory = new WaitForActionDialogComplereFactory();
		ResultReceiverDialog dialog = dialogComplereFactory.createMoveCompleteDialog(0L, editorFactory, stringProvider, listener);
		dialog.setRequestCode(RequestCode.MOVE_MAIL);
		getFragmentManager().beginTransaction().add(dialog, "MoveCompleteDialog").commitAllowingStateLoss();
	}

    @Override
	public void handleActivityResult(RequestCode requestCode, int resultCode, Intent data) {
		if (requestCode == RequestCode.GOOGLE_PAY) {
			paymentPlatesDelegate.handlePaymentResult(resultCode, data);
			return;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			switch (requestCode) {
				case ATTACHMENTS_ACTIVITY: {
					// The gallery reports the mail as deleted; the page closes after the message.
					boolean mailDeleted = data != null && data.getBooleanExtra("mail_deleted", false);
					if (mailDeleted) {
						AppReporter.get(getContext()).builder().message(R.string.unable_to_load_message).important().show();
						getActivity().onBackPressed();
					}
				}
				break;

				case SAVE_TO_CLOUD:
				case SAVE_ATTACHMENTS_TO_CLOUD: {
					// Only a failed upload that can be retried shows the retry snackbar.
					boolean retry = data != null && data.getBooleanExtra("retry", false);
					if (retry) {
						showSaveToCloudError();
					}
				}
				break;

				case ADD_CONTACT:
					viewModel.onAddContactCanceled(getMessageContent().getFrom());
					break;

				case CHANGE_CATEGORY_WITH_FILTER:
					handleTransactionResult(data, false);
					break;
				case CONTACT_INFO:
					updateHeader();
					break;
			}
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case CHANGE_CATEGORY:
				case CHANGE_CATEGORY_WITH_FILTER:
					handleTransactionResult(data, true);
					break;
				case SAVE_ATTACHMENT:
					new FileBrowserIntentProcessorCompat().process(data, this);
					break;
				case UNSUBSCRIBE_MAIL:
					updateFooter();
					break;
				case CONTEXT_MENU:
					handleWebViewMenuItem(WebViewMenu.getSelectedItem(data));
					break;
				case ADD_CONTACT:
					onContactAdded();
					break;
				case CANCEL_TRANSACTION: {
					String id = data.getStringExtra("extra_tr_id");
					cancelMoneyProcessor.cancelTransaction(attachmentsAdapter, id);
				}
				break;
				case LETTER_REMINDER:
					reminderDelegate.onReminderResult(data);
					break;
				case GET_CLOUD_PATH_FOR_ATTACHES: {
					CloudFolderChooserFeature feature = Features.Companion.get(CloudFolderChooserFeature.class);
					String folderPath = feature != null ? feature.getFolderPath(data) : getString(R.string.cloud_folder_to_save);
					saveAllAttachmentsToCloud(folderPath);
				}
				break;
				case GET_CLOUD_PATH_FOR_ONE_ATTACH: {
					CloudFolderChooserFeature feature = Features.Companion.get(CloudFolderChooserFeature.class);
					String folderPath = feature != null ? feature.getFolderPath(data) : getString(R.string.cloud_folder_to_save);
					startSaveToCloud(folderPath, (Attach) data.getSerializableExtra("EXTRA.HIDDEN.ATTACH"));
				}
				break;

				case MOVE_MAIL: {
					if (data != null) {
						long folderId = data.getLongExtra("extra_folder_to", -1L);
						if (folderId > -1L) {
							MoveToAnalyticsManager.logMoveTo(requireContext(), folderId);
						}
					}
				}
				break;
			}
		}
		super.handleActivityResult(requestCode, resultCode, data);
		processResultData(data);
	}

    @Override
	public void showErrorMessage(int resId, String... args) {
		// Formats the string resource with the arguments and shows it as an important error.
		String text = String.format(getResources().getString(resId), args);
		AbstractErrorReporter.get(requireContext()).builder().text(text).important().show();
	}

    @Override
	public void shareFile(@NonNull Uri uri, @Nullable String type) {
		// Shares one file through ACTION_SEND; a missing handler is reported by startIntentSafely.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.setType(type);
		startIntentSafely(intent);
	}

    /**
     * Builds the delegates that need the activity. The payment plates delegate comes first,
     * because the five plate delegates share its presenter factory.
     */
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mailViewListener = CastUtils.cast(activity, MailViewListener.class);
		pdfPrintClient = new PdfPrintWebViewClient(this);
		getInnerScrollListener(activity).setShowRule(getShowRule());
		PlateDelegatesFactory plateDelegatesFactory = new ReadMailPlateDelegatesFactory();
		paymentPlatesDelegate = new FragmentPaymentPlatesDelegate<MailViewFragment>(
				this,
				requireActivity(),
				InteractorObtainers.forFragment(this),
				getViewModelFactory(activity),
				authOperationExecutor
		);
		final PaymentPlatesPresenterFactory paymentPlatesPresenterFactory = paymentPlatesDelegate.getPresenterFactory();
		primaryPlateDelegate = plateDelegatesFactory.createPrimaryPlateDelegate(
				this,
				this,
				requireActivity(),
				this,
				paymentPlatesPresenterFactory);
		secondaryPlateDelegate = plateDelegatesFactory.createSecondaryPlateDelegate(
				this,
				this,
				requireActivity(),
				paymentPlatesPresenterFactory);
		tertiaryPlateDelegate = plateDelegatesFactory.createTertiaryPlateDelegate(
				this,
				this,
				requireActivity(),
				paymentPlatesPresenterFactory);
		fourthPlateDelegate = plateDelegatesFactory.createFourthPlateDelegate(
				this,
				this,
				requireActivity(),
				paymentPlatesPresenterFactory);
		fifthPlateDelegate = plateDelegatesFactory.createFifthPlateDelegate(
				this,
				this,
				requireActivity(),
				this,
				paymentPlatesPresenterFactory);

		phishingDelegate = new PhishingViewDelegate(requireActivity(), this, this);
		parentModerateDelegate = new ParentModeratePlateViewDelegate(requireActivity(), this, this,
				getConfiguration().getParentModerateConfig().getValue());
		trustedMailDelegate = new TrustedMailViewDelegate(requireActivity(), this, this);
		taxiDelegate = plateDelegatesFactory.createTaxiDelegate(this);


		LOG.d("onAttach");
	}

    /**
     * Obtains the view model and binds this fragment as its view, then restores the saved state.
     * The plate delegates made in onAttach restore theirs here. readArguments runs after the
     * restore, so a restored header wins over the arguments.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = ViewModelObtainerKt.obtainViewModel(this, MailViewViewModel.class, this, getViewModelFactory(requireActivity()));
		viewModel.bindView(this);
		isInitialized = savedInstanceState != null;
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		imagePresenter = createImagePresenter(new ImageLoaderModeManagerImpl(sharedPrefs, getContext()), this);
		MailAppAnalytics analytics = MailAppDependencies.analytics(requireContext().getApplicationContext());
		categoryFeedbackDelegate = new MailCategoryFeedbackViewDelegate(
				requireActivity(),
				sharedPrefs,
				analytics,
				this,
				this,
				ViewModelObtainerKt.viewModelObtainer(this),
				getFragmentScope()
		);
		if (savedInstanceState != null) {
			selectedAttach = (Attach) savedInstanceState.getSerializable("selected_attach");
			boolean menuVisible = savedInstanceState.getBoolean("menu_visibility");
			setMenuVisibility(menuVisible);
			final MailViewImagePresenterImpl.State state = savedInstanceState.getParcelable("extra_image_loader_state");
			if (state != null) {
				imagePresenter.restoreState(state);
			}

			primaryPlateDelegate.onRestoreInstanceState(savedInstanceState);
			secondaryPlateDelegate.onRestoreInstanceState(savedInstanceState);
			tertiaryPlateDelegate.onRestoreInstanceState(savedInstanceState);
			fourthPlateDelegate.onRestoreInstanceState(savedInstanceState);
			fifthPlateDelegate.onRestoreInstanceState(savedInstanceState);
			headerInfo = savedInstanceState.getParcelable("extra_mail_header_info");
			// readArguments stops at the restored header, so the page's readiness comes back with it
			contentReady = savedInstanceState.getBoolean("extra_content_ready");
		}

		restoreDarkTheme(savedInstanceState);
		application = (MailApplication) getActivity().getApplicationContext();
		toolbarPromoManager = new ToolbarPromoManager(this, isInitialized);
		dialogPromoManager = DialogPromoManager.Companion.create(getAppContext());
		dataManager = CommonDataManager.getInstance(getActivity());
		notificationPromoPlate = new NotificationPromoPlate(getAppContext());
		readArguments();
		setHasOptionsMenu(true);
		reminderDelegate = new LetterReminderDelegate(this);
		calendarDelegate = new CalendarCreateEventDelegate(this, dataManager, analytics, dataManager.getNetworkManager());
		dkimDelegate = new DkimDelegate(getActivity(), getConfiguration());
		translateSection = new TranslateSection(this, new ViewModelObtainer(this, this, null), getMailMessageId(), getFragmentScope());
		updateMenuResolution();
		processDeeplinkSmartReplies();
	}

    /**
     * Chooses the menu by the hit: an address (type 4 or a mailto link), a type-7 web link, a
     * type-5 or type-8 URL matching the allowed pattern, or another such URL. Any other hit shows
     * no menu.
     */
    @Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		if (v.getId() != webView.getId()) {
			return;
		}
		WebViewMenu.Creator menuCreator = new WebViewMenu.Creator();
		String title = getHitTestExtra();
		int type = getHitTestType();
		boolean showContextMenu = true;
		if (hasExtraOfType(title, type)) {
			addEmailMenuItems(menuCreator, title, type);
		} else if (isWebLink(title, type)) {
			addBaseLinkMenuItems(menuCreator, title, type);
		} else if (isWebUrlOfType(title, type)) {
			String url = title;
			if (isAllowedUrl(url)) {
				addLinkMenuItems(menuCreator, url, url, type);
			} else {
				addImageMenuItems(menuCreator, url, url, type);
			}

		} else {
			showContextMenu = false;
		}
		if (showContextMenu) {
			showContextMenu(menuCreator);
		}
	}

    /**
     * Loader 7 turns the print adapter into a PDF named after the subject, or the empty-subject
     * text.
     */
    @Override
	public Loader<String> onCreateLoader(int id, Bundle args) {
		String title = getMessageContent().getSubject();
		if (TextUtils.isEmpty(title)) {
			title = getString(R.string.mailbox_mailmessage_empty_subject);
		}
		return new PdfPrintLoader(getAppContext(), pdfPrintAdapter, title);
	}

    /**
     * Only the visible page builds the menu. It clears and inflates the toolbar and extra menus,
     * hooks the menu listener once, and tints every icon.
     */
    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		if (!isVisible()) {
			return;
		}
		menu.clear();

		menuInflater.inflate(toolbarManager.getToolbarConfiguration().getMenuRes(), menu);
		menuInflater.inflate(R.menu.mailview_additional_actions, menu);

		super.onCreateOptionsMenu(menu, menuInflater);
		final ActionBar actionBar = getActionBarSafe();

		if (actionBar != null && menuListener == null){
			actionBar.addOnMenuVisibilityListener(menuListener = new OnMenuListener());
		}

		for (int i = 0; i < menu.size(); i++) {
			Drawable icon = menu.getItem(i).getIcon();
			if (icon != null) {
				DrawableCompat.setTint(icon, toolbarManager.getToolbarConfiguration().getIconColor(false));
			}
		}
	}

    /**
     * A read time still running is reported before the fragment goes.
     */
    @Override
	public void onDestroy() {
		super.onDestroy();

		LOG.d("onDestroy");
		imagePresenter.onDestroy();

		if(readDurabilityDelegate.isStarted()) {
			reportReadDuration(readDurabilityDelegate.getDuration());
		}
	}

    /**
     * Removes the menu listener that onCreateOptionsMenu added, so it can be added again later.
     */
    @Override
	public void onDestroyOptionsMenu() {
		if (menuListener != null) {
			final ActionBar actionBar = getActionBarSafe();
			if (actionBar != null) {
				actionBar.removeOnMenuVisibilityListener(menuListener);
			}
			menuListener = null;
		}
		super.onDestroyOptionsMenu();
	}

    /**
     * The state's resume runs before the super call, and a parked state is then applied now that
     * the fragment is resumed.
     */
    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        this.state.onResume(this);
        super.onResume();
        State state = this.pendingState;
        if (state != null) {
            setState(state);
            this.pendingState = null;
        }
        this.imagePresenter.onResume();
        MessageBannerHolder holder = this.bannerHolder;
        if (holder != null) {
            holder.getAdView().resume();
        }
        this.adBannerStorage.onResume();
    }

    /**
     * Pausing preloads the next message ad and pauses the banner view.
     */
    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
        this.state.onPause(this);
        getActivity().overridePendingTransition(0, com.my.mail.R.anim.fade_out);
        if (this.bannerHolder != null) {
            loadMessageAd();
            this.bannerHolder.getAdView().pause();
        }
    }

    public void setAnalyticsEventListener(AnalyticsEventListener analyticsEventListener) {
        this.analyticsEventListener = analyticsEventListener;
        this.analyticsProvider.setAnalyticsEventListener(analyticsEventListener);
    }

    /**
     * The state's view-created work runs before the super call.
     */
    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        this.state.onViewCreated(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Clears the print client's fragment reference, so its callbacks no longer reach this fragment
     * after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.handler.removeCallbacks(this.invalidateRunnable);
        getInnerScrollListener(getActivity()).removeShowRule(getShowRule());
        this.pdfPrintClient.clearFragmentRef();
        LOG.d("onDetach");
    }

    /**
     * The web view is detached and destroyed and its field cleared, so later calls see null and
     * skip it.
     */
    @Override
    public void onDestroyView() {
        LOG.d("onDestroyView");
        clearProgressDialog();
        this.dataManager.unregisterObserver(this.moneyAttachmentsObserver);
        if (this.webView != null) {
            if (this.webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
        this.viewHidingHelper = null;
        this.primaryPlateDelegate.onDestroyView();
        this.secondaryPlateDelegate.onDestroyView();
        this.tertiaryPlateDelegate.onDestroyView();
        this.fourthPlateDelegate.onDestroyView();
        this.fifthPlateDelegate.onDestroyView();
        super.onDestroyView();
    }

    /**
     * Actions the folder grants forbid show the notice instead. Home sets result 0 and goes back.
     * Save as PDF prints from API 28 on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (!isMenuItemAllowed(itemId)) {
            showActionDisabledNotice();
            return true;
        }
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
                            return super.onOptionsItemSelected(item);
                    }
            }
        } else {
            getActivity().setResult(0);
            getActivity().onBackPressed();
            return true;
        }
    }

    /**
     * Only the visible page: applies the resolution, shows translate when configured, then enables
     * items by state and reports the resolution.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (isVisible()) {
            this.mailViewListener.onOptionsMenuPrepared();
            LOG.d(new LogBuilder("onPrepareOptionsMenu").addString("subject", this.headerInfo.getSubject()).build());
            new ResolutionApplier(getAppContext()).apply(menu, this.resolution);
            this.toolbarPromoManager.onPrepareMenu(menu);
            if (getConfiguration().isTranslateLetterEnabled()) {
                MenuItem findItem = menu.findItem(com.my.mail.R.id.toolbar_mailview_action_translate_letter);
                if (findItem != null) {
                    findItem.setVisible(true);
                }
            }
            updateMenuItems(menu);
            this.toolbarPromoManager.onResolutionApplied(this.resolution);
        }
    }

    /**
     * Tries to save after any answer; saveContact itself checks the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The contact is saved only once the contacts permission is granted; a denial asks nothing
        // again.
        saveContact();
    }

    /**
     * Saves exactly what onCreate restores; the keys on both sides must match.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onSaveInstanceState(Bundle outState) {
        this.adBannerStorage.onSaveInstanceState();
        super.onSaveInstanceState(outState);
        outState.putSerializable("selected_attach", (Serializable) this.selectedAttach);
        outState.putBoolean("menu_visibility", isMenuVisible());
        outState.putBoolean("extra_dark_theme_in_mail", this.darkTheme);
        outState.putParcelable("extra_mail_header_info", this.headerInfo);
        outState.putBoolean("extra_content_ready", this.contentReady);
        outState.putParcelable("extra_image_loader_state", this.imagePresenter.saveState());
        this.primaryPlateDelegate.onSaveInstanceState(outState);
        this.secondaryPlateDelegate.onSaveInstanceState(outState);
        this.tertiaryPlateDelegate.onSaveInstanceState(outState);
        this.fourthPlateDelegate.onSaveInstanceState(outState);
        this.fifthPlateDelegate.onSaveInstanceState(outState);
    }

    /**
     * Back to the default for the next message: images load automatically again.
     */
    @Override
    public void resetViewsForLoading() {
        View view = this.containerView;
        if (view != null) {
            // The container stays hidden until new content is shown.
            view.setVisibility(View.GONE);
        }
        if (this.webView != null) {
            this.webView.getSettings().setLoadsImagesAutomatically(true);
            this.webView.getSettings().setBlockNetworkImage(false);
        }
    }

    /**
     * Stores content and banners, keeps the top banner only when it is enabled remotely and ads
     * are allowed, drops the bottom one when ads are not allowed, and picks AMP mode. Then
     * LOADED_CONTENT_OK is applied or parked.
     */
    @Override
    public void showContent(MailMessageContent content, @Nullable BannersContent topBannersContent, @Nullable BannersContent bottomBannersContent) {
        boolean isAmp = true;
        this.messageContent = content;
        ConfigurationRepository configurationRepository = Locator.from(getContext()).locate(ConfigurationRepository.class);
        boolean adsEnabled = BaseSettingsActivity.isAdsEnabled(getContext());
        boolean adsAllowed = adsEnabled && ConsentManagerDependencies.isAdsConsentGranted(getContext());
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
        applyState(State.LOADED_CONTENT_OK);
    }

    /**
     * Only the active page shows the promo dialog.
     */
    @Override
    public void showPromoDialog() {
        if (isActiveFragment()) {
            this.dialogPromoManager.showPromo(this);
        }
    }

    /**
     * True only with an activity, a From row and content, when the promo plate says it should show
     * for this message.
     */
    @Override
    public boolean isNotificationPromoShown() {
        return (getActivity() == null || this.letterView == null || this.messageContent == null || !this.notificationPromoPlate.shouldShow(this.messageContent.getId(), this.messageContent.isNewsletter())) ? false : true;
    }

    /**
     * Inflates the promo into the From block. Closing it hides it, tells the plate and runs the
     * mutations again.
     */
    @Override
    public void showNotificationPromo() {
        View promoView = getActivity().getLayoutInflater().inflate(com.my.mail.R.layout.notification_filter_promo, this.fromAddressBlock, true).findViewById(com.my.mail.R.id.notification_promo_view);
        promoView.findViewById(com.my.mail.R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailViewFragment.this.trackNotificationPromoClosed();
                promoView.setVisibility(View.GONE);
                MailViewFragment.this.notificationPromoPlate.onClosed();
                MailViewFragment.this.updatePlates();
            }
        });
        this.notificationPromoPlate.onShown();
        trackNotificationPromoShown();
    }

    /**
     * Shows the category notice when the config lists PLATE for this kind of message, else clears
     * the notice container. The plate-shown event fires only when the category model changed.
     * Unknown types throw.
     */
    @Override
    public void updateCategoryView() {
        ConfigurationRepository repository = ConfigurationRepository.from(getAppContext());
        boolean plateShown = false;
        Configuration.CategoryChangeBehavior behavior = repository.getConfiguration().getCategoryChangeBehavior();
        if (isChangeCategoryAvailable()) {
            CategoryViewModel model = getCategoryViewModel();
            switch (model.getType()) {
                case TRANSACTION:
                case METATHREAD:
                    if (behavior.getCategorizedViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                        setupCategoryView(getChangeCategoryNotice(), model.getIcon(), model.getIconTintColor(), model.getName(), false, false, ContextCompat.getColor(requireContext(), com.my.mail.R.color.text), com.my.mail.R.drawable.ic_arrow_down, getResources().getColor(com.my.mail.R.color.icon_secondary));
                        plateShown = true;
                        break;
                    } else {
                        this.noticeContainer.removeAllViews();
                        break;
                    }
                case NO_CATEGORY:
                    if (behavior.getUncategorizedViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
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
            if (plateShown && !model.equals(this.categoryViewModel)) {
                sendCategoryAlertAnalytics();
            }
            this.categoryViewModel = model;
        }
    }

    @Override
    public void removeCategoryView() {
        noticeContainer.removeView(noticeContainer.findViewWithTag(CHANGE_CATEGORY_DLG_TAG));
    }

    /**
     * Opens the security letters link from resources in a browser.
     */
    @Override
    public void openSecurityLetters() {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(com.my.mail.R.string.security_letters_link))));
    }

    /**
     * Runs the chosen context menu action; an image save without context returns false.
     */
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
                if (context == null) {
                    return false;
                }
                Uri downloadsUri = DestinationToDownloads.getDownloadsUri(context);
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

    /**
     * A part requested from a plate opens in the gallery at position 0; an unknown part id is
     * logged.
     */
    @Override
    public void onAttachPartRequested(@NotNull String partId) {
        Attach attach = findAttachByPartId(partId);
        if (attach == null) {
            LOG.w("Attach is null!! Part ID = " + partId);
            return;
        }
        openAttachment(attach, 0);
    }

    /**
     * Links arrive after the first fill, so the adapter is rebuilt with them.
     */
    @Override
    public void onAttachLinksLoaded(@Nullable Collection<AttachLink> attachmentCloudLinks) {
        setAttachLinks(attachmentCloudLinks);
        updateAttachmentsAdapter();
    }

    /**
     * Opens the file browser to pick where to save; its result comes back as SAVE_ATTACHMENT.
     */
    @Override
    public void onFileReadyToSave(@NonNull String fullFileName, @NonNull String mimetype) {
        startForResult(new FileBrowserIntentProcessorCompat().createIntent(getContext(), mimetype, fullFileName), RequestCode.SAVE_ATTACHMENT);
        getActivity().overridePendingTransition(com.my.mail.R.anim.open_up_activity, com.my.mail.R.anim.close_up_activity);
    }

    /**
     * Updates the save-all dialog with the file name cut to the message width.
     */
    @Override
    public void onAttachDownloadProgress(@NonNull String filename, int progress) {
        ProgressDialogFragment saveAllAttachesDialog = getSaveAllAttachesDialog();
        if (saveAllAttachesDialog != null && saveAllAttachesDialog.isShowing()) {
            TextView messageView = saveAllAttachesDialog.getMessageView();
            CharSequence ellipsized = TextUtils.ellipsize(filename, messageView.getPaint(), messageView.getWidth(), TextUtils.TruncateAt.END);
            saveAllAttachesDialog.setMessage(String.format("%s%n%s", getResources().getString(com.my.mail.R.string.downloading_attachment), ellipsized));
            saveAllAttachesDialog.setProgress(progress);
        }
    }

    /**
     * Clears this message's notification; without a header or message id nothing happens.
     */
    public void clearMessageNotification() {
        String mailMessageId;
        HeaderInfo headerInfo = this.headerInfo;
        if (headerInfo == null) {
            mailMessageId = null;
        } else {
            mailMessageId = headerInfo.getMailMessageId();
        }
        if (mailMessageId != null) {
            NotificationHandler.from(requireActivity()).clearNotification(new ClearNotificationParams.Builder(this.headerInfo.getAccountName()).setMessageIds(Collections.singletonList(this.headerInfo.getMailMessageId())).build());
        }
    }

    /**
     * The loader is destroyed after delivering, so the next print starts a new one, and its text
     * is shown.
     */
    @Override
    public void onLoadFinished(Loader<String> loader, String toast) {
        getLoaderManager().destroyLoader(loader.getId());
        AppReporter.from(getContext()).getNotifier().withText(toast).build().show();
    }

    /**
     * Missing content is reported; renderContent then skips.
     */
    @Override
    public void onScriptsAppended(@NonNull String bodyWithScripts) {
        if (this.messageContent == null) {
            MailAppDependencies.analytics(getAppContext()).onMailViewAppendScriptsFinishedWithContentNull();
        }
        renderContent(bodyWithScripts);
    }

    private boolean mViewCreated;

    private boolean mHidden;

    /**
     * Builds pages: a header in folder 500000 gets the sent subclass.
     */
    private static final class FragmentsFactory {
        private static MailViewFragment createFragment(HeaderInfo headerInfo) {
            // sent folder
            if (headerInfo != null && headerInfo.getFolderId() == 500000L) {
                return new MailViewSentFragment();
            }
            return new MailViewFragment();
        }

        private static MailViewFragment createWithArguments(@NotNull HeaderInfo headerInfo, boolean isPrimaryFragment) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("extra_mail_header_info", headerInfo);
            arguments.putBoolean("extra_is_primary_fragment", isPrimaryFragment);
            MailViewFragment mailViewFragment = createFragment(headerInfo);
            mailViewFragment.setArguments(arguments);
            return mailViewFragment;
        }

        private static MailViewFragment create(@NotNull HeaderInfo headerInfo) {
            return createWithArguments(headerInfo, false);
        }
}

    @Override
    public void copyEmailToClipboard(String email) {
        new CopyToClipboardListener(com.my.mail.R.string.clipboard_label_email, email,
                com.my.mail.R.string.copied_to_clipboard_toast_email).copy(getActivity());
    }

    @Override
    public void refreshWebContent() {
        // A RuntimeException from rendering turns into the initialization-error state instead of
        // crashing the screen. messageContent may still be null here.
        try {
            renderBody(messageContent);
        } catch (RuntimeException e) {
            LOG.e("Web view init error on refresh content", e);
            showInitializationError();
        }
    }

    /**
     * Zoomable overview layout with JavaScript on, no cache and no overscroll; JavaScript carries
     * the bridges added in onCreateMailView and initAmpBridge.
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void configureWebView(WebView webView) {
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setLongClickable(true);
        webView.setInitialScale(1);

        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * Empties the row and fills it with createLetterViewContent. That returns null here, so the
     * base class hides the row; a subclass may supply content.
     */
    @Override
    public void fillLetterView(@NotNull LetterViewType letterViewType) {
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

    /**
     * Keeps the retry flag for LOAD_ERROR, then applies or parks that state.
     */
    @Override
    public void onLoadFailed(boolean canTryAgain) {
        isSelectionMode = canTryAgain;

        applyState(State.LOAD_ERROR);
    }

    /**
     * Checks the grant for the header's folder; needs a header.
     */
    private boolean hasGrant(GrantsEnum grant) {
        return FolderGrantsManager.hasGrant(getMailHeader().getFolderId(), grant);
    }

    private void createBannerHolder() {
        bannerHolder = new MessageBannerHolder(requireActivity());
    }

    private static boolean isSpecialMessageType(int messageType) {
        return messageType == 5 || messageType == 8;
    }

    /**
     * Matches the whole URL against the web client's pattern.
     */
    private boolean isAllowedUrl(@NonNull String url) {
        return MailWebViewClient.URL_PATTERN.matcher(url).matches();
    }

    private static boolean hasExtraOfType(String extra, int type) {
        return extractMailAddress(extra, type) != null;
    }

    private MailViewImagePresenter createImagePresenter(ImageLoaderModeManager manager, ContentImagesView view) {
        return new MailViewImagePresenterImpl(manager, view);
    }

    /**
     * Reached when the scroll meets or passes the point.
     */
    private boolean isScrolledToMax(int tempContainerScroll, int pointContainerMaxScroll) {
        return tempContainerScroll >= pointContainerMaxScroll;
    }

    private UndoListenerFabric createUndoListenerFabric() {
        return new UndoListenerMailViewFabric();
    }

    private List resolveAdParamKeys() {
        return new AdParamsKeysResolver(requireContext()).resolve();
    }

    private void showToolBar() {
        toolBarAnimator.show(true, true);
    }

    private void logFinesSigView() {
        MailAppDependencies.analytics(getAppContext()).finesURLIdSigView();
    }

    private static LinearLayout.LayoutParams createWrapContentParams() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Whether loader 7 already exists.
     */
    private boolean isLoaderActive() {
        return getLoaderManager().getLoader(7) != null;
    }

    private Context getAppContext() {
        return application;
    }

    private boolean hasSmartReplyFooter() {
        return footerConfiguration.contains(FooterSections.SMART_REPLY);
    }

    /**
     * Attaches or money attaches make the attach counter visible.
     */
    private boolean hasAttachments() {
        return attachCount > 0 || !attachMoney.isEmpty();
    }

    /**
     * A stage message counts only when the footer already holds smart replies.
     */
    private boolean isSmartReplyStage() {
        return hasSmartReplyFooter() && messageContent != null && messageContent.isSmartReplyStage();
    }

    /**
     * True only while money attaches exist and are not yet shown. headerReady marks them as
     * shown.
     */
    private boolean hasPendingAttachments() {
        return !attachMoney.isEmpty() && !headerReady;
    }

    private AttachHolder createAttachHolder(int position, AttachInformation info) {
        return new AttachHolder(info, getPreviewInfoForPosition(info, position), true);
    }

    public static MailViewFragment newInstance(@NotNull HeaderInfo headerInfo) {
        return FragmentsFactory.create(headerInfo);
    }

    public static MailViewFragment newInstanceWithArguments(@NotNull HeaderInfo headerInfo,
                                                            boolean needInitializeWebViewBody) {
        return FragmentsFactory.createWithArguments(headerInfo, needInitializeWebViewBody);
    }

    /**
     * AMP bodies are never shown dark.
     */
    @Keep
    private boolean getDarkThemeEnabled() {
        return darkTheme && !isBodyReady();
    }

    private void trackNotificationPromoClosed() {
        MailAppDependencies.analytics(getContext()).contactNotificationAction("close");
    }

    private void trackNotificationPromoShown() {
        MailAppDependencies.analytics(getContext()).contactNotificationView();
    }

    @Keep
    private boolean isThreadEnabled() {
        return BaseSettingsActivity.isThreadsEnabled(getActivity());
    }

    private HeaderInfo buildHeaderInfo(MailMessageContent messageContent) {
        return HeaderInfoBuilder.fromContent(messageContent, headerInfo);
    }

    /**
     * Mixed-content mode for the web view: 1 when flat view is off, 0 when it is on.
     */
    private int getViewModeIndex() {
        return !getConfiguration().isFlatViewEnabled() ? 1 : 0;
    }

    private void initContactLoader() {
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
        attachLinks = attachLinkList;
    }

    private void setAttachMoney(Collection<AttachMoney> attachMoney) {
        this.attachMoney = attachMoney;
    }

    private boolean isBannerAllowed(BannersContent content) {
        return dataManager.getAdsManager().isBannerEnabled(AdsManager.Screen.READ_EMAIL, content);
    }

    private Boolean isBottomBarVisible() {
        return isActiveFragment() && contentLayout.getVisibility() == View.VISIBLE;
    }

    private void logOptionMenuView() {
        MailAppDependencies.analytics(getAppContext()).messageOptionMenuView();
    }

    private boolean isActiveFragment() {
        return getCurrentMailViewFragment() == this;
    }

    /**
     * All plate mutations with their priorities; applyAll and the remove loop both use this list.
     */
    private List<Mutation> createMutations() {
        return Arrays.asList(new Mutation[]{new PhishingViewMutation(5, this),
                new ParentModeratePlateViewMutation(5, this), new TrustedMailsMutation(5, this),
                new MailCategoryFeedbackMutation(4, this), new ReceiptViewMutation(4, this),
                new AbandonedCartViewMutation(4, this), new FinesViewMutation(4, this),
                new MobilesPaymentViewMutation(4, this), new MonetaMutation(4, this), new TaxiMutation(3, this),
                new NotificationFilterPromoMutation(2, this), new CategoryViewMutation(1, this)});
    }

    /**
     * Active only when the footer holds smart replies and the first reply was the default one.
     */
    private boolean isSmartReplyActive() {
        return hasSmartReplyFooter() && isEditMode;
    }

    @Override
    public void onTabChanged(String tabName) {}

    @Override
    public void onTabReselected(String tabName) {}

    /**
     * Empty string without a header, so callers never get null.
     */
    @NonNull
    public String getMailMessageId() {
        return headerInfo == null ? "" : headerInfo.getMailMessageId();
    }

    /**
     * Null in the base class, which hides the row in fillLetterView.
     */
    @Nullable
    protected View createLetterViewContent(@NonNull LetterViewType letterViewType) {
        return null;
    }

    public ViewGroup getContainerView() {
        return attachContainer;
    }

    @Override
    public void onRetryPossible(boolean canTryAgain) {
        onLoadFailed(canTryAgain);
    }

    @Override
    public boolean isLoadingFinished() {
        return hasLoadedContent();
    }

    @NonNull
    @Override
    public MailCategoryFeedbackViewDelegate getCategoryFeedbackDelegate() {
        return categoryFeedbackDelegate;
    }

    @Override
    public void onRetryClicked() {
        retry();
    }

    public ViewGroup getContainerBody() {
        return bodyContainer;
    }

    @Nullable
    @Override
    public MailMessageContent getMessageContent() {
        return messageContent;
    }

    public long getCurrentFolderId() {
        return getMailHeader().getFolderId();
    }

    public boolean isNewsletterMail() {
        return headerInfo != null && headerInfo.isNewsletter();
    }

    @Override
    @Nullable
    public MailItemTransactionCategory getTransactionCategory() {
        return headerInfo != null ? headerInfo.getMailCategory() : null;
    }

    @Override
    public void onPlateHidden() {
        updatePlates();
    }

    @NotNull
    @Override
    public AbstractPlateDelegate getBodyPlateDelegate() {
        return primaryPlateDelegate;
    }

    @Override
    public void showErrorMessage(int errorId) {
        AppReporter.from(requireContext()).builder().message(errorId).show();
    }

    @Override
    public void saveUri(@NotNull Uri uri) {
        saveAsConfiguration.onFolderPicked(uri);
    }

    @Override
    public void openDownloadedFile(@NonNull File file, String mimeType) {
        openFile(MailFileProvider.getUri(getAppContext(), file), mimeType);
    }

    public State getState() {
        return state;
    }

    protected LetterView getOverlayLetterView() {
        return bodyLetterView;
    }

    protected WebView getWebView() {
        return webView;
    }

    public void showErrorWithReport(int errorId) {
        AbstractErrorReporter.from(requireContext()).builder().message(errorId).important().show();
    }

    @Override
    public void onExternalExtras(@Nullable Bundle extraBundle) {
        paymentPlatesDelegate.handleExternalExtras(extraBundle);
    }

    @NotNull
    @Override
    public AbstractPlateDelegate getSecondaryPlateDelegate() {
        return secondaryPlateDelegate;
    }

    @Override
    public void onPlateRemoved() {
        updatePlates();
    }

    /**
     * Built fresh from the header on every call.
     */
    public CategoryViewModel getCategoryViewModel() {
        return CategoryViewModelConverter.convert(getMailHeader(), getAppContext());
    }

    /**
     * The view model requests access for the header, with or without the password dialog.
     */
    protected void requestAccess(boolean showPasswordDialog) {
        viewModel.requestAccess(headerInfo, showPasswordDialog);
    }

    @Override
    public void saveToFolder(@NotNull String folderPath) {
        saveAsConfiguration.onFolderPicked(Uri.fromFile(new File(folderPath)));
    }

    @Nullable
    @Override
    public Long getHeaderFolderId() {
        // Boxes the header folder id. This throws when headerInfo is null, despite the @Nullable
        // return.
        return headerInfo.getFolderId();
    }

    @Override
    public void onPaymentMethodSelected(@NotNull PaymentMethod method, @Nullable Bundle developerPayloadBundle) {
        paymentPlatesDelegate.selectPaymentMethod(method, developerPayloadBundle);
    }

    @NotNull
    @Override
    public String getMessageId() {
        return getMailMessageId();
    }

    @Override
    public void onReloadRequested() {
        reload();
    }

    public AnalyticsProvider getAnalyticsProvider() {
        return analyticsProvider;
    }

    @NotNull
    @Override
    public String getAccountEmail() {
        return getAccount();
    }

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
        return trustedMailDelegate;
    }

    @NotNull
    @Override
    public AbstractPlateDelegate getTertiaryPlateDelegate() {
        return tertiaryPlateDelegate;
    }

    @Override
    public void onContentRefresh() {
        updateRenderedBody();
    }

    @Override
    public void onLoadingStarted() {
        applyState(State.LOADING_CONTENT);
    }

    /**
     * Loads the actions for the header's folder; every resume runs it.
     */
    protected void loadActions() {
        viewModel.loadActions(headerInfo.getFolderId(), new ActionBuilderImpl<>(getAppContext(), dataManager));
    }

    @Override
    public void onPaymentSuccess() {
        paymentPlatesDelegate.onPaymentSuccess();
    }

    @Override
    public void onPaymentFailure() {
        paymentPlatesDelegate.onPaymentFailure();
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
        return quoteLetterView;
    }

    @Keep
    @NonNull
    public String getAccount() {
        return headerInfo == null ? "" : headerInfo.getAccountName();
    }

    @Override
    public long getFolderId() {
        // -1 marks a missing header. getCurrentFolderId and getHeaderFolderId have no such guard and
        // need a header.
        return headerInfo == null ? -1L : headerInfo.getFolderId();
    }

    @NonNull
    @Override
    public PhishingViewDelegate getPhishingDelegate() {
        return phishingDelegate;
    }

    protected View getCcDivider() {
        return bannerView;
    }

    /**
     * Stores the Cc top divider; updateAddressViews toggles it.
     */
    protected void initCcDivider() {
        bannerView = bodyContainer.findViewById(R.id.cc_addr_block_top_divider);
    }

    @Override
    public void removeFromContainer(@NotNull View bodyPlate) {
        attachContainer.removeView(bodyPlate);
    }

    @NotNull
    @Override
    public AbstractPlateDelegate getExtraPlateDelegate() {
        return fourthPlateDelegate;
    }

    protected void initCcBlock() {
        // Also needs bodyContainer. The cc block becomes the secondary letter view.
        quoteLetterView = bodyContainer.findViewById(R.id.cc_addr_block);
    }

    /**
     * Posts the AMP fallback to the main thread.
     */
    @Override
	public void refreshOnMainThread() {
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

    @NonNull
	@Override
	public ParentModeratePlateViewDelegate getParentModerateDelegate() {
		return parentModerateDelegate;
	}

    @Override
	public void onContentWithBanners(@NonNull MailMessageContent content, @Nullable BannersContent topBannersContent, @Nullable BannersContent bottomBannersContent) {
		showContent(content, topBannersContent, bottomBannersContent);
	}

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
	public HeaderInfo getHeaderInfo() {
		return headerInfo;
	}

    @NonNull
	@Override
	public TransitionDetachableFactory createTransitionFactory() {
		return new TransitionDetachableFactory.MailViewFactory<>(getContext());
	}

    @Override
	public boolean hasContent() {
		return isActiveFragment();
	}

    @NotNull
	@Override
	public String getThreadId() {
		return headerInfo == null ? "" : headerInfo.getThreadId();
	}

    /**
     * Posts the menu rebuild to the main thread.
     */
    @Override
	public void postMenuResolutionUpdate() {
		handler.post(() -> updateMenuResolution());
	}

    @Nullable
	@Override
	public PromoteMenuHelper.ToolbarActivity getToolbarActivity() {
		return (PromoteMenuHelper.ToolbarActivity) getActivity();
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

    /**
     * Empty array without a header, else the header's folder.
     */
    public long[] getFolderIds() {
		if (headerInfo == null) {
			return new long[0];
		}
		return new long[]{headerInfo.getFolderId()};
	}

    /**
     * Stores the To top divider; updateAddressViews toggles it.
     */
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

    /**
     * Returns ampMode.
     */
    public boolean isBodyReady() {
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
		reminderDelegate.setReminderTime(selectedDate.getTime());
	}

    protected int getHiddenBlockLayoutRes() {
		return R.layout.hidden_block_from_to;
	}

	/**
	 * Address rows of the header. Each finds its LetterView on the page and creates it when
	 * missing: TO uses the overlay view, FROM the from block, CC the secondary view.
	 */
	public enum LetterViewType {
		TO(R.string.mailbox_to) {
			@Override
			public void initView(MailViewFragment page) {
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

    /**
     * Content exists and initialization has not failed.
     */
    public boolean hasLoadedContent() {
		return messageContent != null && state != State.INITIALIZATION_ERROR;
	}

    @Override
	public void restoreState(@Nullable Bundle bundle) {
		paymentPlatesDelegate.restoreState(bundle);
	}

    Pair<Boolean, String> getLoadingPolicyInfo() {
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

    /**
     * Puts banners in the ad block under the header and registers a visibility tracker for the
     * body location.
     */
    private class TopAdBlockProvider implements ReadEmailAdAdapter.AdHostProvider {

		@Override
		public void clearBanner() {
			adBlockContainer.removeAllViews();
		}

		@Override
		public void showBanner(BannersAdapterOld.StaticBannerHolder bannerHolder) {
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

    /**
     * A save-as action waiting for the folder the user picks.
     */
    private interface SaveAsCallback {
		void save(Uri target);
	}

    /**
     * Needs messageContent when it runs.
     */
    private class AttachSaveAsCallback implements SaveAsCallback {

		private final AttachInformation attachInfo;

		AttachSaveAsCallback(AttachInformation attach) {
			attachInfo = attach;
		}

		@Override
		public void save(Uri target) {
			viewModel.saveAttachments(Collections.singletonList(attachInfo),
					messageContent.getId(),
					address,
					target);
		}
	}

    /**
     * Saves a body image under the fixed name attach.png.
     */
    private class BodyImageSaveAsCallback implements SaveAsCallback {

		private final String imageUrl;

		public BodyImageSaveAsCallback(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		@Override
		public void save(Uri target) {
			viewModel.saveBodyImage(getMailHeader().getAccountName(), imageUrl, target, "attach.png");
		}
	}

	/**
	 * Returned when the event's owner is not a GetMessageEventCallback; every call does nothing.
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

    @Override
        public void onGetMessageSuccess(MailMessageContent content, @Nullable BannersContent topBannersContent, @Nullable BannersContent bottomBannersContent) {
        }

    @Override
        public void onMessageFolderAccessDenied() {
        }
}

    /**
     * The rect spans from the header bottom minus the banner height to the header bottom, each
     * clamped to the container. Example: container 1800, header bottom 2000, banner 250 gives y
     * 1750 to 1800.
     */
    private class TopBarAdBlockScrollListener extends AdBlockScrollListener {
		TopBarAdBlockScrollListener(Context context, AdLocation.Type adLocation, BannerArbiterBinder arbiterBinder) {
			super(context, adLocation, arbiterBinder);
		}

		@Override
		void updateBannerRect(BannersAdapterOld.BannerHolder bannerHolder, RectF rectF) {
			int containerHeight = messageContainer.getHeight();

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

			rectF.set(bodyContainer.getLeft(), bottom, bodyContainer.getRight(), top);
		}
	}

    /**
     * The rect comes from the footer configuration.
     */
    private class BottomBarAdBlockScrollListener extends AdBlockScrollListener {
		BottomBarAdBlockScrollListener(Context context, AdLocation.Type adLocation, BannerArbiterBinder arbiterBinder) {
			super(context, adLocation, arbiterBinder);
		}

		@Override
		void updateBannerRect(BannersAdapterOld.BannerHolder bannerHolder, RectF rectF) {
			footerConfiguration.getViewRect(bannerHolder.itemView, rectF);
		}
	}

    /**
     * Returns the policy text either way. It aborts when the first value, a restored screen, is
     * true, which stops the report.
     */
    static class LoadingPolicyEvaluator implements LogEvaluator<String> {
		private boolean isAborted;
		private Pair<Boolean, String> evaluatorArgs;

		public LoadingPolicyEvaluator(Pair<Boolean, String> evaluatorArgs) {
			this.evaluatorArgs = evaluatorArgs;
		}

		@Override
		public String evaluate(String value) {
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

    /**
     * Puts banners in the footer's BOTTOM_AD_BAR section and resets the reply offset;
     * bottomPadding is read when the provider is created.
     */
    private class BottomAdBlockProvider implements ReadEmailAdAdapter.AdHostProvider {

		private final int bottomPadding = getResources().getDimensionPixelSize(R.dimen.bottom_banner_vertical_padding);

		BottomAdBlockProvider() {
		}

		@Override
		public void clearBanner() {
			footerConfiguration.removeView(FooterSections.BOTTOM_AD_BAR);
		}

		@Override
		public void showBanner(BannersAdapterOld.StaticBannerHolder bannerHolder) {
			footerConfiguration.addView(bannerHolder.rootView, FooterSections.BOTTOM_AD_BAR);
			footerConfiguration.setReplyButtonOffset(getReplyButtonOffset());
		}

		@Override
		public void onBannerBound(ReadEmailAdAdapter.BannerType bannerType, BannersAdapterOld.StaticBannerHolder bannerHolder) {
			// Default banners get their divider at the top; the three big banner types get a
			// transparent background.
			if (bannerType == ReadEmailAdAdapter.BannerType.DEFAULT_BANNER) {
				MailsBannerView view = bannerHolder.rootView.findViewById(R.id.item_view_base_internal);
				view.setDividerAlignment(AbstractMailsItemView.DividerAlignment.TOP);
			} else if (bannerType == ReadEmailAdAdapter.BannerType.BIG_GOOGLE_BANNER || bannerType == ReadEmailAdAdapter.BannerType.BIG_RB_BANNER || bannerType == ReadEmailAdAdapter.BannerType.BIG_MY_TARGET_BANNER) {
				bannerHolder.rootView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
			}
		}

		@Override
		public void onArbiterBound(BannerArbiterBinder bannersCountZone) {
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
					openBannerAd(
							(BannersAdapterOld.StaticBannerHolder) target,
							AdLocation.Type.MESSAGEBELOW);
				}
			};
		}
	}

    /**
     * Screen states. apply sets up the views, and the default lifecycle hooks pause and resume the
     * web view, register the observer and load actions.
     */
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
                // Without a parked state or content, the first view asks for access, which starts
                // loading.
                if (fragment.pendingState == null &&
                        fragment.messageContent == null
                ) {
                    fragment.requestAccess(false);
                    fragment.setNavigationButtonsEnabled(fragment.headerInfo.isComparableWithMailMessage());
                }
            }

            @Override
            void apply(MailViewFragment fragment) {
                fragment.hideAndResetPlate();
            }
        },

        /**
         * Ignores pending states and every lifecycle hook, so the web view is no longer paused or
         * resumed through the state.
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
                // Content whose id differs from the header's message id is reported and dropped.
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
                if (fragment.messageContent != null) {
                    fragment.viewModel.onSenderLoaded(fragment.getMessageContent()
                            .getFrom());
                }
                fragment.mailViewListener.onMessageOpened(fragment.headerInfo.getMailMessageId());
                fragment.toggleButton.setEnabled(true);
                fragment.sendFastReply();
                // Plates are applied, then the state moves on to RENDERED.
                MutationKt.applyAll(fragment.createMutations());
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
         * Applies at once when resumed, else parks the state for onResume.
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

        /**
         * A recreated view that already has content applies LOADED_CONTENT_OK again.
         */
        public void onViewCreated(MailViewFragment fragment) {
            fragment.observeHeader();
            fragment.dataManager.registerObserver(fragment.moneyAttachmentsObserver);
            if (fragment.messageContent != null) {
                fragment.applyState(MailViewFragment.State.LOADED_CONTENT_OK);
            }
            fragment.refreshIfListenerReady();
        }

        public void onResume(MailViewFragment fragment) {
            fragment.loadActions();
            fragment.setupToolbarAnimator();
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

            // Point where the middle of the smart reply comes into view: the max scroll minus the
            // distance from that middle to the footer end. Example: max 3000, footer 600, middle
            // 260 gives 3000 - 340 = 2660.
            private int computeSmartReplyScroll(int containerMaxScroll, MailViewFragment fragment) {
                return containerMaxScroll - (fragment.footerConfiguration.getFooterView().getHeight() - fragment.getSmartReplyCenter());
            }

            @Override
            public void sendEventIfNeeded(int webViewScroll, int containerMaxScroll, MailViewFragment fragment) {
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

    /**
     * Loads formatted HTML and AMP content for a header through the access framework. Results are
     * wrapped in serializable runnables handed to handleAction, which runs them against the owner.
     */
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
            getDataManagerOrThrow().loadMessage(holder, mHeaderInfo, RequestInitiator.MANUAL, this,
                    SelectMailContent.ContentType.FORMATTED_HTML, SelectMailContent.ContentType.AMP
            );
            handleAction(new OnGetMessageStartedPending());
        }

        /**
         * With the password dialog asked for, the base class handles the denial; otherwise the
         * owner is told and the event is marked logically complete.
         */
        @Override
        public void onFolderAccessDenied(AccessCallBack callback, MailBoxFolder folder) {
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
            return fragment instanceof GetMessageEventCallback? (GetMessageEventCallback) fragment : new GetMessageEventCallbackStub();
        }

        /**
         * Results are passed on only when the event is logically complete.
         */
        private DataManager.OnGetMessageCompleteListener createCompleteListener() {
            return new DataManager.OnGetMessageCompleteListener() {
                @Override
                public void onError(boolean isRetryPossible) {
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
                // Success and error end the event; started and access-denied do not.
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

    /**
     * Web client for the print page. It holds the fragment weakly, keeps every URL inside, serves
     * the print logo from assets and hands the print adapter to the fragment when the page
     * finishes.
     */
    private static class PdfPrintWebViewClient extends WebViewClient {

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

            fragment.setPrintAdapter(view.createPrintDocumentAdapter());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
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

    /**
     * A null attach means save all attachments.
     */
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

    @Override
    public void onGetMessageStarted() {
        onLoadingStarted();
    }

    @Override
    public void onGetMessageSuccess(MailMessageContent content, @Nullable BannersContent topBannersContent, @Nullable BannersContent bottomBannersContent) {
        onContentWithBanners(content, topBannersContent, bottomBannersContent);
    }

    @Override
    public void onGetMessageError(boolean isRetryPossible) {
        onLoadFailed(isRetryPossible);
    }

    @Override
    public void onMessageFolderAccessDenied() {
        onAccessDenied();
    }

    private List<String> getMailIds() {
        return Collections.singletonList(getMailMessageId());
    }

    /** Makes the mail view's view model bound to this fragment; other view models the default way. */
    @Override
    public ViewModelProvider.Factory getViewModelFactory(Activity activity) {
        // Builds the mail view model with this fragment; every other class goes through the
        // default factory.
        final Application app = activity.getApplication();
        return new ViewModelProvider.AndroidViewModelFactory(app) {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass == MailViewViewModel.class) {
                    return modelClass.cast(new MailViewViewModel(app, MailViewFragment.this));
                }
                return super.create(modelClass);
            }
        };
    }

    /**
     * Case-insensitive "mailto:" prefix on a type-7 hit.
     */
    private static boolean isMailtoLink(String extra, int type) {
        return extra != null && type == 7 && extra.toLowerCase(Locale.ROOT).startsWith("mailto:");
    }

    /** Adding the sender is offered only when the device has a contacts app. */
    private boolean isAddContactAvailable() {
        return isContactIntentAvailable();
    }

    /**
     * Clears the cached meta contact together with the content.
     */
    private void updateContent(@Nullable MailMessageContent content) {
        messageContent = content;
        metaContact = null;
    }

    private void hideMailContent() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
        if (attachCounterView != null) {
            attachCounterView.setVisibility(View.GONE);
        }
    }

    private void showInitializationError() {
        onInitializationError();
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void onWebViewError() {
        showInitializationError();
    }

    private void onWebViewInitFailed() {
        showInitializationError();
    }

    private void onMessageLeave(long duration) {
        LOG.d("Message " + getMailMessageId() + " left after " + duration + " ms");
        resetReadDurability();
    }

    /** Loads the message through the access framework, asking for the folder password if it was asked for. */
    private void reload() {
        if (headerInfo != null && isAdded()) {
            // Through the component, so the event is detached when this fragment goes.
            getAccessorComponent().execute(new GetMessageEvent(this, headerInfo, viewModel.isPasswordDialogRequested()));
        }
    }

    /**
     * Hides the error, shows loading and reloads.
     */
    private void retry() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        applyState(State.LOADING_CONTENT);
        reload();
    }

    /**
     * Drops the content, so the load starts clean.
     */
    private void refresh() {
        updateContent(null);
        reload();
    }

    /**
     * Only the current message refreshes its top banner.
     */
    private void refreshIfListenerReady() {
        if (mailViewListener != null && headerInfo != null && mailViewListener.isCurrentMessage(headerInfo.getMailMessageId())) {
            refreshTopAdBanner();
        }
    }

    /**
     * Plate mutations run again only with content; the menu is rebuilt in any case.
     */
    private void updatePlates() {
        if (getMessageContent() != null) {
            MutationKt.applyAll(createMutations());
        }
        updateMenuResolution();
    }

    /**
     * Removes the notice and builds it again from the current header.
     */
    private void refreshCategoryDialog() {
        View notice = getChangeCategoryNotice();
        noticeContainer.removeView(notice);
        updateCategoryView();
    }

    /** A blocked form submission is reported to the reader instead of leaving the letter. */
    private void handleSubmit() {
        showError(getString(R.string.form_submit_blocked));
    }

    /**
     * Shares every collected attach; without content nothing happens.
     */
    private void shareAllAttachments() {
        if (messageContent != null) {
            viewModel.shareAttachments(new ArrayList<>(collectAttachments()), messageContent.getId(), messageContent.getFrom());
        }
    }

    /** Results carrying a folder change (a move from another screen) refresh the header. */
    private void processResultData(@Nullable Intent data) {
        if (data != null && data.hasExtra("folder_id") && headerInfo != null) {
            updateHeader();
        }
    }

    /**
     * The AMP callback is passed only in AMP mode.
     */
    private void setupWebView(MailWebView mailWebView, MailMessageContent content, MessageContentInlineAttachProvider provider,
            MailWebViewClient.AMPCallback ampCallback) {
        mailWebView.setWebViewClient(new MailWebViewClient(provider, ampMode ? ampCallback : null));
    }
}
