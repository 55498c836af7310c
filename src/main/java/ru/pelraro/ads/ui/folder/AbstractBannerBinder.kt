/*
 * Each binder keeps its own request state. The first bind of an unloaded banner shows loading and
 * calls request once, and later binds only show loading until the subclass calls onAdLoaded or
 * onNoAd. After a load, every bind shows the ad and reports the row as visible. The holder field
 * follows the latest bind or attach, and release clears it.
 */
package ru.pelraro.ads.ui.folder

import android.content.Context

import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.logic.content.impl.CommonDataManager

/**
 * Requests the ad of one provider and puts it into the rows of its banners. The request starts on
 * the first bind; its end is told to the load listener (the banner is loaded, or not), a shown ad
 * to the visibility listener. A provider with no ad records its error statistics.
 */
abstract class AbstractBannerBinder<H : BannersAdapter.FolderBannerHolder>(
    protected val context: Context,
    protected var banner: FolderBanner,
    private val loadListener: OnAdLoadCompleteListener,
    private val visibleListener: OnBannerVisibleListener
) {
    protected var holder: H? = null
    /**
     * Set before request and never cleared, so a binder asks for an ad at most once, even after
     * onNoAd; asking again needs a new binder.
     */
    private var requested = false
    private var failed = false

    fun updateBanner(banner: FolderBanner) {
        this.banner = banner
    }

    fun bind(holder: H) {
        this.holder = holder
        if (banner.isLoaded) {
            showAd(holder)
            visibleListener.onBannerVisible(holder)
        } else {
            holder.showLoading()
            if (!requested) {
                requested = true
                request()
            }
        }
    }

    fun onAttached(holder: H) {
        this.holder = holder
    }

    open fun release() {
        holder?.unbind()
        holder = null
    }

    fun isLoaded(): Boolean = banner.isLoaded

    fun collectDebugInfo(): String =
        "provider=${banner.provider.type} placement=${banner.provider.placementId} loaded=${banner.isLoaded} failed=$failed"

    /** Asks the provider's network for an ad; it ends in [onAdLoaded] or [onNoAd]. */
    protected abstract fun request()

    /** Puts the loaded ad into the row. */
    protected abstract fun showAd(holder: H)

    protected fun onAdLoaded() {
        banner.isLoaded = true
        loadListener.onAdLoadComplete(banner)
    }

    protected fun onNoAd() {
        failed = true
        // The error statistics come from both the banner's own list and its provider's list,
        // keeping only EXTERNAL_PROVIDER_ERROR entries. The load listener is told on failure too,
        // with isLoaded still false.
        val errors = (banner.statUrls + banner.provider.statistics)
            .filter { it.actionType == AdStatisticEntity.ActionType.EXTERNAL_PROVIDER_ERROR }
        CommonDataManager.getInstance(context).adStatistics().withStatistics(errors).build().execute()
        loadListener.onAdLoadComplete(banner)
    }
}
