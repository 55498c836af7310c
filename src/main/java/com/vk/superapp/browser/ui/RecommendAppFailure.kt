/*
 * Turns a failed app recommendation into a failure event for the web app.
 */
package com.vk.superapp.browser.ui

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class RecommendAppFailure(
    private val browserView: VkBrowserView
): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // An API execution error with code -1 is reported as CONNECTION_LOST. Any other throwable
        // sends the failure with no specific error.
        if (throwable is VKApiExecutionException && throwable.code == -1) {
            browserView.browser.sendFailureEvent(JsApiMethodType.RECOMMEND_APP, VkAppsErrors.Client.CONNECTION_LOST)
        } else {
            browserView.browser.sendFailureEvent(JsApiMethodType.RECOMMEND_APP)
        }
    }
}
