/*
 * Forwards each WebView callback to one of the collaborators given in the constructor and keeps no
 * state of its own. Page start and finish go to the listener, failed loads go to errorHandler,
 * main-frame 401s go to authCallback, and every request first reaches the optional interceptor.
 */
package ru.pelraro.webcomponent.client

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.pelraro.webcomponent.handler.UrlHandler

/**
 * Hands page events to the presenter: links that a handler takes are not loaded by the page,
 * failed loads go to the error handler (the presenter decides which of them matter) and an
 * HTTP 401 on the page to the auth callback.
 */
open class AuthorizedWebViewClient(
    protected val context: Context,
    private val listener: Listener,
    private val urlHandlers: List<UrlHandler>,
    private val requestInterceptor: RequestInterceptor?,
    private val errorHandler: ErrorHandler,
    private val authCallback: AuthCallback?
) : WebViewClient() {

    interface Listener {
        fun onPageStarted(url: String)

        fun onPageLoaded(url: String)
    }

    fun interface ErrorHandler {
        fun onLoadFailed(url: String, errorCode: Int, description: String)
    }

    fun interface RequestInterceptor {
        fun intercept(request: WebResourceRequest): WebResourceResponse?
    }

    fun interface AuthCallback {
        fun onAuthError(url: String)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val link = request.url.toString()
        // Handlers are asked in list order and the first one that accepts wins, so the list order
        // sets priority. When none accepts, false lets the WebView load the link itself.
        val handler = urlHandlers.firstOrNull { it.canHandle(link) } ?: return false
        handler.handle(link)
        // True tells the WebView not to load the link, because the handler has taken it.
        return true
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        listener.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        listener.onPageLoaded(url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Sent for every failed request, subresources included, each with its own URL, so the
        // handler can see which one failed.
        errorHandler.onLoadFailed(request.url.toString(), error.errorCode, error.description.toString())
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        // Only a 401 on the main frame counts; other statuses and 401s on subresources are
        // ignored. Nothing happens without an authCallback.
        if (errorResponse.statusCode == 401 && request.isForMainFrame) {
            authCallback?.onAuthError(request.url.toString())
        }
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // The WebView calls this off the main thread. A null interceptor or a null response lets
        // the request load normally.
        return requestInterceptor?.intercept(request)
    }
}
