/*
 * Puts one Google ad into a mail's footer holder and reports what happens to it. bind stores the
 * holder and, under the ON_BIND strategy, starts the request at once. Otherwise the request waits
 * until the scroll code calls ImpressionHandler.checkImpression while the footer is on screen. The
 * AdListener set in request updates loaded, shows or hides the holder's view, and reports to
 * analytics and the tracker. The outer binder and the inner handler share holder and the flags
 * requested, loaded and reported, and each flag is only ever set to true.
 */
package ru.pelraro.ads.ui.message;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.List;

import ru.pelraro.ads.model.AdProviderType;
import ru.pelraro.ads.model.entity.AdProviderEntity;
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider;
import ru.pelraro.ui.fragments.adapter.AdsLoaderStrategyResolver;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.AdAnalyticsImpl;

/**
 * Puts the Google banner of a read mail into its holder: the first Google provider's placement is
 * requested with the user's segment and the targeting keys, now or once the banner comes into
 * view; loads, failures, clicks and the first impression are reported.
 */
public class GoogleMessageBannerBinder {

    private final String segment;
    private final List<AdProviderEntity> providers;
    private final AdAnalyticsImpl analytics;
    private final GoogleSettingsProvider settingsProvider;
    private final AdsLoaderStrategyResolver.Strategy strategy;
    private final MessageBannerActionTracker tracker;
    private final ImpressionHandler impressionHandler = new ImpressionHandler();
    private MessageBannerHolder holder;
    /**
     * Set before loadAd, so request loads at most once per binder, whether bind or the impression
     * handler calls it.
     */
    private boolean requested;
    /**
     * Set only by onAdLoaded. It switches which view checkImpression tests, and it is needed
     * before "Shown" can be reported.
     */
    private boolean loaded;

    public GoogleMessageBannerBinder(String segment, List<AdProviderEntity> providers, AdAnalyticsImpl analytics,
                                     GoogleSettingsProvider settingsProvider, AdsLoaderStrategyResolver.Strategy strategy,
                                     MessageBannerActionTracker tracker) {
        this.segment = segment;
        this.providers = providers;
        this.analytics = analytics;
        this.settingsProvider = settingsProvider;
        this.strategy = strategy;
        this.tracker = tracker;
    }

    /**
     * getBanner reads the holder, so bind must come first; before that, holder is null and
     * getBanner throws NullPointerException.
     */
    public void bind(MessageBannerHolder holder) {
        this.holder = holder;
        if (strategy == AdsLoaderStrategyResolver.Strategy.ON_BIND) {
            request();
        }
    }

    public AdView getBanner() {
        return holder.getAdView();
    }

    public ImpressionHandler getImpressionHandler() {
        return impressionHandler;
    }

    /**
     * Any provider type whose name begins with GOOGLE's name matches, not only GOOGLE itself; the
     * first such provider in list order wins. When none matches, the result is null, and request
     * then does nothing.
     */
    private String getPlacementId() {
        for (AdProviderEntity provider : providers) {
            if (provider.getType().name().startsWith(AdProviderType.GOOGLE.name())) {
                return provider.getPlacementId();
            }
        }
        return null;
    }

    private void request() {
        String placementId = getPlacementId();
        // An early return leaves requested false, so a later call checks all three conditions
        // again.
        if (requested || holder == null || placementId == null) {
            return;
        }
        requested = true;
        AdRequest.Builder request = new AdRequest.Builder();
        if (segment != null) {
            request.addCustomTargeting("segment", segment);
        }
        // Each element is cast to Pair. Both halves go through String.valueOf, so a null key or
        // value is sent as the text "null".
        for (Object param : settingsProvider.getAdParams()) {
            Pair<?, ?> pair = (Pair<?, ?>) param;
            request.addCustomTargeting(String.valueOf(pair.first), String.valueOf(pair.second));
        }
        AdView adView = holder.getAdView();
        adView.setAdUnitId(placementId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // loaded is set before checkImpression, so the handler tests the banner view
                // itself and can report its first showing when it is already in view.
                loaded = true;
                holder.getView().setVisibility(View.VISIBLE);
                analytics.onEvent("Loaded", placementId);
                impressionHandler.checkImpression();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // loaded stays false after a failure, so this binder never reports "Shown".
                holder.getView().setVisibility(View.GONE);
                analytics.onEvent("Error_" + error.getCode(), placementId);
                tracker.onError();
            }

            @Override
            public void onAdClicked() {
                analytics.onEvent("Click", placementId);
                tracker.onOpen();
            }
        });
        adView.loadAd(request.build());
    }

    /**
     * Checked as the mail scrolls: requests a waiting banner once its place is on screen, and
     * reports the first time a loaded banner is seen.
     */
    public class ImpressionHandler {

        private boolean reported;

        public void checkImpression() {
            // a banner waiting for its ad is gone: its place, the footer section that holds it, is checked
            if (holder == null || !(loaded ? holder.getView() : (View) holder.getView().getParent()).getGlobalVisibleRect(new Rect())) {
                return;
            }
            // request ignores the call once requested is set, so calling it on every visible check
            // still loads only once.
            request();
            // reported limits "Shown" and tracker.onShow to the first visible check after the
            // load.
            if (loaded && !reported) {
                reported = true;
                analytics.onEvent("Shown", getPlacementId());
                tracker.onShow();
            }
        }
    }
}
