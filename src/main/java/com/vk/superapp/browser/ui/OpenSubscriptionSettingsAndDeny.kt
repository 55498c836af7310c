/*
 * Opens subscription settings and records on the browser view that they are open. It also stores
 * the subscription involved and the rejected JS method, then reports a user-denied failure.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class OpenSubscriptionSettingsAndDeny(
    private val browserView: VkBrowserView,
    private val subscriptionInfo: WebSubscriptionInfo,
    private val type: JsApiMethodType
) : () -> Unit {
    override fun invoke() {
        superappUiRouter.openSubscriptionSettings(browserView.context)
        browserView.isSubscriptionSettingsOpened = true
        browserView.appSubscriptionInfo = subscriptionInfo
        // Stores the given type so the view knows which method was turned away, separately from
        // the event sent below.
        browserView.rejectedSubscriptionJsMethod = type
        // The failure is always sent for SHOW_SUBSCRIPTION_BOX, whatever type was stored above.
        browserView.browser.sendFailureEvent(
            JsApiMethodType.SHOW_SUBSCRIPTION_BOX,
            VkAppsErrors.Client.USER_DENIED
        )
    }
}
