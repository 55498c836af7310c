package ru.pelraro.ads.ui.folder.rb.big

import android.view.View

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter

/** The row of a big banner of the app's own ad server. */
class RbBigBannerHolder(view: View, actionListener: BannerActionListener, designConfig: AdConfiguration.DesignConfig) :
    BannersAdapter.DisclaimerFolderBannerHolder(view, actionListener, designConfig)
