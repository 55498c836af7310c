package ru.pelraro.ads.ui.folder.facebook

import android.view.View

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter

/** The row of a Facebook banner: its ad view stands in the ad container. */
class FacebookBannerHolder(view: View, actionListener: BannerActionListener, designConfig: AdConfiguration.DesignConfig) :
    BannersAdapter.BaseFolderBannerHolder(view, actionListener)
