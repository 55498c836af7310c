package ru.pelraro.ui.fragments.adapter.ad;

/**
 * The end of a banner's ad request.
 */
public interface OnAdLoadCompleteListener {

    void onAdLoaded();

    void onAdLoadFailed();
}
