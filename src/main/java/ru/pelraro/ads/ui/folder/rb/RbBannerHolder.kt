package ru.pelraro.ads.ui.folder.rb

import android.view.View

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter

/** The row of a banner of the app's own ad server: texts with the law info. */
class RbBannerHolder(view: View, actionListener: BannerActionListener, designConfig: AdConfiguration.DesignConfig) :
    BannersAdapter.DisclaimerFolderBannerHolder(view, actionListener, designConfig)
