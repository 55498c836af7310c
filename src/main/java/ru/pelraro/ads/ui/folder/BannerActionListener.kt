package ru.pelraro.ads.ui.folder

import ru.pelraro.ads.model.data.AdChoicesAction
import ru.pelraro.ads.model.data.FolderBanner

/**
 * What happens to the banners of the mail list.
 */
interface BannerActionListener {

    fun onBannerLoaded(folderBanner: FolderBanner)

    fun onBannerAction(folderBanner: FolderBanner)

    fun onBannerShown(folderBanner: FolderBanner)

    fun onBannerDismissed(folderBanner: FolderBanner, dismissedBy: DismissedBy)

    fun onAdChoicesClicked(adChoicesAction: AdChoicesAction)
}
