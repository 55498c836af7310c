/*
 * Each call carries the banner, so one controller can serve several rows. ReadEmailAdAdapter
 * clears its host on close and ignores swipes.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import ru.pelraro.data.entities.ad.AdvertisingBanner;

/**
 * What a banner row tells its adapter: closed by its own close icon, or swiped.
 */
public interface BannerLifecycleController {

    void onBannerCloseAlt(AdvertisingBanner banner);

    void onBannerSwiped(AdvertisingBanner banner);
}
