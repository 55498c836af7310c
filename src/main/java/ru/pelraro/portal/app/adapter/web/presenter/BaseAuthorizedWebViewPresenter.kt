/*
 * Gives web-page presenters a shared lifecycle. setUp must run first because it fills the lateinit
 * fields. bindView attaches a client built by createUrlHandlers and createWebViewClient. onStart
 * loads the start URL only while no URL has been loaded yet. The client's listener and error
 * handler call back into onPageLoaded and onLoadFailed, and a change of account clears session
 * cookies and then reloads from the start.
 */
package ru.pelraro.portal.app.adapter.web.presenter

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo
import ru.pelraro.portal.app.adapter.web.config.WebViewEventsConfig
import ru.pelraro.util.log.Log
import ru.pelraro.webcomponent.client.AuthorizedWebViewClient
import ru.pelraro.webcomponent.handler.UrlHandler
import ru.pelraro.webcomponent.presenter.AuthorizedWebViewPresenter
import ru.pelraro.webcomponent.wrapper.WebViewWrapper

/**
 * Base of the presenters of authorized web pages: binding sets its web view client on the
 * wrapper, the first start loads the start URL with the request parameters of buildRequestUri,
 * and page events come back to onPageLoaded and onLoadFailed.
 */
abstract class BaseAuthorizedWebViewPresenter : AuthorizedWebViewPresenter {

    /** The host app's account data. */
    interface DataContainer {
        fun getActiveAccount(): HostAccountInfo?

        fun getAuthManager(): AuthManager
    }

    /** Gets (or refreshes) the auth data, e.g. an OAuth token, of an account for a web page. */
    interface AuthManager {
        fun requestAuthData(account: HostAccountInfo, params: Map<String, String>, callback: Callback)

        fun refreshAuthData(account: HostAccountInfo, params: Map<String, String>, callback: Callback)

        interface Callback {
            fun onAuthDataReceived(token: String)

            fun onAuthDataFailed()
        }
    }

    /** What the host app adds to the web view's requests. */
    interface HostDependencies {
        fun getRequestInterceptor(): AuthorizedWebViewClient.RequestInterceptor?
    }

    /**
     * Attaches the page type to every page-load event; create makes an inner tracker that shares
     * this facade's analytics and page type.
     */
    class AnalyticsFacade(private val analytics: Analytics, private val pageType: String) {
        fun create(): PageAnalytics = PageAnalytics()

        inner class PageAnalytics {
            fun trackPageLoaded(url: String) {
                // Only the URL's host is logged; a URL with no host, such as about:blank, logs an
                // empty string.
                analytics.logEventWithParams("onPageLoaded_Event",
                    hashMapOf("page" to pageType, "host" to (Uri.parse(url).host ?: "")))
            }
        }
    }

    private val log = Log.getLog("BaseAuthorizedWebViewPresenter")
    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before setUp, for
     * example through getDataContainer or createWebViewClient.
     */
    private lateinit var baseContext: Context
    private lateinit var startUrl: String
    private lateinit var dataContainer: DataContainer
    private lateinit var hostDependencies: HostDependencies
    private lateinit var analyticsFacade: AnalyticsFacade
    /**
     * Empty means nothing has been loaded yet; onStart relies on that to load the start URL only
     * once.
     */
    private var url: String = ""
    /**
     * Kept so that unbindView can remove exactly the config that bindView enabled.
     */
    private var eventsConfig: WebViewEventsConfig? = null

    fun setUp(context: Context, startUrl: String, dataContainer: DataContainer,
                        hostDependencies: HostDependencies, analytics: Analytics) {
        this.baseContext = context
        this.startUrl = startUrl
        this.dataContainer = dataContainer
        this.hostDependencies = hostDependencies
        // Calls the subclass's getWebViewClientType during setUp, so that method must not depend
        // on state set later.
        this.analyticsFacade = AnalyticsFacade(analytics, getWebViewClientType())
    }

    abstract fun getWebViewWrapper(): WebViewWrapper

    abstract fun getWebViewClientType(): String

    abstract fun loadUrl(url: String)

    abstract fun onPageLoaded(requestUrl: String)

    open fun getWebView(): WebViewWrapper = getWebViewWrapper()

    open fun getErrorView(): AuthorizedWebViewPresenter.View? = null

    /** The last URL this presenter loaded. */
    fun getUrl(): String = url

    fun getDataContainer(): DataContainer = dataContainer

    fun getHostDependencies(): HostDependencies = hostDependencies

    fun getAnalyticsFacade(): AnalyticsFacade = analyticsFacade

    open fun onLoadFailed(requestUrl: String, errorCode: Int, description: String) {
        log.w("Load failed: $requestUrl code=$errorCode $description")
    }

    open fun buildRequestUri(uri: Uri): Uri = uri

    open fun createUrlHandlers(): List<UrlHandler> = emptyList()

    /**
     * Each call builds a new client with a new listener and error handler and with the host's
     * interceptor, which may be null.
     */
    open fun createWebViewClient(urlHandlers: List<UrlHandler>): AuthorizedWebViewClient =
        AuthorizedWebViewClient(baseContext, getClientListener(), urlHandlers,
            getHostDependencies().getRequestInterceptor(), getErrorHandler(), null)

    fun getClientListener(): AuthorizedWebViewClient.Listener = object : AuthorizedWebViewClient.Listener {
        override fun onPageStarted(url: String) {
            log.d("Page started: $url")
        }

        override fun onPageLoaded(url: String) {
            this@BaseAuthorizedWebViewPresenter.onPageLoaded(url)
        }
    }

    fun getErrorHandler(): AuthorizedWebViewClient.ErrorHandler =
        AuthorizedWebViewClient.ErrorHandler { url, code, description -> onLoadFailed(url, code, description) }

    override fun bindView() {
        // A new client is built on every bind, so the handlers from createUrlHandlers are created
        // again each time.
        val config = WebViewEventsConfig(createWebViewClient(createUrlHandlers()))
        eventsConfig = config
        getWebViewWrapper().enableWebViewEvents(config)
    }

    override fun unbindView() {
        // Does nothing if bindView never ran; clearing the field makes a second unbind do nothing.
        eventsConfig?.let { getWebViewWrapper().disableWebViewEvents(it) }
        eventsConfig = null
    }

    override fun onStart() {
        // A start after a stop keeps the current page; only onDataContainerUpdated reloads from
        // the start URL.
        if (url.isEmpty()) {
            loadStartUrl()
        }
    }

    override fun onStop() {}

    /** The active account changed: the old account's session is dropped and the page loaded anew. */
    open fun onDataContainerUpdated(newActiveAccount: HostAccountInfo) {
        // Cookies are cleared before the reload so the new page does not reuse the old account's
        // session.
        resetOnAuthFail(newActiveAccount)
        loadStartUrl()
    }

    /** Drops the web session cookies so that the next load gets a new session. */
    fun resetOnAuthFail(account: HostAccountInfo) {
        log.i("Reset web session of ${account.login}")
        // Passing null skips the completion callback; session cookies are removed and persistent
        // ones stay, and the account is used only for the log line.
        CookieManager.getInstance().removeSessionCookies(null)
    }

    private fun loadStartUrl() {
        // The URL is stored before loading, so getUrl reports it even if the load then fails; if a
        // subclass's buildRequestUri adds a query parameter, the stored URL includes it.
        url = buildRequestUri(Uri.parse(startUrl)).toString()
        loadUrl(url)
    }
}
