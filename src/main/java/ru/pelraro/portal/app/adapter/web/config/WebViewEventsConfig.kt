package ru.pelraro.portal.app.adapter.web.config

import android.webkit.WebViewClient

/**
 * What a wrapper sets on its web view while events are enabled.
 */
class WebViewEventsConfig(val webViewClient: WebViewClient, val javaScriptEnabled: Boolean = true)
