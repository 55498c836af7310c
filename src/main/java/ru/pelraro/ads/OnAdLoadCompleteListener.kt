/*
 * Called when a banner's ad request ends either way; the banner's isLoaded tells which way.
 */
package ru.pelraro.ads

import ru.pelraro.ads.model.data.FolderBanner

/**
 * A banner's ad request ended: with an ad (the banner is loaded) or with none.
 */
interface OnAdLoadCompleteListener {
    fun onAdLoadComplete(banner: FolderBanner)
}
