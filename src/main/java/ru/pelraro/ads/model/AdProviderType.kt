/*
 * Picks a binder class for each provider type. FACEBOOK gets the Facebook binder, every constant
 * whose name starts with GOOGLE gets the Google binder, and all others, including STUB and the
 * RB_SERVER ones, get the myTarget binder. Of DependenciesHolder, getBinder reads only the
 * Facebook view factory and the Google settings provider.
 */
package ru.pelraro.ads.model

import android.content.Context

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.AbstractBannerBinder
import ru.pelraro.ads.ui.folder.FacebookBannerBinder
import ru.pelraro.ads.ui.folder.GoogleBannerBinder
import ru.pelraro.ads.ui.folder.MyTargetBannerBinder
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider
import ru.pelraro.ads.ui.folder.rb.parallax.ParallaxSettingsProvider
import ru.pelraro.facebook.ads.FacebookViewFactory
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.ui.fragments.adapter.AdsLoaderStrategyResolver
import ru.pelraro.ui.fragments.adapter.ad.wrapper.AdAnalyticsImpl
import ru.pelraro.ui.fragments.adapter.ad.wrapper.ImagePreLoader

/**
 * The ad network (and banner form) a provider of a banner config fills it with; the binder of a
 * provider asks its network for the ad (the app's own server banners come through myTarget).
 */
enum class AdProviderType {
    STUB,
    RB_SERVER,
    RB_SERVER_PARALLAX,
    RB_SERVER_BIG,
    RB_SERVER_MULTIFORMAT,
    FACEBOOK,
    GOOGLE,
    GOOGLE_X_50,
    GOOGLE_X_250,
    GOOGLE_X_NATIVE,
    GOOGLE_VIDEO,
    GOOGLE_MULTIFORMAT,
    MY_TARGET,
    MY_TARGET_MULTIFORMAT,
    MY_TARGET_WEB;

    /**
     * Builds a new binder on each call and keeps nothing, so two calls for one banner give two
     * binders, and each requests its own ad on its first bind.
     */
    fun getBinder(
        context: Context,
        banner: FolderBanner,
        adConfiguration: AdConfiguration,
        loadListener: OnAdLoadCompleteListener,
        visibleListener: OnBannerVisibleListener,
        dependencies: DependenciesHolder
    ): AbstractBannerBinder<*> = when {
        // Checked before the name test. The view factory may be null, and the Facebook binder then
        // reports no ad.
        this == FACEBOOK -> FacebookBannerBinder(context, banner, loadListener, visibleListener, dependencies.facebookViewFactory)
        // Matches by name prefix, so GOOGLE_X_50, GOOGLE_VIDEO and any new constant starting with
        // GOOGLE come here; a constant named otherwise falls to the myTarget branch.
        name.startsWith("GOOGLE") -> GoogleBannerBinder(context, banner, loadListener, visibleListener, dependencies.googleSettingsProvider)
        else -> MyTargetBannerBinder(context, banner, loadListener, visibleListener)
    }

    /** What the binders of the mail list's banners work with. */
    class DependenciesHolder(
        val analytics: AdAnalyticsImpl,
        val imageDownloader: ImageDownloader,
        val imageLoader: ImageLoader,
        val imagePreLoader: ImagePreLoader,
        val parallaxSettingsProvider: ParallaxSettingsProvider,
        val googleSettingsProvider: GoogleSettingsProvider,
        val adsLoaderStrategy: AdsLoaderStrategyResolver.Strategy,
        val facebookViewFactory: FacebookViewFactory?
    )
}
