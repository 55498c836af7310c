package ru.pelraro.ads.ui.folder.google.small

import android.view.View

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter

/** The row of a native Google banner: its ad view stands in the ad container. */
class GoogleNativeBannerHolder(view: View, actionListener: BannerActionListener, designConfig: AdConfiguration.DesignConfig) :
    BannersAdapter.BaseFolderBannerHolder(view, actionListener)
