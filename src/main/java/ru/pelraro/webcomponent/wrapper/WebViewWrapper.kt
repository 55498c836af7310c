/*
 * A WebView that may be absent, so getWebView can return null. The interface also loads URLs and
 * switches the page's event handling on and off with a given configuration.
 */
package ru.pelraro.webcomponent.wrapper

import android.webkit.WebView
import ru.pelraro.portal.app.adapter.web.config.WebViewEventsConfig

interface WebViewWrapper {
    fun getWebView(): WebView?

    fun loadUrl(url: String)

    fun enableWebViewEvents(config: WebViewEventsConfig)

    fun disableWebViewEvents(config: WebViewEventsConfig)
}
