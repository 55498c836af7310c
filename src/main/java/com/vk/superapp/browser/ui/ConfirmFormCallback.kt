/*
 * Connects the order confirmation sheet to the browser view. Confirming passes the order to the
 * view with an auto-buy status. Dismissing reports a user-denied failure for the order box method.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.AutoBuyStatus
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderConfirmSheetDialog
import com.vk.superapp.core.errors.VkAppsErrors

internal class ConfirmFormCallback(
    private val browserView: VkBrowserView,
    private val application: WebApiApplication,
    private val orderInfo: WebOrderInfo,
) : VkOrderConfirmSheetDialog.Callback {
    override fun onConfirm(autoBuy: Boolean?) {
        browserView.confirmOrder(
            autoBuyStatus = when (autoBuy) {
                true -> AutoBuyStatus.CHECKED
                false -> AutoBuyStatus.UNCHECKED
                else -> AutoBuyStatus.DISABLED
            },
            applicationId = application.id,
            orderInfo.orderId,
            orderInfo.confirmHash.orEmpty()
        )
    }

    override fun onDismiss() {
        browserView.browser.sendFailureEvent(JsApiMethodType.SHOW_ORDER_BOX, VkAppsErrors.Client.USER_DENIED)
    }
}
