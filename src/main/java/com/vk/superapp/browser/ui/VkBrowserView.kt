/*
 * Holds the browser screen's collaborators and the flags its callbacks share, and reports an order
 * confirmation back to the page through the bridge. confirmOrder sends its request on the io
 * scheduler and answers on the main thread with a ShowOrderBox Result or Failed event.
 * showMenuPopup and showConsoleButton do nothing when the screen was built without those views.
 */
package com.vk.superapp.browser.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.PopupMenu
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.core.extensions.isVisible
import com.vk.superapp.api.dto.app.AutoBuyStatus
import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.json.JSONObject

/**
 * The browser screen of a mini app: the bridge that answers the page, the presenter, the state the
 * callbacks of the screen keep, and the console button and menu popup the screen makes.
 */
class VkBrowserView(
    val context: Context,
    val browser: BaseWebBridge,
    val presenter: VkBrowserPresenter,
    private val consoleButton: View? = null,
    private val menuPopup: PopupMenu? = null
) {
    interface OnFullScreenVideoCallback {
        fun onVideoOpened()
        fun onVideoHidden()
    }

    var isVideoFullScreen = false
    var isSubscriptionSettingsOpened = false
    var appSubscriptionInfo: WebSubscriptionInfo? = null
    var rejectedSubscriptionJsMethod: JsApiMethodType? = null
    var needShowConsoleButton = false

    fun activity(): Activity? {
        var ctx: Context? = context
        // Unwraps ContextWrapper layers until an Activity or a non-wrapper appears: a theme
        // wrapper around an Activity yields that Activity, and an application context yields null.
        while (ctx !is Activity && ctx is ContextWrapper) ctx = ctx.baseContext
        return ctx as? Activity
    }

    fun showMenuPopup() {
        menuPopup?.show()
    }

    fun showConsoleButton() {
        // Shows the button only when needShowConsoleButton is set and hides it as GONE otherwise.
        // Nothing watches the flag, so call this again after changing it.
        consoleButton?.isVisible = needShowConsoleButton
    }

    /** Confirms the order on the server and tells the page how it went. */
    fun confirmOrder(autoBuyStatus: AutoBuyStatus, applicationId: Long, orderId: Int, confirmHash: String) {
        // On success the page gets {"status": "success", "order_id": orderId}; both branches run
        // on the main thread.
        superappApi.app.sendAppConfirmOrder(applicationId, orderId, confirmHash, autoBuyStatus)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { browser.sendSuccessEvent(JsApiMethodType.SHOW_ORDER_BOX, JSONObject().put("status", "success").put("order_id", orderId)) },
                {
                    // Only a CONNECTION_LOST failure maps to error code 3. Server refusals and any
                    // other throwable are reported as UNKNOWN_ERROR, code 1.
                    if (it is VKApiExecutionException && it.code == VKApiExecutionException.CONNECTION_LOST) {
                        browser.sendFailureEvent(JsApiMethodType.SHOW_ORDER_BOX, VkAppsErrors.Client.CONNECTION_LOST)
                    } else {
                        browser.sendFailureEvent(JsApiMethodType.SHOW_ORDER_BOX)
                    }
                }
            )
    }
}
