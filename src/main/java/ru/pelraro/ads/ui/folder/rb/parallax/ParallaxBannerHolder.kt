package ru.pelraro.ads.ui.folder.rb.parallax

import android.view.View

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter

/** The row of a parallax banner of the app's own ad server: its image stands in the ad container. */
class ParallaxBannerHolder(view: View, actionListener: BannerActionListener, designConfig: AdConfiguration.DesignConfig) :
    BannersAdapter.FolderBannerHolder(view, actionListener)
