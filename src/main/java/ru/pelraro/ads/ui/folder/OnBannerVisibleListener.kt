/*
 * bind calls onBannerVisible each time a loaded banner's row is bound; onBannerHidden takes the
 * banner and not the row.
 */
package ru.pelraro.ads.ui.folder

import ru.pelraro.ads.model.data.FolderBanner

/**
 * A banner row whose ad is on screen, or gone from it, so its showing can be tracked.
 */
interface OnBannerVisibleListener {

    fun onBannerVisible(bannerHolder: BannersAdapter.FolderBannerHolder)

    fun onBannerHidden(banner: FolderBanner)
}
