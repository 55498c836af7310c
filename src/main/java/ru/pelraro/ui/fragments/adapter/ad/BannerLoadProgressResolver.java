/*
 * BannerArbiterBinder calls showContent only on holders implementing this, once their ad has
 * loaded.
 */
package ru.pelraro.ui.fragments.adapter.ad;

/**
 * A banner row that shows a progress while its ad loads and the ad once it is there.
 */
public interface BannerLoadProgressResolver {

    void hideContent();

    void showContent();
}
