package ru.pelraro.ads.ui.folder.mytarget.web

import android.view.View

import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter

/** The row of a myTarget web banner: its ad view stands in the ad container. */
class MyTargetBannerWebHolder(view: View, actionListener: BannerActionListener) : BannersAdapter.FolderBannerHolder(view, actionListener)
