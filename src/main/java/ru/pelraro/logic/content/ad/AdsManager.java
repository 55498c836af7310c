/*
 * The ad side of the data manager: screen-open and banner checks, the shared content info and
 * loader, trackers per location or per statistics, and link actions. During an AdsLoader select,
 * HideableAdsLoadListener receives at most one of its three calls.
 */
package ru.pelraro.logic.content.ad;

import androidx.annotation.Nullable;

import java.util.Collection;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingContent;
import ru.pelraro.data.entities.ad.BannersContent;

/**
 * The ads side of the data manager.
 */
public interface AdsManager {

    void onScreenOpened(Screen screen);

    /**
     * content may be null, so a banner can be checked before any content has loaded.
     */
    boolean isBannerEnabled(Screen screen, @Nullable BannersContent content);

    enum Screen {
        READ_EMAIL
    }

    AdsContentInfo getContentInfo();

    AdsLoader getLoader();

    AdsTracker<?> getTracker(AdLocation.Type location);

    AdsTracker<?> forLocation(AdLocation.Type location);

    AdsTracker<?> withLocation(AdLocation.Type location);

    AdsTracker<?> withStatistics(Collection<AdsStatistic> statistics);

    AdIntentAction createNativeAction(String deeplink);

    AdIntentAction createAdChoicesAction(String payload);

    interface HideableAdsLoadListener {
        void onContentLoaded(AdvertisingContent content);

        void onError();

        void onAdsHidden();
    }
}
