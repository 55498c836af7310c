/*
 * Runs one banner's ad request across the banner's provider list. Binding a holder either shows an
 * ad that has already loaded, or hides the row's content and calls request(). When a provider
 * fails, the banner moves to its next provider, the switch listener is told, and request() runs
 * again, until one provider loads or none is left. The flags requesting, loaded and failed are
 * shared by every path and allow at most one load at a time. Because failed is never cleared, a
 * banner that has run out of providers is not asked again.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.util.log.Log;

/**
 * Gets a banner its ad from its providers in turn: the current provider's network is asked and,
 * when it has none, the next provider is tried; with no provider left the load has failed. Only
 * the Google network is linked (through its stand-in, which never fills); the other networks have
 * no SDK in this build, so their requests fail at once.
 */
public class BannerArbiterBinder extends AbstractBannerBinder {

    private static final Log LOG = Log.getLog(BannerArbiterBinder.class);

    private final Context context;
    private final AdLocation.Type location;
    private final AdsProviderSwitchListener switchListener;
    private final OnBannerVisibleListener visibleListener;
    /**
     * Bound to the main looper, so a failure for a network with no SDK is handled on the UI thread
     * after request() has returned, not inside it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set after construction. Every use checks it for null, so a binder without a listener still
     * loads and fails, just without telling anyone.
     */
    private OnAdLoadCompleteListener loadListener;
    /**
     * The ad view of the current Google request. It is null between providers and after destroy(),
     * which is why resume, pause and hasAd check it.
     */
    private AdView adView;
    /**
     * True from the start of one provider's request until that provider succeeds or fails. While
     * it is set, request() returns at once, so a second bind does not start a parallel load.
     */
    private boolean requesting;
    private boolean loaded;
    /**
     * Set once no provider is left and never cleared. After that, binds only hide the row's
     * content.
     */
    private boolean failed;

    public BannerArbiterBinder(Context context, Activity activity, AdvertisingBanner banner, AdLocation.Type location,
                               AdsProviderSwitchListener switchListener, OnBannerVisibleListener visibleListener,
                               boolean newStyleEnabled) {
        super(banner);
        // When an Activity is given, it is used as the ad view's context. The plain context is
        // used only when activity is null.
        this.context = activity != null ? activity : context;
        this.location = location;
        this.switchListener = switchListener;
        this.visibleListener = visibleListener;
    }

    public void setOnAdLoadCompleteListener(OnAdLoadCompleteListener loadListener) {
        this.loadListener = loadListener;
    }

    public BannersAdapterOld.BannerHolder getBannerHolder() {
        return getHolder();
    }

    public AdvertisingBanner getBannerContent() {
        return getBanner();
    }

    public boolean hasBanner() {
        // Needs both a loaded ad and a bound holder, while isReady needs only the ad.
        return loaded && getHolder() != null;
    }

    @Override
    protected void onBind(BannersAdapterOld.BannerHolder holder) {
        // A holder rebound after the load shows the ad at once. Otherwise its content stays hidden
        // while request() runs, and request() does nothing if a load is already in flight or the
        // banner has failed.
        if (loaded) {
            showContent(holder);
        } else {
            holder.hideContent();
            request();
        }
    }

    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public boolean hasAd() {
        return adView != null && loaded;
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the ad view. Its reference is dropped so that a
        // later resume or pause does nothing.
        super.destroy();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    private void showContent(BannersAdapterOld.BannerHolder holder) {
        // Only rows that implement BannerLoadProgressResolver can switch from progress to content.
        // For any other holder, only the visible listener is told.
        if (holder instanceof BannerLoadProgressResolver) {
            ((BannerLoadProgressResolver) holder).showContent();
        }
        visibleListener.onAdCloseClicked(holder);
    }

    private void request() {
        // The provider is whatever the banner currently points at. A null provider means the list
        // is used up, so the load ends in onFailed.
        AdsProvider provider = getCurrentProvider();
        if (requesting || failed) {
            return;
        }
        if (provider == null) {
            onFailed();
            return;
        }
        requesting = true;
        // Any provider type whose name starts with GOOGLE is served by an AdView, with the
        // placement id used as its ad unit. For example, GOOGLE_BIG takes this branch and
        // RB_SERVER does not.
        if (provider.getType() != null && provider.getType().name().startsWith("GOOGLE")) {
            adView = new AdView(context);
            adView.setAdUnitId(provider.getPlacementId());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    onLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // The listener captures provider, so the log names the provider that failed
                    // even after the banner has moved on.
                    onProviderFailed(provider + " (" + location + "): " + error.getMessage());
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            // Posted rather than called directly. The switch and the next request() therefore run
            // on a later main-loop turn, after this call has returned with requesting set. A run
            // of SDK-less providers is walked one message at a time.
            handler.post(() -> onProviderFailed("no SDK of " + provider.getType() + " in this build"));
        }
    }

    private void onLoaded() {
        // Cleared before the holder and the listener are told, so a rebind from a callback sees
        // loaded and shows the ad instead of waiting.
        requesting = false;
        loaded = true;
        // With no holder bound yet, the ad is shown at the next bind through onBind.
        if (getHolder() != null) {
            showContent(getHolder());
        }
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }

    private void onProviderFailed(String reason) {
        LOG.d("Banner ad not loaded: " + reason);
        // Must be cleared before request() is called again below, or its guard would stop the
        // retry.
        requesting = false;
        // The failed view is destroyed so that each provider gets a fresh AdView.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // The order matters. The banner moves on first, so both the switch listener and the retry
        // see the next provider. With none left, request() ends in onFailed.
        getBanner().moveToNext();
        switchListener.onAdsProviderSwitched(this);
        request();
    }

    private void onFailed() {
        // Reached at most once, because request() checks failed before it can get here. The
        // listener hears the failure and then the completion.
        failed = true;
        if (loadListener != null) {
            loadListener.onAdLoadFailed();
            loadListener.onAdCompleted();
        }
    }

    /**
     * Told after each provider failure: the banner has already moved on, and the next provider has
     * not yet been requested.
     */
    public interface AdsProviderSwitchListener {

        void onAdsProviderSwitched(BannerArbiterBinder source);
    }
}
