package ru.pelraro.ads.ui.folder.mytarget.small

import android.view.View

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter

/** The row of a myTarget banner: texts with the law info. */
class MyTargetBannerHolder(view: View, actionListener: BannerActionListener, designConfig: AdConfiguration.DesignConfig) :
    BannersAdapter.DisclaimerFolderBannerHolder(view, actionListener, designConfig)
