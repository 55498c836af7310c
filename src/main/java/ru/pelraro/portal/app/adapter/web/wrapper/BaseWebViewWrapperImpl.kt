/*
 * Keeps one web view and its clients, and switches the view between the default client and the
 * events config's client. The config is remembered, so enabling events before a view is attached
 * still takes effect once attachWebView runs.
 */
package ru.pelraro.portal.app.adapter.web.wrapper

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.pelraro.portal.app.adapter.web.config.WebViewEventsConfig
import ru.pelraro.webcomponent.wrapper.WebViewWrapper

/**
 * Holds the web view of a screen; while events are enabled the web view runs scripts and its
 * client is the one from the events config, otherwise the default client.
 */
open class BaseWebViewWrapperImpl(
    private var webView: WebView?,
    private val defaultClient: WebViewClient?,
    private val chromeClient: WebChromeClient?,
    private var eventsConfig: WebViewEventsConfig?
) : WebViewWrapper {

    fun attachWebView(webView: WebView) {
        this.webView = webView
        // The default client is set first, so the events config below, when one is held, replaces
        // it. With no default client a plain WebViewClient is used.
        webView.webViewClient = defaultClient ?: WebViewClient()
        chromeClient?.let { webView.webChromeClient = it }
        eventsConfig?.let { enableWebViewEvents(it) }
    }

    override fun getWebView(): WebView? = webView

    override fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    override fun enableWebViewEvents(config: WebViewEventsConfig) {
        eventsConfig = config
        webView?.settings?.javaScriptEnabled = config.javaScriptEnabled
        webView?.settings?.domStorageEnabled = true
        webView?.webViewClient = config.webViewClient
    }

    override fun disableWebViewEvents(config: WebViewEventsConfig) {
        eventsConfig = null
        webView?.webViewClient = defaultClient ?: WebViewClient()
    }
}
