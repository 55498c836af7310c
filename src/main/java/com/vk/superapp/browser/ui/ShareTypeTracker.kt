/*
 * Records a sharing analytics event for the chosen share type under the SHARE method's full name.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.navigation.data.AppShareType

internal class ShareTypeTracker(
    private val browserView: VkBrowserView
): (AppShareType) -> Unit {

    override fun invoke(type: AppShareType) {
        // Any exception from tracking is caught and dropped. Nothing is tracked when
        // bridgeAnalytics is null.
        runCatching {
            browserView.presenter.bridgeAnalytics?.trackSharingEvent(
                JsApiMethodType.SHARE.fullName,
                type = type
            )
        }
    }
}
