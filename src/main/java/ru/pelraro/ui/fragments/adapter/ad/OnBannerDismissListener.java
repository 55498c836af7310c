/*
 * Receives the closed banner itself, so one listener can tell several banners apart.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import ru.pelraro.data.entities.ad.AdvertisingBanner;

/**
 * A banner closed by the user.
 */
public interface OnBannerDismissListener {

    void onBannerClose(AdvertisingBanner banner);
}
