/*
 * Sets only visibility, not text. The title or description is GONE when its model string is empty,
 * and the close button follows closeButtonEnabled. A string of spaces is not empty, so it stays
 * visible.
 */
package ru.pelraro.ads.ui.folder

import android.view.View

import ru.pelraro.ads.AdConfiguration

/**
 * The texts of a multiformat banner: a title or description the ad lacks takes no room, and the
 * close icon shows as the design asks.
 */
object MutiformatTextBinderDelegate {

    fun bindText(
        model: BannersAdapter.FolderBannerModel,
        holder: BannersAdapter.MultiformatHolder,
        designConfig: AdConfiguration.DesignConfig
    ) {
        holder.title.visibility = if (model.title.isEmpty()) View.GONE else View.VISIBLE
        holder.description.visibility = if (model.description.isEmpty()) View.GONE else View.VISIBLE
        holder.closeButton.visibility = if (designConfig.closeButtonEnabled) View.VISIBLE else View.GONE
    }
}
