package ru.pelraro.ads.ui.folder.rb.multi

import android.view.View

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter

/** The row of a multiformat banner of the app's own ad server: texts and an image. */
class RbMultiformatHolder(view: View, actionListener: BannerActionListener, designConfig: AdConfiguration.DesignConfig) :
    BannersAdapter.MultiformatHolder(view, actionListener, designConfig)
