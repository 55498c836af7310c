/*
 * Only onBannerShown and onBannerDismissed must be implemented. onBannerLoaded, onAdChoicesClick
 * and onBannerRebind do nothing by default. In the click pair and the AdChoices pair, each default
 * calls the other method of its pair, so a listener must override at least one of each pair;
 * otherwise a call recurses until the stack overflows.
 */
package ru.pelraro.ads.ui.folder

import ru.pelraro.ads.model.data.AdChoicesAction
import ru.pelraro.ads.model.data.FolderBanner

/**
 * What happens to the banners of the mail list. A click on a banner and its action, and an
 * AdChoices entry chosen, stand under two names each: a listener overrides one of each pair and the
 * other hands on to it.
 */
interface BannerActionListener {

    fun onBannerLoaded(folderBanner: FolderBanner) {
    }

    fun onBannerAction(folderBanner: FolderBanner) {
        onBannerClick(folderBanner)
    }

    fun onBannerClick(folderBanner: FolderBanner) {
        onBannerAction(folderBanner)
    }

    fun onBannerShown(folderBanner: FolderBanner)

    fun onBannerDismissed(folderBanner: FolderBanner, dismissedBy: DismissedBy)

    fun onAdChoicesClicked(adChoicesAction: AdChoicesAction) {
        onAdChoicesActionClick(adChoicesAction)
    }

    fun onAdChoicesActionClick(adChoicesAction: AdChoicesAction) {
        onAdChoicesClicked(adChoicesAction)
    }

    /** The banner's AdChoices icon was tapped: its menu is up to the listener. */
    fun onAdChoicesClick(folderBanner: FolderBanner) {
    }

    /** The banner's row was bound again (its quick actions were rebuilt). */
    fun onBannerRebind(folderBanner: FolderBanner) {
    }
}
