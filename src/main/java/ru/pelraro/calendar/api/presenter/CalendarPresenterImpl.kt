/*
 * Drives the calendar web screen. create fills every field, picks a request strategy and calls
 * setUp with the config URL. bindView registers wrapper listeners through which the page reports
 * date, route, errors, auth needs, progress and cache reads or writes, and each event is passed to
 * the view, analytics, auth manager or cache. Loads go through the request strategy, and
 * loadFailed decides whether a finished page is revealed or the error stays. Request URIs get
 * calendar query parameters before the base class builds them, and lifecycle calls reach the state
 * manager.
 */
package ru.pelraro.calendar.api.presenter

import android.content.Context
import android.net.Uri
import ru.pelraro.calendar.api.CalendarRouterState
import ru.pelraro.calendar.api.R
import ru.pelraro.calendar.api.CalendarWebViewClient
import ru.pelraro.calendar.api.auth.AuthType
import ru.pelraro.calendar.api.auth.CalendarAuthProvider
import ru.pelraro.calendar.api.cache.CalendarCache
import ru.pelraro.calendar.api.config.CalendarConfig
import ru.pelraro.calendar.api.request.strategy.RequestStrategy
import ru.pelraro.calendar.api.tools.CalendarAnalytics
import ru.pelraro.calendar.api.tools.CalendarTools
import ru.pelraro.calendar.api.wrapper.CalendarWebViewWrapper
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.asserter.Asserter
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.web.WebSessionCookieProvider
import ru.pelraro.portal.app.adapter.web.presenter.BaseAuthorizedWebViewPresenter
import ru.pelraro.ui.utils.DarkThemeUtils
import ru.pelraro.util.log.LogBuilder
import ru.pelraro.webcomponent.client.AuthorizedWebViewClient
import ru.pelraro.webcomponent.handler.UrlHandler
import ru.pelraro.webcomponent.presenter.AuthorizedWebViewPresenter
import ru.pelraro.webcomponent.ui.state.WebAppStateManager
import ru.pelraro.webcomponent.utils.UriUtils
import ru.pelraro.webcomponent.wrapper.WebViewWrapper

/**
 * The constructor is protected, so instances come from create, which sets every lateinit field
 * below; reading one of them before that throws UninitializedPropertyAccessException.
 */
open class CalendarPresenterImpl protected constructor() : BaseAuthorizedWebViewPresenter(), CalendarPresenter {

    companion object {
        /**
         * The calendar screen: the page at the config's URL, loaded by the offline strategy when the
         * config's offline mode is on, else by the online one.
         */
        fun create(
            context: Context,
            view: CalendarPresenter.View,
            webViewWrapper: CalendarWebViewWrapper,
            config: CalendarConfig,
            authProvider: CalendarAuthProvider,
            tools: CalendarTools,
            cache: CalendarCache,
            asserter: Asserter,
            analytics: Analytics,
            logger: Logger,
            cookieProvider: WebSessionCookieProvider,
            dataContainer: BaseAuthorizedWebViewPresenter.DataContainer,
            hostDependencies: BaseAuthorizedWebViewPresenter.HostDependencies
        ): CalendarPresenterImpl = CalendarPresenterImpl().apply {
            this.context = context
            this.view = view
            this.webViewWrapper = webViewWrapper
            this.config = config
            this.authProvider = authProvider
            this.tools = tools
            this.cache = cache
            // Each presenter gets its own state manager, fed by authorize, onStart and onStop.
            this.stateManager = WebAppStateManager()
            this.asserter = asserter
            // Calendar events go through this wrapper, while setUp below still receives the host
            // analytics as passed in.
            this.analytics = CalendarAnalytics(analytics)
            // Must be set before the request strategy, which receives this tagged logger rather
            // than the host one.
            this.logger = logger.createLogger("CalendarPresenter")
            this.errorTitle = context.getString(R.string.calendar_error_title)
            this.errorDescription = context.getString(R.string.calendar_error_description)
            // The strategy, chosen from the config, performs every page load, including the forced
            // reload after an auth failure.
            this.requestStrategy = RequestStrategy.create(config, this.logger, webViewWrapper, view, cookieProvider)
            // Auth results for both requestAuthData and refreshAuthData go to this callback built
            // on the wrapper.
            this.authCallback = CalendarAuthCallback(webViewWrapper)
            // A smallest screen width of 600 dp or more counts as a tablet: 600 gives true, 411
            // gives false; the value is sent as is_tablet.
            this.tablet = context.resources.configuration.smallestScreenWidthDp >= 600
            // setUp runs last so every field above is already set should the base class call
            // overrides such as buildRequestUri, which reads config, timestamp and tablet.
            setUp(context, config.url, dataContainer, hostDependencies, analytics)
        }
    }

    private lateinit var view: CalendarPresenter.View
    private lateinit var webViewWrapper: CalendarWebViewWrapper

    private lateinit var config: CalendarConfig

    private lateinit var authProvider: CalendarAuthProvider

    private lateinit var tools: CalendarTools

    private lateinit var cache: CalendarCache

    private lateinit var stateManager: WebAppStateManager

    private lateinit var asserter: Asserter

    private lateinit var analytics: CalendarAnalytics

    private lateinit var logger: Logger

    private lateinit var errorTitle: String

    private lateinit var errorDescription: String

    private lateinit var requestStrategy: RequestStrategy

    private lateinit var authCallback: CalendarAuthCallback

    private var tablet: Boolean = false

    /**
     * Date last reported by the page; stays 0 until the first date event and is sent as the
     * timestamp query parameter.
     */
    private var timestamp: Long = 0

    /**
     * Set by onError or a failed critical load, cleared by loadUrl and by the reload after an auth
     * failure; while true, onPageLoaded leaves the error page in place.
     */
    private var loadFailed: Boolean = false

    private lateinit var context: Context

    override fun getWebViewClientType(): String = "calendar_portal"

    override fun loadUrl(url: String) {
        // Cleared before each load so a failure of an earlier page does not keep the new one
        // hidden.
        loadFailed = false
        requestStrategy.loadUrl(url)
    }

    private fun handleRoute(state: CalendarRouterState) {
        logger.debug(
            message = LogBuilder("New route")
                .addString("state", state.toString())
                .build()
        )
        view.openRoute(state)
    }

    /**
     * The page's own URL is always critical; any other URL is critical only if one pattern finds a
     * match somewhere in it, since find also accepts partial matches.
     */
    private fun isCriticalUrl(url: String): Boolean {
        if (getUrl() == url) return true
        // Offline mode uses its own set of critical url patterns
        val patterns = if (config.getOfflineModeConfig()?.enabled == true) {
            tools.getUrlConfig().getOfflineCriticalUrlRegexps()
        } else {
            tools.getUrlConfig().getCriticalUrlRegexps()
        }
        return patterns.any { it.matcher(url).find() }
    }

    override fun bindView() {
        registerWebViewListeners()
        super.bindView()
        registerWebViewListeners()
    }

    fun getView(): CalendarPresenter.View {
        return view
    }

    override fun getWebView(): CalendarWebViewWrapper {
        return webViewWrapper
    }

    override fun getWebViewWrapper(): WebViewWrapper {
        return webViewWrapper
    }

    override fun getErrorView(): AuthorizedWebViewPresenter.View {
        return view
    }

    /**
     * Shared by page errors and critical load failures: records the error view, stops the spinner
     * and shows the given texts.
     */
    private fun showErrorPage(title: String, description: String) {
        analytics.trackErrorViewShown()
        view.hideProgress()
        view.showError(title, description)
    }

    override fun onDataContainerUpdated(newActiveAccount: HostAccountInfo) {
        super.onDataContainerUpdated(newActiveAccount)
        // Progress stays until onPageLoaded or an error page hides it.
        view.showProgress()
    }

    /**
     * AUTO is resolved at call time from the device's current dark theme setting to DARK or LIGHT;
     * any other theme sends its own value.
     */
    open fun appendThemeParam(builder: Uri.Builder) {
        if (config.getTheme() == Theme.AUTO) {
            if (DarkThemeUtils.isDarkThemeEnabled(context)) {
                builder.appendQueryParameter("theme", Theme.DARK.theme)
            } else {
                builder.appendQueryParameter("theme", Theme.LIGHT.theme)
            }
        } else {
            builder.appendQueryParameter("theme", config.getTheme().theme)
        }
    }

    /**
     * Runs when the page reports it has loaded. For TOKEN auth it asks the auth manager for the
     * active account's auth data, answered through authCallback; with no active account it logs
     * and stops, and other auth types are only logged.
     */
    open fun authorize() {
        analytics.trackAppLoaded()
        stateManager.onAppLoaded()

        if (authProvider.getAuthType() == AuthType.TOKEN) {
            val activeAccount = getDataContainer().getActiveAccount() ?: run {
                logger.error("Failed to get auth data! Account is null.")
                return
            }
            getDataContainer().getAuthManager().requestAuthData(activeAccount, authProvider.getAuthParams(), authCallback)
        } else {
            logger.info("Calendar auth type = ${authProvider.getAuthType()}")
        }
    }

    /**
     * Analytics and the log run even without an account; only with an active account is its auth
     * reset and the current URL reloaded, forced and rebuilt with the calendar parameters.
     */
    open fun onAuthFailure() {
        val activeAccount = getDataContainer().getActiveAccount()
        analytics.trackWebAuthFailed()
        logger.warn(
            message = LogBuilder("WebView auth failure for")
                .addString("account", activeAccount?.getLogin())
                .addString("url", getUrl())
                .build()
        )
        activeAccount?.let {
            resetOnAuthFail(it)
            loadFailed = false
            requestStrategy.forceLoadUrl(buildRequestUri(Uri.parse(getUrl())).toString())
        }

    }

    /**
     * A false flag from the page does nothing.
     */
    open fun handleExit(shouldExit: Boolean) {
        if (shouldExit) {
            analytics.trackForceExit()
            view.close()
        }
    }

    open fun onError(title: String, description: String) {
        // Marking the failure keeps a later onPageLoaded from hiding this error.
        loadFailed = true
        analytics.trackWebError()
        showErrorPage(title, description)
    }

    /**
     * Maps every page event from the wrapper to presenter work; it is called from bindView.
     */
    open fun registerWebViewListeners() {
        webViewWrapper.setOnExitListener {
            handleExit(it)
        }

        webViewWrapper.setOnDateChangedListener {
            // Stored so the next buildRequestUri sends the date the page last showed.
            timestamp = it
            view.setDate(timestamp)
        }

        webViewWrapper.setOnRouteChangedListener {
            handleRoute(it)
        }

        webViewWrapper.setOnErrorListener { title, description ->
            onError(title, description)
        }
        webViewWrapper.setOnAuthFailureListener {
            onAuthFailure()
        }
        webViewWrapper.setOnAppLoadedListener {
            authorize()
        }

        webViewWrapper.setOnShowProgressListener {
            view.showProgress()
        }

        webViewWrapper.setOnHideProgressListener {
            view.hideProgress()
        }

        webViewWrapper.setOnStoreDataListener { dataKey, data ->
            logger.debug(
                message = LogBuilder("On store data with")
                    .addString("key", dataKey)
                    .addString("data", data)
                    .build()
            )

            // With the shared-preferences cache, saving an existing key replaces its value.
            cache.save(dataKey, data)
        }

        webViewWrapper.setOnReadDataListener { dataKey ->
            logger.debug(
                message = LogBuilder("On read data with")
                    .addString("key", dataKey)
                    .build()
            )

            val data = cache.load(dataKey)
            // The reply carries the key back with the value; an absent key gets whatever the cache
            // returns, an empty string for the shared-preferences cache.
            webViewWrapper.sendData(mapOf("key" to dataKey, "data" to data))
        }
        webViewWrapper.setOnClearDataListener {
            logger.debug(
                message = "On clear data"
            )

            // Clears the whole cache, not one key.
            cache.clear()
        }
        webViewWrapper.setOnOpenPopupListener { url ->
            onPopupRequested(url)
        }

        webViewWrapper.setOnRefreshAuthListener {
            refreshAuth()
        }
        // The calendar screen opened for a new event ends once the page has created it, or when
        // the page closes it
        webViewWrapper.setOnDoneListener {
            analytics.trackCreateNewEvent()
            view.close()
        }
        webViewWrapper.setOnClosePopupListener {
            analytics.trackForceExit()
            view.close()
        }
    }

    open fun onPopupRequested(url: String) {
        logger.info("On open popup for url : $url")
        view.openPopup(url)
    }

    /**
     * Works like authorize but calls refreshAuthData; the refresh is tracked for every auth type,
     * even ones that then only log.
     */
    open fun refreshAuth() {
        analytics.trackRefreshOauthToken()
        if (authProvider.getAuthType() == AuthType.TOKEN) {
            val activeAccount = getDataContainer().getActiveAccount() ?: run {
                logger.error("Failed to get auth data! Account is null.")
                return
            }
            getDataContainer().getAuthManager().refreshAuthData(activeAccount, authProvider.getAuthParams(), authCallback)
        } else {
            logger.info("Calendar auth type = ${authProvider.getAuthType()}")
        }
    }

    override fun onPageLoaded(requestUrl: String) {
        logger.debug(
            message = LogBuilder("On page loaded for")
                .addString("url", requestUrl)
                .addBool("result", loadFailed)
                .build()
        )

        // Only a load with no failure since it started reveals the web view and hides progress and
        // error; the page-load event is tracked either way.
        if (!loadFailed) {
            view.showWebView()
            view.hideProgress()
            view.hideError()
        }
        getAnalyticsFacade().create().trackPageLoaded(requestUrl)

    }


    /**
     * The base handling runs first. Only critical URLs set loadFailed and show the generic error
     * texts from resources, so a failed non-critical request leaves the screen as it is.
     */
    override fun onLoadFailed(requestUrl: String, errorCode: Int, description: String) {
        super.onLoadFailed(requestUrl, errorCode, description)
        logger.debug(
            message = LogBuilder("On load failed for")
                .addString("url", requestUrl)
                .build()
        )

        if (isCriticalUrl(requestUrl)) {
            loadFailed = true
            analytics.reportLoadFailed(errorCode, description)
            showErrorPage(errorTitle, errorDescription)
        }
    }

    /**
     * Calendar parameters are merged into the given URI, then passed to the base builder. For a
     * phone before any date event: noheader=true, timestamp=0, source from the config,
     * is_tablet=false and a theme value.
     */
    override fun buildRequestUri(uri: Uri): Uri {
        val builder = Uri.Builder().apply {
            appendQueryParameter("noheader", "true")
            appendQueryParameter("timestamp", timestamp.toString())
            appendQueryParameter("source", config.getSource())
            appendQueryParameter("is_tablet", "$tablet")
            appendThemeParam(this)
        }
        return super.buildRequestUri(UriUtils.mergeQueryParameters(uri, builder.build()))
    }

    /**
     * Adds one handler after the base ones; it accepts any link containing the text calendar
     * anywhere.
     */
    override fun createUrlHandlers(): List<UrlHandler> {
        val handler = object : UrlHandler {
            override fun canHandle(link: String): Boolean {
                return link.contains("calendar")
            }

            override fun handle(link: String) {
                val builder = Uri.Builder().apply {
                    appendQueryParameter("source", config.getSource())
                }
                // Only source is merged into the link; the other calendar parameters are not added
                // here.
                val url = UriUtils.mergeQueryParameters(Uri.parse(link), builder.build()).toString()
                logger.debug(
                    message = LogBuilder("Handle next")
                        .addString("url", url)
                        .build()
                )
                webViewWrapper.loadUrl(url)
            }
        }
        return super.createUrlHandlers() + handler
    }

    override fun createWebViewClient(urlHandlers: List<UrlHandler>): AuthorizedWebViewClient {
        // With offline mode on, the calendar client is built with the host request interceptor,
        // tools, error handler and the config's auth callback; otherwise the base client is used.
        if (config.getOfflineModeConfig()?.enabled == true) {
            return CalendarWebViewClient(
                context,
                getClientListener(),
                urlHandlers,
                getHostDependencies().getRequestInterceptor(),
                tools,
                asserter,
                getErrorHandler(),
                config.getAuthCallback()
            )
        }
        return super.createWebViewClient(urlHandlers)
    }

    override fun onStart() {
        super.onStart()
        stateManager.onStart()
    }

    override fun onStop() {
        // Stop mirrors start: the state manager is told before the base stops, and after the base
        // starts.
        stateManager.onStop()
        super.onStop()
    }
}
