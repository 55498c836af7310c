/*
 * Only onAdLoaded has to be implemented. The defaults let a listener ignore failure, which
 * BannerArbiterBinder reports as onAdLoadFailed followed by onAdCompleted.
 */
package ru.pelraro.ui.fragments.adapter.ad;

/**
 * The end of a banner's ad request: an ad is there, or none of its providers had one (then the
 * request is also complete without an ad).
 */
public interface OnAdLoadCompleteListener {

    void onAdLoaded();

    default void onAdLoadFailed() {
    }

    default void onAdCompleted() {
    }
}
