/*
 * Shares the wrapped holder's item view and adds the AdChoices click to it. Loading, content and
 * unbind pass through to the wrapped holder, and this holder's banner is copied into it first, so
 * the wrapped holder shows this holder's banner.
 */
package ru.pelraro.ads.ui.folder.rb

import android.view.View
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.setSingleClickListener

/**
 * A row of the app's own ad server with its AdChoices icon, which opens the banner's AdChoices
 * menu; the wrapped row shows the ad.
 */
class RbAdChoicesHolderWrapper(val holder: BannersAdapter.BaseFolderBannerHolder) :
    BannersAdapter.FolderBannerHolder(holder.itemView, holder.bannerActionListener) {

    init {
        // Taps within 500 ms of an accepted tap are dropped, so a quick double tap opens one menu.
        itemView.findViewById<View>(R.id.ad_choices).setSingleClickListener {
            bannerActionListener.onAdChoicesClick(banner)
        }
    }

    override fun showContent() {
        holder.banner = banner
        holder.showContent()
    }

    override fun showLoading() {
        holder.banner = banner
        holder.showLoading()
    }

    override fun unbind() = holder.unbind()
}
