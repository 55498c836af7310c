/*
 * Asks the provider for its banner type on every call instead of storing it, so the style always
 * follows the provider's current value.
 */
package ru.pelraro.ui.fragments.adapter.ad.style;

import android.content.Context;

import ru.pelraro.data.entities.ad.AdsProvider;

/**
 * The style of a provider's banner: its banner type, where any other than the default one is set
 * off from the list's sides.
 */
public class AdsProviderWrapper {

    private static final int STYLED_HORIZONTAL_PADDING_DP = 12;

    private final AdsProvider provider;

    public AdsProviderWrapper(Context context, AdsProvider provider) {
        this.provider = provider;
    }

    public AdsProvider.BannerType getCurrentStyle() {
        return provider.getBannerType();
    }

    public AdsProvider.BannerType getDefaultStyle() {
        return AdsProvider.BannerType.DEFAULT;
    }

    /** In dp. */
    public int getHorizontalPadding() {
        // Every type other than DEFAULT gets the fixed padding. For example, PARALLAX gives 12 and
        // DEFAULT gives 0.
        return getCurrentStyle() == getDefaultStyle() ? 0 : STYLED_HORIZONTAL_PADDING_DP;
    }
}
