package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.bridges.BridgeAnalytics

/** The logic behind the browser screen of one mini app. */
class VkBrowserPresenter(
    val application: WebApiApplication,
    val bridgeAnalytics: BridgeAnalytics? = BridgeAnalytics(application.id)
)
