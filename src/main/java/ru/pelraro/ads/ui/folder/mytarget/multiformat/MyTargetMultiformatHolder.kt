package ru.pelraro.ads.ui.folder.mytarget.multiformat

import android.view.View

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter

/** The row of a multiformat myTarget banner: texts and an image. */
class MyTargetMultiformatHolder(view: View, actionListener: BannerActionListener, designConfig: AdConfiguration.DesignConfig) :
    BannersAdapter.MultiformatHolder(view, actionListener, designConfig)
