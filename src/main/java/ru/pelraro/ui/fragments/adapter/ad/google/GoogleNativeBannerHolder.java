/*
 * Lets a binder reach the row's ad container and show or clear the ad view in it.
 */
package ru.pelraro.ui.fragments.adapter.ad.google;

import android.view.ViewGroup;

/**
 * A banner row that can hold a Google native ad view.
 */
public interface GoogleNativeBannerHolder {

    void showAdView();

    void clearAdView();

    ViewGroup getAdContainer();
}
