/*
 * Extends the authorized web view client with one override that is consulted for every resource
 * the web view loads. The intercept URLs are read from the tools' URL config on each call. That
 * config needs its offline mode config, since the list comes through it. A hit is answered from
 * the app's assets; everything else keeps the parent's handling.
 */
package ru.pelraro.calendar.api

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.io.IOException
import ru.pelraro.calendar.api.tools.CalendarTools
import ru.pelraro.portal.app.adapter.asserter.Asserter
import ru.pelraro.webcomponent.client.AuthorizedWebViewClient
import ru.pelraro.webcomponent.handler.UrlHandler

/**
 * The web view client of the calendar in offline mode: a GET of one of the offline config's page
 * URLs is answered with the offline page from the assets (its HTML replaced where the replacer
 * does so); all other requests go on as usual.
 */
class CalendarWebViewClient(
    context: Context,
    listener: Listener,
    urlHandlers: List<UrlHandler>,
    requestInterceptor: RequestInterceptor?,
    private val tools: CalendarTools,
    private val asserter: Asserter,
    errorHandler: ErrorHandler,
    authCallback: AuthCallback?
) : AuthorizedWebViewClient(context, listener, urlHandlers, requestInterceptor, errorHandler, authCallback) {

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        // A prefix match on the full URL, query included. An entry ending in /calendar also
        // catches /calendar/week?d=1 and /calendar2, but only for GET.
        if (request.method == "GET" && tools.getUrlConfig().getInterceptRequestUrls().any { url.startsWith(it) }) {
            return getOfflinePage()
        }
        return super.shouldInterceptRequest(view, request)
    }

    private fun getOfflinePage(): WebResourceResponse? {
        return try {
            // The replacer's response wins; a missing replacer, or a null from it, falls back to
            // streaming the asset unchanged as UTF-8 HTML.
            tools.getHtmlReplacer()?.getPageResponse(OFFLINE_PAGE)
                ?: WebResourceResponse("text/html", "utf-8", context.assets.open(OFFLINE_PAGE))
        } catch (e: IOException) {
            // Returning null from shouldInterceptRequest lets the web view load the request
            // normally after the failure has been reported.
            asserter.fail("No offline calendar page $OFFLINE_PAGE", e)
            null
        }
    }

    companion object {
        /**
         * A path inside the app's assets, given to both the replacer and the fallback.
         */
        const val OFFLINE_PAGE = "calendar/index.html"
    }
}
