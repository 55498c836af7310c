/*
 * Tells the web app that recommending the app succeeded, sending the standard success data from
 * BaseWebBridge.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType

internal class RecommendAppSuccess(
    private val browserView: VkBrowserView
): () -> Unit {
    override fun invoke() {
        browserView.browser.sendSuccessEvent(JsApiMethodType.RECOMMEND_APP, BaseWebBridge.createSuccessData())
    }
}
