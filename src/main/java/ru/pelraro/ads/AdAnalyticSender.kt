/*
 * Turns banner events into analytics calls keyed by the placement id of the banner's provider. An
 * event goes out under its enum name, such as CLICK, and an error under "Error_" plus the given
 * text, so sendError("timeout", banner) sends "Error_timeout".
 */
package ru.pelraro.ads

import android.content.Context

import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ui.fragments.adapter.ad.wrapper.AdAnalyticsImpl

/**
 * Analytics of the mail list's banners: what happened to a banner, by its provider's placement.
 */
class AdAnalyticSender(context: Context, private val analytics: AdAnalyticsImpl) {

    enum class AnalyticEvent {
        BIND, SHOWN, START_TRACKING, CLICK, CLOSE, CLOSE_ALT, SWIPE
    }

    fun sendEvent(event: AnalyticEvent, banner: FolderBanner) {
        analytics.onEvent(event.name, banner.provider.placementId)
    }

    fun sendError(error: String, banner: FolderBanner) {
        analytics.onEvent("Error_$error", banner.provider.placementId)
    }
}
