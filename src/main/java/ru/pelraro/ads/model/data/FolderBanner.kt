/*
 * Joins a banner config id, its provider, its list position and its statistics. isLoaded is the
 * only mutable field.
 */
package ru.pelraro.ads.model.data

import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.entity.AdExtras
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity

/**
 * A banner of the mail list: the banner config it comes from (id), the provider filling it, its
 * list position and its own statistics.
 */
class FolderBanner(
    val id: Long,
    val provider: AdProviderEntity,
    val position: Int,
    val statUrls: List<AdStatisticEntity> = emptyList()
) {
    /**
     * Starts false; AbstractBannerBinder.onAdLoaded sets it to true, and from then on bind shows
     * the ad without requesting one.
     */
    var isLoaded = false

    val banner: FolderBanner
        get() = this

    val extras: AdExtras?
        get() = provider.extras

    val providerType: AdProviderType
        get() = provider.type
}
