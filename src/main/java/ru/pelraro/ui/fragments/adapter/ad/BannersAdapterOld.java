/*
 * Shows advertising banners as rows of a swipeable quick-actions list and keeps one binder per
 * banner, which loads the banner's current ad and binds it into a view holder. setContent replaces
 * the rows with the open banners of new content, moves banners without a provider to their next
 * one, creates the binders and redraws the list. After that, callbacks from holders, binders and
 * the banner tracker send analytics and remove banners when they are closed or fail to load. The
 * banners list and binderMap are shared state that must stay in step, and a row's position is its
 * index in the list. The ItemViewType ordinal is the view type, and each constant picks both the
 * layout and the holder class from the provider type.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.my.mail.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ads.model.data.AdChoicesExtras;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingContent;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.dependencies.AdAnalyticSenderProvider;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.BannerDebugActivity;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.RelativePositionViewHolder;
import ru.pelraro.ui.fragments.adapter.ad.applovin.AppLovinNativeBannerViewHolder;
import ru.pelraro.ui.fragments.adapter.ad.facebook.FacebookBannerHolderNew;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleBannerHolderNew;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleBigBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleMultiformatHolder;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleNativeBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleVideoBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.google.web.GoogleCustomHeightWebBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.google.web.GoogleWebBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerHolderNew;
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerWebHolder;
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBigBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.rb.AvatarHolderNew;
import ru.pelraro.ui.fragments.adapter.ad.rb.NewRbServerBigBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.rb.ParallaxBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.rb.RbMtMultiformatHolder;
import ru.pelraro.ui.fragments.mailbox.BannerActionsFactory;
import ru.pelraro.ui.fragments.settings.SubscriptionsActivity;
import ru.pelraro.ui.fragments.view.AppCompatRoundedImageView;
import ru.pelraro.ui.fragments.view.quickactions.ActionsAdapter;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionView;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;
import ru.pelraro.ui.quickactions.QuickActionInfoFactory;
import ru.pelraro.ui.quickactions.QuickActionInfoProvider;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The adapter implements many listener interfaces so that it receives events itself: setup, reset
 * and edit mode from the adapter events service, provider switches from arbiter binders, lifecycle
 * calls from holders through BannerLifecycleController, and shown or tracking events from
 * AdBannerTracker.
 */
@LogConfig(logLevel = Level.D, logTag = "BannersAdapter")
public class BannersAdapterOld extends QuickActionsAdapter<BannersAdapterOld.BannerHolder> implements
        OnBannerDismissListener,
        AdapterEventsService.OnEditModeStateChangedListener,
        AdapterEventsService.OnSetupListener,
        AdapterEventsService.OnResetListener,
        AdapterEventsService.OnSetupBannerActionsFactoryListener,
        AdapterEventsService.OnSetupItemClickListener,
        AdapterEventsService.OnMailItemsAppearedListener,
        AdapterEventsService.OnActivityResumedListener,
        BannerArbiterBinder.AdsProviderSwitchListener,
        BannerLifecycleController,
        OnBannerVisibleListener,
        AdBannerTracker.BannerTrackingListener {

    private static final Log log = Log.getLog(BannersAdapterOld.class);

    /**
     * Binder callbacks for provider switches and load failures are posted here, so that list edits
     * and notify calls run on the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is the backing list, and a banner's index here is its adapter position. Only banners
     * with a zero close timestamp are added, and removal goes through deleteBanner or clearAll so
     * that the binders are released as well.
     */
    private final List<AdvertisingBanner> banners = new ArrayList<>();
    /**
     * Each banner has one binder, looked up with AdvertisingBanner equals and hashCode. Entries
     * are created lazily by getOrCreateBinder and destroyed by releaseBinder or clearAll. The map
     * object itself is also shared with DebugClickListener.
     */
    private final Map<AdvertisingBanner, AbstractBannerBinder> binderMap = new HashMap<>();
    private final QuickActionInfoProvider quickActionInfoProvider;
    /**
     * Only a weak reference is held, so createBinder may pass null to a binder once the activity
     * has been collected.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * This flag and the two that follow are read once, from the configuration at construction.
     * Later configuration changes do not reach this adapter.
     */
    private final boolean myTargetRefreshEnabled;
    private final boolean newStyleEnabled;
    private final Configuration.AdConfig.DesignConfig designConfig;
    /**
     * The flag is pushed into a binder on every getOrCreateBinder call. Edit mode clears it and
     * leaving edit mode sets it again.
     */
    private boolean itemsEnabled = true;
    private BannerActionsFactory actionsFactory;
    private OnBannerItemClickListener itemClickListener;
    private final AdAnalyticSender analyticSender;
    private final long folderId;
    @Nullable
    private BannerHolder parallaxBannerHolder;
    private final AdBannerTracker bannerTracker;
    /**
     * This is the mailbox login taken at construction, and every analytic event sent by this
     * adapter carries it.
     */
    private final String mailboxKey;

    public BannersAdapterOld(Context context, Activity activity, long folderId) {
        super(context);
        quickActionInfoProvider = new QuickActionInfoFactory(context).create();
        // Stable ids come from getItemId, which returns the current provider's id, so a switch to
        // another provider gives the row a new id.
        setHasStableIds(true);
        activityRef = new WeakReference<>(activity);
        myTargetRefreshEnabled = getConfiguration().isMyTargetRefreshEnabled();
        newStyleEnabled = getConfiguration().getAdConfig().isNewStyleEnabled();
        designConfig = getConfiguration().getAdConfig().getDesignConfig();

        analyticSender = AdAnalyticSenderProvider.get(context);
        this.folderId = folderId;
        bannerTracker = new AdBannerTracker(context, this);
        mailboxKey = MailboxContextUtil.getLogin(CommonDataManager.getInstance(context).getMailboxContext());
    }

    @Override
    public Object getItemKey(int position) {
        // The quick-actions item key reuses the stable id, so a row and its key change together
        // when the provider switches.
        return getItemId(position);
    }

    /**
     * Builds a one-line debug description for assertion reports. The banner's content appears only
     * as its hashCode, not as its full contents.
     */
    private String describeBanner(AdvertisingBanner banner) {
        return "Banner: id=" + banner.getId()
                + ", canBeClosed=" + banner.canBeClosed()
                + ", canBeClosedAlt=" + banner.canBeClosedAlt()
                + ", closeTimestamp" + banner.getCloseTimestamp()
                + ", bannersContent" + banner.getBannersContent().hashCode()
                + ", parallaxPlaces" + banner.getParallaxPlaces()
                + ", parallaxCompactPlaces" + banner.getParallaxCompatPlaces()
                + ", senderPattern" + banner.getSenderPattern();
    }

    /**
     * A close timestamp of exactly zero marks a banner as still open. For example, timestamps [0,
     * 5000, 0] keep the first and third banners. A new list is returned and the input is left as
     * it was.
     */
    private List<AdvertisingBanner> filterOpenBanners(List<AdvertisingBanner> banners) {
        List<AdvertisingBanner> openBanners = new ArrayList<>();
        for (AdvertisingBanner banner : banners) {
            if (banner.getCloseTimestamp() == 0) {
                openBanners.add(banner);
            }
        }
        return openBanners;
    }

    /**
     * A null argument throws. Content equal to what is already shown returns early without
     * rebinding. Any other content tears down every binder and builds new ones.
     */
    public void setContent(final BannersContent content) {
        if (content == null) {
            throw new IllegalArgumentException("Invalid arguments. Ads content == null");
        }
        // The comparison uses every banner in the content, closed ones included, while the list
        // holds only open ones. Content that carries a closed banner is therefore never treated as
        // unchanged.
        if (isSameContent(content)) {
            log.d("BannersContent not changed");
            return;
        }
        // Old binders must be destroyed and the parallax holder released before the list is
        // refilled. Otherwise binders for banners that were replaced would stay in binderMap.
        clearAll();


        // The content's list is copied, so filtering works on a snapshot and the content's own
        // list is not changed.
        List<AdvertisingBanner> contentBanners = new ArrayList<>(content.getBanners());
        List<AdvertisingBanner> openBanners = filterOpenBanners(contentBanners);
        getBanners().addAll(openBanners);

        // Providers are advanced before binders are created. Each binder, and later
        // getItemViewType and getItemId, then see a current provider rather than null.
        advanceEmptyProviders();
        createBinders();

        notifyDataSetChanged();

        // A new evaluator is made for each call, so its contentPresent flag never carries over
        // from earlier content. The bad-ad event is sent only when abort() returns false.
        LogEvaluator<AdvertisingContent> logEvaluator = new InsertBannersLogEvaluator();
        String log = logEvaluator.evaluate(content);
        if (!logEvaluator.abort()) {
            MailAppDependencies.analytics(getContext()).badAdError(log);
        }
    }

    /**
     * Binders are created eagerly for every banner. getOrCreateBinder reuses any binder that
     * already exists and also applies the current enabled flag.
     */
    private void createBinders() {
        for (AdvertisingBanner banner : banners) {
            getOrCreateBinder(banner);
        }
    }

    /**
     * Баннеры без текущего провайдера переключаются на следующий
     */
    private void advanceEmptyProviders() {
        // moveToNext is called once per banner here, and only for a banner whose current provider
        // is null.
        for (final AdvertisingBanner banner : banners) {
            if (banner.getCurrentProvider() == null) {
                banner.moveToNext();
            }
        }
    }

    /**
     * A position captured before a posted runnable runs may be out of range by then. For example,
     * position 3 is captured, the list shrinks to three banners, and the update is dropped.
     */
    private void notifyItemChangedSafely(int position) {
        if (position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    @Override
    public void onClear() {
        // Clears banners and binders and then redraws the whole list.
        clear();
    }

    @Override
    public void onMailItemsAppeared() {
        log.d("OnMailItemsAppeared");
        // Rebinds every row. The banner list and the binders are not changed.
        notifyDataSetChanged();
    }

    @Override
    public void onAdsProviderSwitched(final BannerArbiterBinder source) {
        // The position is computed at once, so a banner that is no longer in the list is reported
        // and throws here. Only the notify is deferred to the main thread, and there the row
        // rebinds with the view type and id of the new provider.
        final int position = getBannerPosition(source.getBanner());
        mainHandler.post(() -> notifyItemChangedSafely(position));
    }

    @Override
    public void onActivityResumed() {
        // The MY_TARGET binders are rebuilt on resume only when the configuration enabled refresh
        // at construction.
        if (myTargetRefreshEnabled) {
            refreshMyTargetBinders();
        }
    }

    private void openSubscriptions(AdvertisingBanner item) {
        // The analytic index is the banner's list index, which is -1 when the banner has already
        // been removed. The event is sent before the activity starts.
        analyticSender.sendBannerEvent(AdAnalyticSender.AnalyticEvent.GO_SUBSCRIBE, item, mailboxKey, getBanners().indexOf(item), folderId);
        Intent i = new Intent(getContext(), SubscriptionsActivity.class);
        getContext().startActivity(i);
    }

    /**
     * Only the MY_TARGET, MY_TARGET_BIG and MY_TARGET_MULTIFORMAT providers are refreshed. For
     * each one, the old binder is detached, a new binder replaces it in the map, and the row is
     * redrawn so that the new binder binds it.
     */
    private void refreshMyTargetBinders() {
        for (AdvertisingBanner banner : getBanners()) {
            AdsProvider.Type type = banner.getCurrentProvider().getType();
            if (type == AdsProvider.Type.MY_TARGET ||
                    type == AdsProvider.Type.MY_TARGET_BIG ||
                    type == AdsProvider.Type.MY_TARGET_MULTIFORMAT) {
                int position = getBannerPosition(banner);
                binderMap.get(banner).onViewDetached();
                binderMap.put(banner, createBinder(banner));
                notifyItemChanged(position);
            }
        }
    }

    /**
     * The report joins the descriptions of all current banners, so it shows what was in the list
     * when the missing banner was looked up. It also carries the banner's provider and the current
     * thread.
     */
    private void reportMissingBanner(AdvertisingBanner banner, Exception exception) {
        StringBuilder stringBuilder = new StringBuilder();
        List<AdvertisingBanner> banners = getBanners();
        for (AdvertisingBanner existing : banners) {
            stringBuilder.append(describeBanner(existing));
        }
        Assertions
                .from(getContext())
                .reportError("Banner doesn't exist in current banners", exception,
                        Descriptions.combine(
                                Descriptions.of(describeBanner(banner)),
                                Descriptions.of(stringBuilder.toString()),
                                Descriptions.of(banner.getCurrentProvider()),
                                Descriptions.of(Thread.currentThread())
                        ));
    }

    /**
     * The report lists debug info from every binder in the map, for comparison with the banner
     * that had no binder.
     */
    private void reportMissingBinder(AdvertisingBanner banner) {
        StringBuilder stringBuilder = new StringBuilder();
        for (AbstractBannerBinder binder : binderMap.values()) {
            stringBuilder.append(binder.getDebugInfo());
        }
        Assertions.withTag(getContext(), "BannerBinderAssertion")
                .report("BannerBinder does not exist in mBannerBinderMap",
                        Descriptions.combine(
                                Descriptions.of(banner.toStringForAsserter()),
                                Descriptions.of(stringBuilder.toString())
                        ));
    }

    /**
     * A missing binder counts as not ready and is reported, so buildActions leaves out the close
     * action for that banner.
     */
    private boolean isBinderReady(AdvertisingBanner banner) {
        AbstractBannerBinder binder = findBinder(banner);
        if (binder != null) {
            return binder.isReady();
        }
        reportMissingBinder(banner);
        return false;
    }

    @Keep
    private void rememberParallaxBanner(BannerHolder holder) {
        // Holders that are not parallax holders are ignored. Binding the same parallax holder
        // again does nothing. A different parallax holder first releases the old one.
        if (holder instanceof ParallaxBannerHolder) {
            if (holder != parallaxBannerHolder) {
                releaseParallaxBanner();
                parallaxBannerHolder = holder;
            }
        }
    }

    private void clearAll() {
        log.d("clear");
        // The parallax holder must be released first. That release looks up the binder for the
        // holder's banner, and after binderMap.clear() the lookup would make a new binder instead
        // of using the existing one.
        releaseParallaxBanner();
        banners.clear();

        for (AbstractBannerBinder binder : binderMap.values()) {
            binder.destroy();
        }

        binderMap.clear();
    }

    private void releaseParallaxBanner() {
        if (parallaxBannerHolder != null) {
            // getOrCreateBinder creates a binder for this banner if the map has none, and the
            // holder is released through that binder.
            getOrCreateBinder(parallaxBannerHolder.banner).releaseHolder(parallaxBannerHolder);
            parallaxBannerHolder = null;
        }
    }

    public void clear() {
        clearAll();
        // This is the public form of clearAll, and it also tells the list that all rows have
        // changed.
        notifyDataSetChanged();
    }

    public void unbindBanner(int bannerPosition) {
        // The position must be in range, because getBanner indexes the list directly and throws
        // otherwise.
        getOrCreateBinder(getBanner(bannerPosition)).unbind();
    }

    /**
     * The debug action comes first when debug is enabled. The close action follows only for a
     * closable banner whose binder is ready. Both labels are hidden for MY_TARGET_WEB providers.
     * actionsFactory must be set before the actions of a closable, ready banner are built.
     */
    private List<ActionHolder> buildActions(int position) {
        List<ActionHolder> actions = new ArrayList<>();
        AdvertisingBanner banner = getBanner(position);
        boolean isMyTargetWeb = banner.getCurrentProvider() != null && banner.getCurrentProvider().getType() == AdsProvider.Type.MY_TARGET_WEB;
        if (BannerDebugActivity.isDebugEnabled()) {
            ActionHolder action = new ActionHolder(quickActionInfoProvider.getDebugAction(), createDebugClickListener(banner));
            action.setLabelHidden(isMyTargetWeb);
            actions.add(action);
        }
        if (banner.canBeClosed()) {
            if (isBinderReady(banner)) {
                View.OnClickListener listener = actionsFactory.createBannerClickListener(banner);
                ActionHolder action = new ActionHolder(quickActionInfoProvider.getCloseAction(), listener);
                action.setLabelHidden(isMyTargetWeb);
                actions.add(action);
            }
        }
        return actions;
    }

    @NonNull
    private View.OnClickListener createDebugClickListener(AdvertisingBanner currentBanner) {
        // The live binderMap is passed rather than one binder, so the binder is looked up when the
        // click happens, not when the listener is made.
        return new DebugClickListener(currentBanner, binderMap);
    }

    private AbstractBannerBinder getOrCreateBinder(AdvertisingBanner banner) {
        AbstractBannerBinder binder = binderMap.get(banner);
        if (binder == null) {
            binder = createBinder(banner);
            binderMap.put(banner, binder);
        }
        // The enabled flag is applied on every lookup, not only when a binder is created. This is
        // how a change of edit mode reaches binders on their next bind, attach or detach.
        binder.setEnabled(isItemsEnabled());
        return binder;
    }

    private void deleteBanner(AdvertisingBanner banner) {
        // The position is taken before removal so notifyItemRemoved gets the old index. If the
        // banner is not found, getBannerPosition reports it and throws, and the exception is
        // logged here with the list left unchanged.
        try {
            int position = getBannerPosition(banner);
            getBanners().remove(banner);
            releaseBinder(banner);
            notifyItemRemoved(position);
        } catch (Exception exc) {
            log.e("Can't deleteBanner " + " banners size " + getBanners().size() + " thread " + Thread.currentThread(), exc);
        }
    }

    private void releaseBinder(AdvertisingBanner banner) {
        // Nothing happens when no binder exists. Otherwise the binder is destroyed before its
        // entry is removed.
        AbstractBannerBinder binder = binderMap.get(banner);
        if (binder != null) {
            binder.destroy();
            binderMap.remove(banner);
        }
    }

    /**
     * The lookup uses indexOf, which relies on equals. A banner that is missing is reported with
     * the full list contents and then throws IllegalStateException instead of returning -1.
     */
    public int getBannerPosition(final AdvertisingBanner banner) {
        int index = getBanners().indexOf(banner);
        if (index == -1) {
            final IllegalStateException exception = new IllegalStateException("Banner : " + banner + " doesn't exist in  current dataSet ");
            reportMissingBanner(banner, exception);
            throw exception;
        }
        return index;
    }

    @Override
    public void onViewRecycled(BannerHolder holder) {
        super.onViewRecycled(holder);
        // Data stored in the holder's bundle belongs to one binding and is dropped when the view
        // is recycled.
        holder.clearBundle();
    }

    @Override
    public void onBannerClose(AdvertisingBanner item) {
        // The event is sent before deleteBanner so the index still shows where the banner was in
        // the list.
        analyticSender.sendBannerEvent(AdAnalyticSender.AnalyticEvent.CLOSE, item, mailboxKey, getBanners().indexOf(item), folderId);
        deleteBanner(item);
    }

    @Override
    public void onBannerCloseAlt(final AdvertisingBanner banner) {
        // The banner is deleted from the list first. The ads manager is then told to close its
        // location and provider, which are still read from the banner object after removal.
        analyticSender.sendBannerEvent(AdAnalyticSender.AnalyticEvent.CLOSE_ALT, banner, mailboxKey, getBanners().indexOf(banner), folderId);
        deleteBanner(banner);
        getAdsManager()
                .withLocation(banner.getBannersContent().getLocation().getType())
                .withProvider(banner.getCurrentProvider())
                .close()
                .execute();
    }

    @Override
    public void onBannerSwiped(AdvertisingBanner banner) {
        // Only analytics happen here. The banner stays in the list.
        analyticSender.sendBannerEvent(AdAnalyticSender.AnalyticEvent.SWIPE, banner, mailboxKey, getBanners().indexOf(banner), folderId);
    }

    @Override
    public void onBannerShown(AdvertisingBanner banner) {
        // The banner's own statistics and those of its current provider are merged into one list
        // for the shown report. The provider's statistics are skipped when there is no provider.
        List statistics = new ArrayList<>(banner.getStatistics());
        if (banner.getCurrentProvider() != null) {
            statistics.addAll(banner.getCurrentProvider().getStatistics());
        }
        getAdsManager().withStatistics(statistics).shown().execute();

        // Holder-level analytics and onShown run only when both a binder and its holder exist. The
        // shown report above is sent either way.
        AbstractBannerBinder binder = findBinder(banner);
        if (binder != null) {
            BannerHolder holder = binder.getHolder();
            if (holder != null) {
                analyticSender.sendHolderEvent(AdAnalyticSender.AnalyticEvent.SHOWN, holder, mailboxKey, folderId);
                holder.onShown();
            }
        }

    }

    @Override
    public void onBannerStartTracking(AdvertisingBanner banner) {
        // The START_TRACKING event is sent only when the banner's binder currently has a holder.
        AbstractBannerBinder binder = findBinder(banner);
        if (binder != null) {
            BannerHolder holder = binder.getHolder();
            if (holder != null) {
                analyticSender.sendHolderEvent(AdAnalyticSender.AnalyticEvent.START_TRACKING, holder, mailboxKey, folderId);
            }
        }
    }

    @Override
    public void onAdCloseClicked(@NotNull BannerHolder bannerHolder) {
        // Tracking started here stops in onViewDetachedFromWindow when the holder leaves the
        // window.
        bannerTracker.startTracking(bannerHolder);
    }

    @Override
    public void onContentLoaded(BannersContent data) {
        setContent(data);
    }

    @Nullable
    private AbstractBannerBinder findBinder(AdvertisingBanner banner) {
        return binderMap.get(banner);
    }

    private AdsManager getAdsManager() {
        return CommonDataManager.getInstance(getContext())
                .getAdsManager();
    }

    @Override
    public void onViewAttachedToWindow(BannerHolder holder) {
        // The binder is chosen from the banner stored on the holder, not from an adapter position.
        getOrCreateBinder(holder.getBanner()).onViewAttached(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BannerHolder holder) {
        // A holder with no adapter position (-1) is skipped, so tracking and the binder's detach
        // run only for holders that are still bound to a row.
        if (holder.getBindingAdapterPosition() != -1) {
            bannerTracker.stopTracking(holder.getBanner());
            getOrCreateBinder(holder.getBanner()).onViewDetached();
        }
    }

    @Override
    public void onBindViewHolder(BannerHolder viewHolder, int position) {
        // The quick-actions base binds first. The parallax holder is then remembered before the
        // binder fills the view, and the BIND event uses the row position.
        super.onBindViewHolder(viewHolder, position);
        log.d("bindView " + position);
        rememberParallaxBanner(viewHolder);
        analyticSender.sendBannerEvent(AdAnalyticSender.AnalyticEvent.BIND, getBanner(position), mailboxKey, position, folderId);
        getOrCreateBinder(getBanner(position)).bind(viewHolder);
    }

    @Override
    public ActionsAdapter createLeftActions(int position, QuickActionsRecycler quickActionsRecycler) {
        log.d("create QA ActionsAdapterImpl");
        // The actions are built again each time the left actions are requested, so they reflect
        // whether the binder is ready at that moment.
        return new ActionsAdapterImpl(buildActions(position), quickActionsRecycler);
    }

    @Override
    public int getItemViewType(int position) {
        // The current provider must be non-null, as find switches on its type. The result is an
        // enum ordinal. For example, a FACEBOOK provider maps to FACEBOOK_BANNER_NEW, whose
        // ordinal is 10.
        AdsProvider provider = getBanner(position).getCurrentProvider();
        return ItemViewType
                .find(provider.getType(), provider.getBannerType(), newStyleEnabled)
                .ordinal();
    }

    @Override
    public long getItemId(int position) {
        return banners.get(position).getCurrentProvider().getId();
    }

    @Override
    public BannerHolder createViewHolder(QuickActionView itemView, int viewType) {
        // The view type is turned back into its enum constant by ordinal, so the order of
        // ItemViewType constants must match what getItemViewType produced. The click listener is
        // taken from the field at the moment the holder is created.
        return ItemViewType
                .values()[viewType]
                .createHolder(itemView, itemClickListener, this, designConfig);
    }

    @Override
    public View createExtraView(ViewGroup parent, int viewType) {
        // The extra view uses the same layout resource as the view type's constant.
        return inflateItemView(ItemViewType.values()[viewType]);
    }

    @Override
    public int getItemCount() {
        return getBanners().size();
    }

    /**
     * Each banner gets an arbiter binder for its location type, and this adapter is passed as two
     * of its collaborators. A load failure posts removal of the banner to the main thread. A
     * successful load needs no action here.
     */
    protected AbstractBannerBinder createBinder(final AdvertisingBanner banner) {
        BannerArbiterBinder binder = new BannerArbiterBinder(getContext(), activityRef.get(), banner,
                banner.getBannersContent().getLocation().getType(), this, this, newStyleEnabled);
        OnAdLoadCompleteListener adListener = new OnAdLoadCompleteListener() {

            @Override
            public void onAdLoadFailed() {
                mainHandler.post(() -> removeLoadedBanner(banner));
            }

            @Override
            public void onAdLoaded() {

            }

            private void removeLoadedBanner(AdvertisingBanner loadedBanner) {
                // A failure that arrives after the banner was removed or cleared does nothing, so
                // a late callback cannot delete another row.
                if (!banners.contains(loadedBanner)) {
                    return;
                }
                getBannerPosition(loadedBanner);
                deleteBanner(loadedBanner);
            }
        };
        binder.setOnAdLoadCompleteListener(adListener);
        return binder;
    }

    @Override
    public void onEditModeChanged(boolean isInEditMode, boolean willNotifyDatasetChange) {
        // Edit mode disables items, and leaving it enables them again. Binders get the new flag on
        // their next getOrCreateBinder lookup.
        setItemsEnabled(!isInEditMode);
    }

    private View inflateItemView(ItemViewType viewType) {
        // The layout is inflated without a parent view.
        return LayoutInflater.from(getContext()).inflate(viewType.itemViewRes, null);
    }

    private List<AdvertisingBanner> getBanners() {
        return banners;
    }

    private boolean isSameContent(BannersContent content) {
        // The comparison is a two-way containment, so order and duplicates are ignored. For
        // example, [A, B] matches [B, A] and [A, A, B], but not [A, B, C].
        return getBanners().containsAll(content.getBanners()) && content.getBanners().containsAll(getBanners());
    }

    private Configuration getConfiguration() {
        // The configuration is read on each call, and only the constructor calls it.
        return ConfigurationRepository.from(getContext()).getConfiguration();
    }

    @Override
    public void onSetupBannerActionsFactory(BannerActionsFactory factory) {
        setActionsFactory(factory);
    }

    @Override
    public void setupItemClickListener(OnBannerItemClickListener<BannerHolder, TrackAction> clickListener) {
        setItemClickListener(clickListener);
    }

    public AdvertisingBanner getBanner(int position) {
        return banners.get(position);
    }

    /**
     * This class is static, so it holds no reference to the adapter, only to the shared binder
     * map.
     */
    private static class DebugClickListener implements View.OnClickListener {

        private final AdvertisingBanner banner;
        private final Map<AdvertisingBanner, AbstractBannerBinder> debugBinderMap;

        DebugClickListener(AdvertisingBanner banner, Map<AdvertisingBanner, AbstractBannerBinder> debugBinderMap) {
            this.banner = banner;
            this.debugBinderMap = debugBinderMap;
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            Intent intent = new Intent(v.getContext(), BannerDebugActivity.class);
            AbstractBannerBinder binder = debugBinderMap.get(banner);
            // With no binder, or a binder that has no ad, a toast is shown and the debug screen
            // does not open.
            if (binder == null || !binder.hasAd()) {
                Toast.makeText(context, "Ads not found", Toast.LENGTH_SHORT)
                        .show();
                return;
            } else {
                intent.putExtra("extra_info", binder.getDebugInfo());
            }
            context.startActivity(intent);
        }
    }

    /**
     * avatarView has no initializer because initViews runs from the BannerHolder constructor. An
     * initializer would run after that and reset the field.
     */
    public static class AvatarHolder extends StaticBannerHolder {

        public AppCompatRoundedImageView avatarView;

        public AvatarHolder(ViewGroup view,
                            OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                            final Configuration.AdConfig.DesignConfig designConfig) {
            super(view, itemClickListener, bannerLifecycleController);
            // The tint can use avatarView because the super constructor has already run initViews
            // and assigned it.
            AdsIconTinter.tint(this, avatarView, designConfig);
        }

        @Override
        public void clearBundle() {
            super.clearBundle();
            // The image is dropped on recycle so a reused row never shows the previous banner's
            // avatar.
            avatarView.setImageDrawable(null);
        }

        @Override
        protected void initViews() {
            super.initViews();
            avatarView = itemView.findViewById(com.vk.qr.R.id.checkbox);
            avatarView.applyRounding();
        }

        @Override
        public void hideContent() {
            super.hideContent();
            avatarView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void showContent() {
            super.showContent();
            avatarView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * This holder adds an image, a body container and an error text to the static holder's views.
     * All three are looked up in initViews during construction.
     */
    public abstract static class BigBannerHolder extends StaticBannerHolder {

        public ImageView adImage;
        RelativeLayout bodyContainer;
        TextView errorText;

        public BigBannerHolder(ViewGroup view, OnBannerItemClickListener<BannerHolder, TrackAction> itemClickListener, BannerLifecycleController lifecycleController) {
            super(view, itemClickListener, lifecycleController);
        }

        @Override
        protected void initViews() {
            super.initViews();
            bodyContainer = itemView.findViewById(R.id.ad_body_container);
            adImage = itemView.findViewById(R.id.ad_image);
            errorText = itemView.findViewById(com.vk.qr.R.id.error_text);
        }

        public RelativeLayout getBodyContainer() {
            return bodyContainer;
        }

        public View getAdImage() {
            return adImage;
        }

        public TextView getErrorText() {
            return errorText;
        }
    }

    /**
     * Clicks on the whole root view go to onClick, which forwards a banner-click TrackAction to
     * the item click listener.
     */
    public static class BaseBannerHolder extends BannerHolder implements BannerLoadProgressResolver {

        public View baseView;
        public TextView subjectView;
        public TextView snippetView;
        public TextView installView;
        public ProgressBar progressBar;
        public TextView progressText;
        public View closeView;
        public ViewGroup rootView;
        public TextView adLabelView;
        public TextView lawInfoView;
        /**
         * The default is false, so the close view stays hidden on showContent until
         * setCloseVisible(true) is called.
         */
        private boolean closeVisible;

        public BaseBannerHolder(final ViewGroup view, OnBannerItemClickListener<BannerHolder, TrackAction> itemClickListener, BannerLifecycleController lifecycleController) {
            super(view, itemClickListener, lifecycleController);
            view.setOnClickListener(this);
        }

        @Override
        public void onAdChoicesShown() {
            // The ad label is hidden and then set to null. After that, show and hide skip it for
            // the rest of this holder's life, including after it is recycled.
            super.onAdChoicesShown();
            if (adLabelView != null) {
                adLabelView.setVisibility(View.GONE);
                adLabelView = null;
            }
        }

        @Override
        protected void initViews() {
            // BannerHolder's initViews is empty, so super is not called here. Views that a layout
            // lacks come back null, which is why the close, label and law-info views are
            // null-checked where they are used.
            rootView = itemView.findViewById(R.id.item_root);
            baseView = itemView.findViewById(R.id.item_view_base_internal);
            subjectView = itemView.findViewById(R.id.subject);
            snippetView = itemView.findViewById(R.id.snippet);
            installView = itemView.findViewById(R.id.install);
            progressBar = itemView.findViewById(R.id.progress_bar);
            progressText = itemView.findViewById(R.id.progress_text);
            closeView = itemView.findViewById(R.id.ad_close);
            if (closeView != null) {
                closeView.setOnClickListener(this::onCloseClick);
            }
            adLabelView = itemView.findViewById(R.id.label);
            lawInfoView = itemView.findViewById(R.id.law_info_lable);
        }

        public void notifyClick() {
            // This is a null-safe form of onClick that can be used when a holder may have no click
            // listener.
            if (itemClickListener != null) {
                TrackAction trackAction = new TrackAction(getBanner().getCurrentProvider(), ActionType.ON_BANNER_CLICK);
                itemClickListener.onItemClick(this, trackAction);
            }
        }

        @Override
        public void hideContent() {
            super.hideContent();
            // While an ad loads, the progress views are shown. The content views use INVISIBLE
            // rather than GONE, so they keep their space and the row does not change height.
            progressText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            subjectView.setVisibility(View.INVISIBLE);
            snippetView.setVisibility(View.INVISIBLE);
            installView.setVisibility(View.INVISIBLE);
            if (closeView != null) {
                closeView.setVisibility(View.INVISIBLE);
            }
            if (adLabelView != null) {
                adLabelView.setVisibility(View.INVISIBLE);
            }
            if (lawInfoView != null) {
                lawInfoView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void showContent() {
            progressText.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            subjectView.setVisibility(View.VISIBLE);
            snippetView.setVisibility(View.VISIBLE);
            installView.setVisibility(View.VISIBLE);
            // The close view appears again only when setCloseVisible(true) was called. Otherwise
            // it stays as hideContent left it.
            if (closeView != null && closeVisible) {
                closeView.setVisibility(View.VISIBLE);
            }
            if (adLabelView != null) {
                adLabelView.setVisibility(View.VISIBLE);
            }
            if (lawInfoView != null) {
                lawInfoView.setVisibility(View.VISIBLE);
            }
        }

        private void onCloseClick(View v) {
            // Closing from the holder's own close view takes the alternative close path, which
            // also tells the ads manager to close the provider.
            getLifecycleController().onBannerCloseAlt(banner);
        }

        public void setCloseVisible(boolean closeVisible) {
            this.closeVisible = closeVisible;
        }
    }

    /**
     * The constructor calls the overridable initViews after adChoicesContainer is found. Subclass
     * fields set in initViews must therefore not have initializers, which would run later and
     * overwrite them.
     */
    public abstract static class BannerHolder extends QaHolder implements RelativePositionViewHolder, View.OnClickListener {

        public final OnBannerItemClickListener<BannerHolder, TrackAction> itemClickListener;
        public AdvertisingBanner banner;
        public FrameLayout adChoicesContainer;
        /**
         * This per-holder bundle is cleared in onViewRecycled, so any state put in it lasts for
         * one binding only.
         */
        private final Bundle bundle = new Bundle();
        private final BannerLifecycleController lifecycleController;
        /**
         * position and offset are set through RelativePositionViewHolder and stored as they
         * arrive.
         */
        int position;
        int offset;

        public BannerHolder(ViewGroup root, OnBannerItemClickListener<BannerHolder, TrackAction> clickListener,
                            BannerLifecycleController lifecycleController) {
            super(root);
            itemClickListener = clickListener;
            this.lifecycleController = lifecycleController;
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            initViews();
        }

        protected void initViews() {

        }

        @Override
        public void setRelativeOffset(int offset) {
            this.offset = offset;
        }

        @Override
        public void setRelativePosition(int position) {
            this.position = position;
        }

        public AdvertisingBanner getBanner() {
            return banner;
        }

        public Bundle getBundle() {
            return bundle;
        }

        public void setAdChoices(AdChoicesExtras choicesExtras, View.OnClickListener listener) {
            // The container is emptied first, so repeated calls do not stack icons. Null extras
            // leave it empty and skip the visibility change and the onAdChoicesShown hook.
            adChoicesContainer.removeAllViews();
            if (choicesExtras == null) {
                return;
            }
            Context context = itemView.getContext();

            ImageView choicesIcon = new ImageView(context);
            choicesIcon.setAdjustViewBounds(true);
            choicesIcon.setImageResource(R.drawable.ic_ad_choices);
            adChoicesContainer.addView(choicesIcon);
            adChoicesContainer.setOnClickListener(listener);
            adChoicesContainer.setVisibility(View.VISIBLE);
            onAdChoicesShown();
        }

        public void onAdChoicesShown() {

        }

        public void onShown() {

        }

        public void clearBundle() {
            bundle.clear();
        }

        @Override
        public void onSwiped() {
            // The quick-actions base handles the swipe first. The lifecycle controller then
            // records the swipe for analytics only.
            super.onSwiped();
            getLifecycleController().onBannerSwiped(banner);
        }

        /**
         * Subclasses must call super so that the ad choices container is hidden along with their
         * own views.
         */
        @CallSuper
        public void hideContent() {
            if (adChoicesContainer != null) {
                adChoicesContainer.setVisibility(View.INVISIBLE);
            }
        }


        @Override
        public void onClick(View v) {
            // itemClickListener must be non-null here. Holders keep the listener the adapter had
            // when createViewHolder ran, so setItemClickListener has to be called before holders
            // are created.
            TrackAction trackAction = new TrackAction(getBanner().getCurrentProvider(), ActionType.ON_BANNER_CLICK);
            itemClickListener.onItemClick(this, trackAction);
        }

        @Keep
        private boolean getNightModeState() {
            return DarkThemeUtils.isNightMode(getContext());
        }

        public BannerLifecycleController getLifecycleController() {
            return lifecycleController;
        }

        private AbstractBannerBinder binder;

        public AbstractBannerBinder getBinder() {
            return binder;
        }

        /**
         * The setter is package-private, and the binder stored here is returned by getBinder.
         */
        void setBinder(AbstractBannerBinder binder) {
            this.binder = binder;
        }
    }

    /**
     * Adds a native ad container and a label for native banners. While content shows, the
     * container is hidden, and only showAdView makes it visible.
     */
    public static class StaticBannerHolder extends BaseBannerHolder implements GoogleNativeBannerHolder {

        public NativeAdView adView;
        public TextView labelView;

        public StaticBannerHolder(ViewGroup root, OnBannerItemClickListener<BannerHolder, TrackAction> clickListener, BannerLifecycleController lifecycleController) {
            super(root, clickListener, lifecycleController);
        }

        @Override
        protected void initViews() {
            super.initViews();
            labelView = itemView.findViewById(R.id.google_ad_label);
            adView = itemView.findViewById(R.id.google_native_ad);
        }

        @Override
        public void showAdView() {
            if (adView != null) {
                adView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void clearAdView() {
            if (adView != null) {
                adView.setImageView(null);
                adView.setHeadlineView(null);
                adView.setBodyView(null);
                adView.setCallToActionView(null);
                adView.setIconView(null);
                adView.setStoreView(null);
                adView.setStarRatingView(null);
            }
        }

        @Override
        public ViewGroup getAdContainer() {
            return adView;
        }

        @Override
        public void hideContent() {
            super.hideContent();
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
            if (labelView != null) {
                labelView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void showContent() {
            // Unlike the base holder, this leaves adView and the label GONE after content is
            // shown. showAdView is the separate call that makes the ad view visible.
            super.showContent();
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
            if (labelView != null) {
                labelView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * evaluate always returns the same label, "Insert_In_Messages_List". It also records whether
     * the content was non-null, and abort() returns true once non-null content has been seen.
     */
    static class InsertBannersLogEvaluator implements LogEvaluator<AdvertisingContent> {

        private boolean contentPresent;

        @Override
        public String evaluate(AdvertisingContent adsContent) {
            if (adsContent != null) {
                contentPresent = true;
            }
            return "Insert_In_Messages_List";
        }

        @Override
        public boolean abort() {
            return contentPresent;
        }
    }

    private class GoToSubscriptionsAction implements View.OnClickListener {

        BannersAdapterOld adapter;
        private AdvertisingBanner banner;

        /**
         * The open quick-action item is closed first. The subscriptions screen is then opened,
         * with analytics sent while the banner is still in the list, and the banner is deleted
         * last.
         */
        @Override
        public void onClick(View v) {
            adapter.closeOpenItem();
            adapter.openSubscriptions(banner);
            adapter.deleteBanner(banner);
        }
    }

    /**
     * Each constant pairs a layout resource with a holder factory, and its ordinal is the view
     * type. Some constants share a layout, such as ad_banner_google_web for three of them, but
     * they remain separate view types because their ordinals differ.
     */
    enum ItemViewType {
        AVATAR_EXPAND_SNIPPET(R.layout.mail_list_banner_snippets_avatars) {
            @Override
            StaticBannerHolder createHolder(ViewGroup view,
                                            OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                            final Configuration.AdConfig.DesignConfig designConfig) {
                return new AvatarHolder(view, itemClickListener, bannerLifecycleController, designConfig);
            }
        },
        MY_TARGET_BIG_BANNER(R.layout.mytarget_email_list_big_banner) {
            @Override
            StaticBannerHolder createHolder(ViewGroup view,
                                            OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                            final Configuration.AdConfig.DesignConfig designConfig) {
                return new MyTargetBigBannerHolder(view, itemClickListener, bannerLifecycleController, designConfig);
            }
        },
        MY_TARGET_MULTIFORMAT_BANNER(R.layout.banner_multiformat_layout) {
            @Override
            BannerHolder createHolder(final ViewGroup view,
                                      final OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                      final Configuration.AdConfig.DesignConfig designConfig) {
                return new RbMtMultiformatHolder(view, itemClickListener, bannerLifecycleController, designConfig);
            }
        },
        RB_SERVER_BIG_BANNER(R.layout.new_big_banner) {
            @Override
            StaticBannerHolder createHolder(ViewGroup view,
                                            OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                            final Configuration.AdConfig.DesignConfig designConfig) {
                return new NewRbServerBigBannerHolder(view, itemClickListener, bannerLifecycleController, designConfig);
            }
        },
        RB_MULTIFORMAT_BANNER(R.layout.banner_multiformat_layout) {
            @Override
            BannerHolder createHolder(final ViewGroup view,
                                      final OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                      final Configuration.AdConfig.DesignConfig designConfig) {
                return new RbMtMultiformatHolder(view, itemClickListener, bannerLifecycleController, designConfig);
            }
        },
        GOOGLE_MULTIFORMAT_BANNER(R.layout.google_multiformat_layout) {
            @Override
            BannerHolder createHolder(final ViewGroup convertView,
                                      final OnBannerItemClickListener clickListener, BannerLifecycleController lifecycleController,
                                      final Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleMultiformatHolder(convertView, clickListener, lifecycleController, designConfig);
            }
        },
        RB_SERVER_PARALLAX_BANNER(R.layout.parallax_email_list_banner) {
            @Override
            BannerHolder createHolder(ViewGroup view,
                                      OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                      final Configuration.AdConfig.DesignConfig designConfig) {
                return new ParallaxBannerHolder(view, itemClickListener, bannerLifecycleController);
            }
        },
        GOOGLE_BIG_BANNER(R.layout.google_email_list_big_banner) {
            @Override
            StaticBannerHolder createHolder(ViewGroup view,
                                            OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                            final Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleBigBannerHolder(view, itemClickListener, bannerLifecycleController, designConfig);
            }
        },
        MY_TARGET_BANNER_NEW(R.layout.ad_banner_mytarget) {
            @Override
            BaseBannerHolder createHolder(ViewGroup view,
                                          OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                          final Configuration.AdConfig.DesignConfig designConfig) {
                return new MyTargetBannerHolderNew(view, itemClickListener, bannerLifecycleController, designConfig);
            }
        },
        GOOGLE_BANNER_NEW(R.layout.ad_banner_google) {
            @Override
            BaseBannerHolder createHolder(ViewGroup view,
                                          OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                          final Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleBannerHolderNew(view, itemClickListener, bannerLifecycleController, designConfig);
            }
        },
        FACEBOOK_BANNER_NEW(R.layout.item_banner_facebook_old) {
            @Override
            BaseBannerHolder createHolder(ViewGroup view,
                                          OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                          final Configuration.AdConfig.DesignConfig designConfig) {
                return new FacebookBannerHolderNew(view, itemClickListener, bannerLifecycleController, designConfig);
            }
        },
        AVATAR_EXPAND_SNIPPET_NEW(R.layout.ad_banner_google) {
            @Override
            BaseBannerHolder createHolder(ViewGroup view,
                                          OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                          final Configuration.AdConfig.DesignConfig designConfig) {
                return new AvatarHolderNew(view, itemClickListener, bannerLifecycleController, designConfig);
            }
        },
        MY_TARGET_BANNER_WEB(R.layout.ad_banner_mytarget_web) {
            @Override
            BannerHolder createHolder(ViewGroup view,
                                      OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                      final Configuration.AdConfig.DesignConfig designConfig) {
                return new MyTargetBannerWebHolder(view, itemClickListener, bannerLifecycleController);
            }
        },
        GOOGLE_BANNER_WEB_50(R.layout.ad_banner_google_web) {
            @Override
            BannerHolder createHolder(ViewGroup view,
                                      OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                      final Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleWebBannerHolder(view, itemClickListener, bannerLifecycleController);
            }
        },
        GOOGLE_BANNER_WEB_NATIVE(R.layout.ad_banner_google_web) {
            @Override
            BannerHolder createHolder(ViewGroup view,
                                      OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                      final Configuration.AdConfig.DesignConfig designConfig) {
                // The same custom-height holder class serves this constant and
                // GOOGLE_BANNER_WEB_250, with 112.0F here and 250.0F there as the height argument.
                return new GoogleCustomHeightWebBannerHolder(view, itemClickListener, bannerLifecycleController, 112.0F);
            }
        },
        GOOGLE_BANNER_WEB_250(R.layout.ad_banner_google_web) {
            @Override
            BannerHolder createHolder(ViewGroup view,
                                      OnBannerItemClickListener itemClickListener, BannerLifecycleController bannerLifecycleController,
                                      final Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleCustomHeightWebBannerHolder(view, itemClickListener, bannerLifecycleController, 250.0F);
            }
        },
        GOOGLE_VIDEO(R.layout.ad_banner_google_video) {
            @Override
            BannerHolder createHolder(ViewGroup view,
                                      OnBannerItemClickListener itemClickListener,
                                      BannerLifecycleController bannerLifecycleController,
                                      Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleVideoBannerHolder(view, itemClickListener, bannerLifecycleController);
            }
        },
        APPLOVIN_BANNER_NATIVE(R.layout.ad_banner_applovin_native_root) {
            @Override
            BannerHolder createHolder(ViewGroup view,
                                      OnBannerItemClickListener itemClickListener,
                                      BannerLifecycleController bannerLifecycleController,
                                      Configuration.AdConfig.DesignConfig designConfig) {
                return new AppLovinNativeBannerViewHolder(view, itemClickListener, bannerLifecycleController, designConfig);
            }
        };

        public final int itemViewRes;

        /**
         * Maps a provider type to a view type, and type must be non-null because it is switched
         * on. For example, RB_SERVER with a PARALLAX banner type gives RB_SERVER_PARALLAX_BANNER.
         * RB_SERVER otherwise gives AVATAR_EXPAND_SNIPPET_NEW when new style is on.
         */
        public static ItemViewType find(AdsProvider.Type type, AdsProvider.BannerType bannerType,
                                        boolean isNewStyleEnabled) {
            switch (type) {
                case MY_TARGET_BIG:
                    return MY_TARGET_BIG_BANNER;
                case MY_TARGET_MULTIFORMAT:
                    return MY_TARGET_MULTIFORMAT_BANNER;
                case RB_SERVER_BIG:
                    return RB_SERVER_BIG_BANNER;
                case RB_SERVER_MULTIFORMAT:
                    return RB_MULTIFORMAT_BANNER;

                case GOOGLE_BIG:
                    return GOOGLE_BIG_BANNER;
                case GOOGLE_MULTIFORMAT:
                    return GOOGLE_MULTIFORMAT_BANNER;

                case GOOGLE_X_NATIVE:
                    return GOOGLE_BANNER_WEB_NATIVE;

                case GOOGLE_X_50:
                    return GOOGLE_BANNER_WEB_50;
                case GOOGLE_X_250:
                    return GOOGLE_BANNER_WEB_250;
                case GOOGLE_VIDEO:
                    return GOOGLE_VIDEO;
                case FACEBOOK:
                    return FACEBOOK_BANNER_NEW;
                case MY_TARGET_WEB:
                    return MY_TARGET_BANNER_WEB;
                case MY_TARGET:
                    return MY_TARGET_BANNER_NEW;
                case APPLOVIN_NATIVE:
                    return APPLOVIN_BANNER_NATIVE;
                // This case has no break. When it returns nothing, control leaves the switch and
                // reaches the final return.
                case RB_SERVER:
                    if (bannerType == AdsProvider.BannerType.PARALLAX) {
                        return RB_SERVER_PARALLAX_BANNER;
                    } else if (isNewStyleEnabled) {
                        return AVATAR_EXPAND_SNIPPET_NEW;
                    }
            }

            // Types without a case of their own, and RB_SERVER in old style, end here. For
            // example, GOOGLE with new style gives GOOGLE_BANNER_NEW, while GOOGLE in old style,
            // or RB_SERVER that is not parallax in old style, gives AVATAR_EXPAND_SNIPPET.
            return (isNewStyleEnabled && type == AdsProvider.Type.GOOGLE) ? GOOGLE_BANNER_NEW : AVATAR_EXPAND_SNIPPET;
        }

        ItemViewType(@LayoutRes int layout) {
            itemViewRes = layout;
        }

        /**
         * Some factories ignore designConfig and pass only the view, the listener and the
         * lifecycle controller to their holder.
         */
        abstract BannerHolder createHolder(ViewGroup view,
                                           OnBannerItemClickListener itemClickListener, BannerLifecycleController lifecycleController,
                                           Configuration.AdConfig.DesignConfig designConfig);
    }

    public void setActionsFactory(BannerActionsFactory actionsFactory) {
        this.actionsFactory = actionsFactory;
    }

    /**
     * Holders that already exist keep the listener they were given when created. Only holders
     * created later get the new one.
     */
    public void setItemClickListener(OnBannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemsEnabled(boolean itemsEnabled) {
        // This does not notify the list. The new flag reaches binders the next time
        // getOrCreateBinder looks them up.
        this.itemsEnabled = itemsEnabled;
    }

    public boolean isItemsEnabled() {
        return itemsEnabled;
    }
}
