/*
 * BannerArbiterBinder calls this each time it shows a loaded ad in a holder.
 */
package ru.pelraro.ui.fragments.adapter.ad;

/**
 * A banner row whose ad is in place and on screen, so its showing can be tracked.
 */
public interface OnBannerVisibleListener {

    void onAdCloseClicked(BannersAdapterOld.BannerHolder bannerHolder);
}
