/*
 * Hosts a calendar "new event" page in a WebView and reacts to what that page reports. The
 * `create` factory wires all dependencies and calls `setUp`, and `initWebViewListeners` connects
 * wrapper events to the presenter's handlers. Those events cover exit, route change, error, app
 * loaded, auth failure, done and token refresh. The `resultReceived` flag is shared across these
 * handlers. Error paths set it, and fresh loads clear it, so a late page load cannot replace a
 * shown error with content. Outgoing URLs get source, theme, tablet and header parameters before
 * loading.
 */
package ru.pelraro.calendar.api.presenter

import android.content.Context
import android.net.Uri
import ru.pelraro.calendar.api.CalendarRouterState
import ru.pelraro.calendar.api.R
import ru.pelraro.calendar.api.CalendarWebViewClient
import ru.pelraro.calendar.api.auth.AuthType
import ru.pelraro.calendar.api.auth.CalendarAuthProvider
import ru.pelraro.calendar.api.config.CalendarConfig
import ru.pelraro.calendar.api.request.strategy.RequestStrategy
import ru.pelraro.calendar.api.tools.CalendarAnalytics
import ru.pelraro.calendar.api.tools.CalendarFeature
import ru.pelraro.calendar.api.tools.CalendarTools
import ru.pelraro.calendar.api.wrapper.CalendarWebViewWrapper
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.asserter.Asserter
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.web.WebSessionCookieProvider
import ru.pelraro.portal.app.adapter.web.presenter.BaseAuthorizedWebViewPresenter
import ru.pelraro.ui.utils.DarkThemeUtils
import ru.pelraro.util.log.LogBuilder
import ru.pelraro.webcomponent.client.AuthorizedWebViewClient
import ru.pelraro.webcomponent.handler.UrlHandler
import ru.pelraro.webcomponent.utils.UriUtils
import ru.pelraro.webcomponent.wrapper.WebViewWrapper

/**
 * Presenter of new event screen
 *
 * @property view Events view.
 * @property context Context.
 * @property analytics Analytics.
 * @property feature Calendar feature.
 * @property logger Logger.
 */
open class NewEventPresenterImpl protected constructor() : BaseAuthorizedWebViewPresenter(), NewEventPresenter {

    private lateinit var view: NewEventPresenter.View

    private lateinit var context: Context

    private lateinit var analytics: CalendarAnalytics

    private var feature: CalendarFeature? = null

    private lateinit var logger: Logger

    /**
     * Built in `create` from the config, the tagged logger, the wrapper, the view and the cookie
     * provider; all initial and forced reloads go through it.
     */
    private lateinit var requestStrategy: RequestStrategy

    private lateinit var webViewWrapper: CalendarWebViewWrapper

    private lateinit var config: CalendarConfig

    private lateinit var authProvider: CalendarAuthProvider

    /**
     * One callback instance serves both first token requests and refreshes, and it is built around
     * the same WebView wrapper.
     */
    private lateinit var authCallback: NewEventPresenterImplAuthCallback

    /**
     * True once an error page is shown; while true, `onPageLoaded` leaves content hidden. Only
     * `loadUrl` and the auth-failure reload reset it.
     */
    private var resultReceived = false

    private lateinit var tools: CalendarTools

    private lateinit var asserter: Asserter

    /**
     * Sent to the page as the `is_tablet` query parameter by `buildRequestUri`.
     */
    private var isTablet = false

    /**
     * Resource texts used when a critical page fails to load; page-reported errors bring their own
     * title and description instead.
     */
    private lateinit var title: String

    private lateinit var description: String

    companion object {
        /**
         * The new event screen; its page URL (the calendar's new event page with the event's
         * parameters) comes from the caller.
         */
        fun create(
            context: Context,
            view: NewEventPresenter.View,
            webViewWrapper: CalendarWebViewWrapper,
            url: String,
            config: CalendarConfig,
            authProvider: CalendarAuthProvider,
            tools: CalendarTools,
            asserter: Asserter,
            analytics: Analytics,
            logger: Logger,
            cookieProvider: WebSessionCookieProvider,
            dataContainer: BaseAuthorizedWebViewPresenter.DataContainer,
            hostDependencies: BaseAuthorizedWebViewPresenter.HostDependencies,
            feature: CalendarFeature?
        ): NewEventPresenterImpl = NewEventPresenterImpl().apply {
            // The constructor is protected, so instances come from this factory, which assigns
            // every lateinit field before `setUp` runs.
            this.context = context
            this.view = view
            this.webViewWrapper = webViewWrapper
            this.config = config
            this.authProvider = authProvider
            this.tools = tools
            this.asserter = asserter
            // The raw analytics is wrapped here, but the unwrapped one is still handed to `setUp`.
            this.analytics = CalendarAnalytics(analytics)
            this.logger = logger.createLogger("NewEventPresenter")
            this.feature = feature
            // Takes the tagged logger created just above, not the `logger` parameter.
            this.requestStrategy = RequestStrategy.create(config, this.logger, webViewWrapper, view, cookieProvider)
            this.authCallback = NewEventPresenterImplAuthCallback(webViewWrapper)
            // A smallest screen width of 600dp or more counts as a tablet, for example 600 gives
            // true and 599 gives false.
            this.isTablet = context.resources.configuration.smallestScreenWidthDp >= 600
            this.title = context.getString(R.string.calendar_error_title)
            this.description = context.getString(R.string.calendar_error_description)
            setUp(context, url, dataContainer, hostDependencies, analytics)
        }
    }

    private fun handleRouteState(state: CalendarRouterState) {
        logger.debug(
            LogBuilder("New route")
                .addString("state", "$state")
                .build()
        )
        getView().onRouteChanged(state)
    }

    /**
     * True when the failed URL is the page currently shown, or when any critical pattern finds a
     * match anywhere in it, since `find` does not need a full match.
     */
    private fun matchesExitUrl(url: String): Boolean {
        val isCurrentUrlMatch = getUrl() == url
        if (isCurrentUrlMatch) {
            return true
        }
        // Offline mode switches to a separate pattern list; an empty list leaves only the
        // current-URL check.
        val patterns = if (config.offlineModeConfig?.enabled == true) {
            tools.urlConfig.offlineCriticalUrlRegexps
        } else {
            tools.urlConfig.criticalUrlRegexps
        }
        for (pattern in patterns) {
            val matcher = pattern.matcher(url)
            if (matcher.find()) {
                return true
            }
        }
        return false
    }

    private fun showErrorPage(title: String, description: String) {
        analytics.trackErrorViewShown()
        getView().showError(title, description)
    }

    /**
     * With AUTO, the system dark mode decides. For example, AUTO in dark mode appends `theme` with
     * `Theme.DARK.theme`, and a fixed theme appends its own value.
     */
    open fun appendThemeParameter(builder: Uri.Builder) {
        if (config.theme == Theme.AUTO) {
            if (DarkThemeUtils.isDarkThemeEnabled(context)) {
                builder.appendQueryParameter("theme", Theme.DARK.theme)
            } else {
                builder.appendQueryParameter("theme", Theme.LIGHT.theme)
            }
        } else {
            builder.appendQueryParameter("theme", config.theme.theme)
        }
    }

    override fun onStart() {
        initWebViewListeners()
        super.onStart()
        initWebViewListeners()
    }

    /**
     * Runs when the page reports the app loaded. Only TOKEN auth requests data, and the result
     * goes to `authCallback`; other auth types are only logged.
     */
    open fun startTokenAuth() {
        analytics.onTokenAuthRequested()
        if (authProvider.authType === AuthType.TOKEN) {
            val account = getDataContainer().getActiveAccount()
            if (account != null) {
                getDataContainer().getAuthManager()
                    .requestAuthData(account, authProvider.authParams, authCallback)
            } else {
                logger.error("Failed to get auth data! Account is null.")
            }
        } else {
            logger.info("Calendar auth type = ${authProvider.authType}")
        }
    }

    /**
     * Without an active account this only tracks and logs. With one, it resets auth, clears
     * `resultReceived` and force-reloads the current URL with the request parameters added again.
     */
    open fun onWebViewAuthFailure() {
        val account = getDataContainer().getActiveAccount()
        analytics.trackWebAuthFailed()
        logger.warn(
            LogBuilder("WebView auth failure for")
                .addString("account", account?.login)
                .addString("url", getUrl())
                .build()
        )
        if (account != null) {
            resetOnAuthFail(account)
            resultReceived = false
            requestStrategy.forceLoadUrl(buildRequestUri(Uri.parse(getUrl())).toString())
        }
    }

    /**
     * A false request from the page is ignored, and the screen stays open.
     */
    open fun closeIfRequested(isCloseRequest: Boolean) {
        if (isCloseRequest) {
            analytics.trackForceExit()
            getView().close()
        }
    }

    open fun onErrorReceived(title: String, description: String) {
        // Marks the screen as finished with a result so that a page load arriving afterwards, before
        // a new load starts, does not hide the error page.
        resultReceived = true
        analytics.trackWebError()
        showErrorPage(title, description)
    }

    /**
     * Each call registers every wrapper listener anew, mapping each event to its handler here.
     */
    open fun initWebViewListeners() {
        getCalendarWebViewWrapper().setOnExitListener { closeIfRequested(it) }
        getCalendarWebViewWrapper().setOnRouteChangedListener { route -> handleRouteState(route) }
        getCalendarWebViewWrapper().setOnErrorListener { title, description -> onErrorReceived(title, description) }
        getCalendarWebViewWrapper()
            .setOnAppLoadedListener { startTokenAuth() }
        getCalendarWebViewWrapper()
            .setOnAuthFailureListener { onWebViewAuthFailure() }
        // A finished event is tracked, the optional feature is told, and the screen closes, in
        // that order.
        getCalendarWebViewWrapper().setOnDoneListener {
            analytics.trackCreateNewEvent()
            feature?.onNewEventDone()
            getView().close()
        }
        getCalendarWebViewWrapper()
            .setOnRefreshAuthListener { refreshToken() }
    }

    /**
     * Mirrors `startTokenAuth` but asks the auth manager to refresh rather than request, with the
     * same account and TOKEN checks.
     */
    open fun refreshToken() {
        analytics.trackRefreshOauthToken()
        if (authProvider.authType === AuthType.TOKEN) {
            val account = getDataContainer().getActiveAccount()
            if (account != null) {
                val tokenCallback = getDataContainer().getAuthManager()
                tokenCallback.refreshAuthData(account, authProvider.authParams, authCallback)
            } else {
                logger.error("Failed to get auth data! Account is null.")
            }
        } else {
            logger.info("Calendar auth type = ${authProvider.authType}")
        }
    }

    override fun onPageLoaded(url: String) {
        logger.debug(
            LogBuilder("On page loaded for")
                .addString("url", url)
                .addBool("result", resultReceived)
                .build()
        )
        // Skipped after an error so that the error page stays visible until a new load clears the
        // flag.
        if (!resultReceived) {
            getView().showContent()
            getView().hideError()
        }
        // Page-load tracking happens whether or not content was shown.
        getAnalyticsFacade().create().trackPageLoaded(url)
    }

    override fun onLoadFailed(url: String, errorCode: Int, errorDescription: String) {
        super.onLoadFailed(url, errorCode, errorDescription)
        logger.debug(
            LogBuilder("On load failed for")
                .addString("url", url)
                .build()
        )
        // Failures on other resources are only logged; just the current page or critical URLs lead
        // to the error screen and mark a result.
        if (matchesExitUrl(url)) {
            resultReceived = true
            analytics.reportLoadFailed(errorCode, errorDescription)
            showErrorPage(title, description)
        }
    }

    /**
     * Merges four extras into the given URI before the base processing. For example, a tablet with
     * a fixed theme gets `noheader=true`, `source`, `is_tablet=true` and that theme's `theme`
     * value.
     */
    override fun buildRequestUri(uri: Uri): Uri {
        val builder = Uri.Builder()
            .appendQueryParameter("noheader", "true")
            .appendQueryParameter("source", config.source)
            .appendQueryParameter("is_tablet", isTablet.toString())
        appendThemeParameter(builder)
        val additionalUri = builder.build()
        return super.buildRequestUri(UriUtils.mergeQueryParameters(uri, additionalUri))
    }

    override fun createUrlHandlers(): List<UrlHandler> {
        val calendarUrlHandler = object : UrlHandler {
            override fun canHandle(url: String): Boolean {
                // Any URL containing the substring "calendar" anywhere, including in its query, is
                // taken by this handler.
                return url.contains("calendar")
            }

            override fun handle(url: String) {
                // Only the source parameter is added here, unlike buildRequestUri, so theme and
                // tablet flags are not forced on these loads.
                val additionalUrl = Uri.Builder()
                    .appendQueryParameter("source", config.source)
                    .build()
                // The merged URL goes straight to the wrapper's `loadUrl`, not through
                // `requestStrategy`, so `resultReceived` is not reset here.
                val parsedUrl = UriUtils.mergeQueryParameters(Uri.parse(url), additionalUrl)
                val handledUrl = parsedUrl.toString()
                logger.debug(
                    LogBuilder("Handle next")
                        .addString("url", handledUrl)
                        .build()
                )
                getCalendarWebViewWrapper().loadUrl(handledUrl)
            }
        }
        // The calendar handler is placed after the base handlers in the list.
        return super.createUrlHandlers() + calendarUrlHandler
    }

    override fun createWebViewClient(urlHandlers: List<UrlHandler>): AuthorizedWebViewClient {
        // In offline mode a calendar-specific client gets the tools, asserter, error handler and
        // the config's auth callback; otherwise the base client is used.
        return if (config.offlineModeConfig?.enabled == true) {
            CalendarWebViewClient(
                context = context,
                listener = getClientListener(),
                urlHandlers = urlHandlers,
                requestInterceptor = getHostDependencies().getRequestInterceptor(),
                tools = tools,
                asserter = asserter,
                errorHandler = getErrorHandler(),
                authCallback = config.authCallback
            )
        } else {
            super.createWebViewClient(urlHandlers)
        }
    }

    override fun getWebViewClientType(): String = "calendar_portal"

    override fun getView(): NewEventPresenter.View {
        return view
    }

    override fun getCalendarWebViewWrapper(): CalendarWebViewWrapper {
        return webViewWrapper
    }

    /**
     * The generic wrapper and the calendar wrapper are the same object.
     */
    override fun getWebViewWrapper(): WebViewWrapper {
        return getCalendarWebViewWrapper()
    }

    /**
     * A new load clears any earlier error result so its page can show content again.
     */
    override fun loadUrl(url: String) {
        resultReceived = false
        requestStrategy.loadUrl(url)
    }
}
