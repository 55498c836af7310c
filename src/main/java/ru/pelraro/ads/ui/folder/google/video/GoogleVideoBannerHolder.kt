package ru.pelraro.ads.ui.folder.google.video

import android.view.View

import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter

/** The row of a Google video banner: its ad view stands in the ad container. */
class GoogleVideoBannerHolder(view: View, actionListener: BannerActionListener) : BannersAdapter.FolderBannerHolder(view, actionListener)
