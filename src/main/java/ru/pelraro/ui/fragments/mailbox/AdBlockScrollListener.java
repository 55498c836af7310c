/*
 * Reports an ad banner as shown, at most once, when at least half of it is on screen. Each scroll
 * event and each ad load measures the banner through the subclass's updateBannerRect. While still
 * listening, it sends a shown event for the location and the current provider. After that report,
 * or once the arbiter says the ad is complete, the state returned to the scroll registry becomes
 * COMPLETED.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.graphics.RectF;

import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.ScrollRegistry;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.adapter.ad.BannerArbiterBinder;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;

abstract class AdBlockScrollListener implements ScrollRegistry.OnScrollListener, OnAdLoadCompleteListener {
    private final RectF bannerRect = new RectF();
    /**
     * Starts out listening; code here only ever moves it to COMPLETED, never back.
     */
    private ScrollRegistry.ListenerState listenerState = ScrollRegistry.ListenerState.LISTENING;
    private final DataManager dataManager;
    private final AdLocation.Type locationType;
    private final BannerArbiterBinder arbiter;

    AdBlockScrollListener(Context context, AdLocation.Type locationType, BannerArbiterBinder arbiter) {
        this.locationType = locationType;
        this.arbiter = arbiter;
        arbiter.setOnAdLoadCompleteListener(this);
        dataManager = CommonDataManager.getInstance(context);
    }

    private void reportAdIfVisible() {
        BannersAdapterOld.BannerHolder holder = arbiter.getBannerHolder();
        if (holder != null) {
            updateBannerRect(holder, bannerRect);
            if (isListening()) {
                if (isBannerVisibleEnough()) {
                    dataManager.getAdsManager().forLocation(locationType)
                            .withProvider(arbiter.getBannerContent().getCurrentProvider())
                            .shown().execute();
                    listenerState = ScrollRegistry.ListenerState.COMPLETED;
                }
            }
        }
    }

    @Override
    public ScrollRegistry.ListenerState onScrolled(MailMessageContainer scroll, int x, int y) {
        reportAdIfVisible();
        return listenerState;
    }

    private boolean isBannerVisibleEnough() {
        // The threshold is half the banner view's height. With a 200 px item, a 100 px visible
        // rect counts and 99 px does not. No banner means not visible.
        return arbiter.hasBanner() && bannerRect.height() >= arbiter.getBannerHolder().itemView.getHeight() * 0.5;
    }

    private boolean isListening() {
        return listenerState == ScrollRegistry.ListenerState.LISTENING;
    }

    abstract void updateBannerRect(BannersAdapterOld.BannerHolder holder, RectF rect);

    @Override
    public void onAdLoaded() {
        reportAdIfVisible();
    }

    @Override
    public void onAdCompleted() {
        // Stops listening without sending a shown event.
        listenerState = ScrollRegistry.ListenerState.COMPLETED;
    }
}
