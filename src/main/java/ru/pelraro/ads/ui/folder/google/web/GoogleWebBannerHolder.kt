/*
 * Sets the ad container's minimum height once, converting dp to pixels: 50 dp at density 2.0 gives
 * 100 px, and at 2.625 it gives 131 px after truncation.
 */
package ru.pelraro.ads.ui.folder.google.web

import android.view.View

import ru.pelraro.ads.R
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter

/** The row of a Google web banner: its ad view stands in the ad container, of the form's height (dp). */
class GoogleWebBannerHolder(view: View, actionListener: BannerActionListener, heightDp: Int = 50) :
    BannersAdapter.FolderBannerHolder(view, actionListener) {

    init {
        itemView.findViewById<View>(R.id.ad_container).minimumHeight =
            (heightDp * view.resources.displayMetrics.density).toInt()
    }
}
