/*
 * Three binders fill a row from three ad networks using AbstractBannerBinder's flow: request
 * starts the network call, its callback ends in onAdLoaded or onNoAd, and showAd later puts the
 * result into the row. Google and Facebook rows get a ready view moved into the ad container,
 * while myTarget rows get a model of texts and an image. Each binder keeps its one ad in a field.
 */
package ru.pelraro.ads.ui.folder

import android.content.Context
import android.util.Pair
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.NativePromoBanner

import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.R
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider
import ru.pelraro.facebook.ads.FacebookViewFactory

/** Puts an ad view of the provider's network into the row's ad container. */
private fun showAdView(holder: BannersAdapter.FolderBannerHolder, adView: View) {
    // A row without an ad container is left as it is, and no content is shown.
    val container = holder.itemView.findViewById<ViewGroup>(R.id.ad_container) ?: return
    (adView.parent as? ViewGroup)?.removeView(adView)
    container.removeAllViews()
    container.addView(adView)
    holder.showContent()
}

/** A Google banner: its placement is requested with the targeting keys of the settings. */
class GoogleBannerBinder(
    context: Context,
    banner: FolderBanner,
    loadListener: OnAdLoadCompleteListener,
    visibleListener: OnBannerVisibleListener,
    private val settingsProvider: GoogleSettingsProvider
) : AbstractBannerBinder<BannersAdapter.FolderBannerHolder>(context, banner, loadListener, visibleListener) {

    private val adView = AdView(context)

    override fun request() {
        val request = AdRequest.Builder()
        for (param in settingsProvider.getAdParams()) {
            // Each element must be an android.util.Pair, since any other type makes the cast
            // throw. Keys and values are sent as their toString text.
            val pair = param as Pair<*, *>
            request.addCustomTargeting(pair.first.toString(), pair.second.toString())
        }
        adView.adUnitId = banner.provider.placementId
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Qualified so it calls the binder's onAdLoaded and not this listener's own method
                // of the same name.
                this@GoogleBannerBinder.onAdLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                onNoAd()
            }
        })
        adView.loadAd(request.build())
    }

    override fun showAd(holder: BannersAdapter.FolderBannerHolder) = showAdView(holder, adView)
}

/** A myTarget banner, or one of the app's own ad server, which comes through myTarget's slot. */
class MyTargetBannerBinder(
    context: Context,
    banner: FolderBanner,
    loadListener: OnAdLoadCompleteListener,
    visibleListener: OnBannerVisibleListener
) : AbstractBannerBinder<BannersAdapter.FolderBannerHolder>(context, banner, loadListener, visibleListener) {

    private var loaded: NativePromoBanner? = null

    override fun request() {
        // A placement id that is not a number becomes slot 0; for example, "abc" gives NativeAd(0,
        // context).
        val ad = NativeAd(banner.provider.placementId.toIntOrNull() ?: 0, context)
        ad.setListener(object : NativeAd.NativeAdListener {
            override fun onLoad(promo: NativePromoBanner, ad: NativeAd) {
                loaded = promo
                onAdLoaded()
            }

            // The call with no arguments resolves to the binder's onNoAd, because the listener's
            // own method takes two; the reason is not kept.
            override fun onNoAd(reason: String, ad: NativeAd) = onNoAd()
        })
        ad.load()
    }

    override fun showAd(holder: BannersAdapter.FolderBannerHolder) {
        // Nothing is bound before a load or after a failed one. A row that is not a
        // BaseFolderBannerHolder also gets nothing, because the safe cast gives null.
        val promo = loaded ?: return
        (holder as? BannersAdapter.BaseFolderBannerHolder)?.bind(object : BannersAdapter.FolderBannerModel {
            override val ageRestrictions = promo.ageRestrictions
            override val callToAction: String = promo.ctaText.orEmpty()
            override val description: String = promo.description.orEmpty()
            override val title: String = promo.title.orEmpty()
            override val lawInfo = promo.disclaimer
            override val imageUrl = promo.imageUrl
        })
    }
}

/** A Facebook banner: without the Facebook ads feature in the build there is no ad. */
class FacebookBannerBinder(
    context: Context,
    banner: FolderBanner,
    loadListener: OnAdLoadCompleteListener,
    visibleListener: OnBannerVisibleListener,
    private val viewFactory: FacebookViewFactory?
) : AbstractBannerBinder<BannersAdapter.FolderBannerHolder>(context, banner, loadListener, visibleListener) {

    private var adView: View? = null

    override fun request() {
        // Without a view factory the binder fails at once, so the load listener still hears of it
        // and the error statistics are still recorded.
        if (viewFactory == null) {
            onNoAd()
            return
        }
        viewFactory.loadAd(context, banner.provider.placementId) { view ->
            adView = view
            // A null view counts as no ad; adView is overwritten either way, so showAd then does
            // nothing.
            if (view != null) onAdLoaded() else onNoAd()
        }
    }

    override fun showAd(holder: BannersAdapter.FolderBannerHolder) {
        adView?.let { showAdView(holder, it) }
    }
}
